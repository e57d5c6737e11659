// Stand-in for the Flutter embedding: where platform-view factories are registered by view type.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** False when a factory is already registered for the type. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
