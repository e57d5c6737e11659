/*
 * Pairs an integer slot type and an image URL, both fixed at construction, with an express ad
 * reference that stays null until setExpressAd is called.
 */
package com.example.cartoon360.http;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdSlot2 {

    private String imageUrl;
    private int slotType;
    private TTNativeExpressAd expressAd;

    public AdSlot2(int slotType, String imageUrl) {
        this.slotType = slotType;
        this.imageUrl = imageUrl;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public int getSlotType() {
        return slotType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }
}
