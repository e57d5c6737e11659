package com.example.cartoon360;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README), not a test: runs the app as a phone would, with Robolectric as
 * Android and the backend replacement on 127.0.0.1, plays the Dart side's part (shows the feed,
 * opens the first chapter) and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        File data = new File(System.getProperty("data", "stubs/backend/sample-data.json"));
        Backend backend = Backend.start(0, data);
        System.setProperty("cartoon360.baseUrl", backend.baseUrl());
        // Retrofit delivers its callbacks on the main looper only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        // Glide's tries at the sample's image names leave Robolectric's file descriptors open.
        dalvik.system.CloseGuard.setReporter((message, allocationSite) -> { });

        // The Application was created from the manifest; the launcher opens MainActivity.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(com.example.spash.Spash.class, launch).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        FlutterEngine engine = main.getFlutterEngine();

        View feed = engine.getPlatformViewsController().createView("plugins.demo.example/myview", 0, new HashMap<>()).getView();
        print("feed", feed.findViewById(R.id.picture_list));

        JsonObject first = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("chapters").get(0).getAsJsonObject();
        Map<String, Object> args = new HashMap<>();
        args.put("chapterId", first.get("id").getAsInt());
        args.put("title", "漫画");
        args.put("uniqueId", "start");
        engine.getDartExecutor().call("com.flutter.cartoon.native", "to_cartoon_detail", args);
        CartoonDetailActivity reader = Robolectric.buildActivity(CartoonDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        print("reader: " + ((TextView) reader.findViewById(R.id.titleText)).getText(),
                reader.findViewById(R.id.recyclerView));
        backend.stop();
    }

    /** Waits for the list's rows, then prints the rows on screen, one line each. */
    private static void print(String screen, RecyclerView list) {
        Harness.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        System.out.println("== " + screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + describe(list.getChildAt(i)));
        }
    }

    private static String describe(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        if (view instanceof ImageView) {
            return "[image] ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
