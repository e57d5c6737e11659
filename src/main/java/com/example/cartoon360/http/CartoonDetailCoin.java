/*
 * Gson fills the code, data and message keys of the JSON reply into these fields. The getters and
 * setters only read and write them. Serializable lets a parsed reply be stored in a Bundle.
 */
package com.example.cartoon360.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the reply of chapter/uploadChapterBrowseDone. data.coin is the number of coins
 * granted for finishing the chapter, 0 when none.
 */
public class CartoonDetailCoin implements Serializable {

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

    public static class DataDTO implements Serializable {

        @SerializedName("coin")
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
