/*
 * Two checks on the native side. The push receiver, called directly with the application, must
 * turn a custom message and a registration into app-scoped broadcasts and must start the splash
 * screen when a notification is opened. The login dialog's agreement links open their URLs only
 * once the backend's reply has reached the main looper, its WeChat button invokes a method on the
 * Dart channel and closes the dialog, and its close button dismisses it.
 */
package com.example.cartoon360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import com.example.cartoon360.service.PushMessageReceiver;
import com.example.cartoon360.ui.AgreementDialog;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushAndLoginTest {

    @Before
    public void setUp() throws Exception {
        Harness.backend();
    }

    @Test
    public void pushMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver's callbacks are called directly, so no push SDK is involved.
        PushMessageReceiver receiver = new PushMessageReceiver();
        CustomMessage message = new CustomMessage();
        message.message = "新章节";
        receiver.onMessage(app, message);
        receiver.onRegister(app, "reg-1");
        // The shadow records broadcasts in the order they were sent: the message first, then the
        // registration.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.jiguang.demo.message", sent.get(0).getAction());
        assertEquals("新章节", sent.get(0).getStringExtra("msg"));
        // the message stays within the app
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        assertEquals("com.jiguang.demo.register", sent.get(1).getAction());

        // Opening a notification starts the splash activity from the application context.
        receiver.onNotifyMessageOpened(app, new NotificationMessage());
        assertEquals(com.example.spash.Spash.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginPrompt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is built on MainActivity, so the activities its links start are recorded on
        // main's shadow.
        AgreementDialog dialog = new AgreementDialog(main);
        dialog.show();
        TextView agreement = dialog.findViewById(R.id.tv_agreement);
        ClickableSpan user = link(agreement, "用户协议");
        ClickableSpan privacy = link(agreement, "隐私协议");
        // The reply is delivered on the main looper, which hasn't run yet.
        user.onClick(agreement);
        privacy.onClick(agreement);
        // Neither early tap has started anything.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Tap until the URLs have arrived; each tap before that opens nothing.
        Harness.until(() -> {
            user.onClick(agreement);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        assertView("https://example.com/user.html", shadowOf(main).getNextStartedActivity());
        // With the URLs already present, the privacy link opens at once.
        privacy.onClick(agreement);
        assertView("https://example.com/privacy.html", shadowOf(main).getNextStartedActivity());

        DartExecutor dart = main.getFlutterEngine().getDartExecutor();
        dialog.findViewById(R.id.btn_login_wx).performClick();
        // invoked lists the calls made on the channel; the wait covers a call that is posted
        // rather than made at once.
        Harness.until(() -> !dart.invoked("com.flutter.cartoon.native").isEmpty());
        assertEquals("login_wx", dart.invoked("com.flutter.cartoon.native").get(0).method);
        assertFalse(dialog.isShowing());

        // A second dialog is shown so that the close button is tested on a dialog that is still
        // open.
        AgreementDialog closing = new AgreementDialog(main);
        closing.show();
        closing.findViewById(R.id.btn_close).performClick();
        assertFalse(closing.isShowing());
    }

    /** The link span over the word, as a tap on it finds it. */
    private static ClickableSpan link(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        // Exactly one span must cover the word's range, as it would for a tap on that word.
        int start = text.toString().indexOf(word);
        ClickableSpan[] spans = text.getSpans(start, start + word.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }

    private static void assertView(String url, Intent intent) {
        // A link opens as a VIEW intent carrying the URL as its data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
