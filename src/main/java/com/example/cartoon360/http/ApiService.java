/*
 * Declares the HTTP endpoints as a Retrofit interface. ApiManager creates its proxy, and each
 * method returns a Call that has not yet started. The POST methods take a prebuilt JSON body. The
 * GET methods append their int arguments as query parameters, so getPostList(20) requests
 * manba/list?offset=20 relative to the base URL.
 */
package com.example.cartoon360.http;

import com.example.cartoon360.detail.AttentionInfo;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.manba.CartoonBarPostResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("chapter/detail2")
    Call<CartoonDetailResponse> getChapterDetail(@Body RequestBody body);

    @POST("chapter/uploadChapterBrowseDone")
    Call<CartoonDetailCoin> uploadChapterBrowseDone(@Body RequestBody body);

    @GET("manba/list")
    Call<CartoonBarPostResponse> getPostList(@Query("offset") int offset);

    @GET("manba/detail")
    Call<CartoonBarDetail> getPostDetail(@Query("tieZiId") int tieZiId);

    @GET("cartoon/agreement")
    Call<AgreeMentResponse> getAgreement();

    /**
     * setAttention and getAttentionInfo send the same request to the same path and differ only in
     * the type the response is parsed into.
     */
    @GET("userInfo/guanZhu")
    Call<BasePostResponse> setAttention(@Query("userId") int userId, @Query("type") int type);

    @GET("manba/dianZan")
    Call<BasePostResponse> likePost(@Query("tieZiId") int tieZiId, @Query("type") int type);

    @GET("userInfo/guanZhu")
    Call<AttentionInfo> getAttentionInfo(@Query("userId") int userId, @Query("type") int type);

    @GET("voteRecord/add")
    Call<BasePostResponse> addVoteRecord(@Query("code") int code, @Query("contentId") int contentId);
}
