/*
 * Hands a reward video ad that has finished loading back to the code that asked for it.
 */
package com.example.cartoon360.util;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public interface AdLoadCallback {
    void onAdLoaded(TTRewardVideoAd ad);
}
