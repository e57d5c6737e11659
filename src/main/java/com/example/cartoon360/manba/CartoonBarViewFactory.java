/*
 * Builds a CartoonBarView for each platform view Flutter creates, decoding creation arguments with
 * the standard message codec. Every view gets the Activity and messenger given to this factory
 * rather than the context passed to create.
 */
package com.example.cartoon360.manba;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class CartoonBarViewFactory extends PlatformViewFactory {
    private Activity activity;
    private BinaryMessenger messenger;

    public CartoonBarViewFactory(Activity activity, BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        Map<String, Object> params = (Map<String, Object>) args;
        return new CartoonBarView(activity, messenger, id, params);
    }
}
