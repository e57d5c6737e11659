// Stand-in for the ad SDK: the manager, which makes ad loaders. Loads answer locally, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the ad SDK, loads never use the network or fail: each posts a success to the main thread,
 * with getAdCount() express ads or an already cached reward video.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new AdNative(context);
    }

    /** Answers every load on the main thread, as the SDK does. */
    private static class AdNative implements TTAdNative {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());

        AdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            Log.i("TTAdNative", "loadNativeExpressAd " + slot);
            main.post(() -> listener.onNativeExpressAdLoad(expressAds(slot)));
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            Log.i("TTAdNative", "loadBannerExpressAd " + slot);
            main.post(() -> listener.onNativeExpressAdLoad(expressAds(slot)));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            Log.i("TTAdNative", "loadRewardVideoAd " + slot);
            main.post(() -> {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            });
        }

        private List<TTNativeExpressAd> expressAds(AdSlot slot) {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot, i));
            }
            return ads;
        }
    }
}
