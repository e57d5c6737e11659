// Stand-in for the ad SDK: one express ad, a plain view with a close control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Each ad is a FrameLayout: tapping it reports a click, and attaching it to a window reports a
 * show; tapping its close text reports a dislike of option 0.
 */
public class TTNativeExpressAd {
    /** The SDK's interaction type for an ad that opens in a browser. */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final AdSlot slot;
    private final FrameLayout view;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean rendered;

    TTNativeExpressAd(Context context, AdSlot slot, int index) {
        this.slot = slot;
        // The same slot and place in a batch give the same id, as a network repeats creatives.
        mediaExtraInfo.put("request_id", slot.getCodeId() + "-" + index);
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, getInteractionType());
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // Tapping it stands for the user dismissing the ad.
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, close.getText().toString());
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Succeeds at once at the slot's requested size, whereas the SDK's render can report
     * onRenderFail.
     */
    public void render() {
        Log.i("TTNativeExpressAd", "render " + mediaExtraInfo.get("request_id"));
        rendered = true;
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, slot.getExpressViewWidth(), slot.getExpressViewHeight());
        }
    }

    /** The ad's view once rendered, null before. */
    public View getExpressAdView() {
        return rendered ? view : null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
        rendered = false;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
