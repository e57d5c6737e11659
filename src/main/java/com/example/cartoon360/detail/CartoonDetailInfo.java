/*
 * Holds one entry that is built in one of two shapes, and the type field is the only field both
 * shapes set. One shape is a full record with id, name, user, head URL, counts, three flags and a
 * URL list; the other carries only a URL and content text. Fields the chosen constructor skips
 * keep Java defaults (null, 0 or false), and an ad object can be attached later through setAd. The
 * item fields are public and also have getters and setters, so both paths read and write the same
 * state.
 */
package com.example.cartoon360.detail;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class CartoonDetailInfo {

    private String content;
    private int type;
    private String url;
    /**
     * Neither constructor sets this, so it stays null until setAd is called.
     */
    private TTNativeExpressAd ad;


    /**
     * These are public, so callers can change them directly without the setters, and both ways
     * reach the same field.
     */
    public int id;
    public String name;
    public int userID;
    public String headUrl;
    public int loveCount;
    public int browseCount;
    public boolean hasGuanZhu;
    public boolean hasLiuLan;
    public boolean hasDianZan;
    public List<String> urlList;

    /**
     * Leaves url, content and ad null, so getUrl() and getContent() return null for an entry built
     * this way.
     */
    public CartoonDetailInfo(int type, int id, String name, int userID, String headUrl, int loveCount, int browseCount, boolean hasGuanZhu, boolean hasLiuLan, boolean hasDianZan, List<String> urlList) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.userID = userID;
        this.headUrl = headUrl;
        this.loveCount = loveCount;
        this.browseCount = browseCount;
        this.hasGuanZhu = hasGuanZhu;
        this.hasLiuLan = hasLiuLan;
        this.hasDianZan = hasDianZan;
        // Keeps the caller's list by reference rather than copying it, so later changes to that
        // list show up here.
        this.urlList = urlList;

    }

    /**
     * Leaves the other fields at defaults: for example, new CartoonDetailInfo(2, "u", "c") gives
     * getId() 0, getName() null, getUrlList() null and isHasDianZan() false.
     */
    public CartoonDetailInfo(int type, String url, String content) {
        this.type = type;
        this.url = url;
        this.content = content;
    }

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getContent() {
        return content;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getId() {
        return id;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public int getUserID() {
        return userID;
    }

    public boolean isHasDianZan() {
        return hasDianZan;
    }

    public boolean isHasGuanZhu() {
        return hasGuanZhu;
    }

    public boolean isHasLiuLan() {
        return hasLiuLan;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasDianZan(boolean hasDianZan) {
        this.hasDianZan = hasDianZan;
    }

    public void setHasGuanZhu(boolean hasGuanZhu) {
        this.hasGuanZhu = hasGuanZhu;
    }

    public void setHasLiuLan(boolean hasLiuLan) {
        this.hasLiuLan = hasLiuLan;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the given reference as it is, including null.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // Prints every field, including the ad's own toString, and shows any unset string, ad or
        // list as null.
        return "CartoonDetailInfo{" +
                "content='" + content + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", ad=" + ad +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", userID=" + userID +
                ", headUrl='" + headUrl + '\'' +
                ", loveCount=" + loveCount +
                ", browseCount=" + browseCount +
                ", hasGuanZhu=" + hasGuanZhu +
                ", hasLiuLan=" + hasLiuLan +
                ", hasDianZan=" + hasDianZan +
                ", urlList=" + urlList +
                '}';
    }
}
