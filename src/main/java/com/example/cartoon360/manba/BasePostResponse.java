package com.example.cartoon360.manba;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the plain replies of the follow, like and vote calls. Code 1 means success.
 */
public class BasePostResponse implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
