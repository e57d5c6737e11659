/*
 * Gson-mapped reply to a follow request. The @SerializedName keys code, data and message fill the
 * fields, and the class can be serialized. CartoonBarDetailActivity treats a code of 1 as success.
 * data reuses CartoonDetailCoin's DataDTO type.
 */
package com.example.cartoon360.detail;

import com.example.cartoon360.http.CartoonDetailCoin;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttentionInfo implements Serializable {
    @SerializedName("code")
    private Integer code;

    @SerializedName("data")
    private CartoonDetailCoin.DataDTO data;

    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public CartoonDetailCoin.DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(CartoonDetailCoin.DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
