/*
 * Checks the settings screens reached from the gallery and from the drawer. The first test hides
 * the member and changes the password, checking each change through sign-in calls, then logs in as
 * another member and looks at the discovery grid. The second test cuts the backend off and checks
 * two things on both settings screens: the social-link icons start nothing, and the gallery's
 * password save reports a failure.
 */
package com.veldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.veldatra.Constant.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    @Test
    public void visibilityAndPasswordChangeReachTheBackend() throws Exception {
        String me = member("settler", "Male", "01-Jan-1990");
        loggedIn(me);
        Gallery gallery = open(Gallery.class).get();
        settle(600);
        click(gallery, R.id.gallerysettingsbtn);
        settle(800);
        // Choosing hidden is what must keep this member off another member's discovery grid at the
        // end of the test.
        click(gallery, R.id.radiohidden);
        settle(600);

        click(gallery, R.id.txtsettingpasswordchange);
        settle(300);
        type(gallery, R.id.currentpassedt, "secret123");
        type(gallery, R.id.newpassedt, "newsecret1");
        // The confirm field differs from the new password only in case, so the change must be
        // refused. Sign-in with the upper-case password then fails ("0").
        type(gallery, R.id.confirmnewpassedt, "NEWSECRET1");
        click(gallery, R.id.btnsavesettingpassword);
        settle(600);
        assertEquals("0", call("api/register.php", new JSONObject().put("status", "SignIn").put("logintype", "1")
                .put("username", prefs().getString(Constants.username, "")).put("password", "NEWSECRET1")).getString("success"));
        type(gallery, R.id.confirmnewpassedt, "newsecret1");
        click(gallery, R.id.btnsavesettingpassword);
        settle(600);
        // The same JSONObject is reused and put replaces its password key. The two calls check
        // that the new password signs in and the old one no longer does.
        JSONObject signIn = new JSONObject().put("status", "SignIn").put("logintype", "1").put("username", prefs().getString(Constants.username, ""));
        assertEquals("1", call("api/register.php", signIn.put("password", "newsecret1")).getString("success"));
        assertEquals("0", call("api/register.php", signIn.put("password", "secret123")).getString("success"));
        click(gallery, R.id.imagechangepasswordback);
        settle(300);

        String visible = member("visible", "Male", "01-Jan-1991");
        loggedIn(member("viewer", "Female", "01-Jan-1992"));
        DiscoveryBottomActivity other = open(DiscoveryBottomActivity.class).get();
        settle(1500);
        java.util.List<String> grid = MainAreaTest.names(other.findViewById(R.id.frame_container), R.id.recyclerdiscoveryfragment);
        // A member who was not hidden shows up on the grid, which rules out an empty grid as the
        // reason the hidden member is missing.
        assertTrue(grid.contains(name(visible)));
        assertFalse(grid.contains(name(me)));
    }

    @Test
    public void unreachableSettingsLeaveBothSettingsScreensUsable() throws Exception {
        loggedIn(member("unplugged", "Female", "01-Jan-1990"));
        Gallery gallery = open(Gallery.class).get();
        settle(600);
        offline();
        click(gallery, R.id.gallerysettingsbtn);
        settle(800);
        shadowOf(gallery).clearNextStartedActivities();
        // With settings unreachable there is no link target, so tapping the icon must not start an
        // activity.
        click(gallery, R.id.fbimg); // no links to open
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
        click(gallery, R.id.txtsettingpasswordchange);
        settle(300);
        type(gallery, R.id.currentpassedt, "secret123");
        type(gallery, R.id.newpassedt, "newsecret1");
        type(gallery, R.id.confirmnewpassedt, "newsecret1");
        click(gallery, R.id.btnsavesettingpassword);
        settle(600);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());

        // Points the app back at the backend so the main screen can load. offline() is then called
        // again, so only the settings screen opened from the drawer meets the failure.
        Constants.baseurl = backend.root;
        DiscoveryBottomActivity main = open(DiscoveryBottomActivity.class).get();
        settle(1200);
        offline();
        SupportTest.drawer(main).getMenu().performIdentifierAction(R.id.setting, 0);
        settle(800);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.twitterimg);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
