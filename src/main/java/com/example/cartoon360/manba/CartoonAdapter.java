/*
 * Feeds a RecyclerView from a list of AdInfo rows of three kinds, chosen by getAdType: 1 becomes a
 * native express ad row, 2 a two-option vote row, and any other value a post row with avatar,
 * text, up to six thumbnails, counters and a follow button. setData swaps in the list and, when it
 * holds an ad row, asks the ad SDK for up to three express ads. bindAdListener puts each loaded ad
 * on the first ad row that has none and renders it, and every successful render refreshes the
 * whole list so that row can show the ad view. Like toggles change the shared posts list at once,
 * while follow and vote results arrive in Retrofit callbacks from ApiManager; a vote success
 * updates the list and refreshes it, and a follow success is posted on the EventBus default bus.
 * Clicks that open a post go to the optional OnItemClickListener.
 */
package com.example.cartoon360.manba;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.example.cartoon360.R;
import com.example.cartoon360.http.AdInfo;
import com.example.cartoon360.http.ApiManager;
import com.example.cartoon360.ui.AgreementDialog;
import com.example.cartoon360.ui.CartoonBarThumView;
import com.example.cartoon360.util.FlutterPrefs;

import common.ui.toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartoonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CartoonAdapter.class.getSimpleName();
    private List<AdInfo> posts;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Counts above this value are shown divided by it with one decimal and a "w" suffix. A count
     * equal to it or below is shown as a plain integer, so 10000 itself prints as "10000".
     */
    private int wanThreshold = 10000;
    /**
     * The pattern prints one fractional digit and no integer digit for values below 1. Here the
     * scaled value is always above 1, because only counts over wanThreshold are formatted, so an
     * integer digit is always printed.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.0");

    private TTAdNative adNative;
    /**
     * Collects every ad delivered by loadListAd, across all calls. Each ad row keeps its own
     * reference through setExpressAd.
     */
    List<TTNativeExpressAd> adList = new ArrayList<>();

    CircleCrop transformation = new CircleCrop();
    /**
     * Shared circle-crop options, applied to every avatar load in both post and ad rows.
     */
    RequestOptions requestOptions = RequestOptions.bitmapTransform(transformation);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Read at bind time. Only rows bound while it is non-null get the open-item click handlers.
     */
    private OnItemClickListener itemClickListener;

    public CartoonAdapter(Context context, List<AdInfo> posts) {
        this.context = context;

        // Created once per adapter and reused by every loadListAd call.
        adNative = com.tongyangsheng.pangolin.TTAdManagerHolder.get().createAdNative(context);

        this.inflater = LayoutInflater.from(context);
        this.posts = posts;

        DrawableCrossFadeFactory.Builder crossFadeBuilder = new DrawableCrossFadeFactory.Builder();
        crossFadeBuilder.setCrossFadeEnabled(true);
        crossFadeBuilder.build();

    }

    /**
     * Requests up to three express ads at width 400. Results arrive later through the listener, so
     * the refresh in setData runs before any ad is attached; each later render success refreshes
     * the list again.
     */
    public void loadListAd() {

        int adWidth = 400;
        int adHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setAdCount(3)
                .build();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // A failed load only logs. Ad rows keep no express ad, so their containers stay
                // empty when bound.
                Log.e(TAG, "load ad fail,code:" + errorCode + " message:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i(TAG, "load ad success");

                // A null or empty result is ignored, and the ad rows stay as they are.
                if(ads != null && ! ads.isEmpty()) {
                    Log.i(TAG, "load ad success and set ads");
                    adList.addAll(ads);
                    bindAdListener(ads);
                }
            }
        });
    }

    /**
     * Pairs ads with empty ad rows in list order. For example, with ad rows A and B and three ads,
     * ad one goes to A and ad two to B. Ad three finds no empty ad row but is still rendered. Rows
     * that already hold an ad are skipped, so a second load fills only the rows that are still
     * empty.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {

        for (TTNativeExpressAd ad : ads) {

            for(AdInfo post : posts) {
              if(post.getAdType() == 1  && post.getExpressAd() == null) {
                  post.setExpressAd(ad);
                  break;
              }
            }

            // Apart from logging, only onRenderSuccess acts. It refreshes the whole list so the ad
            // row rebinds and can add the rendered view.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.i(CartoonAdapter.class.getSimpleName(),"Ad clicked");

                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.i(CartoonAdapter.class.getSimpleName(),"Ad showed");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.i(CartoonAdapter.class.getSimpleName(),msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.i(CartoonAdapter.class.getSimpleName(),"Render success");
                    notifyDataSetChanged();
                }
            });
            // render runs after the listener is set, so the render callbacks reach it.
            ad.render();
        }

    }

    /**
     * The dislike callback takes an Activity, so the context given to the constructor must be one.
     * Otherwise this cast throws ClassCastException when an ad row is bound.
     */
    private void bindDislike(int position, TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String value) {
                // Choosing a dislike reason removes the row at the position captured when the row
                // was bound, then refreshes the whole list.
                posts.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }

            @Override
            public void onShow() {

            }

        });
    }

    /**
     * Maps the row kind to the view types that onCreateViewHolder expects: 1 for an ad, 2 for a
     * vote, and 0 for any other value, such as 0 or 3.
     */
    @Override
    public int getItemViewType(int position) {
        if(1 == posts.get(position).getAdType()) {
            return 1;
        }else if(2 == posts.get(position).getAdType()) {
            return 2;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Keeps the given list object as the backing list, so later edits made here (likes, votes,
     * removals) show up in that same list. Any row with ad type 1 triggers an ad request. The loop
     * stops at the first such row, so several ad rows still cause only one request per call.
     */
    public void setData(List<AdInfo> data) {
        posts = data;
        for(AdInfo post : data) {
            if(post.getAdType() == 1) {
                loadListAd();
                break;
            }
        }


        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Post rows, view type 0.
        if (holder instanceof CartoonViewHolder) {
            CartoonViewHolder viewHolder = (CartoonViewHolder) holder;

            // Glide is tied to the application context, so these loads are not bound to the
            // lifecycle of the hosting screen. getCodeId supplies the avatar source for the row.
            RequestBuilder<Drawable> iconRequest = Glide.with(CartoonApplication.Companion.getContext())
                    .load(posts.get(position).getCodeId())
                    .priority(Priority.IMMEDIATE);

            iconRequest.placeholder(R.drawable.circle_default).apply(requestOptions).into(viewHolder.iconIv);




            viewHolder.titleTv.setText(posts.get(position).getTitle());
            viewHolder.contentTv.setText(posts.get(position).getDescription());


            // Six fixed slots show the first six URLs. Example: with 3 URLs, slots 0 and 1 are
            // shown without shade, slot 2 is shown with shade, and slots 3 to 5 are hidden. With
            // an empty but non-null list, every slot goes through hideThumb.
            if(posts.get(position).getImageUrls() != null) {
                for (int i = 0; i < 6; i++) {
                    if(i < posts.get(position).getImageUrls().size()) {

                        RequestBuilder<Drawable> thumbRequest = Glide.with(CartoonApplication.Companion.getContext())
                                .load(posts.get(position).getImageUrls().get(i))
                                .priority(Priority.IMMEDIATE);
                                thumbRequest.thumbnail(0.1f);
                        thumbRequest.placeholder(R.drawable.image_default).into(getThumbImage(viewHolder, i));

                        // Only the last filled slot gets the shade. That is either the last URL or
                        // slot 5 when there are more than six, so with 8 URLs slots 0 to 4 are
                        // plain, slot 5 is shaded, and URLs 7 and 8 are not shown.
                        if(i == (posts.get(position).getImageUrls().size() - 1) || 5 == i) {
                            getThumbWidget(viewHolder, i).setVisibility(View.VISIBLE);
                            getThumbWidget(viewHolder, i).setShadeVisible(true);
                        }else {
                            // Visibility is set again on every bind because a recycled holder may
                            // have hidden this slot for an earlier row.
                            getThumbWidget(viewHolder, i).setVisibility(View.VISIBLE);
                            getThumbWidget(viewHolder, i).setShadeVisible(false);
                        }

                    }else {
                        hideThumb(viewHolder, i);
                    }
                }
            }
            else {
                // With no URL list at all, all six slots are hidden.
                viewHolder.mainThumb.setVisibility(View.GONE);
                viewHolder.thumb1.setVisibility(View.GONE);
                viewHolder.thumb2.setVisibility(View.GONE);
                viewHolder.thumb3.setVisibility(View.GONE);
                viewHolder.thumb4.setVisibility(View.GONE);
                viewHolder.thumb5.setVisibility(View.GONE);
            }



            // Example: a count of 12345 gives 12345 / 10000f = 1.2345, which formats as "1.2w". A
            // count of 9999 prints "9999".
            if (posts.get(position).getImageMode() > wanThreshold) {
                viewHolder.countTv.setText(decimalFormat.format(posts.get(position).getImageMode() / (float) wanThreshold) + "w");
            } else {
                viewHolder.countTv.setText(posts.get(position).getImageMode() + "");
            }

            if (posts.get(position).getHeight() > wanThreshold) {
                viewHolder.heightTv.setText(decimalFormat.format(posts.get(position).getHeight() / (float) wanThreshold) + "w");
            } else {
                viewHolder.heightTv.setText(posts.get(position).getHeight() + "");
            }


            // The like counter's icon and color follow isClicked. Both branches set every
            // property, so a recycled holder never keeps the previous row's look.
            if(posts.get(position).isClicked()) {
                viewHolder.heightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_selected, 0, 0, 0);
                viewHolder.heightTv.setTextColor(context.getResources().getColor(R.color.counter_text_selected));
            }else {
                viewHolder.heightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
                viewHolder.heightTv.setTextColor(context.getResources().getColor(R.color.counter_text));
            }


            // The browse counter's icon and color follow isRendered in the same way.
            if(posts.get(position).isRendered()) {
                viewHolder.countTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browse_selected, 0, 0, 0);
                viewHolder.countTv.setTextColor(context.getResources().getColor(R.color.counter_text_selected));
            }else {
                viewHolder.countTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browse, 0, 0, 0);
                viewHolder.countTv.setTextColor(context.getResources().getColor(R.color.counter_text));
            }



            // isShowing selects the followed or not-followed label, icon, color and background.
            if(posts.get(position).isShowing()) {
                viewHolder.followTv.setText("已关注");
                viewHolder.followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.followTv.setTextColor(context.getResources().getColor(R.color.followed_text));
                viewHolder.followTv.setBackgroundResource(R.drawable.board_default);
            }else {
                viewHolder.followTv.setText("关注");
                viewHolder.followTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus, 0, 0, 0);
                viewHolder.followTv.setTextColor(context.getResources().getColor(R.color.follow_text));
                viewHolder.followTv.setBackgroundResource(R.drawable.add_f);
            }


            // The target follow state is the opposite of the current isShowing. The id passed to
            // follow is the author's user id from getAdStyle.
            viewHolder.followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    follow(position, posts.get(position).getAdStyle(), !posts.get(position).isShowing());

                }
            });

            // The like click flips local state before the request returns, and it does not roll
            // back on failure.
            viewHolder.heightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request gets 1 when the post is currently liked and 0 otherwise, so it
                    // is built from the state before the flip. Example: height 9999, not liked,
                    // sends 0, then sets liked and height 10000, which still prints "10000".
                    likePost(posts.get(position).getCount(), posts.get(position).isClicked() ? 1 : 0);

                    if(posts.get(position).isClicked()) {
                        posts.get(position).setClicked(false);
                        posts.get(position).setHeight(posts.get(position).getHeight() - 1);
                    }else {
                        posts.get(position).setClicked(true);
                        posts.get(position).setHeight(posts.get(position).getHeight() + 1);
                    }

                    notifyDataSetChanged();

                }
            });

            // The open-item handlers are only attached when a listener is present. Rows bound
            // before setOnItemClickListener get them on their next bind.
            if (itemClickListener != null) {

                viewHolder.contentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time from the holder rather than captured
                        // at bind time, so it stays correct after rows shift.
                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });


                viewHolder.mainThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                viewHolder.thumb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                viewHolder.thumb2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                viewHolder.thumb3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                viewHolder.thumb4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                viewHolder.thumb5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }

        }else if(holder instanceof AdViewHolder) {

            AdViewHolder viewHolder = (AdViewHolder) holder;

            // Holders are recycled, so the container may still hold the view of an ad bound
            // earlier. Clearing it first keeps one ad per container. The ad view itself may still
            // sit in another holder, which Android rejects with IllegalStateException, so it is
            // taken out of that holder first.
            viewHolder.adContainer.removeAllViews();

            // A row with no assigned ad, or whose ad has no view yet, leaves the container empty
            // after the clearing above.
            if(posts.get(position).getExpressAd() != null) {
                if (posts.get(position).getExpressAd().getExpressAdView() != null) {
                    View adView = posts.get(position).getExpressAd().getExpressAdView();
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    viewHolder.adContainer.addView(adView);

                    // The dislike handler is set again on every bind, with the position of this
                    // bind.
                    bindDislike(position, posts.get(position).getExpressAd());

                }
            }



            // Ad rows reuse the avatar and title fields, loaded the same way as in post rows.
            RequestBuilder<Drawable> iconRequest = Glide.with(CartoonApplication.Companion.getContext())
                    .load(posts.get(position).getCodeId())
                    .priority(Priority.IMMEDIATE);

            iconRequest.placeholder(R.drawable.circle_default).apply(requestOptions).into(viewHolder.iconIv);


            viewHolder.titleTv.setText(posts.get(position).getTitle());
            // In ad rows, the description goes into countTv.
            viewHolder.countTv.setText(posts.get(position).getDescription());


        }
        else if(holder instanceof VoteViewHolder) {

            // Vote rows, view type 2. There is no follow or like handling here.
            VoteViewHolder viewHolder = (VoteViewHolder) holder;
            viewHolder.titleTv.setText(posts.get(position).getTitle());
            viewHolder.contentTv.setText(posts.get(position).getDescription());

            // Fake bold draws the description bold through the paint, without a bold typeface.
            viewHolder.contentTv.getPaint().setFakeBoldText(true);

            // The two option labels come from getCoverUrl and getLandingUrl.
            viewHolder.leftTitleTv.setText(posts.get(position).getCoverUrl());
            viewHolder.rightTitleTv.setText(posts.get(position).getLandingUrl());

            // Each bar takes its maximum from its own field and its progress from the running vote
            // count. For example, left shows getPrice out of getDuration, such as 30 of 120, and
            // right shows getRank out of getSequence.
            viewHolder.leftProgress.setMax(posts.get(position).getDuration());
            viewHolder.rightProgress.setMax(posts.get(position).getSequence());

            viewHolder.leftProgress.setProgress(posts.get(position).getPrice());
            viewHolder.rightProgress.setProgress(posts.get(position).getRank());

            viewHolder.leftCountTv.setText("" + posts.get(position).getPrice());
            viewHolder.rightCountTv.setText("" + posts.get(position).getRank());


            // The bar, label and count on the left all send the same vote, with getClickCount as
            // the option id and side 0. The right controls below use getShowCount and side 1.
            viewHolder.leftProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    vote(position, posts.get(position).getPosition(), posts.get(position).getClickCount(), 0);
                }
            });

            viewHolder.leftTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    vote(position, posts.get(position).getPosition(), posts.get(position).getClickCount(), 0);
                }
            });

            viewHolder.leftCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    vote(position, posts.get(position).getPosition(), posts.get(position).getClickCount(), 0);
                }
            });

            viewHolder.rightProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    vote(position, posts.get(position).getPosition(), posts.get(position).getShowCount(), 1);
                }
            });

            viewHolder.rightTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    vote(position, posts.get(position).getPosition(), posts.get(position).getShowCount(), 1);
                }
            });

            viewHolder.rightCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    vote(position, posts.get(position).getPosition(), posts.get(position).getShowCount(), 1);
                }
            });

        }
    }

    /**
     * Maps slot index 0 to 5 to its thumbnail widget. Any other index falls back to the main
     * thumbnail.
     */
    private CartoonBarThumView getThumbWidget(CartoonViewHolder viewHolder, int i) {

        switch (i) {
            case 0 : return viewHolder.mainThumb;
            case 1 : return viewHolder.thumb1;
            case 2 : return viewHolder.thumb2;
            case 3 : return viewHolder.thumb3;
            case 4 : return viewHolder.thumb4;
            case 5 : return viewHolder.thumb5;
            default:return viewHolder.mainThumb;
        }
    }

    /**
     * Same slot mapping as getThumbWidget, but returns the image view inside the widget, which
     * Glide loads into.
     */
    private ImageView getThumbImage(CartoonViewHolder viewHolder, int i) {

        switch (i) {
            case 0 : return viewHolder.mainThumb.getThumView();
            case 1 : return viewHolder.thumb1.getThumView();
            case 2 : return viewHolder.thumb2.getThumView();
            case 3 : return viewHolder.thumb3.getThumView();
            case 4 : return viewHolder.thumb4.getThumView();
            case 5 : return viewHolder.thumb5.getThumView();
            default:return viewHolder.mainThumb.getThumView();
        }
    }

    /**
     * Hides one slot. An index outside 0 to 5 hides nothing.
     */
    private void hideThumb(CartoonViewHolder viewHolder, int i) {

        switch (i) {
            case 0 : viewHolder.mainThumb.setVisibility(View.GONE);break;
            case 1 : viewHolder.thumb1.setVisibility(View.GONE);break;
            case 2 : viewHolder.thumb2.setVisibility(View.GONE);break;
            case 3 : viewHolder.thumb3.setVisibility(View.GONE);break;
            case 4 : viewHolder.thumb4.setVisibility(View.GONE);break;
            case 5 : viewHolder.thumb5.setVisibility(View.GONE);break;
        }
    }


    /**
     * Type 0 builds a post row, 1 an ad row, and every other type a vote row, matching
     * getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new CartoonViewHolder(inflater.inflate(R.layout.item_cartoon_bar, parent, false));
        else if (viewType == 1)
            return new AdViewHolder(inflater.inflate(R.layout.item_ad, parent, false));
        else return new VoteViewHolder(inflater.inflate(R.layout.item_cartoon_bar_vote, parent, false));
    }

    /**
     * Looks up the post row's views once per inflated view, so binding does not repeat
     * findViewById.
     */
    public static class CartoonViewHolder extends RecyclerView.ViewHolder {

        ImageView iconIv;
        TextView titleTv;
        TextView followTv;
        TextView contentTv ;
        TextView countTv ;
        TextView heightTv ;
        CartoonBarThumView mainThumb;
        CartoonBarThumView thumb1;
        CartoonBarThumView thumb2;
        CartoonBarThumView thumb3;
        CartoonBarThumView thumb4;
        CartoonBarThumView thumb5;

        CartoonViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_ad_cover);
            titleTv = itemView.findViewById(R.id.tv_ad_name);
            followTv = itemView.findViewById(R.id.tv_follow);
            contentTv = itemView.findViewById(R.id.tv_content);

            mainThumb = itemView.findViewById(R.id.thum_0);
            thumb1 = itemView.findViewById(R.id.thum_1);
            thumb2 = itemView.findViewById(R.id.thum_2);
            thumb3 = itemView.findViewById(R.id.thum_3);
            thumb4 = itemView.findViewById(R.id.thum_4);
            thumb5 = itemView.findViewById(R.id.thum_5);

            // countTv carries the browse counter and heightTv the like counter bound in
            // onBindViewHolder.
            countTv = itemView.findViewById(R.id.tv_ad_content);
            heightTv = itemView.findViewById(R.id.tv_like_count);

        }
    }

    /**
     * Of these views, binding uses adContainer, iconIv, titleTv and countTv. The rendered ad view
     * is placed in adContainer.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        FrameLayout adContainer;
        ImageView iconIv;
        TextView titleTv;
        TextView followTv ;
        TextView contentTv ;
        TextView countTv ;

        AdViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_ad_cover);
            titleTv = itemView.findViewById(R.id.tv_ad_name);
            followTv = itemView.findViewById(R.id.tv_follow);
            contentTv = itemView.findViewById(R.id.tv_content);
            countTv = itemView.findViewById(R.id.tv_ad_content);

            adContainer = itemView.findViewById(R.id.tt_ad_container);

        }
    }

    /**
     * Holds the vote row's title, description, and, for each of the two options, a progress bar, a
     * label and a count.
     */
    public static class VoteViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        TextView followTv;
        TextView contentTv;
        ProgressBar leftProgress ;
        ProgressBar rightProgress ;
        TextView leftTitleTv ;
        TextView rightTitleTv ;

        TextView leftCountTv ;
        TextView rightCountTv ;

        VoteViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_ad_name);
            followTv = itemView.findViewById(R.id.tv_follow);
            contentTv = itemView.findViewById(R.id.tv_content);
            leftProgress = itemView.findViewById(R.id.left_progress);
            rightProgress = itemView.findViewById(R.id.right_progress);
            leftTitleTv = itemView.findViewById(R.id.tv_left_title);
            rightTitleTv = itemView.findViewById(R.id.tv_right_title);
            leftCountTv = itemView.findViewById(R.id.tv_left_count);
            rightCountTv = itemView.findViewById(R.id.tv_right_count);

        }
    }

    /**
     * Both outcomes only log. The like state already flipped by the click handler is kept either
     * way.
     */
    private void likePost(int postId, int type) {
        ApiManager.getInstance().likePost(postId, type, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(Call<BasePostResponse> call, Response<BasePostResponse> response) {
                Log.i(TAG, "like:" + postId + " type:" + type);

            }

            @Override
            public void onFailure(Call<BasePostResponse> call, Throwable t) {
                Log.i(TAG, "like fail:" + postId + " type:" + type);


            }
        });
    }

    /**
     * Without a stored token, no request is sent and the agreement dialog is shown instead.
     * TextUtils.isEmpty treats null and empty alike.
     */
    private void follow(int position, int userId, boolean toFollow) {

        String token = FlutterPrefs.getString("token");

        if(TextUtils.isEmpty(token)){

            new AgreementDialog(context).show();
            return;
        }

        // The server flag is the inverse of toFollow. Following sends 0, and unfollowing sends 1.
        ApiManager.getInstance().setAttention(userId, !toFollow ? 1 : 0, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(Call<BasePostResponse> call, Response<BasePostResponse> response) {


                // Only code 1 counts as success. A null body, which Retrofit returns for a
                // non-success HTTP status, or any other code shows a failure toast, with the
                // server message when a body exists.
                BasePostResponse resp = response.body();

                if(resp != null && resp.getCode() == 1) {
                    ToastUtils.show(toFollow ? "关注成功" : "取消关注成功");
                    // The row's isShowing is not changed here. The PositionState event carries the
                    // user id and new state to subscribers of the default bus.
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new PositionState(userId, toFollow)
                    );
                }else {
                    ToastUtils.show("关注失败:" + (resp != null ? resp.getMessage() : ""));
                }
                Log.i(TAG, "follow success:" + toFollow);

            }

            @Override
            public void onFailure(Call<BasePostResponse> call, Throwable t) {

                // Network or conversion failures show a generic failure toast, and no event is
                // posted.
                ToastUtils.show("关注失败" );

            }
        });
    }

    /**
     *
     * @param position the vote row
     * @param code     the vote's code
     * @param optionId the chosen option's id
     * @param side     0 counts the vote for the left option, 1 for the right one
     */
    private void vote(int position, int code, int optionId, int side) {
        // Counts rise only after the server answers with code 1, unlike likes, which change before
        // their request returns. No login token is checked before voting.
        ApiManager.getInstance().addVoteRecord(code, optionId, new Callback<BasePostResponse>() {
            @Override
            public void onResponse(Call<BasePostResponse> call, Response<BasePostResponse> response) {
                BasePostResponse resp = response.body();

                if(resp != null && resp.getCode() == 1) {
                    if(side == 0) {
                        // Example: a left count of 30 becomes 31 on a side-0 success, and after
                        // the refresh the bar and label show 31.
                        posts.get(position).setPrice(posts.get(position).getPrice() + 1);
                    }else {
                        posts.get(position).setRank(posts.get(position).getRank() + 1);
                    }

                    ToastUtils.show("投票成功");
                    notifyDataSetChanged();
                }else {
                    ToastUtils.show("投票失败：" + (resp != null ? resp.getMessage() : ""));
                }


            }

            @Override
            public void onFailure(Call<BasePostResponse> call, Throwable t) {
                // On a transport failure the counts stay unchanged and only a toast is shown.
                ToastUtils.show("投票失败");

            }
        });
    }

}
