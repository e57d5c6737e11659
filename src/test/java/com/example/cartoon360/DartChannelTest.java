package com.example.cartoon360;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DartChannelTest {
    private static final String CHANNEL = "com.flutter.cartoon.native";

    @Before
    public void setUp() throws Exception {
        Harness.backend();
    }

    @Test
    public void envTypeAndUnknownMethod() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = main.getFlutterEngine().h();
        assertEquals("2", dart.call(CHANNEL, "envType", null).result);
        DartExecutor.Reply reply = dart.call(CHANNEL, "nope", null);
        assertEquals("404", reply.errorCode);
        System.out.println("ANDROID_ID=" + Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
