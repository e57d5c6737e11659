/*
 * Gson model of the chapter detail response: a code, a message and a data object holding three
 * chapter records named current, next and previous. The three records have identical fields, each
 * including an ad settings block. The three ad classes repeat the same seven fields under
 * different names, and all of them share the RequestAdCountsDTO type declared inside
 * NextDTO.AdDTO. Gson fills fields by their @SerializedName keys, so a key missing from the JSON
 * leaves a boxed field or list null and a boolean false. Every class here implements Serializable.
 */
package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class CartoonDetailResponse implements Serializable {

    /**
     * Boxed Integer, so it is null when the key is absent; comparing getCode() with an int unboxes
     * it and throws NullPointerException in that case.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the response has no data key or data is JSON null, so check it before calling
     * getCurrent or the other chapter getters.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Plain string copied from the response; null if the key is absent.
     */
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

    /**
     * Replaces the whole data object; Gson parsing writes the field directly and never calls this
     * setter.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Groups the three chapter records; each of them may be null on its own, for example when the
     * JSON has no previous key.
     */
    public static class DataDTO implements Serializable {
        /**
         * current, next and previous use three separate classes, so code written for one type
         * cannot accept another without copying fields across.
         */
        @SerializedName("current")
        private CurrentDTO current;
        /**
         * Read from the next key; null when the response omits it.
         */
        @SerializedName("next")
        private NextDTO next;
        /**
         * Read from the previous key; like next, it is null when the response omits it.
         */
        @SerializedName("previous")
        private PreviousDTO previous;

        public CurrentDTO getCurrent() {
            return current;
        }

        public NextDTO getNext() {
            return next;
        }

        public PreviousDTO getPrevious() {
            return previous;
        }

        public void setCurrent(CurrentDTO current) {
            this.current = current;
        }

        public void setNext(NextDTO next) {
            this.next = next;
        }

        public void setPrevious(PreviousDTO previous) {
            this.previous = previous;
        }

        /**
         * Record of one chapter: its ids, title, chapter URL, a list of image URLs and an ad
         * settings block. Every number is boxed, so an absent value stays distinguishable from
         * zero.
         */
        public static class CurrentDTO implements Serializable {

            /**
             * Typed as AdDTOX, yet its requestAdCounts still uses the
             * NextDTO.AdDTO.RequestAdCountsDTO class.
             */
            @SerializedName("ad")
            private AdDTOX ad;
            @SerializedName("cartoonId")
            private Integer cartoonId;
            @SerializedName("channel")
            private Integer channel;
            /**
             * Null when the key is absent and empty when it is an empty JSON array, so iterate
             * only after a null check.
             */
            @SerializedName("chapterImageUrls")
            private List<String> chapterImageUrls;
            /**
             * A single URL string kept alongside the image list; nothing here relates the two.
             */
            @SerializedName("chapterUrl")
            private String chapterUrl;
            @SerializedName("id")
            private Integer id;
            /**
             * nextChapterId and prevChapterId are boxed, so a record without them yields null
             * rather than 0, and unboxing them directly would throw.
             */
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("partNo")
            private Integer partNo;
            @SerializedName("prevChapterId")
            private Integer prevChapterId;
            @SerializedName("title")
            private String title;

            public AdDTOX getAd() {
                return ad;
            }

            public Integer getCartoonId() {
                return cartoonId;
            }

            public Integer getChannel() {
                return channel;
            }

            /**
             * Returns the list Gson built rather than a copy, so changes made through it alter
             * this object.
             */
            public List<String> getChapterImageUrls() {
                return chapterImageUrls;
            }

            public String getChapterUrl() {
                return chapterUrl;
            }

            public Integer getId() {
                return id;
            }

            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public Integer getPartNo() {
                return partNo;
            }

            public Integer getPrevChapterId() {
                return prevChapterId;
            }

            public String getTitle() {
                return title;
            }

            public void setAd(AdDTOX ad) {
                this.ad = ad;
            }

            public void setCartoonId(Integer cartoonId) {
                this.cartoonId = cartoonId;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public void setChapterImageUrls(List<String> chapterImageUrls) {
                this.chapterImageUrls = chapterImageUrls;
            }

            public void setChapterUrl(String chapterUrl) {
                this.chapterUrl = chapterUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public void setPartNo(Integer partNo) {
                this.partNo = partNo;
            }

            public void setPrevChapterId(Integer prevChapterId) {
                this.prevChapterId = prevChapterId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Ad settings for the current record, with the same fields as NextDTO.AdDTO and
             * PreviousDTO.AdDTOXX.
             */
            public static class AdDTOX implements Serializable {

                @SerializedName("requestAdCounts")
                private NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts;
                /**
                 * The four show flags are primitive booleans, so an absent key reads as false and
                 * cannot be told apart from an explicit false.
                 */
                @SerializedName("showBanner")
                private boolean showBanner;
                @SerializedName("showIncentiveVideo")
                private boolean showIncentiveVideo;
                @SerializedName("showInfoFlow")
                private boolean showInfoFlow;
                /**
                 * The element type is a wildcard, so Gson builds generic values: JSON objects
                 * become maps, numbers become Double and strings stay strings.
                 */
                @SerializedName("showInfoFlowDescribes")
                private List<?> showInfoFlowDescribes;
                @SerializedName("showInfoFlowPos")
                private List<Integer> showInfoFlowPos;

                /**
                 * Parsed like the other show flags; false when absent.
                 */
                @SerializedName("showOpenScreenBanner")
                private boolean showOpenScreenBanner;

                public NextDTO.AdDTO.RequestAdCountsDTO getRequestAdCounts() {
                    return requestAdCounts;
                }

                /**
                 * Callers must cast the elements themselves, because the list type carries no
                 * element class.
                 */
                public List<?> getShowInfoFlowDescribes() {
                    return showInfoFlowDescribes;
                }

                public List<Integer> getShowInfoFlowPos() {
                    return showInfoFlowPos;
                }

                public boolean isShowBanner() {
                    return showBanner;
                }

                public boolean isShowIncentiveVideo() {
                    return showIncentiveVideo;
                }

                public boolean isShowInfoFlow() {
                    return showInfoFlow;
                }

                public boolean isShowOpenScreenBanner() {
                    return showOpenScreenBanner;
                }

                /**
                 * Accepts the same RequestAdCountsDTO class that NextDTO.AdDTO and AdDTOXX hold,
                 * so one counts object can be shared between blocks by reference.
                 */
                public void setRequestAdCounts(NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts) {
                    this.requestAdCounts = requestAdCounts;
                }

                public void setShowBanner(boolean showBanner) {
                    this.showBanner = showBanner;
                }

                public void setShowIncentiveVideo(boolean showIncentiveVideo) {
                    this.showIncentiveVideo = showIncentiveVideo;
                }

                public void setShowInfoFlow(boolean showInfoFlow) {
                    this.showInfoFlow = showInfoFlow;
                }

                public void setShowInfoFlowDescribes(List<?> showInfoFlowDescribes) {
                    this.showInfoFlowDescribes = showInfoFlowDescribes;
                }

                public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                    this.showInfoFlowPos = showInfoFlowPos;
                }

                public void setShowOpenScreenBanner(boolean showOpenScreenBanner) {
                    this.showOpenScreenBanner = showOpenScreenBanner;
                }

            }
        }

        /**
         * Has the same fields as CurrentDTO, but its ad block is the class that also declares the
         * shared RequestAdCountsDTO type.
         */
        public static class NextDTO implements Serializable {

            @SerializedName("ad")
            private AdDTO ad;
            @SerializedName("cartoonId")
            private Integer cartoonId;
            @SerializedName("channel")
            private Integer channel;
            @SerializedName("chapterImageUrls")
            private List<String> chapterImageUrls;
            @SerializedName("chapterUrl")
            private String chapterUrl;
            @SerializedName("id")
            private Integer id;
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("partNo")
            private Integer partNo;
            @SerializedName("prevChapterId")
            private Integer prevChapterId;
            @SerializedName("title")
            private String title;

            /**
             * Returns null when the next record has no ad key; the current and previous ad getters
             * behave the same way.
             */
            public AdDTO getAd() {
                return ad;
            }

            public Integer getCartoonId() {
                return cartoonId;
            }

            public Integer getChannel() {
                return channel;
            }

            public List<String> getChapterImageUrls() {
                return chapterImageUrls;
            }

            public String getChapterUrl() {
                return chapterUrl;
            }

            public Integer getId() {
                return id;
            }

            /**
             * Null when absent, as on CurrentDTO; unboxing it without a check throws in that case.
             */
            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public Integer getPartNo() {
                return partNo;
            }

            public Integer getPrevChapterId() {
                return prevChapterId;
            }

            public String getTitle() {
                return title;
            }

            public void setAd(AdDTO ad) {
                this.ad = ad;
            }

            public void setCartoonId(Integer cartoonId) {
                this.cartoonId = cartoonId;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public void setChapterImageUrls(List<String> chapterImageUrls) {
                this.chapterImageUrls = chapterImageUrls;
            }

            public void setChapterUrl(String chapterUrl) {
                this.chapterUrl = chapterUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public void setPartNo(Integer partNo) {
                this.partNo = partNo;
            }

            public void setPrevChapterId(Integer prevChapterId) {
                this.prevChapterId = prevChapterId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Declares RequestAdCountsDTO, which AdDTOX and AdDTOXX reference by the qualified
             * name NextDTO.AdDTO.RequestAdCountsDTO, so moving or renaming this class means
             * changing all three.
             */
            public static class AdDTO implements Serializable {

                /**
                 * Null when absent, so read the counts only after a null check.
                 */
                @SerializedName("requestAdCounts")
                private RequestAdCountsDTO requestAdCounts;
                @SerializedName("showBanner")
                private boolean showBanner;
                @SerializedName("showIncentiveVideo")
                private boolean showIncentiveVideo;
                @SerializedName("showInfoFlow")
                private boolean showInfoFlow;
                /**
                 * Parsed the same way as the current record's describes list, into maps, Doubles
                 * and strings.
                 */
                @SerializedName("showInfoFlowDescribes")
                private List<?> showInfoFlowDescribes;
                @SerializedName("showInfoFlowPos")
                private List<Integer> showInfoFlowPos;

                @SerializedName("showOpenScreenBanner")
                private boolean showOpenScreenBanner;

                public RequestAdCountsDTO getRequestAdCounts() {
                    return requestAdCounts;
                }

                public List<?> getShowInfoFlowDescribes() {
                    return showInfoFlowDescribes;
                }

                /**
                 * Returns the parsed list itself; null when the key is absent.
                 */
                public List<Integer> getShowInfoFlowPos() {
                    return showInfoFlowPos;
                }

                public boolean isShowBanner() {
                    return showBanner;
                }

                public boolean isShowIncentiveVideo() {
                    return showIncentiveVideo;
                }

                public boolean isShowInfoFlow() {
                    return showInfoFlow;
                }

                public boolean isShowOpenScreenBanner() {
                    return showOpenScreenBanner;
                }

                /**
                 * Gson parsing does not use the setters; they only matter for objects built or
                 * changed in code.
                 */
                public void setRequestAdCounts(RequestAdCountsDTO requestAdCounts) {
                    this.requestAdCounts = requestAdCounts;
                }

                public void setShowBanner(boolean showBanner) {
                    this.showBanner = showBanner;
                }

                public void setShowIncentiveVideo(boolean showIncentiveVideo) {
                    this.showIncentiveVideo = showIncentiveVideo;
                }

                public void setShowInfoFlow(boolean showInfoFlow) {
                    this.showInfoFlow = showInfoFlow;
                }

                public void setShowInfoFlowDescribes(List<?> showInfoFlowDescribes) {
                    this.showInfoFlowDescribes = showInfoFlowDescribes;
                }

                public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                    this.showInfoFlowPos = showInfoFlowPos;
                }

                public void setShowOpenScreenBanner(boolean showOpenScreenBanner) {
                    this.showOpenScreenBanner = showOpenScreenBanner;
                }

                /**
                 * Holds four boxed counts keyed banner, incentiveVideo, infoFlow and openScreen.
                 * Gson never turns an absent key into 0, so each count may be null.
                 */
                public static class RequestAdCountsDTO implements Serializable {

                    @SerializedName("banner")
                    private Integer banner;
                    @SerializedName("incentiveVideo")
                    private Integer incentiveVideo;
                    @SerializedName("infoFlow")
                    private Integer infoFlow;
                    @SerializedName("openScreen")
                    private Integer openScreen;

                    /**
                     * Returns the boxed value, and assigning it to an int throws
                     * NullPointerException when the key was absent. A default such as 0 therefore
                     * has to be chosen explicitly.
                     */
                    public Integer getBanner() {
                        return banner;
                    }

                    public Integer getIncentiveVideo() {
                        return incentiveVideo;
                    }

                    /**
                     * Null unless the JSON supplied an infoFlow count.
                     */
                    public Integer getInfoFlow() {
                        return infoFlow;
                    }

                    /**
                     * Follows the same null rule as the other three counts.
                     */
                    public Integer getOpenScreen() {
                        return openScreen;
                    }

                    public void setBanner(Integer banner) {
                        this.banner = banner;
                    }

                    public void setIncentiveVideo(Integer incentiveVideo) {
                        this.incentiveVideo = incentiveVideo;
                    }

                    public void setInfoFlow(Integer infoFlow) {
                        this.infoFlow = infoFlow;
                    }

                    public void setOpenScreen(Integer openScreen) {
                        this.openScreen = openScreen;
                    }

                }
            }
        }

        /**
         * Third copy of the chapter record shape, filled from the previous key, with its own ad
         * class.
         */
        public static class PreviousDTO implements Serializable {

            /**
             * Typed as AdDTOXX, whose fields match those of AdDTOX and AdDTO.
             */
            @SerializedName("ad")
            private AdDTOXX ad;
            @SerializedName("cartoonId")
            private Integer cartoonId;
            @SerializedName("channel")
            private Integer channel;
            @SerializedName("chapterImageUrls")
            private List<String> chapterImageUrls;
            @SerializedName("chapterUrl")
            private String chapterUrl;
            @SerializedName("id")
            private Integer id;
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("partNo")
            private Integer partNo;
            @SerializedName("prevChapterId")
            private Integer prevChapterId;
            @SerializedName("title")
            private String title;

            /**
             * Null when the previous record has no ad key.
             */
            public AdDTOXX getAd() {
                return ad;
            }

            public Integer getCartoonId() {
                return cartoonId;
            }

            public Integer getChannel() {
                return channel;
            }

            /**
             * Same list shape as on the other two records; null when absent.
             */
            public List<String> getChapterImageUrls() {
                return chapterImageUrls;
            }

            public String getChapterUrl() {
                return chapterUrl;
            }

            public Integer getId() {
                return id;
            }

            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public Integer getPartNo() {
                return partNo;
            }

            public Integer getPrevChapterId() {
                return prevChapterId;
            }

            public String getTitle() {
                return title;
            }

            public void setAd(AdDTOXX ad) {
                this.ad = ad;
            }

            public void setCartoonId(Integer cartoonId) {
                this.cartoonId = cartoonId;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public void setChapterImageUrls(List<String> chapterImageUrls) {
                this.chapterImageUrls = chapterImageUrls;
            }

            public void setChapterUrl(String chapterUrl) {
                this.chapterUrl = chapterUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public void setPartNo(Integer partNo) {
                this.partNo = partNo;
            }

            public void setPrevChapterId(Integer prevChapterId) {
                this.prevChapterId = prevChapterId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Ad settings for the previous record; like AdDTOX, it borrows RequestAdCountsDTO from
             * NextDTO.AdDTO.
             */
            public static class AdDTOXX implements Serializable {

                @SerializedName("requestAdCounts")
                private NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts;
                @SerializedName("showBanner")
                private boolean showBanner;
                @SerializedName("showIncentiveVideo")
                private boolean showIncentiveVideo;
                @SerializedName("showInfoFlow")
                private boolean showInfoFlow;
                /**
                 * Again uses wildcard elements, so entries come back as maps, Doubles or strings
                 * and need casting.
                 */
                @SerializedName("showInfoFlowDescribes")
                private List<?> showInfoFlowDescribes;
                @SerializedName("showInfoFlowPos")
                private List<Integer> showInfoFlowPos;

                @SerializedName("showOpenScreenBanner")
                private boolean showOpenScreenBanner;

                public NextDTO.AdDTO.RequestAdCountsDTO getRequestAdCounts() {
                    return requestAdCounts;
                }

                public List<?> getShowInfoFlowDescribes() {
                    return showInfoFlowDescribes;
                }

                public List<Integer> getShowInfoFlowPos() {
                    return showInfoFlowPos;
                }

                public boolean isShowBanner() {
                    return showBanner;
                }

                public boolean isShowIncentiveVideo() {
                    return showIncentiveVideo;
                }

                public boolean isShowInfoFlow() {
                    return showInfoFlow;
                }

                public boolean isShowOpenScreenBanner() {
                    return showOpenScreenBanner;
                }

                /**
                 * Typed with the class nested in NextDTO.AdDTO, so this block and the other two
                 * accept the same counts objects.
                 */
                public void setRequestAdCounts(NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts) {
                    this.requestAdCounts = requestAdCounts;
                }

                public void setShowBanner(boolean showBanner) {
                    this.showBanner = showBanner;
                }

                public void setShowIncentiveVideo(boolean showIncentiveVideo) {
                    this.showIncentiveVideo = showIncentiveVideo;
                }

                public void setShowInfoFlow(boolean showInfoFlow) {
                    this.showInfoFlow = showInfoFlow;
                }

                public void setShowInfoFlowDescribes(List<?> showInfoFlowDescribes) {
                    this.showInfoFlowDescribes = showInfoFlowDescribes;
                }

                public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                    this.showInfoFlowPos = showInfoFlowPos;
                }

                /**
                 * Like every setter here, this only changes the field in memory and is not called
                 * when Gson parses.
                 */
                public void setShowOpenScreenBanner(boolean showOpenScreenBanner) {
                    this.showOpenScreenBanner = showOpenScreenBanner;
                }

            }
        }
    }
}
