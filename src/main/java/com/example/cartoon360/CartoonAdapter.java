/*
 * Feeds a RecyclerView from a list of AdSlot2 rows: rows whose slot type is 1 show a native
 * express ad, and every other row shows a cover image loaded with Glide. setItems swaps the list
 * and, when it holds any ad row, asks the ad SDK for a batch of ads. The load callback hands each
 * ad to the first ad row still without one and renders it. Each successful render refreshes the
 * whole list, so ad rows are bound again and move the rendered view into their container. Image
 * clicks go to the optional OnItemClickListener, and picking a dislike option on an ad removes its
 * row.
 */
package com.example.cartoon360;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.app_cartoon.CartoonApplication;
import com.example.cartoon360.http.AdSlot2;
import com.tongyangsheng.pangolin.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

public class CartoonAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    private final static String TAG = CartoonAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private List<AdSlot2> items;
    /**
     * Holds the batch from the latest successful load and is replaced wholesale each time; rows
     * reach their ads through AdSlot2.getExpressAd, not through this list.
     */
    List<TTNativeExpressAd> ads = new ArrayList<>();
    private Context context;
    private TTAdNative adNative;


    /**
     * Items are stored as given and must be non-null before the list is first laid out, since
     * getItemCount reads their size; building the adapter loads no ads, only setItems does.
     */
    public CartoonAdapter(Context context, List<AdSlot2> items) {
        this.context = context;
        adNative = TTAdManagerHolder.get().createAdNative(context);
        inflater = LayoutInflater.from(context);
        this.items = items;
        DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder();
        options.setCrossFadeEnabled(true);
        options.build();
    }

    /**
     * Ads are requested only when at least one slot has type 1: types [0,1,0,1] start one load,
     * while [0,0] or an empty list start none. The load is asynchronous, so the refresh below runs
     * first and ad rows stay empty until a render succeeds.
     */
    public void setItems(List<AdSlot2> items) {
        this.items = items;
        boolean required = false;
        for (AdSlot2 item : items){
            if (item.getSlotType() == 1){
                required = true;
                break;
            }
        }
        if (required)
            loadListAd();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartoonViewHolder) {
            CartoonViewHolder cartoonHolder = (CartoonViewHolder)holder;
            // The placeholder shows until the image arrives, and IMMEDIATE ranks this load ahead
            // of lower-priority pending requests.
            Glide.with(CartoonApplication.Companion.getContext()).load(items.get(position).getImageUrl())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.image_default).into(cartoonHolder.coverImage);

            // Handlers are attached only if a listener is already set at bind time; a listener set
            // later applies from the next bind of each row.
            if (this.itemClickListener != null) {
                cartoonHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read when the click happens, not captured at
                        // bind, so it follows rows that moved after binding.
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                cartoonHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
        } else {
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            // Cleared first because a recycled container may still hold another row's ad view;
            // rows with no bound or rendered ad stay empty. An ad view still held by another
            // holder is taken out of it.
            adViewHolder.adContainer.removeAllViews();
            // Rows whose slot has no ad yet, or whose ad has no view, keep the empty container.
            if (items.get(position).getExpressAd() != null &&
                    items.get(position).getExpressAd().getExpressAdView() != null ){
                View adView = items.get(position).getExpressAd().getExpressAdView();
                // A View can have only one parent, and addView throws IllegalStateException for a
                // child that is still attached.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adViewHolder.adContainer.addView(adView);
                // The dislike callback is set again on every bind, each time with this row's
                // current position.
                bindDislike(position, items.get(position).getExpressAd());
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns 0 for non-ad rows; any other value builds an ad row.
        if (viewType == 0) {
            holder = new CartoonViewHolder(inflater.inflate(R.layout.item_cartoon_image, parent, false));
        } else {
            holder = new AdViewHolder(inflater.inflate(R.layout.item_cartoon_ad, parent, false));
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Slot type 1 marks an ad row; every other type, including unknown ones, falls back to the
        // image row.
        if (1 == items.get(position).getSlotType()) return 1;
        return 0;
    }

    public static class CartoonViewHolder extends RecyclerView.ViewHolder{
        ImageView coverImage;
        CartoonViewHolder(View itemView)
        {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
        }
    }


    public static class AdViewHolder extends RecyclerView.ViewHolder{
        FrameLayout adContainer;
        AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_container);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and while null, image rows get no click
     * handlers.
     */
    private CartoonAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(CartoonAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 加载广告列表
    public void loadListAd() {
        // setAdCount(3) caps each batch, so one load can fill at most three empty ad rows.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 0)
                .setAdCount(3)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs; rows keep any ads they already hold.
                Log.e(TAG, "load ad fail,code:" + code + " message:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i(TAG, "load ad success");
                // A null or empty batch leaves both the ads field and the rows untouched.
                if (list == null || list.isEmpty()) {
                    return;
                }
                Log.i(TAG, "load ad success and set ads");
                ads.clear();
                ads.addAll(list);

                bindAdListener(list);
            }
        });
    }

    /**
     * Each ad goes to the first type-1 row still lacking one, so rows fill in list order and rows
     * that already hold an ad keep it. With two empty ad rows and three ads, the third ad still
     * gets a listener and is rendered, but no row shows it.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            // 绑定广告
            for (AdSlot2 slot : items){
                if (slot.getSlotType() == 1 && slot.getExpressAd() == null){
                    slot.setExpressAd(ad);
                    break;
                }
            }

            // Every callback except render success only logs.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.i(CartoonAdapter.class.getSimpleName(), "Ad clicked");
                }
                @Override
                public void onAdShow(View view, int type) {
                    Log.i(CartoonAdapter.class.getSimpleName(), "Ad showed");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.i(CartoonAdapter.class.getSimpleName(), msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.i(CartoonAdapter.class.getSimpleName(), "Render success");
                    // A full refresh makes onBindViewHolder place the newly rendered view, and it
                    // runs once for each ad that renders.
                    CartoonAdapter.this.notifyDataSetChanged();
                }
            });
            // 渲染广告
            ad.render();
        }
    }


    /**
     * The position is the one from the bind that set this callback. Picking any dislike option
     * removes that index from items, shifting later rows up by one, and refreshes everything.
     */
    private void bindDislike(final int position, TTNativeExpressAd ad) {
        // The cast requires the constructor's context to be an Activity whenever an ad row is
        // bound.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int selectedIndex, String value) {
                items.remove(position);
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
}
