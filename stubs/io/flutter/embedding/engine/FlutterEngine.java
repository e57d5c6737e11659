// Stand-in for the Flutter embedding: the engine, holding the Dart side and the platform views.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController;

    public FlutterEngine(Context context) {
        platformViewsController = new PlatformViewsController(context);
    }

    /** The platform-views controller. */
    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    /** The Dart executor, the messenger that method channels talk through. */
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
