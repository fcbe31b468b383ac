/*
 * Robolectric tests that build MainActivity from the package's launch intent and inspect it
 * through shadows of the activity and its WebView, found by id 100. They check the start page,
 * that the task moves to the back only when cdvStartInBackground is true, how Back presses are
 * handled, and that two push permissions are signature-level.
 */
package com.solrolia.aasm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.KeyEvent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    /**
     * JUnit makes a new instance for each test, so extras put on this intent carry only into that
     * test's later start() calls.
     */
    Intent launch = pm.getLaunchIntentForPackage("com.solrolia.aasm");

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Loading about:blank first lets the returned URL show whether the key press loaded anything:
     * a javascript: URL when script was handed to the page, about:blank otherwise.
     */
    String back(MainActivity activity, long time, int repeat) {
        WebView web = activity.findViewById(100);
        web.loadUrl("about:blank");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(time, time, 0, KeyEvent.KEYCODE_BACK, repeat)));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void startLoadsPage() {
        MainActivity activity = start();
        assertEquals("file:///android_asset/www/index.html", shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        launch.putExtra("cdvStartInBackground", false);
        assertFalse(shadowOf(start()).isTaskMovedToBack());
        launch.putExtra("cdvStartInBackground", true);
        assertTrue(shadowOf(start()).isTaskMovedToBack());
    }

    @Test
    public void backHandsScript() {
        MainActivity activity = start();
        assertTrue(back(activity, 1000, 0).startsWith("javascript:"));
        // Expected: a press 300 ms after a handled one, or one with repeat count 1, loads nothing,
        // while one 500 ms later does.
        assertEquals("about:blank", back(activity, 1300, 0));
        assertTrue(back(activity, 1500, 0).startsWith("javascript:"));
        assertEquals("about:blank", back(activity, 2000, 1));
    }

    @Test
    public void pushPermissions() throws Exception {
        for (String name : new String[] {Manifest.permission.C2D_MESSAGE, Manifest.permission.RECEIVE_ADM_MESSAGE})
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(name, 0).protectionLevel);
    }
}
