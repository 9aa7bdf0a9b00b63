/*
 * Drives the one-to-one chat screen and the chat list under Robolectric, and checks what the app
 * shows against what the chat API stores. Each test creates members through the backend and logs
 * one in. It opens Personalchat_activity with the partner extras it reads, then waits with settle
 * so sends and polling finish before asserting. shown counts visible bubbles in the UI, and
 * conversation reads stored messages, so both sides are compared after each step. Some steps run
 * with requests failing after offline() and later point Constants.baseurl back at the backend
 * root.
 */
package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ChatTest extends AppTestBase {

    /**
     * Counts the attached rows of the message list whose sender or receiver text view is visible
     * and equals text. A message shown once gives 1, so a duplicate added by a later poll would
     * give 2. Rows not attached to the RecyclerView are not counted.
     */
    static int shown(Personalchat_activity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.listview);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_sender, R.id.tv_reciever}) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t.getVisibility() == View.VISIBLE && t.getText().toString().equals(text)) n++;
            }
        }
        return n;
    }

    /**
     * Returns the chat API's answer for the from/to pair given. Its posts array is what the tests
     * measure, so argument order decides which side of the conversation is checked.
     */
    static JSONObject conversation(String a, String b) throws Exception {
        return call("api/output_chat.php", new JSONObject().put("from_userid", a).put("to_userid", b));
    }

    @Test
    public void aMessageFromAReachesBWhoDeletesItAndThenTheConversation() throws Exception {
        // Both members get a plan before chatting.
        String a = member("alice", "Female", "01-Jan-1992"), b = member("bob", "Male", "01-Jan-1990");
        MainAreaTest.paid(a);
        MainAreaTest.paid(b);
        loggedIn(a);
        // The chat screen takes the partner's id, name, gender, like flag and age as string
        // extras.
        Intent toBob = new Intent(RuntimeEnvironment.getApplication(), Personalchat_activity.class)
                .putExtra("receiver_id", b).putExtra("username", name(b)).putExtra("gender", "Male").putExtra("like", "0").putExtra("age", "36");
        Personalchat_activity chat = open(Personalchat_activity.class, toBob).get();
        type(chat, R.id.typing_text, "Hello Bob");
        click(chat, R.id.sendmsgbtn);
        settle(1500);
        // After the send finishes, the button is visible again, and the text appears exactly once,
        // not once locally and again from polling.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.sendmsgbtn).getVisibility());
        assertEquals(1, shown(chat, "Hello Bob"));
        chat.finish();

        loggedIn(b);
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1200);
        TextView badge = main.findViewById(R.id.msgcounttxt);
        // The unread badge counts the one message, and opening the chat-list tab must hide it.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_phonebook);
        settle(2500);
        assertEquals(View.GONE, badge.getVisibility());
        RecyclerView contacts = main.findViewById(R.id.recyclerphonebookfragment);
        View row = contacts.getChildAt(0);
        assertEquals(name(a), ((TextView) row.findViewById(R.id.ChatList_profilename)).getText().toString());
        assertEquals("Hello Bob", ((TextView) row.findViewById(R.id.ChatList_lastmsg)).getText().toString());
        // A positive width shows the last-message text is laid out rather than collapsed.
        assertTrue(row.findViewById(R.id.ChatList_lastmsg).getWidth() > 0);
        row.performClick();
        Personalchat_activity bobsChat = next(main, Personalchat_activity.class);
        settle(2800);
        assertEquals(1, shown(bobsChat, "Hello Bob"));

        RecyclerView messages = bobsChat.findViewById(R.id.listview);
        // A long click selects the bubble and reveals the delete icon; the confirmation dialog's
        // positive button performs the delete.
        messages.getChildAt(0).findViewById(R.id.relative_right).performLongClick();
        click(bobsChat, R.id.deletemsgimg);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(800);
        assertEquals(0, shown(bobsChat, "Hello Bob"));
        // After b deletes, the answer for b-to-a is empty.
        assertEquals(0, conversation(b, a).getJSONArray("posts").length());

        // A message injected straight through the API must reach the open chat by polling within
        // the wait, so polling survives the delete.
        call("api/input_chat.php", new JSONObject().put("from_userid", a).put("to_userid", b).put("message", "Are you there?"));
        settle(2800);
        assertEquals(1, shown(bobsChat, "Are you there?"));
        bobsChat.finish();

        // The edit toggle exposes a per-row delete icon, which must have width and end inside the
        // list so it can be tapped.
        click(main, R.id.deletechattxt);
        settle(100);
        View delete = contacts.getChildAt(0).findViewById(R.id.deleteitemimg);
        assertTrue(delete.getWidth() > 0 && delete.getRight() <= contacts.getWidth());
        delete.performClick();
        confirm();
        settle(1000);
        // Deleting the conversation empties b's side, leaves a's side with messages, and removes
        // the row from the list.
        assertEquals(0, conversation(b, a).getJSONArray("posts").length());
        assertTrue(conversation(a, b).getJSONArray("posts").length() > 0);
        assertEquals(0, contacts.getChildCount());
    }

    @Test
    public void failedRequestsKeepTheChatUsableAndPollingResumesAfterACancelledDelete() throws Exception {
        String a = member("amy", "Female", "01-Jan-1992"), b = member("ben", "Male", "01-Jan-1990");
        MainAreaTest.paid(b);
        // Only b has a plan, and a's two messages go straight through the API.
        for (String text : new String[]{"First", "Second"}) {
            call("api/input_chat.php", new JSONObject().put("from_userid", a).put("to_userid", b).put("message", text));
        }
        loggedIn(b);
        // Requests fail from here, so the chat list gets no data and the edit toggle is pressed
        // before any list exists.
        offline();
        Intent chatList = new Intent(RuntimeEnvironment.getApplication(), DiscoveryBottomActivity.class).putExtra("pos", "chatlist");
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class, chatList).get();
        settle(800);
        click(main, R.id.deletechattxt); // before any list
        Intent toAmy = new Intent(RuntimeEnvironment.getApplication(), Personalchat_activity.class)
                .putExtra("receiver_id", a).putExtra("username", name(a)).putExtra("gender", "Female").putExtra("like", "0").putExtra("age", "34");
        org.robolectric.android.controller.ActivityController<Personalchat_activity> opened = open(Personalchat_activity.class, toAmy);
        Personalchat_activity chat = opened.get();
        settle(1200);
        type(chat, R.id.typing_text, "Lost");
        click(chat, R.id.sendmsgbtn);
        settle(600);
        // A failed send must not leave the send button hidden.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.sendmsgbtn).getVisibility()); // can send again
        // Restoring the base URL lets the next poll fetch both earlier messages, each shown once.
        Constants.baseurl = backend.root;
        settle(2500);
        assertEquals(1, shown(chat, "First"));
        assertEquals(1, shown(chat, "Second"));

        RecyclerView messages = chat.findViewById(R.id.listview);
        // Long-clicking a second row keeps it selected, and the delete icon stays visible.
        messages.getChildAt(0).findViewById(R.id.relative_right).performLongClick();
        messages.getChildAt(1).findViewById(R.id.relative_right).performLongClick();
        assertTrue(messages.getChildAt(1).findViewById(R.id.relative_right).isSelected());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.deletemsgimg).getVisibility());
        click(chat, R.id.deletemsgimg);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        call("api/input_chat.php", new JSONObject().put("from_userid", a).put("to_userid", b).put("message", "Third"));
        settle(2800);
        assertEquals(1, shown(chat, "Third"));
        assertEquals(3, conversation(b, a).getJSONArray("posts").length());
        opened.pause().stop().destroy(); // its polling stops

        DiscoveryBottomActivity list = open(DiscoveryBottomActivity.class, chatList).get();
        settle(1500);
        RecyclerView contacts = list.findViewById(R.id.recyclerphonebookfragment);
        click(list, R.id.deletechattxt);
        settle(100);
        // The delete icon is tapped while requests still succeed, then they are made to fail
        // before confirming. Clicking every remaining row must not crash, and the list ends with
        // no children.
        contacts.getChildAt(0).findViewById(R.id.deleteitemimg).performClick();
        offline(); // the reload does not come
        confirm();
        settle(300);
        for (int i = 0; i < contacts.getChildCount(); i++) contacts.getChildAt(i).performClick();
        assertEquals(0, contacts.getChildCount());
    }
}
