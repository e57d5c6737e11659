/*
 * These tests call the com.flutter.cartoon.native method channel through the Dart executor of
 * MainActivity's engine, as Dart code would. Each test checks the reply together with its side
 * effect: SDK calls in Harness logs, the activities started and their extras, the env type, and
 * the error returned for an unknown method. A fresh MainActivity is built for each test after
 * Harness.backend().
 */
package com.example.cartoon360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DartChannelTest {
    /**
     * This name must match the channel the activity handles, or none of these calls reaches it.
     */
    private static final String CHANNEL = "com.flutter.cartoon.native";
    private MainActivity main;
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = main.getFlutterEngine().getDartExecutor();
    }

    @Test
    public void identitySync() {
        // refreshOAid reads the oaid from the "jfqoaid" preferences, so the value is written
        // first. commit() writes it before returning.
        main.getSharedPreferences("jfqoaid", 0).edit().putString("oaid", "oaid-1").commit();
        assertEquals("success", dart.call(CHANNEL, "refreshOAid", null).result);
        // Counting, instead of checking that the entry exists, shows that this single call passed
        // the stored value exactly once.
        assertEquals(1, Harness.logs("YwSDK").stream().filter("refreshOaid oaid-1"::equals).count());
        assertEquals("success", dart.call(CHANNEL, "refreshMediaUserId", args("mediaUserId", "u7")).result);
        assertTrue(Harness.logs("YwSDK").contains("refreshMediaUserId u7"));

        // Without deviceID nothing is registered; its timer would have fired before the next one.
        assertEquals("success", dart.call(CHANNEL, "registerJpush", new HashMap<>()).result);
        assertEquals("success", dart.call(CHANNEL, "registerJpush", args("deviceID", "ab-12-cd")).result);
        // The JPush alias is set later, so the test waits for it.
        Harness.until(() -> !aliases().isEmpty());
        // Only one alias appears, so the call without deviceID registered nothing. Hyphens become
        // underscores: ab-12-cd becomes ab_12_cd, with sequence 0.
        assertEquals(List.of("setAlias 0 ab_12_cd"), aliases());
        // The analytics sign-in keeps the raw id, hyphens included.
        assertEquals(List.of("onProfileSignIn ab-12-cd"), Harness.logs("MobclickAgent"));
    }

    @Test
    public void analyticsEvent() {
        assertEquals("success", dart.call(CHANNEL, "um_e", args("eventID", "open_book")).result);
        assertEquals(List.of("onEvent open_book"), Harness.logs("MobclickAgent"));
    }

    @Test
    public void taskWall() {
        dart.call(CHANNEL, "YwSDK_WebActivity_Open_Home", null);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(YwSDK_WebActivity.class.getName(), home.getComponent().getClassName());
        // The home page opens with no extras at all.
        assertNull(home.getExtras());

        Map<String, Object> stage = args("stageId", 42);
        stage.put("detailType", 3);
        assertEquals("success", dart.call(CHANNEL, "YwSDK_WebActivity_Open_Detail", stage).result);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(YwSDK_WebActivity.class.getName(), detail.getComponent().getClassName());
        // stageId goes in as the int 42 and arrives as the string extra "42", while detailType
        // stays an int.
        assertEquals("42", detail.getStringExtra("stageId"));
        assertEquals(3, detail.getIntExtra("detailType", -1));
    }

    @Test
    public void envTypeAndUnknownMethod() {
        // envType replies with the string "2", not a number.
        assertEquals("2", dart.call(CHANNEL, "envType", null).result);
        DartExecutor.Reply reply = dart.call(CHANNEL, "nope", null);
        // An unknown method gets error code "404", a message ending in the method's name, and no
        // result.
        assertEquals("404", reply.errorCode);
        assertTrue(reply.errorMessage.endsWith("nope"));
        assertNull(reply.result);
    }

    @Test
    public void openChapter() {
        Map<String, Object> chapter = args("chapterId", 2);
        chapter.put("title", "漫画");
        chapter.put("uniqueId", "u-1");
        assertEquals("success", dart.call(CHANNEL, "to_cartoon_detail", chapter).result);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CartoonDetailActivity.class.getName(), intent.getComponent().getClassName());
        // chapterId keeps its int type, and title and uniqueId arrive as strings.
        assertEquals(2, intent.getIntExtra("chapterId", -1));
        assertEquals("漫画", intent.getStringExtra("title"));
        assertEquals("u-1", intent.getStringExtra("uniqueId"));
    }

    /**
     * Builds a mutable map, so a test can add more keys with put.
     */
    private static Map<String, Object> args(String key, Object value) {
        Map<String, Object> args = new HashMap<>();
        args.put(key, value);
        return args;
    }

    /**
     * Keeps only the JPush log entries that set an alias.
     */
    private static List<String> aliases() {
        return Harness.logs("JPushInterface").stream().filter(m -> m.startsWith("setAlias")).collect(Collectors.toList());
    }
}
