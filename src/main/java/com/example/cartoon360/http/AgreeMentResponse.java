/*
 * Holds a server reply parsed by Gson: a numeric code, a message and a data object with two
 * agreement URL strings. @SerializedName pins each JSON key, so the Java fields can be renamed
 * without breaking parsing. Both classes implement Serializable, so a parsed reply can be stored
 * in an Intent extra or a Bundle as a whole.
 */
package com.example.cartoon360.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgreeMentResponse implements Serializable {

    /**
     * The code is an Integer rather than an int, so a reply without "code" leaves it null instead
     * of 0; callers must check for null before unboxing.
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
     * Nested payload under "data"; it is also Serializable, so it can be passed on without the
     * envelope.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("privacyAgreementUrl")
        private String privacyAgreementUrl;
        @SerializedName("userAgreementUrl")
        private String userAgreementUrl;

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        public void setUserAgreementUrl(String userAgreementUrl) {
            this.userAgreementUrl = userAgreementUrl;
        }
    }
}
