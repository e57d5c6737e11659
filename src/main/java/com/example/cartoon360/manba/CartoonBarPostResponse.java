/*
 * Gson maps the manba/list reply onto a tree of nested static classes. The top level holds code,
 * message and data. Data splits into the page of posts (tieZi), the votes (vote) and the ad slots
 * (ad). Each class only holds fields with getters and setters and has no logic, so the code that
 * reads this tree decides where votes and ads go among the posts. The ad describes reuse
 * ShowInfoFlowDescribesDTO from CartoonBarDetail, so changing that class also changes how this
 * reply parses.
 */
package com.example.cartoon360.manba;

import com.example.cartoon360.http.CartoonBarDetail.DataDTO.ADTOXX.ShowInfoFlowDescribesDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for the reply of manba/list: one page of the community feed with the votes and
 * ads to insert into it.
 */
public class CartoonBarPostResponse implements Serializable {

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
     * Each field is null when its key is missing from the JSON.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("tieZi")
        private TieZiDTO tieZi;
        @SerializedName("vote")
        private List<VoteDTO> vote;
        @SerializedName("ad")
        private AdDTO ad;

        public TieZiDTO getTieZi() {
            return tieZi;
        }

        public List<VoteDTO> getVote() {
            return vote;
        }

        public AdDTO getAd() {
            return ad;
        }

        public void setTieZi(TieZiDTO tieZi) {
            this.tieZi = tieZi;
        }

        public void setVote(List<VoteDTO> vote) {
            this.vote = vote;
        }

        public void setAd(AdDTO ad) {
            this.ad = ad;
        }

        /**
         * One page of posts. size is the page size the feed advances its offset by.
         */
        public static class TieZiDTO implements Serializable {

            @SerializedName("records")
            private List<RecordsDTO> records;
            @SerializedName("size")
            private int size;

            public List<RecordsDTO> getRecords() {
                return records;
            }

            public int getSize() {
                return size;
            }

            public void setRecords(List<RecordsDTO> records) {
                this.records = records;
            }

            public void setSize(int size) {
                this.size = size;
            }

            /**
             * One post. hasLiuLan, hasDianZan and hasGuanZhu tell whether the user has browsed it,
             * liked it and follows its author.
             */
            public static class RecordsDTO implements Serializable {

                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("headImageUrl")
                private String headImageUrl;
                @SerializedName("content")
                private String content;
                @SerializedName("browseCount")
                private int browseCount;
                @SerializedName("hasLiuLan")
                private boolean hasLiuLan;
                @SerializedName("hasDianZan")
                private boolean hasDianZan;
                @SerializedName("loveCount")
                private int loveCount;
                @SerializedName("hasGuanZhu")
                private boolean hasGuanZhu;
                @SerializedName("userId")
                private int userId;
                @SerializedName("imageUrls")
                private List<String> imageUrls;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getHeadImageUrl() {
                    return headImageUrl;
                }

                public String getContent() {
                    return content;
                }

                public int getBrowseCount() {
                    return browseCount;
                }

                public boolean isHasLiuLan() {
                    return hasLiuLan;
                }

                public boolean isHasDianZan() {
                    return hasDianZan;
                }

                public int getLoveCount() {
                    return loveCount;
                }

                public boolean isHasGuanZhu() {
                    return hasGuanZhu;
                }

                public int getUserId() {
                    return userId;
                }

                public List<String> getImageUrls() {
                    return imageUrls;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setHeadImageUrl(String headImageUrl) {
                    this.headImageUrl = headImageUrl;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setBrowseCount(int browseCount) {
                    this.browseCount = browseCount;
                }

                public void setHasLiuLan(boolean hasLiuLan) {
                    this.hasLiuLan = hasLiuLan;
                }

                public void setHasDianZan(boolean hasDianZan) {
                    this.hasDianZan = hasDianZan;
                }

                public void setLoveCount(int loveCount) {
                    this.loveCount = loveCount;
                }

                public void setHasGuanZhu(boolean hasGuanZhu) {
                    this.hasGuanZhu = hasGuanZhu;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setImageUrls(List<String> imageUrls) {
                    this.imageUrls = imageUrls;
                }
            }
        }

        /**
         * A vote shown at showVotePos of the page. code identifies the vote.
         */
        public static class VoteDTO implements Serializable {

            @SerializedName("showVote")
            private boolean showVote;
            @SerializedName("code")
            private int code;
            @SerializedName("name")
            private String name;
            @SerializedName("headImageUrl")
            private String headImageUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("showVotePos")
            private int showVotePos;
            @SerializedName("list")
            private List<ListDTO> list;

            public boolean isShowVote() {
                return showVote;
            }

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getShowVotePos() {
                return showVotePos;
            }

            public List<ListDTO> getList() {
                return list;
            }

            public void setShowVote(boolean showVote) {
                this.showVote = showVote;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setShowVotePos(int showVotePos) {
                this.showVotePos = showVotePos;
            }

            public void setList(List<ListDTO> list) {
                this.list = list;
            }

            /**
             * One option of a vote: id is what a vote for it sends.
             */
            public static class ListDTO implements Serializable {

                @SerializedName("id")
                private int id;
                @SerializedName("content")
                private String content;
                @SerializedName("currentTicket")
                private int currentTicket;
                @SerializedName("totalTicket")
                private int totalTicket;

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public int getCurrentTicket() {
                    return currentTicket;
                }

                public int getTotalTicket() {
                    return totalTicket;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCurrentTicket(int currentTicket) {
                    this.currentTicket = currentTicket;
                }

                public void setTotalTicket(int totalTicket) {
                    this.totalTicket = totalTicket;
                }
            }
        }

        /**
         * Feed ads: one at each of showInfoFlowPos, described by the describe of the same index.
         */
        public static class AdDTO implements Serializable {

            @SerializedName("showInfoFlow")
            private boolean showInfoFlow;
            @SerializedName("showInfoFlowPos")
            private List<Integer> showInfoFlowPos;
            @SerializedName("showInfoFlowDescribes")
            private List<ShowInfoFlowDescribesDTO> showInfoFlowDescribes;

            public boolean isShowInfoFlow() {
                return showInfoFlow;
            }

            public List<Integer> getShowInfoFlowPos() {
                return showInfoFlowPos;
            }

            public List<ShowInfoFlowDescribesDTO> getShowInfoFlowDescribes() {
                return showInfoFlowDescribes;
            }

            public void setShowInfoFlow(boolean showInfoFlow) {
                this.showInfoFlow = showInfoFlow;
            }

            public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                this.showInfoFlowPos = showInfoFlowPos;
            }

            public void setShowInfoFlowDescribes(List<ShowInfoFlowDescribesDTO> showInfoFlowDescribes) {
                this.showInfoFlowDescribes = showInfoFlowDescribes;
            }
        }
    }
}
