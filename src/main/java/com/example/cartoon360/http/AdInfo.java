/*
 * Holds the state of one ad entry as plain fields: an integer ad type fixed by the constructor,
 * text and URL fields, several integer counters and positions, three boolean flags, a list of
 * image URLs and an optional TTNativeExpressAd reference. Nothing here computes anything: each
 * setter stores its argument and each getter returns the field. All counting, ordering and flag
 * changes are therefore done by the callers that share an instance. Every field other than adType
 * starts at its Java default of 0, false or null.
 */
package com.example.cartoon360.http;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdInfo {

    /**
     * Assigned only in the constructor and has no setter, so an entry's type cannot change after
     * it is created.
     */
    private int adType;
    private int adStyle;
    private String codeId;
    private String title;
    private String description;
    private int count;
    private int height;
    private int imageMode;
    /**
     * clickCount and showCount are never incremented here; a caller that counts must read the
     * value, add to it and store it back through the setter.
     */
    private int clickCount;
    private int showCount;
    private int rank;
    private int position;
    private int duration;
    private int sequence;
    private int price;
    /**
     * The three flags start false and change only through their setters.
     */
    private boolean showing;
    private boolean clicked;
    private boolean rendered;
    /**
     * Holds the caller's list reference, so later changes to that list show through getImageUrls.
     */
    private List<String> imageUrls;
    /**
     * Null until setExpressAd is called, and getExpressAd returns it as is, so callers must check
     * for null.
     */
    private TTNativeExpressAd expressAd;
    private String landingUrl;
    private String coverUrl;

    public AdInfo(int adType) {
        this.adType = adType;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getDuration() {
        return duration;
    }

    public int getPrice() {
        return price;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getSequence() {
        return sequence;
    }

    public int getRank() {
        return rank;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isRendered() {
        return rendered;
    }

    /**
     * Replaces the stored reference only; the previous ad object is left untouched here.
     */
    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
