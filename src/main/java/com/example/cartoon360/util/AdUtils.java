/*
 * Loads reward video ads through the ad SDK's TTAdNative, using a lazily created singleton.
 * loadRewardVideoAd builds an ad slot from the given code id and attaches a listener that only
 * logs the ad's show, click, close, completion, error and reward events. Only after that does it
 * hand the loaded ad to the caller's AdLoadCallback. Load errors and the cached notice are only
 * logged.
 */
package com.example.cartoon360.util;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.app_cartoon.CartoonApplication;

public class AdUtils {


    /**
     * volatile makes the fully built instance visible to threads that pass the unsynchronized
     * first check.
     */
    private volatile static AdUtils instance;
    /**
     * A zero-length array used only as the monitor for creating the instance.
     */
    private static final byte[] LOCK = new byte[0];

    private AdUtils() {
    }

    /**
     * Double-checked locking. The second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static AdUtils getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AdUtils();
                }
            }
        }
        return instance;
    }


    /**
     * A new TTAdNative is created on each call from the application context rather than an
     * activity. callback is invoked only after a successful load. On error nothing is passed back,
     * so a caller waiting on it gets no signal.
     */
    public void loadRewardVideoAd(String adCode, AdLoadCallback callback) {
        TTAdNative adNative = com.tongyangsheng.pangolin.TTAdManagerHolder.get().createAdNative(CartoonApplication.Companion.getApplication());
        adNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(adCode) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(FlutterPrefs.getString("deviceId"))//用户id
                .setMediaExtra("media_extra") //附加参数
                .build(), new TTAdNative.RewardVideoAdListener() {

                    // 广告请求成功回调
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // The logging listener is attached before the ad reaches the callback, so
                        // it is in place before the caller can show the ad.
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Log.d("AdUtils", "Callback --> rewardVideoAd show");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Log.d("AdUtils", "Callback --> rewardVideoAd bar click");
                            }

                            @Override
                            public void onAdClose() {
                                Log.d("AdUtils", "Callback --> rewardVideoAd close");
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.d("AdUtils", "Callback --> rewardVideoAd complete");
                            }

                            @Override
                            public void onVideoError() {
                                Log.e("AdUtils", "Callback --> rewardVideoAd error");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                                Log.e("AdUtils", "Callback --> verify:" + rewardVerify + " amount:"
                                        + rewardAmount + " name:" + rewardName);
                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                        callback.onAdLoaded(ad);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        Log.e("AdUtils", "Callback --> onRewardVideoCached");
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e("AdUtils", "Callback --> onError: " + code + ", " + message);
                    }

                });
    }
}
