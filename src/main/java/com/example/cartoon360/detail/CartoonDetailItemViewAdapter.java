/*
 * Feeds a RecyclerView with the rows of a post detail screen and picks each row's layout from the
 * row's own type: ad rows, section titles, collapsible text, single images, and post cards for
 * every other type. The rows list is held by reference from the caller and is changed in place by
 * the follow, like and ad-dislike actions, and each change is followed by a full
 * notifyDataSetChanged. Ads arrive in two steps: updateData requests a batch when any row is an ad
 * row, then the loaded ads are handed to empty ad rows and rendered, and each successful render
 * rebinds the list so the ad views get placed. Post cards load the avatar and up to six thumbnails
 * with Glide and show their counts in short form. Tapping a card's text or thumbnails opens the
 * detail activity for that post.
 */
package com.example.cartoon360.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.app_cartoon.CartoonApplication;
import com.example.app_cartoon.R;
import com.example.cartoon360.http.ApiManager;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.ui.AgreementDialog;
import com.example.cartoon360.ui.CartoonBarThumView;
import com.example.cartoon360.util.FlutterPrefs;
import com.example.cartoon360.widget.DrawableCenterTextView;
import com.example.cartoon360.widget.ExpandableTextView;
import com.tongyangsheng.pangolin.TTAdManagerHolder;

import common.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class CartoonDetailItemViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, resources, Glide and starting activities. The dislike handlers cast it
     * to Activity, so it must be an Activity whenever an ad row gets bound.
     */
    private Context mContext;
    /**
     * Rows on screen, kept by reference from the constructor or updateData without copying, so
     * removals and flag changes made here also show in the caller's list.
     */
    private List<CartoonDetailInfo> mList;
    private LayoutInflater inflater;
    private CircleCrop circleCrop = new CircleCrop();
    /**
     * Circle-crop options applied to the round avatars in ad rows and post cards.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(circleCrop);
    private TTAdNative mTTAdNative;
    /**
     * View type ids that match CartoonDetailInfo.getType(). Only TYPE_AD, TYPE_TITLE,
     * TYPE_CONTENT_TITLE and TYPE_CONTENT_IMAGE have their own layout. Every other value,
     * including TYPE_TEZI, TYPE_DETAIL and TYPE_RECOMMEND_RV, is shown with the post card layout.
     */
    public static final int TYPE_TEZI = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_CONTENT_TITLE = 3;
    public static final int TYPE_DETAIL = 4;
    public static final int TYPE_TITLE = 5;
    public static final int TYPE_RECOMMEND_RV = 6;
    public static final int TYPE_CONTENT_IMAGE = 7;

    private final DrawableCrossFadeFactory factory;
    /**
     * Last non-empty batch returned by loadListAd. A later empty result or an error leaves it as
     * it was.
     */
    List<TTNativeExpressAd> mAds = new ArrayList<>();
    public CartoonDetailItemViewAdapter(Context context, List<CartoonDetailInfo> arrays) {
        mList = arrays;
        mContext = context;
        inflater = LayoutInflater.from(context);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        factory = builder.build();

    }

    /**
     * With no stored token, the agreement dialog is shown and no request is sent. Otherwise the
     * request sends 0 when followFlag is true and 1 when it is false. The card's follow button
     * passes the negation of the row's current flag, so followFlag is the state the user asked
     * for. Only a reply with code 1 stores that flag on the row and rebinds the list. Any other
     * reply, or a network failure, leaves the row unchanged and shows a failure toast.
     */
    private void follow(int position, int userID , boolean followFlag) {
        String token = FlutterPrefs.getString("token");
        if(TextUtils.isEmpty(token)){
            AgreementDialog agreementDialog = new AgreementDialog(mContext);
            agreementDialog.show();
        }else{
            ApiManager.getInstance().setAttention(userID, !followFlag ? 1 : 0, new Callback<BasePostResponse>() {
                @Override
                public void onResponse(retrofit2.Call<BasePostResponse> call, Response<BasePostResponse> response) {
                    BasePostResponse postResponse = response.body();
                    String txt = null;
                    if (postResponse != null && postResponse.getCode() == 1) {
                        mList.get(position).setHasGuanZhu(followFlag);
                        notifyDataSetChanged();
                        if (followFlag) {
                            txt = "关注成功";
                        } else {
                            txt = "已取消关注";
                        }
                    } else {
                        // A missing response body gives an empty reason after the failure text.
                        txt = "关注失败:" + (postResponse != null ? postResponse.getMessage() : "");
                    }
                    ToastUtils.show(txt);

                }

                @Override
                public void onFailure(retrofit2.Call<BasePostResponse> call, Throwable t) {
                    ToastUtils.show("关注失败");
                }
            });
        }

    }

    /**
     * Requests three feed ads in one call. It runs each time updateData receives a list with at
     * least one ad row. Errors, and null or empty results, are dropped silently, so rows keep any
     * ads they already hold.
     */
    public void loadListAd() {
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946313126")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 0)
                .setAdCount(3)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                mAds.clear();
                mAds.addAll(ads);
                // The ads are handed out only after mAds holds the new batch.
                bindAdListener(ads);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        // Any type not matched below falls through to the post card layout in the final branch.
        if (viewType == TYPE_AD) {
            root = inflater.inflate(R.layout.item_ad, parent, false);
            return new AdHolder(root);
        } else if (viewType == TYPE_TITLE) {
            root = inflater.inflate(R.layout.item_detail_title, parent, false);
            return new TitleHolder(root);
        } else if (viewType == TYPE_CONTENT_TITLE) {
            root = inflater.inflate(R.layout.item_detail_content, parent, false);
            return new ExpandableTextHolder(root);
        } else if (viewType == TYPE_CONTENT_IMAGE) {
            root = inflater.inflate(R.layout.item_detail_image, parent, false);
            return new ImageHolder(root);
        } else {
            root = inflater.inflate(R.layout.item_detail_post, parent, false);
            return new DetailHolder(root);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The ad container is cleared first, so a recycled holder never shows the previous row's
        // ad next to this one's. An ad view still held by another holder is taken out of it.
        if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.adContainer.removeAllViews();
            // A row with no ad yet, or whose ad has no express view, gets only its avatar and
            // text. A later rebind, such as the one a render success triggers, adds the view.
            if (mList.get(position).getAd() != null && mList.get(position).getAd().getExpressAdView() != null) {
                View adView = mList.get(position).getAd().getExpressAdView();
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adHolder.adContainer.addView(adView);
                // The dislike handler is set again on every bind and captures the position of this
                // bind.
                bindDislike(position, mList.get(position).getAd());
            }
            // Glide is given the application context, so the avatar load follows the app's
            // lifecycle rather than an activity's.
            Glide.with(CartoonApplication.Companion.getApplication()).load(
                    mList.get(position).getHeadUrl())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.circle_default)
                    .apply(options)
                    .into(adHolder.cover);
            adHolder.name.setText(mList.get(position).getName());
            adHolder.contentText.setText(mList.get(position).getContent());
        } else if (holder instanceof ImageListHolder){ //长图类型
            ImageListHolder listHolder = (ImageListHolder) holder;
            listHolder.title.setText(mList.get(position).getContent());
            handleImageView(position, listHolder);
        } else if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.title.setText(mList.get(position).getContent());
        } else if (holder instanceof DetailHolder) {
            DetailHolder detailHolder = (DetailHolder) holder;
            handleDetailHolder(detailHolder, position);

        } else if (holder instanceof ExpandableTextHolder) { //可折叠文本
            handleContentText((ExpandableTextHolder) holder, position);
        } else if (holder instanceof ImageHolder) {
            handleImageHolder((ImageHolder)holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is passed through unchanged as the view type, so it has to be one of the
        // TYPE_ values or the row falls to the post card layout.
        return mList.get(position).getType();
    }

    /**
     * Swaps in the new rows without copying them, requests at most one ad batch however many ad
     * rows there are, then rebinds everything. The ads arrive later through the load callback, so
     * ad rows first appear without an ad view.
     */
    public void updateData(List<CartoonDetailInfo> arrays) {
        mList = arrays;
        for (CartoonDetailInfo cartoonDetailInfo : arrays) {
            if (cartoonDetailInfo.getType() == TYPE_AD) {
                loadListAd();
                break;
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Holds the avatar, name and text shown around an ad, plus the container that receives the
     * ad's express view.
     */
    private static class AdHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView subtitle;
        FrameLayout adContainer;
        private TextView extraText;
        private TextView contentText;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_ad_cover);
            name = itemView.findViewById(R.id.tv_ad_name);
            subtitle = itemView.findViewById(R.id.tv_ad_subtitle);
            extraText = itemView.findViewById(R.id.tv_ad_extra);
            contentText = itemView.findViewById(R.id.tv_ad_content);
            adContainer = itemView.findViewById(R.id.tt_ad_container);
        }
    }

    private static class ImageListHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout imageList;

        protected ImageListHolder(){
            super(null);
        }
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvCartoonListTitle);

        }
    }

    /**
     * Holds the collapsible text view used for content-title rows.
     */
    private static class ExpandableTextHolder extends RecyclerView.ViewHolder {
        private ExpandableTextView contentText;

        public ExpandableTextHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.expandable_text_view);
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Post card with avatar, title, follow button, text, counts and six thumbnail slots. Slots 0
     * to 5 map to layout items g to l in that order, and getThum, getCartoonBarThumView and
     * hideThum look them up by index.
     */
    public static class DetailHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        DrawableCenterTextView followButton;
        TextView content;
        TextView browseCount;
        TextView loveCount;
        CartoonBarThumView thumView0;
        CartoonBarThumView thumView1;
        CartoonBarThumView thumView2;
        CartoonBarThumView thumView3;
        CartoonBarThumView thumView4;
        CartoonBarThumView thumView5;
        DetailHolder(@NonNull View itemView) {
            super(itemView);
            cover =  itemView.findViewById(R.id.tvDetailCoverImage);
            title =itemView.findViewById(R.id.tvDetailTitle);
            followButton = itemView.findViewById(R.id.tvDetailFollow);
            content = itemView.findViewById(R.id.tvDetailContent);
            thumView0 = itemView.findViewById(R.id.cartoon_bar_item_g);
            thumView1 = itemView.findViewById(R.id.cartoon_bar_item_h);
            thumView2 = itemView.findViewById(R.id.cartoon_bar_item_i);
            thumView3 = itemView.findViewById(R.id.cartoon_bar_item_j);
            thumView4 = itemView.findViewById(R.id.cartoon_bar_item_k);
            thumView5 = itemView.findViewById(R.id.cartoon_bar_item_l);
            browseCount  = itemView.findViewById(R.id.tvDetailBrowseCount);
            loveCount = itemView.findViewById(R.id.tvDetailLoveCount);
        }
    }


    /**
     * When the user picks a dislike reason, the row at the position captured at bind time is
     * removed from the shared list and the whole list is rebound. Show, cancel and refuse do
     * nothing. mContext is cast to Activity, which throws ClassCastException if it is not one.
     */
    private void bindDislike(final int position, TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s) {
                mList.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Each ad goes to the first TYPE_AD row in list order that has no ad yet. Every ad in the
     * batch is rendered, whether or not it found a row. Example: three ads and two empty ad rows
     * fill both rows, and the third ad is rendered without being placed. Each successful render
     * rebinds the whole list, so onBindViewHolder can move the new view into its row's container.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            for (CartoonDetailInfo cartoonDetailInfo : mList) {
                if (cartoonDetailInfo.getType() == TYPE_AD && cartoonDetailInfo.getAd() == null) {
                    cartoonDetailInfo.setAd(ad);
                    break;
                }
            }
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderSuccess(View view, final float width, final float height) {
                    notifyDataSetChanged();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }
            });
            ad.render();
        }
    }

    /**
     * Sets the same dislike handling as bindDislike: choosing a reason removes the row at the
     * captured position and rebinds the list.
     */
    private void closeAd(final int position, TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s) {
                mList.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Converts dp to pixels using the display density, then rounds half up by adding 0.5 before
     * the int cast truncates. Example: 16dp at density 2.75 gives 44.0 + 0.5, which truncates to
     * 44.
     */
    private int dp2px(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Builds one full-width, centered, unscaled image per URL, each with a 16dp top gap. A holder
     * that already has children returns at once, so it keeps the images it first received even
     * when bound to another row. A null URL list adds nothing.
     */
    private void handleImageView(int position, ImageListHolder listHolder) {
        List<String> urlList = mList.get(position).getUrlList();
        if (listHolder.imageList.getChildCount() > 0) {
            return;
        }
        if (urlList != null) {
            listHolder.imageList.removeAllViews();
            for (int i = 0; i < urlList.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = dp2px(16);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                Glide.with(mContext)
                        .load(urlList.get(i))
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.image_default)
                        .into(imageView);
                listHolder.imageList.addView(imageView);
            }

        }
    }

    /**
     * Sets a thumbnail slot's width to a third of the usable width. The view must already have
     * layout params, which inflated slots carry.
     */
    private void setItemWidth(View item) {
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = getViewWidth();
        item.setLayoutParams(layoutParams);
    }


    /**
     * Takes the screen width, removes 40dp and splits the rest into three, with integer division
     * dropping the remainder. Example: 1080px at density 3 gives (1080 - 120) / 3 = 320px.
     */
    private int getViewWidth() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int px = displayMetrics.widthPixels;
        px = px - dp2px(40);
        return px / 3;
    }

    /**
     * Fills a post card from its row and sets every click handler again on each bind, so a
     * recycled holder acts on its new row. The text, follow and like handlers use the position
     * passed in. The thumbnail handlers read the holder's layout position at tap time.
     */
    private void handleDetailHolder(DetailHolder detailHolder, int position) {
        Glide.with(CartoonApplication.Companion.getApplication()).load(mList.get(position).getHeadUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.circle_default)
                .apply(options)
                .into(detailHolder.cover);
        detailHolder.title.setText(mList.get(position).getName());
        detailHolder.content.setText(mList.get(position).getContent());
        detailHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtherActivity(position);
            }
        });
        // Up to six slots are filled from the URL list, and the last used slot, or slot 5 when
        // there are more URLs, gets the shade overlay. Example: three URLs leave slots 0 and 1
        // plain, shade slot 2 and hide slots 3 to 5. Eight URLs leave slots 0 to 4 plain, shade
        // slot 5 and do not show the last two URLs.
        if (mList.get(position).getUrlList() != null) {
            for (int i = 0; i < 6; i++) {

                if (i < mList.get(position).getUrlList().size()) {
                    RequestBuilder<Drawable> builder = Glide.with(CartoonApplication.Companion.getApplication()).load(
                            mList.get(position).getUrlList().get(i));
                    builder.priority(Priority.IMMEDIATE);
                    // Glide also loads a copy at a tenth of the size alongside the full image and
                    // shows it first if it arrives sooner.
                    builder.thumbnail(0.1f);
                    builder
                            .placeholder(R.drawable.image_default)
                            .into(
                                    getThum(detailHolder, i)
                            );
                    CartoonBarThumView view;
                    // A slot stays visible but takes the shade when it is the last URL or the
                    // sixth slot, whichever comes first.
                    if (i == mList.get(position).getUrlList().size() - 1 || i == 5) {
                        view = getCartoonBarThumView(detailHolder, i);

                        view.setVisibility(View.VISIBLE);
                        view.setShadeVisible(true);
                    } else {
                        view = getCartoonBarThumView(detailHolder, i);
                        view.setVisibility(View.VISIBLE);
                        view.setShadeVisible(false);
                    }
                    // Each visible slot is resized on every bind, so the width follows the current
                    // screen metrics.
                    setItemWidth(view);
                } else {
                    hideThum(detailHolder, i);
                }

            }

        } else {
            // Without a URL list, all six slots are hidden, so a recycled card shows no thumbnails
            // from its previous row.
            detailHolder.thumView0.setVisibility(View.GONE);
            detailHolder.thumView1.setVisibility(View.GONE);
            detailHolder.thumView2.setVisibility(View.GONE);
            detailHolder.thumView3.setVisibility(View.GONE);
            detailHolder.thumView4.setVisibility(View.GONE);
            detailHolder.thumView5.setVisibility(View.GONE);
        }
        // Both counts go through transferCountToStr, so large values show in units of ten
        // thousand.
        detailHolder.browseCount.setText(transferCountToStr(mList.get(position).getBrowseCount()));
        detailHolder.loveCount.setText(transferCountToStr(mList.get(position).getLoveCount()));
        // A liked post gets the selected icon and darker text, and an unliked one gets the plain
        // icon and lighter grey text.
        if (mList.get(position).hasDianZan) {
            detailHolder.loveCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_selected, 0, 0, 0);
            detailHolder.loveCount.setTextColor(Color.parseColor("#FF3b3b3b"));
        } else {
            detailHolder.loveCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
            detailHolder.loveCount.setTextColor(Color.parseColor("#FF919191"));
        }
        handleFollowText(mList.get(position).hasGuanZhu, detailHolder.followButton);
        detailHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time and negated, giving the state the user is asking
                // for.
                follow(position, mList.get(position).getUserID(), !mList.get(position).hasGuanZhu);
            }
        });
        detailHolder.loveCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the flag from before the tap. The local flag and count flip
                // at once, before any reply. Example: a liked post with 10 likes becomes unliked
                // with 9, and the card is rebound.
                likePost(mList.get(position).getId(), mList.get(position).hasDianZan ? 1 : 0);
                if (mList.get(position).hasDianZan) {
                    mList.get(position).setHasDianZan(false);
                    mList.get(position).setLoveCount(mList.get(position).getLoveCount() - 1);
                } else {
                    mList.get(position).setHasDianZan(true);
                    mList.get(position).setLoveCount(mList.get(position).getLoveCount() + 1);
                }
                notifyDataSetChanged();
            }
        });

        detailHolder.thumView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtherActivity(detailHolder.getLayoutPosition());
            }
        });
        detailHolder.thumView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtherActivity(detailHolder.getLayoutPosition());
            }
        });
        detailHolder.thumView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtherActivity(detailHolder.getLayoutPosition());
            }
        });
        detailHolder.thumView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtherActivity(detailHolder.getLayoutPosition());
            }
        });
        detailHolder.thumView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtherActivity(detailHolder.getLayoutPosition());
            }
        });
        detailHolder.thumView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtherActivity(detailHolder.getLayoutPosition());
            }
        });
    }

    /**
     * A followed state shows the followed hint on a bordered background with no icon, centered. An
     * unfollowed state shows the follow hint with a plus icon, centered vertically.
     */
    private void handleFollowText(boolean followFlag, TextView textView) {
        if(followFlag) {
            textView.setText(mContext.getResources().getString(R.string.followed_hint));
            textView.setBackgroundResource(R.drawable.board_default);
            textView.setTextColor(Color.parseColor("#FF5e5e5e"));
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            textView.setGravity(Gravity.CENTER);
        } else {
            textView.setText(mContext.getResources().getString(R.string.follow_hint));
            textView.setBackgroundResource(R.drawable.add_f);
            textView.setTextColor(Color.parseColor("#FF3b3b3b"));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus,0,0,0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    private void handleContentText(ExpandableTextHolder holder, int position) {
        // Null content clears the text a recycled holder may still show.
        if (mList.get(position).getContent() != null) {
            holder.contentText.setText(mList.get(position).getContent());
        } else {
            holder.contentText.setText("");
        }
    }

    /**
     * Loads the row's single URL into the image row, showing the default image until it arrives.
     */
    private void handleImageHolder(ImageHolder holder, int position){
        Glide.with(mContext)
                .load(mList.get(position).getUrl())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.image_default)
                .into(holder.image);
    }

    /**
     * Hides one thumbnail slot by index. An index outside 0 to 5 matches no slot and changes
     * nothing.
     */
    private void hideThum(DetailHolder holder, int i) {
        FrameLayout view = null;
        switch (i) {
            case 0:
                view = holder.thumView0;
                break;
            case 1:
                view = holder.thumView1;
                break;
            case 2:
                view = holder.thumView2;
                break;
            case 3:
                view = holder.thumView3;
                break;
            case 4:
                view = holder.thumView4;
                break;
            case 5:
                view = holder.thumView5;
                break;
            default:
                break;
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Any index other than 1 to 5, including 0, resolves to slot 0.
     */
    private CartoonBarThumView getCartoonBarThumView(DetailHolder detailHolder, int i) {
        CartoonBarThumView v = null;
        switch (i) {
            case 1:
                v = detailHolder.thumView1;
                break;
            case 2:
                v = detailHolder.thumView2;
                break;
            case 3:
                v = detailHolder.thumView3;
                break;
            case 4:
                v = detailHolder.thumView4;
                break;
            case 5:
                v = detailHolder.thumView5;
                break;
            default:
                v = detailHolder.thumView0;
                break;
        }
        return v;
    }

    /**
     * Uses the same index mapping as getCartoonBarThumView and returns the slot's inner image
     * view, which Glide loads into.
     */
    private ImageView getThum(DetailHolder detailHolder, int i) {
        CartoonBarThumView thumView = null;
        switch (i) {
            case 1:
                thumView = detailHolder.thumView1;
                break;
            case 2:
                thumView = detailHolder.thumView2;
                break;
            case 3:
                thumView = detailHolder.thumView3;
                break;
            case 4:
                thumView = detailHolder.thumView4;
                break;
            case 5:
                thumView = detailHolder.thumView5;
                break;
            default:
                thumView = detailHolder.thumView0;
                break;
        }
        return thumView.getThumView();
    }

    /**
     * Sends the like request. Neither the reply nor a failure changes anything, so the local state
     * the caller already set stays as it is.
     */
    private void likePost(int postID, int likeFlag) {
        ApiManager.getInstance().likePost(postID, likeFlag, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BasePostResponse> call, Response<BasePostResponse> response) {

            }

            @Override
            public void onFailure(retrofit2.Call<BasePostResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Counts under 10000 print as plain digits, and negative counts take that branch too. Larger
     * counts are shown in units of ten thousand with a 'w' suffix and one truncated decimal, which
     * is dropped when it is zero. Example: 12345 gives 1 and 2345 / 1000 = 2, so 1.2w; 10500 gives
     * 1w; 9999 stays 9999.
     */
    private String transferCountToStr(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            int first = count / 10000;
            int second = count % 10000;
            second = second / 1000;
            StringBuilder builder = new StringBuilder();
            builder.append(first);
            if (second > 0) {
                builder.append(".")
                        .append(second);
            }

            builder.append("w");
            return builder.toString();
        }
    }

    /**
     * Opens CartoonBarDetailActivity with the row's id under the pid extra. The position must be
     * valid in the current list when this runs.
     */
    private void startOtherActivity(int position) {
        Intent intent = new Intent();
        intent.setClass(mContext, CartoonBarDetailActivity.class);
        intent.putExtra("pid", mList.get(position).getId());
        mContext.startActivity(intent);
    }

}
