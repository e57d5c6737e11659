// Stand-in for the Flutter embedding: keeps the view factories and creates views when Dart asks.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController implements PlatformViewRegistry {
    private final Context context;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public PlatformViewsController(Context context) {
        this.context = context;
    }

    /** The registry. */
    public PlatformViewRegistry getRegistry() {
        return this;
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /**
     * What Dart does: creates a view of the type with the id and creation params and shows it in
     * the host Activity. Null when no factory has that type.
     */
    public PlatformView createView(String viewType, int id, Object creationParams) {
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            return null;
        }
        PlatformView view = factory.create(context, id, creationParams);
        if (context instanceof Activity) {
            ((Activity) context).addContentView(view.getView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}
