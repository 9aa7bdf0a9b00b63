package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MainAreaTest extends AppTestBase {

    static void paid(String userid) throws Exception {
        call("api/upgrade_plan.php", new JSONObject().put("userid", userid).put("months", "1").put("usd", "4"));
    }

    static void answers(String userid, String body) throws Exception {
        call("api/questionnaire.php", new JSONObject().put("status", "Insert").put("userid", userid).put("aboutbodytype", body).put("aboutage", "30"));
    }

    static List<String> names(View root, int list) {
        List<String> names = new ArrayList<>();
        RecyclerView r = root.findViewById(list);
        for (int i = 0; i < r.getChildCount(); i++) {
            names.add(((TextView) r.getChildAt(i).findViewById(R.id.rawpersonname)).getText().toString());
        }
        return names;
    }

    @Test
    public void discoveryFiltersTheGridAndLeavesHiddenMembersOut() throws Exception {
        String me = member("seeker", "Male", "01-Jan-1990");
        paid(me);
        String curvy = member("curvy", "Female", "01-Jan-1994"), slender = member("slender", "Female", "01-Jan-1995");
        String hidden = member("hidden", "Female", "01-Jan-1993");
        answers(curvy, "Curvy");
        answers(slender, "Slender");
        call("api/manage_notifications.php", new JSONObject().put("status", "Update").put("userid", hidden).put("visibility", "Hidden"));
        loggedIn(me);
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1500);
        View grid = main.findViewById(R.id.frame_container);
        List<String> shown = names(grid, R.id.recyclerdiscoveryfragment);
        assertTrue(shown.contains(name(curvy)));
        assertTrue(shown.contains(name(slender)));
        assertFalse(shown.contains(name(hidden)));
        assertEquals("1", prefs().getString(Constants.checkplan, ""));

        click(main, R.id.discoveryfilterimage);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.linearbodytype).performClick();
        Dialog body = ShadowDialog.getLatestDialog();
        body.findViewById(R.id.bodycheck8).performClick();
        body.findViewById(R.id.rawsubdiafaithtxtdone).performClick();
        filter.findViewById(R.id.rawfiltersearchsave).performClick();
        settle(1000);
        shown = names(grid, R.id.recyclerdiscoveryfragment);
        assertTrue(shown.contains(name(curvy)));
        assertFalse(shown.contains(name(slender)));
    }

    @Test
    public void aLikedMemberIsListedUnderLikesAndCanBeBlockedFromTheProfile() throws Exception {
        String me = member("liker", "Male", "01-Jan-1990");
        paid(me);
        String liked = member("likeable", "Female", "01-Jan-1994");
        loggedIn(me);
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1500);
        RecyclerView grid = main.findViewById(R.id.recyclerdiscoveryfragment);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (((TextView) row.findViewById(R.id.rawpersonname)).getText().toString().equals(name(liked))) {
                row.findViewById(R.id.rawimglike).performClick();
            }
        }
        settle(600);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_like);
        settle(1200);
        assertEquals(java.util.Collections.singletonList(name(liked)), names(main.findViewById(R.id.frame_container), R.id.recyclerlikefragment));

        RecyclerView likes = main.findViewById(R.id.recyclerlikefragment);
        likes.getChildAt(0).findViewById(R.id.rawprofileimage).performClick();
        settle(1200);
        assertEquals(name(liked), ((TextView) main.findViewById(R.id.logintoolbar_title)).getText().toString());
        click(main, R.id.menuimg);
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem block = menu.getMenu().getItem(1);
        assertEquals("Block", block.getTitle());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(block);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(800);
        assertEquals("1", call("api/like_block.php", new JSONObject().put("status", "Check").put("from_userid", me).put("to_userid", liked)).getString("success"));
        List<String> afterBlock = names(main.findViewById(R.id.frame_container), R.id.recyclerlikefragment);
        assertTrue(afterBlock.contains(name(liked)));
    }

    @Test
    public void withoutAPlanTheLikesTabOpensTheSubscription() throws Exception {
        loggedIn(member("unpaid", "Male", "01-Jan-1990"));
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1200);
        assertEquals("0", prefs().getString(Constants.checkplan, ""));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_like);
        settle(300);
        View paywall = main.findViewById(R.id.likedisablebtn);
        assertEquals(View.VISIBLE, paywall.getVisibility());
        paywall.performClick();
        SubscribeActivity subscribe = next(main, SubscribeActivity.class);
        click(subscribe, R.id.subscribebackimg);
        next(subscribe, DiscoveryBottomActivity.class);
    }
}
