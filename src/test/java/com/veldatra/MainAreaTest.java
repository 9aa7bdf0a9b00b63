/*
 * Exercises the main area reached after login. It covers the discovery grid and its filters,
 * liking, blocking, reporting and removing members, today's matches, the paywall, and the
 * behaviour when the backend is closed or requests fail. Tests build their data straight through
 * the backend API with paid and answers, which other test classes reuse, then log a member in and
 * drive DiscoveryBottomActivity, waiting with settle for requests. names and row read rows by
 * their rawpersonname text, and choose picks popup-menu items by title, so assertions compare
 * member names rather than positions.
 */
package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainAreaTest extends AppTestBase {

    /**
     * Records a one-month plan for the member through the upgrade API. Once that member is logged
     * in and discovery has loaded, the checkplan preference reads "1" instead of "0".
     */
    static void paid(String userid) throws Exception {
        call("api/upgrade_plan.php", new JSONObject().put("userid", userid).put("months", "1").put("usd", "4"));
    }

    /**
     * Inserts questionnaire answers with the given sex and body type and age "30"; the body-type
     * filter and the profile's about list show these values.
     */
    static void answers(String userid, String sex, String body) throws Exception {
        call("api/questionnaire.php", new JSONObject().put("status", "Insert").put("userid", userid).put("aboutsex", sex).put("aboutbodytype", body).put("aboutage", "30"));
    }

    /**
     * Collects the rawpersonname text of each attached row of the list found under root, in child
     * order. A row that is not attached is missing from the result.
     */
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
        answers(curvy, "Female", "Curvy");
        answers(slender, "Female", "Slender");
        // A member set to Hidden through the notifications API must stay out of the grid.
        call("api/manage_notifications.php", new JSONObject().put("status", "Update").put("userid", hidden).put("visibility", "Hidden"));
        loggedIn(me);
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1500);
        // With no pos extra, the main screen opens on the discover tab.
        assertEquals(R.id.navigation_discover, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        View grid = main.findViewById(R.id.frame_container);
        List<String> shown = names(grid, R.id.recyclerdiscoveryfragment);
        assertTrue(shown.contains(name(curvy)));
        assertTrue(shown.contains(name(slender)));
        assertFalse(shown.contains(name(hidden)));
        assertEquals("1", prefs().getString(Constants.checkplan, ""));

        // In the filter dialog, the body-type row opens a second dialog. Checking bodycheck8,
        // pressing done and then saving the filter keeps the curvy member and drops the slender
        // one.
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
        // Liking from the grid makes the likes tab list exactly that one name.
        row(main.findViewById(R.id.recyclerdiscoveryfragment), name(liked)).findViewById(R.id.rawimglike).performClick();
        settle(600);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_like);
        settle(1200);
        assertEquals(java.util.Collections.singletonList(name(liked)), names(main.findViewById(R.id.frame_container), R.id.recyclerlikefragment));

        RecyclerView likes = main.findViewById(R.id.recyclerlikefragment);
        // Tapping the liked member's photo opens her profile inside the main screen, titled with
        // her name.
        likes.getChildAt(0).findViewById(R.id.rawprofileimage).performClick();
        settle(1200);
        assertEquals(name(liked), ((TextView) main.findViewById(R.id.logintoolbar_title)).getText().toString());
        click(main, R.id.menuimg);
        // choose also confirms the block dialog. The like-block Check then answers "1", and the
        // member still stays under likes.
        choose("Block");
        settle(800);
        assertEquals("1", call("api/like_block.php", new JSONObject().put("status", "Check").put("from_userid", me).put("to_userid", liked)).getString("success"));
        List<String> afterBlock = names(main.findViewById(R.id.frame_container), R.id.recyclerlikefragment);
        assertTrue(afterBlock.contains(name(liked)));

        click(main, R.id.menuimg);
        // After unblocking, Check answers "-1", and the profile tab starts Gallery.
        choose("Unblock");
        settle(800);
        assertEquals("-1", call("api/like_block.php", new JSONObject().put("status", "Check").put("from_userid", me).put("to_userid", liked)).getString("success"));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        next(main, Gallery.class);
    }

    /**
     * Returns the attached grid row whose name text equals name. It fails the test with an
     * AssertionError when no attached row matches, including when the member is only off screen.
     */
    static View row(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (((TextView) row.findViewById(R.id.rawpersonname)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * Takes the most recent popup menu and calls its item-click listener directly for the first
     * item whose title matches. It then always calls confirm for the dialog that follows. A title
     * that matches no item fails the test.
     */
    static void choose(String title) {
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                confirm();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void aReportedMemberIsRecordedAndARemovedOneLeavesTheGrid() throws Exception {
        String me = member("reporter", "Male", "01-Jan-1990");
        paid(me);
        String suspect = member("suspect", "Female", "01-Jan-1994");
        answers(suspect, "Female", "Athletic");
        // With one uploaded gallery image, the profile's pager reports two pages.
        call("api/gallery_upload.php", new JSONObject().put("username", name(suspect)).put("image_name", "/9j/2Q=="));
        loggedIn(me);
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1500);
        row(main.findViewById(R.id.recyclerdiscoveryfragment), name(suspect)).findViewById(R.id.rawprofileimage).performClick();
        settle(1200);
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        RecyclerView about = main.findViewById(R.id.recyclerprofileabout);
        List<String> answers = new ArrayList<>();
        // The failure message lists the answers actually shown, which makes a missing "Athletic"
        // easy to diagnose.
        for (int i = 0; i < about.getChildCount(); i++) answers.add(((TextView) about.getChildAt(i).findViewById(R.id.rawtxtabout)).getText().toString());
        assertTrue(answers.toString(), answers.contains("Athletic"));
        click(main, R.id.menuimg);
        choose("Report");
        Dialog reason = ShadowDialog.getLatestDialog();
        // An empty reason only raises a toast. Once a reason is typed, the backend's newest
        // recorded report names the suspect and carries that reason.
        reason.findViewById(R.id.reportsubmitbtn).performClick();
        assertEquals("Write Something", ShadowToast.getTextOfLatestToast());
        ((TextView) reason.findViewById(R.id.blockreasonedt)).setText("Fake photos");
        reason.findViewById(R.id.reportsubmitbtn).performClick();
        settle(800);
        JSONObject report = backend.reports.get(backend.reports.size() - 1);
        assertEquals(suspect, report.getString("to_userid"));
        assertEquals("Fake photos", report.getString("reason"));

        click(main, R.id.menuimg);
        // Remove restarts the main screen, and the new grid no longer holds the suspect.
        choose("Remove");
        settle(800);
        DiscoveryBottomActivity again = next(main, DiscoveryBottomActivity.class);
        settle(1500);
        assertFalse(names(again.findViewById(R.id.frame_container), R.id.recyclerdiscoveryfragment).contains(name(suspect)));
    }

    @Test
    public void todaysMatchesShowTheDrawnNumberOfSoughtMembersAndBackTwiceLeaves() throws Exception {
        String me = member("daily", "Male", "01-Jan-1990");
        paid(me);
        member("match", "Female", "01-Jan-1995");
        loggedIn(me);
        Gallery gallery = open(Gallery.class).get();
        settle(600);
        // Gallery's home button opens the main screen on today's matches.
        click(gallery, R.id.galleryhomebtn);
        DiscoveryBottomActivity main = next(gallery, DiscoveryBottomActivity.class);
        settle(1200);
        RecyclerView matches = main.findViewById(R.id.recyclereventsbottomfragment);
        // The drawn count text must equal the adapter's size. Every shown name must also be a
        // Female username in the discover API's answer for userid "0".
        int drawn = Integer.parseInt(((TextView) main.findViewById(R.id.dailycounttxt)).getText().toString());
        assertEquals(drawn, matches.getAdapter().getItemCount());
        org.json.JSONArray all = call("api/discover_filter.php", new JSONObject().put("userid", "0")).getJSONArray("posts");
        List<String> women = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("gender").equals("Female")) women.add(all.getJSONObject(i).getString("username"));
        }
        assertTrue(women.containsAll(names(main.findViewById(R.id.frame_container), R.id.recyclereventsbottomfragment)));

        // The first back press only warns with a toast and leaves the activity running; the second
        // finishes it.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void whenTheTeamClosesTheServiceDiscoveryShowsItsMessageAndCloses() throws Exception {
        loggedIn(member("closed", "Male", "01-Jan-1990"));
        // With the backend closed, the main screen shows its server message dialog and finishes
        // once that is confirmed. The finally resets the flag even when an assertion fails.
        backend.open = false;
        try {
            DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
            settle(800);
            assertEquals("Server not respond right now", dialogText());
            confirm();
            assertTrue(main.isFinishing());
        } finally {
            backend.open = true;
        }
    }

    @Test
    public void withoutAPlanTheLikesTabOpensTheSubscription() throws Exception {
        // An unpaid member ends with checkplan "0". The likes tab then shows a paywall button that
        // opens SubscribeActivity, and its back image returns to the main screen.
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

    @Test
    public void failedRequestsLeaveDiscoveryProfilesAndLikesUsable() throws Exception {
        String me = member("roamer", "Male", "01-Jan-1990");
        paid(me);
        String liked = member("likedone", "Female", "01-Jan-1994");
        // The like is stored directly, so the likes tab has a row to work with.
        call("api/likestatus.php", new JSONObject().put("status", "Update").put("from_userid", me).put("to_userid", liked).put("value", "1"));
        loggedIn(me);
        offline();
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(800);
        click(main, R.id.discoveryfilterimage);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Under the German default locale, decimals format with a comma. Saving the height range
        // and reopening the dialog checks that the saved value reads back without error. The
        // original locale is restored even if a click throws.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            filter.findViewById(R.id.linearheightrangelayout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.rawsubbtnsaveheight).performClick();
            filter.findViewById(R.id.linearheightrangelayout).performClick(); // reads the saved range back
            ShadowDialog.getLatestDialog().findViewById(R.id.rawsubbtnsaveheight).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        // Saving the filter while requests fail, before any grid has loaded, must report
        // "Something Wrong".
        filter.findViewById(R.id.rawfiltersearchsave).performClick(); // before any grid
        settle(800);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());

        // Reloading likes and discover with the backend reachable fills both lists, and opening a
        // profile with requests failing must not break later tab switches.
        Constants.baseurl = backend.root;
        BottomNavigationView bar = main.findViewById(R.id.navigation);
        bar.setSelectedItemId(R.id.navigation_like);
        settle(1200);
        bar.setSelectedItemId(R.id.navigation_discover);
        settle(1500);
        offline();
        row(main.findViewById(R.id.recyclerdiscoveryfragment), name(liked)).findViewById(R.id.rawprofileimage).performClick();
        settle(800);
        bar.setSelectedItemId(R.id.navigation_like);
        settle(800);
        Constants.baseurl = backend.root;
        bar.setSelectedItemId(R.id.navigation_discover);
        settle(1500);
        bar.setSelectedItemId(R.id.navigation_like);
        settle(1200);
        // Resetting toasts first ensures that the toast asserted comes from the failed like click.
        ShadowToast.reset();
        offline();
        ((RecyclerView) main.findViewById(R.id.recyclerlikefragment)).getChildAt(0).findViewById(R.id.rawimglike).performClick();
        settle(600);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void todaysMatchesShowEachDrawnMemberOnceAndCountThem() throws Exception {
        String me = member("onlyone", "Male", "01-Jan-1990");
        paid(me);
        String match = member("single", "Female", "01-Jan-1995");
        // Removing every other woman that the filter returns for this member leaves a single
        // candidate.
        org.json.JSONArray women = call("api/discover_filter.php", new JSONObject().put("userid", me).put("aboutsex", "Female")).getJSONArray("posts");
        for (int i = 0; i < women.length(); i++) {
            String other = women.getJSONObject(i).getString("userid");
            if (!other.equals(match)) {
                call("api/like_block.php", new JSONObject().put("status", "Remove").put("from_userid", me).put("to_userid", other));
            }
        }
        loggedIn(me);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), DiscoveryBottomActivity.class).putExtra("pos", "home");
        // Opening the home tab three times must show her once each time with a count of "1", so a
        // draw never repeats a member.
        for (int draw = 0; draw < 3; draw++) {
            DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class, home).get();
            settle(1200);
            assertEquals(java.util.Collections.singletonList(name(match)), names(main.findViewById(R.id.frame_container), R.id.recyclereventsbottomfragment));
            assertEquals("1", ((TextView) main.findViewById(R.id.dailycounttxt)).getText().toString());
        }
    }
}
