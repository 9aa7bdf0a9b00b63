/*
 * Asserts nothing. It finds the launcher activity by matching the manifest text, follows each
 * activity start for about two seconds, and saves a PNG of the last screen's window. The backend
 * port comes from the backend.port property, with 18089 when that is not set.
 */
package com.veldatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.veldatra.Constant.Constants;
import com.veldatra.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): starts the backend replacement, launches the manifest's launcher
 * activity under Robolectric, lets it run through its splash delay and shows where it lands.
 */
@RunWith(AppTestBase.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Integer.parseInt(System.getProperty("backend.port", "18089")));
        Constants.baseurl = backend.root;
        // The host's part: Android creates manifest providers before any activity.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.veldatra.FacebookInitProvider");
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Takes the first activity whose name starts with a dot and whose intent-filter opens with
        // the MAIN action, and captures the bare class name. The match depends on the manifest's
        // attribute order and spacing.
        Matcher m = Pattern.compile("<activity android:name=\"\\.(\\w+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        m.find();
        Activity screen = (Activity) Robolectric.buildActivity(Class.forName("com.veldatra." + m.group(1)).asSubclass(Activity.class)).setup().get();
        System.out.println("launched " + screen.getClass().getSimpleName());
        // Runs 40 rounds of 50 ms, about two seconds in all. The real sleep lets background
        // threads such as network calls progress, and idleFor advances the main looper's clock so
        // delayed posts like the splash delay run.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // Each started intent becomes the next activity, built with that intent so its
                // extras carry over. Polling then goes on from the new screen, and only the last
                // screen reached is drawn.
                screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("showing " + screen.getClass().getSimpleName());
        View v = screen.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the saved file.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot target/start.png");
    }
}
