/*
 * This Robolectric test simulates a cold start. It gives the device an Android id and runs
 * Application.onCreate again, then checks that four SDKs logged their setup and that the id was
 * stored as the OAID. It then follows the launcher intent through Spash into MainActivity.
 */
package com.example.cartoon360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Runs before the test method, so the backend is ready before the Application is started
        // again.
        Harness.backend();
    }

    @Test
    public void appStart() {
        // The Application was created before the device had an id: give it one and start it again.
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        app.onCreate();
        for (String sdk : new String[] {"YwSDK", "TTAdManagerHolder", "JPushInterface", "UMConfigure"}) {
            assertFalse(sdk, Harness.logs(sdk).isEmpty());
        }
        // The stored OAID equals the Android id written above, "a1b2c3d4".
        assertEquals("a1b2c3d4", app.getSharedPreferences("jfqoaid", 0).getString("oaid", null));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(com.example.spash.Spash.class, launch).setup().get();
        // Spash starts MainActivity and calls finish() inside onCreate, so it is already finishing
        // once setup returns.
        assertTrue(splash.isFinishing());
        // MainActivity is built from the intent Spash actually started, so this follows the real
        // launch path instead of a hand-made intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // MainActivity hands the OAID stored by the Application to the YwSDK refresh.
        assertTrue(Harness.logs("YwSDK").contains("refreshOaid a1b2c3d4"));
        // MainActivity registers itself with the default EventBus during setup.
        assertTrue(EventBus.getDefault().isRegistered(main));
    }
}
