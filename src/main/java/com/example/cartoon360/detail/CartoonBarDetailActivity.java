/*
 * Shows one post's detail page. onCreate sets up the window and an empty row list shared with a
 * RecyclerView adapter, then loadDetail fetches the post named by the "pid" intent extra. The
 * response is flattened into CartoonDetailInfo rows: a header, one row per image, a divider with
 * recommended posts, and ads spliced in relative to the first recommended row. Those rows are then
 * appended to the shared list. The fetched post is kept in post, and the like and follow buttons
 * change its flags only when the server replies with code 1. attentionEnabled keeps follow taps
 * from overlapping.
 */
package com.example.cartoon360.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.analytics.core.EventTracker;
import common.ui.toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.app_cartoon.CartoonApplication;
import com.example.app_cartoon.R;
import com.example.cartoon360.databinding.CartoonItemBinding;
import com.example.cartoon360.util.FlutterPrefs;
import com.example.cartoon360.http.CartoonBarDetail;
import com.example.cartoon360.http.CartoonBarDetail.DataDTO.ADTOXX;
import com.example.cartoon360.http.CartoonBarDetail.DataDTO.RecommendTOXX;
import com.example.cartoon360.http.ApiManager;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.ui.AgreementDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartoonBarDetailActivity extends Activity {


    /**
     * Circle-crop options used by loadHeadImage for the author's head image. They are built once
     * per activity and reused.
     */
    private CircleCrop bitmapTransform = new CircleCrop();
    private RequestOptions requestOptions = RequestOptions.bitmapTransform(bitmapTransform);
    private String postName;
    /**
     * Null until a detail response with post data arrives. After accepted like and follow
     * requests, its flags and like count are changed in place.
     */
    private RecommendTOXX post;
    private CartoonItemBinding binding;
    /**
     * The same list the adapter was built with. loadDetail appends rows to it and hands it back to
     * the adapter.
     */
    private List<CartoonDetailInfo> itemList;
    /**
     * Read from the "pid" extra and 0 when the extra is absent.
     */
    private int postId;
    private CartoonBarDetail detail;
    private CartoonDetailItemViewAdapter adapter;
    /**
     * Gate for follow taps. It is false while a follow request is in flight and set true again
     * when the request ends or the agreement dialog is shown.
     */
    private boolean attentionEnabled;

    /**
     * status reports the current state to the server: updateCounts passes 1 when the post is
     * already liked, 0 otherwise. Only a reply with code 1 changes local state. Other codes and a
     * null body leave the display as it was.
     */
    private void likePost(int pid, int status) {
        ApiManager.getInstance().likePost(pid, status, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(Call<BasePostResponse> call, Response<BasePostResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 1) {
                        // The count is adjusted from the old flag before the flag flips. A liked
                        // post at 12 becomes unliked at 11, and an unliked post at 12 becomes
                        // liked at 13.
                        if (post.getHasDianZan()) {
                            post.setLoveCount(post.getLoveCount() - 1);
                        } else {
                            post.setLoveCount(post.getLoveCount() + 1);
                        }
                        post.setHasDianZan(!post.getHasDianZan());
                        updateLikeButton(post.getHasDianZan(), post.getLoveCount());
                    }
                }
            }

            @Override
            public void onFailure(Call<BasePostResponse> call, Throwable t) {
                ToastUtils.show("点赞失败");
                Log.i("test66", "--this is click==");
            }
        });
    }

    /**
     * Rows are collected in a temporary list and appended in one step, so the adapter gets one
     * complete update. The order is: post header, one image row per url, a divider plus one row
     * per recommended post, then ad rows inserted into that sequence.
     */
    private void loadDetail() {
        EventTracker.getInstance().onEvent("detail_show");
        ApiManager.getInstance().getPostDetail(postId, new Callback<CartoonBarDetail>() {
            @Override
            public void onResponse(Call<CartoonBarDetail> call, Response<CartoonBarDetail> response) {
                // detail is kept because loadHeadImage and toggleFollow read the post's head url
                // and user id through it.
                detail = response.body();
                // A null body or null data adds no rows and hides nothing. Only onFailure hides
                // the content.
                if (detail != null && detail.getData() != null) {
                    ArrayList<CartoonDetailInfo> tempList = new ArrayList<>();
                    ADTOXX ad = detail.getData().getAdData();
                    RecommendTOXX bean = detail.getData().getTieZiData();
                    if (bean != null) {
                        // The like and follow handlers read post.
                        post = bean;
                        // The header row and the subtitle appear only when the post has an image
                        // list, even an empty one.
                        if (null != bean.getImageUrls()) {
                            CartoonDetailInfo header = new CartoonDetailInfo(CartoonDetailItemViewAdapter.TYPE_CONTENT_TITLE, null, bean.getContent());
                            header.setType(CartoonDetailItemViewAdapter.TYPE_CONTENT_TITLE);
                            header.setId(bean.getId());
                            header.setName(bean.getName());
                            header.setHeadUrl(bean.getHeadImageUrl());
                            header.setContent(bean.getContent());
                            header.setLoveCount(bean.getLoveCount());
                            header.setBrowseCount(bean.getBrowseCount());
                            header.setHasGuanZhu(bean.getHasGuanZhu());
                            header.setHasDianZan(bean.getHasDianZan());
                            header.setHasLiuLan(bean.getHasLiuLan());
                            header.setUserID(bean.getUserId());
                            postName = bean.getName();
                            showTitle();
                            tempList.add(header);
                        }
                    }
                    // 图片
                    if (bean != null && bean.getImageUrls() != null) {
                        for (int i = 0; i < bean.getImageUrls().size(); i++) {
                            CartoonDetailInfo boxInfo = new CartoonDetailInfo(CartoonDetailItemViewAdapter.TYPE_CONTENT_IMAGE, bean.getImageUrls().get(i), bean.getContent());
                            tempList.add(boxInfo);
                        }
                    }
                    // 推荐卡牌列表
                    List<RecommendTOXX> recommendTOXXList = detail.getData().getRecommendData();
                    // A non-null recommend list adds the divider even when the list is empty.
                    if (recommendTOXXList != null) {
                        CartoonDetailInfo divider = new CartoonDetailInfo(CartoonDetailItemViewAdapter.TYPE_TITLE, null, getResources().getString(R.string.recommend_title));
                        tempList.add(divider);
                        for (RecommendTOXX recommended : recommendTOXXList) {
                            CartoonDetailInfo item = new CartoonDetailInfo(CartoonDetailItemViewAdapter.TYPE_RECOMMEND_RV, null, recommended.getContent());
                            item.setType(CartoonDetailItemViewAdapter.TYPE_RECOMMEND_RV);
                            item.setId(recommended.getId());
                            item.setName(recommended.getName());
                            item.setHeadUrl(recommended.getHeadImageUrl());
                            item.setContent(recommended.getContent());
                            item.setLoveCount(recommended.getLoveCount());
                            item.setBrowseCount(recommended.getBrowseCount());
                            item.setHasGuanZhu(recommended.getHasGuanZhu());
                            item.setHasDianZan(recommended.getHasDianZan());
                            item.setHasLiuLan(recommended.getHasLiuLan());
                            item.setUserID(recommended.getUserId());
                            if (null != recommended.getImageUrls()) {
                                item.setUrlList(recommended.getImageUrls());
                            }

                            tempList.add(item);
                        }

                    }
                    // 插入信息广告
                    if (ad != null && ad.getShowInfoFlow() != null && ad.getShowInfoFlowPos() != null) {
                        for (int i = 0; i < ad.getShowInfoFlowPos().size(); i++) {
                            CartoonDetailInfo item = new CartoonDetailInfo(CartoonDetailItemViewAdapter.TYPE_AD, null, null);
                            item.setType(CartoonDetailItemViewAdapter.TYPE_AD);
                            item.setName(ad.getShowInfoFlowDescribes().get(i).getName());
                            item.setHeadUrl(ad.getShowInfoFlowDescribes().get(i).getHeadImageUrl());
                            item.setContent(ad.getShowInfoFlowDescribes().get(i).getContent());
                            // The position counts from the first recommend item: with the first
                            // type-6 item at index 5, position 2 inserts at 7. A place at or past
                            // the current size appends the ad. The offset is looked up again for
                            // each ad.
                            int pos = findRecommendIndex(tempList);
                            if (ad.getShowInfoFlowPos().get(i) + pos >= tempList.size()) {
                                tempList.add(tempList.size(), item);
                            } else {
                                tempList.add(ad.getShowInfoFlowPos().get(i) + pos, item);
                            }

                        }
                    }

                    // addAll keeps any rows already in itemList and puts the new ones after them.
                    itemList.addAll(tempList);
                    adapter.updateData(itemList);

                    // These views are filled only when the response carried post data. They do not
                    // depend on whether a header row was added.
                    if (bean != null) {
                        loadHeadImage();
                        updateFollowButton(bean.getHasGuanZhu());
                        updateCounts(bean.getLoveCount(), bean.getBrowseCount());
                        loadImages(bean.getImageUrls());
                    }
                }
            }

            @Override
            public void onFailure(Call<CartoonBarDetail> call, Throwable t) {
                // Network failure hides the whole content layout rather than showing an error row.
                hideContent();
            }
        });
    }

    /**
     * The application context ties the load to the application's lifecycle, not this activity's.
     * The url is read through detail, so this must only run after a response with post data.
     */
    private void loadHeadImage() {
        Glide.with(CartoonApplication.Companion.getApplication())
                .load(detail.getData().getTieZiData().getHeadImageUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.circle_default)
                .apply(requestOptions)
                .into(binding.coverImage);
    }

    /**
     * status is 1 when the author is already followed, 0 otherwise. Without a stored token, no
     * request is sent: the agreement dialog is shown and taps are re-enabled at once.
     */
    private void toggleFollow(int status) {
        String tok = FlutterPrefs.getString("token");
        if (TextUtils.isEmpty(tok)) {
            attentionEnabled = true;
            final AgreementDialog agreement = new AgreementDialog(this);
            agreement.show();
            return;
        }
        ApiManager.getInstance().getAttentionInfo(detail.getData().getTieZiData().getUserId(), status, new Callback<AttentionInfo>() {
            @Override
            public void onResponse(Call<AttentionInfo> call, Response<AttentionInfo> response) {
                AttentionInfo res = response.body();
                String tip = "关注失败";
                if (res != null) {
                    // Only code 1 flips the followed flag and picks a success tip. Any other code
                    // or a null body keeps the failure tip.
                    if (res.getCode() == 1) {
                        post.setHasGuanZhu(!post.getHasGuanZhu());
                        updateFollowButton(post.getHasGuanZhu());
                        tip = post.getHasGuanZhu() ? "关注成功" : "已取消关注";
                    }
                }
                ToastUtils.show(tip);
                // Re-enabled after any reply, as in onFailure, so the button unlocks whatever the
                // outcome.
                attentionEnabled = true;
            }

            @Override
            public void onFailure(Call<AttentionInfo> call, Throwable t) {
                attentionEnabled = true;
                ToastUtils.show("关注失败");
            }
        });
    }

    /**
     * Preloads each url into Glide's caches without a target, using DiskCacheStrategy.ALL, so
     * later loads of those urls can come from cache. Both listener methods return false, which
     * lets Glide carry on with its default handling. A null list does nothing.
     */
    private void loadImages(List<String> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            RequestBuilder<Drawable> request = Glide.with(CartoonApplication.Companion.getApplication())
                    .load(list.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            request.preload();
        }
    }

    private void setNavBarColor() {
        // setNavigationBarColor exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    private void showTitle() {
        binding.subtitleText.setText(postName);
    }

    /**
     * Counts below 10000 are shown as-is. Larger counts are shown in units of 10000 with one
     * truncated decimal: 12345 gives w=1, c=2 and "1.2w". For 10500, c is 0, so the decimal is
     * dropped and the result is "1w".
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        int w = count / 10000;
        int c = count % 10000 / 1000;
        StringBuilder sb = new StringBuilder();
        sb.append(w);
        if (c > 0) {
            sb.append(".");
            sb.append(c);
        }
        sb.append("w");
        return sb.toString();
    }

    /**
     * Returns the index of the first recommend row. It returns 0 when the list is null, empty or
     * has no such row, and ad positions then count from the top.
     */
    private int findRecommendIndex(ArrayList<CartoonDetailInfo> list) {
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getType() == CartoonDetailItemViewAdapter.TYPE_RECOMMEND_RV) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Followed shows centered text with no icon on the default board background. Not followed
     * shows a plus icon on the left and centers only vertically.
     */
    private void updateFollowButton(boolean followed) {
        if (followed) {
            binding.actionButton.setText(getResources().getString(R.string.followed_hint));
            binding.actionButton.setBackgroundResource(R.drawable.board_default);
            binding.actionButton.setTextColor(Color.parseColor("#FF5e5e5e"));
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.actionButton.setGravity(Gravity.CENTER);
        } else {
            binding.actionButton.setText(getResources().getString(R.string.follow_hint));
            binding.actionButton.setBackgroundResource(R.drawable.add_f);
            binding.actionButton.setTextColor(Color.parseColor("#FF3b3b3b"));
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus, 0, 0, 0);
            binding.actionButton.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Liked uses the selected icon with darker text, not liked uses the plain icon with grey text.
     * The count always goes through formatCount.
     */
    private void updateLikeButton(boolean liked, int count) {
        int icon;
        String textColor = "#FF3b3b3b";
        if (liked) {
            icon = R.drawable.icon_like_selected;
        } else {
            textColor = "#FF919191";
            icon = R.drawable.icon_like;
        }
        binding.countText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        binding.countText.setTextColor(Color.parseColor(textColor));
        binding.countText.setText(formatCount(count));
    }

    private void hideContent() {
        binding.linearLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the view count in titleText and redraws the like row from post's current flag and
     * count. The like click listener is attached only here, so like taps do nothing until a post
     * has loaded. Each call replaces the previous listener.
     */
    private void updateCounts(int likeCount, int viewCount) {
        binding.titleText.setText(formatCount(viewCount));
        if (post != null) {
            updateLikeButton(post.getHasDianZan(), post.getLoveCount());
        }
        binding.countText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends 1 when already liked and 0 when not. likePost flips the state only after
                // the server accepts.
                likePost(post.getId(), post.getHasDianZan() ? 1 : 0);
            }
        });
    }

    private void bindClicks() {
        binding.iconImage.setOnClickListener(v -> {
            EventTracker.getInstance().onEvent("detail_backclick");
            finish();
        });

        // The flag is cleared before the request so repeated taps cannot send overlapping follow
        // requests. toggleFollow sets it back. A tap before the post has loaded does nothing.
        binding.actionButton.setOnClickListener(v -> {
            if (attentionEnabled && post != null) {
                attentionEnabled = false;
                toggleFollow(post.getHasGuanZhu() ? 1 : 0);
            }
        });
    }

    /**
     * Creates an ad native bound to this activity through the shared TTAdManagerHolder.
     */
    private void loadAd() {
        com.tongyangsheng.pangolin.TTAdManagerHolder.get().createAdNative(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CartoonItemBinding.inflate(getLayoutInflater());
        RelativeLayout root = binding.getRoot();
        // White status bar with dark icons, laid out to fit the system windows. init applies these
        // settings.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(com.component.dly.xzzq_ywsdk.R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true, 0.2F);
        immersionBar.init();
        setContentView(root);
        this.setNavBarColor();
        Intent intent = this.getIntent();
        postId = intent.getIntExtra("pid", 0);
        attentionEnabled = true;
        // The list and adapter must exist before loadDetail, whose response appends to the list
        // and updates the adapter.
        itemList = new ArrayList();
        binding.tagList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartoonDetailItemViewAdapter(this, itemList);
        binding.tagList.setAdapter(adapter);
        loadDetail();
        loadAd();

        // The follow tap is ignored until post is set, so wiring the buttons after the request is
        // started is harmless.
        bindClicks();
    }
}
