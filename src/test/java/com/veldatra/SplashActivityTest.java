package com.veldatra;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {
    @Test
    public void loggedOutUserLandsOnSignLogin() throws Exception {
        SplashActivity splash = open(SplashActivity.class).get();
        settle(1200);
        SignLoginActivity landing = next(splash, SignLoginActivity.class);
        assertTrue(splash.isFinishing());
        landing.findViewById(R.id.signloginbtnlogin).performClick();
        next(landing, LogInActivity.class);
    }
}
