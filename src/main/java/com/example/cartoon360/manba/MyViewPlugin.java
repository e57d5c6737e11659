package com.example.cartoon360.manba;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the community feed as the Flutter platform view type "plugins.demo.example/myview".
 */
public class MyViewPlugin {

    public void attach(Activity activity, FlutterEngine engine) {
        engine.getPlatformViewsController().getRegistry().registerViewFactory(
                "plugins.demo.example/myview",
                new CartoonBarViewFactory(activity, engine.getDartExecutor()));
    }
}
