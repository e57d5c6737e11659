/*
 * Holds a detail reply parsed by Gson: an envelope with code, message and a data object. The data
 * carries ad switches (ADTOXX), a list of RecommendTOXX under "recommend" and one more
 * RecommendTOXX under "tieZi", so both keys share one shape. ADTOXX nests a list of
 * ShowInfoFlowDescribesDTO entries beside a list of integer positions. Every type is a plain
 * getter/setter holder with no logic, filled field by field through @SerializedName.
 */
package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class CartoonBarDetail implements Serializable {

    /**
     * The code is boxed, so it is null when the key is missing; check for null before unboxing it.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;


    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload under "data"; any of its three parts can be null when the reply leaves out the key.
     */
    public static class DataDTO implements Serializable {

        /**
         * The JSON key "ad" is mapped to adData, which holds the ad switches.
         */
        @SerializedName("ad")
        private ADTOXX adData;

        /**
         * The list is null, not empty, when "recommend" is missing, so guard for null before
         * iterating.
         */
        @SerializedName("recommend")
        private List<RecommendTOXX> recommendData;

        /**
         * The JSON key "tieZi" is mapped to tieZiData. Renaming the field is harmless, but the
         * annotation value must stay as it is.
         */
        @SerializedName("tieZi")
        private RecommendTOXX tieZiData;

        public ADTOXX getAdData() {
            return adData;
        }

        public List<RecommendTOXX> getRecommendData() {
            return recommendData;
        }

        public RecommendTOXX getTieZiData() {
            return tieZiData;
        }

        public void setAdData(ADTOXX adData) {
            this.adData = adData;
        }

        public void setRecommendData(List<RecommendTOXX> recommendData) {
            this.recommendData = recommendData;
        }

        public void setTieZiData(RecommendTOXX tieZiData) {
            this.tieZiData = tieZiData;
        }

        /**
         * Ad settings for the screen; every flag is a boxed Boolean, so each one is true, false or
         * null when the key is missing.
         */
        public static class ADTOXX implements Serializable {

            /**
             * Boxed, so a missing "showBanner" reads as null; unboxing it straight into a boolean
             * would throw.
             */
            @SerializedName("showBanner")
            private Boolean showBanner;
            @SerializedName("showInfoFlow")
            private Boolean showInfoFlow;
            /**
             * Descriptive entries for the info-flow items; each has a name, content and head image
             * URL.
             */
            @SerializedName("showInfoFlowDescribes")
            private List<ShowInfoFlowDescribesDTO> showInfoFlowDescribes;
            /**
             * Integer positions sent beside the info-flow flag; the values and the list are stored
             * as the server sent them.
             */
            @SerializedName("showInfoFlowPos")
            private List<Integer> showInfoFlowPos;
            @SerializedName("showOpenScreenBanner")
            private Boolean showOpenScreenBanner;

            public Boolean getShowBanner() {
                return showBanner;
            }

            public Boolean getShowInfoFlow() {
                return showInfoFlow;
            }

            public List<ShowInfoFlowDescribesDTO> getShowInfoFlowDescribes() {
                return showInfoFlowDescribes;
            }

            public List<Integer> getShowInfoFlowPos() {
                return showInfoFlowPos;
            }

            public Boolean getShowOpenScreenBanner() {
                return showOpenScreenBanner;
            }

            public void setShowBanner(Boolean showBanner) {
                this.showBanner = showBanner;
            }

            public void setShowInfoFlow(Boolean showInfoFlow) {
                this.showInfoFlow = showInfoFlow;
            }

            public void setShowInfoFlowDescribes(List<ShowInfoFlowDescribesDTO> showInfoFlowDescribes) {
                this.showInfoFlowDescribes = showInfoFlowDescribes;
            }

            public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                this.showInfoFlowPos = showInfoFlowPos;
            }

            public void setShowOpenScreenBanner(Boolean showOpenScreenBanner) {
                this.showOpenScreenBanner = showOpenScreenBanner;
            }

            /**
             * One entry in showInfoFlowDescribes; it has three string fields, and each is null
             * when its key is missing.
             */
            public static class ShowInfoFlowDescribesDTO implements Serializable {

                @SerializedName("content")
                private String content;
                @SerializedName("headImageUrl")
                private String headImageUrl;
                @SerializedName("name")
                private String name;

                public String getContent() {
                    return content;
                }

                public String getHeadImageUrl() {
                    return headImageUrl;
                }

                public String getName() {
                    return name;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setHeadImageUrl(String headImageUrl) {
                    this.headImageUrl = headImageUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * One recommended entry; it serves both the "recommend" list and the single "tieZi" value.
         */
        public static class RecommendTOXX implements Serializable {

            /**
             * The counters and ids are primitive ints, so a missing key gives 0 rather than null,
             * and 0 cannot be told apart from a real zero.
             */
            @SerializedName("browseCount")
            private int browseCount;
            @SerializedName("content")
            private String content;
            /**
             * The three has* flags are boxed, so each one can be true, false or null when its key
             * is missing.
             */
            @SerializedName("hasDianZan")
            private Boolean hasDianZan;
            @SerializedName("hasGuanZhu")
            private Boolean hasGuanZhu;
            @SerializedName("hasLiuLan")
            private Boolean hasLiuLan;
            @SerializedName("headImageUrl")
            private String headImageUrl;
            /**
             * The id is an int, so a missing "id" reads as 0.
             */
            @SerializedName("id")
            private int id;
            /**
             * Null when "imageUrls" is missing; an empty JSON array gives an empty list instead.
             */
            @SerializedName("imageUrls")
            private List<String> imageUrls;
            @SerializedName("loveCount")
            private int loveCount;
            @SerializedName("name")
            private String name;
            /**
             * The userId is an int, and a missing key gives 0.
             */
            @SerializedName("userId")
            private int userId;

            public int getBrowseCount() {
                return browseCount;
            }

            public String getContent() {
                return content;
            }

            /**
             * Returns the boxed value, so code that compares it with == true or unboxes it must
             * handle null.
             */
            public Boolean getHasDianZan() {
                return hasDianZan;
            }

            public Boolean getHasGuanZhu() {
                return hasGuanZhu;
            }

            public Boolean getHasLiuLan() {
                return hasLiuLan;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the stored list itself, so changes the caller makes to it show up in this
             * object.
             */
            public List<String> getImageUrls() {
                return imageUrls;
            }

            public int getLoveCount() {
                return loveCount;
            }

            public String getName() {
                return name;
            }

            public int getUserId() {
                return userId;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setHasDianZan(Boolean hasDianZan) {
                this.hasDianZan = hasDianZan;
            }

            public void setHasGuanZhu(Boolean hasGuanZhu) {
                this.hasGuanZhu = hasGuanZhu;
            }

            public void setHasLiuLan(Boolean hasLiuLan) {
                this.hasLiuLan = hasLiuLan;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Stores the caller's list reference as is, without copying it.
             */
            public void setImageUrls(List<String> imageUrls) {
                this.imageUrls = imageUrls;
            }

            public void setLoveCount(int loveCount) {
                this.loveCount = loveCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
