package com.example.cartoon360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.example.cartoon360.util.FlutterPrefs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: the backend replacement on 127.0.0.1 (fresh data for every test, same
 * address for the whole run), the token the Dart side stores at login, and a wait that lets the
 * main looper deliver the replies.
 */
final class Harness {
    private static Backend backend;
    private static int port;

    static {
        // Retrofit delivers its callbacks on the main looper only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Harness() {
    }

    /** Restarts the backend on its address with the tests' data and forgets the last test's prefs. */
    static void backend() throws Exception {
        backend("src/test/resources/backend.json");
    }

    /** The same with another data file. */
    static void backend(String data) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(port, new File(data));
        port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        System.setProperty("cartoon360.baseUrl", backend.baseUrl());
        // FlutterPrefs keeps the first SharedPreferences it opened; each test has new ones.
        Field prefs = FlutterPrefs.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /** The backend goes away, as when the network fails. */
    static void offline() {
        backend.stop();
    }

    /** What the Dart side stores at login. */
    static void login(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences",
                Context.MODE_PRIVATE).edit().putString("flutter.token", token).commit();
    }

    /** What was logged under the tag: the SDK stand-ins log what they are given. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The GET requests sent to the path, as OkHttp logs them, relative to the base URL. */
    static List<String> sent(String path) {
        return logs("OkHttp").stream().filter(s -> s.startsWith("--> GET") && s.contains(path))
                .map(s -> s.replaceAll(".*/cartoon360/", "")).collect(Collectors.toList());
    }

    /** Clicks the view and returns the toast that the reply brings. */
    static String toast(View view) {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A view of the list's row as bound at the last layout. */
    static <V extends View> V row(RecyclerView list, int position, int id) {
        until(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Waits for the row's ad container to hold the ad's view, then binds the row to a new holder,
     * as a refresh may bind a row to another holder than its last: the ad view moves there.
     */
    static void adMovesWithItsRow(RecyclerView list, int position, int container) {
        until(() -> ((ViewGroup) row(list, position, container)).getChildCount() == 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        assertEquals(1, ((ViewGroup) holder.itemView.findViewById(container)).getChildCount());
    }

    /** Glide keeps its request for an ImageView on the view's tag; the request names its model. */
    static String glideModel(View image) {
        return String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .replaceAll("^.*\\[model=(.*?), .*$", "$1");
    }

    /** Runs the main looper until the condition holds: replies come from OkHttp's threads. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
