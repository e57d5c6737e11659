package com.example.cartoon360.http;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdSlot2 {

    private String slotName;
    private int slotType;
    private TTNativeExpressAd expressAd;

    public AdSlot2(int slotType, String slotName) {
        this.slotType = slotType;
        this.slotName = slotName;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public int getSlotType() {
        return slotType;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }
}
