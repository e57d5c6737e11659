/*
 * Wraps the Retrofit ApiService in a lazily built, process-wide singleton. The first getInstance
 * call builds an OkHttp client, a Retrofit instance and the service proxy. Each public method then
 * turns its arguments into one asynchronous call and hands the result to the caller's Callback.
 * The chapter methods pack the id into a JSON body, while the others pass their ints straight
 * through as query parameters.
 */
package com.example.cartoon360.http;

import com.example.cartoon360.detail.AttentionInfo;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.manba.CartoonBarPostResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Declared volatile so that a thread seeing a non-null instance outside the lock also sees its
     * fully built fields.
     */
    private static volatile ApiManager instance;
    private Retrofit retrofit;
    private ApiService apiService;

    /**
     * The field initializer runs before the constructor body, so this interceptor already exists
     * when it is added to the client below.
     */
    private HeaderInterceptor apiInterceptor = new HeaderInterceptor();

    private ApiManager() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final Retrofit.Builder builder = new Retrofit.Builder();

        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // OkHttp runs application interceptors in the order they were added, so the BODY-level
        // logger sees each request before apiInterceptor does, and any change that interceptor
        // makes to the request does not appear in the log.
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(apiInterceptor);

        // The cartoon360.baseUrl system property can override the base URL. Retrofit rejects a
        // base URL that does not end in a slash, and every relative path in ApiService is resolved
        // against it.
        retrofit = builder
                .client(clientBuilder.build())
                .baseUrl(System.getProperty("cartoon360.baseUrl", "http://api.example/cartoon360/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    private RequestBody buildJsonBody(final JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public void setAttention(int userId, int type, Callback<BasePostResponse> callback) {
        apiService.setAttention(userId, type).enqueue(callback);
    }

    public void getAgreement(Callback<AgreeMentResponse> callback) {
        apiService.getAgreement().enqueue(callback);
    }

    public void getPostDetail(int tieZiId, Callback<CartoonBarDetail> callback) {
        apiService.getPostDetail(tieZiId).enqueue(callback);
    }

    public void getPostList(int offset, Callback<CartoonBarPostResponse> callback) {
        apiService.getPostList(offset).enqueue(callback);
    }

    /**
     * Sends the id as a JSON POST body, for id 5 {"chapterId":5}. If building the JSON throws, the
     * stack trace is printed, no request is sent and the callback is never called.
     */
    public void getChapterDetail(int id, Callback<CartoonDetailResponse> callback) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chapterId", id);
            apiService.getChapterDetail(buildJsonBody(jsonObject)).enqueue(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same body shape and failure path as getChapterDetail, but sends to a different
     * endpoint and parses a different response type.
     */
    public void uploadChapterBrowseDone(int id, Callback<CartoonDetailCoin> callback) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chapterId", id);
            apiService.uploadChapterBrowseDone(buildJsonBody(jsonObject)).enqueue(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void likePost(int tieZiId, int type, Callback<BasePostResponse> callback) {
        apiService.likePost(tieZiId, type).enqueue(callback);
    }

    public void getAttentionInfo(int userId, int type, Callback<AttentionInfo> callback) {
        apiService.getAttentionInfo(userId, type).enqueue(callback);
    }

    public void addVoteRecord(int code, int contentId, Callback<BasePostResponse> callback) {
        apiService.addVoteRecord(code, contentId).enqueue(callback);
    }
}
