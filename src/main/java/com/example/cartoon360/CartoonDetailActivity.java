/*
 * Shows one comic chapter as a vertical list of images with ad slots mixed in, and lets the reader
 * step to the next or previous chapter. onCreate wires the views and calls loadChapter. Its
 * response fills currentItems for the adapter, prebuilds nextItems for the following chapter,
 * preloads both chapters' images through Glide and, when the chapter asks for it, starts a banner
 * ad load. Banner loads pass through selectAd, which picks an ad by how often its request id was
 * already chosen, keeping those counts in adRecords and persisting them via FlutterPrefs. Reaching
 * the end of the list asks the server for a coin reward once per chapter, shown in a short-lived
 * dialog. chapterId and coinRequested are the state each chapter change resets before calling
 * loadChapter again.
 */
package com.example.cartoon360;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.app_cartoon.CartoonApplication;
import com.example.cartoon360.databinding.CartoonListBinding;
import com.example.cartoon360.detail.AdObject;
import com.example.cartoon360.http.AdSlot2;
import com.example.cartoon360.http.ApiManager;
import com.example.cartoon360.http.CartoonDetailCoin;
import com.example.cartoon360.http.CartoonDetailResponse;
import com.example.cartoon360.util.AdLoadCallback;
import com.example.cartoon360.util.AdUtils;
import com.example.cartoon360.util.FlutterPrefs;
import com.gyf.immersionbar.ImmersionBar;

import common.analytics.core.EventTracker;
import common.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartoonDetailActivity  extends Activity {
    private static final String TAG = CartoonDetailActivity.class.getSimpleName();
    private CartoonListBinding binding;
    /**
     * Latest chapter response; null until the first response arrives and replaced on every
     * loadChapter. The next and previous checks and both navigation handlers read it.
     */
    private CartoonDetailResponse detailResponse;
    private String currentTitle;
    CartoonAdapter adapter;
    /**
     * Entries of the chapter on screen. The adapter is constructed with this list, but later
     * updates pass it a separate ArrayList built from it.
     */
    private List<AdSlot2> currentItems = new ArrayList<>();
    /**
     * Entries of the following chapter, built ahead of time so the next button can show them
     * before that chapter's own request returns.
     */
    private List<AdSlot2> nextItems = new ArrayList<>();
    private int chapterId;
    private String chapterTitle;
    /**
     * Guards loadCoinReward so the browse-done request goes out at most once per chapter; both
     * navigation handlers reset it to false.
     */
    private boolean coinRequested = false;
    private void loadCoinReward(){
        if(coinRequested){
            return;
        }
        // The flag is set before the request and is not cleared in onFailure, so a failed request
        // is not repeated until the chapter changes.
        coinRequested = true;
        ApiManager.getInstance().uploadChapterBrowseDone(chapterId, new Callback<CartoonDetailCoin>(){
            @Override
            public void onResponse(Call<CartoonDetailCoin> call, Response<CartoonDetailCoin> response) {
                CartoonDetailCoin data = response.body();
                // A code of -1 counts as a rejection; the dialog appears only for a positive coin
                // amount, so zero or missing data shows nothing.
                if(data!=null&&data.getCode()!=-1){
                    if(data.getData()!=null&&data.getData().getCoin()>0){
                        showCoinToast(data.getData().getCoin());
                    }
                }
            }

            @Override
            public void onFailure(Call<CartoonDetailCoin> call, Throwable th) {

            }
        });
    }
    /**
     * Rounds half away from zero: the 0.5 takes the sign of dp before the int cast truncates. With
     * density 2.75, 100 dp gives 275.5 and then 275 px; with density 2, -10 dp gives -20.5 and
     * then -20.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((dp >= 0.0f ? 1 : -1) * 0.5f + dp * density);
    }

    /**
     * Sets expressAd to the first ad whose request id has been chosen fewer than three times,
     * raising that id's count in adRecords and saving the map. Example: ids [r1 with count 3, r2
     * unseen, r3] picks r2 and stores count 1. The last ad is taken whatever its count, so a
     * one-element list always yields that ad.
     */
    private void selectAd(List<TTNativeExpressAd> list){
        for(int i = 0;i<list.size();i++){
            // This request id is the key under which adRecords keeps its count.
            Object reqid = list.get(i).getMediaExtraInfo().get("request_id");
            Log.i("test66",
                    "---reqid=="+reqid);
            // Fallback for the last entry. Its count is raised and the records are written to
            // FlutterPrefs, as on the break path below.
            if(i==list.size()-1){
                expressAd = list.get(i);
                AdObject ad = adRecords.get(reqid);
                if(ad==null){
                    ad = new AdObject();
                    ad.setCount(1);
                } else {
                    ad.setCount( ad.getCount()+1);
                }
                adRecords.put(reqid, ad);
                FlutterPrefs.saveAdObjects(adRecords,"ad_info_key");
                return;
            }
            // skip ads that were already shown three times
            if(adRecords.containsKey(reqid)){
                if(adRecords.get(reqid).getCount()>=3){
                    continue;
                }
            }
            AdObject ad;
            if(adRecords.containsKey(reqid)){
                ad = adRecords.get(reqid);
                ad.setCount(ad.getCount()+1);
            } else {
                ad = new AdObject();
                ad.setCount( 1 );
            }
            adRecords.put(reqid, ad);
            expressAd = list.get(i);
            FlutterPrefs.saveAdObjects(adRecords,"ad_info_key");
            break;
        }
    }

    /**
     * True only when the response holds a next chapter with at least one image URL; a next chapter
     * without images counts as none.
     */
    private boolean hasNextChapter() {
        return detailResponse!=null&&detailResponse.getData()!=null&&detailResponse.getData().getNext()!=null&&detailResponse.getData().getNext().getChapterImageUrls()!=null&&detailResponse.getData().getNext().getChapterImageUrls().size()>0;
    }
    /**
     * Same test as hasNextChapter, applied to the previous chapter.
     */
    private boolean hasPreviousChapter() {
        return detailResponse!=null&&detailResponse.getData()!=null&&detailResponse.getData().getPrevious()!=null&&detailResponse.getData().getPrevious().getChapterImageUrls()!=null&&detailResponse.getData().getPrevious().getChapterImageUrls().size()>0;
    }
    private TTAdNative adLoader;
    /**
     * loadBannerAd calls into adLoader, so this must have run before a chapter response asks for a
     * banner.
     */
    private void createAdLoader() {
        adLoader = com.tongyangsheng.pangolin.TTAdManagerHolder.get().createAdNative(this);
    }
    /**
     * The ad currently shown or rendering; destroyed and replaced on each successful banner load,
     * and destroyed in onDestroy.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Loads up to adCount banner ads, keeps the one selectAd chooses and renders it. The view
     * reaches adContainer only in bindExpressAd's onRenderSuccess.
     */
    private void loadBannerAd(int adCount) {
        // 确保 adCount 在有效范围内
        if (adCount <= 0) {
            // Clamped into 1..20: 0 becomes 1 and 25 becomes 20.
            adCount = 1;
        } else if (adCount >= 20) {
            adCount = 20;
        }

        binding.adContainer.removeAllViews(); // 清除旧的广告视图
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID") // Banner 广告位的 ID
                .setSupportDeepLink(true)
                .setAdCount(adCount) // 使用传入的广告数量
                .setExpressViewAcceptedSize(600, 90) // 设置广告尺寸
                .build();

        adLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // On a load error the container is emptied but its visibility is left unchanged.
                binding.adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // selectAd sets expressAd, so it must run before bindExpressAd and render use that
                // field. The ad it replaces is destroyed first.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                selectAd(ads);
                bindExpressAd(expressAd);
                // Start time for the load-to-render durations logged in bindExpressAd.
                adLoadTime = System.currentTimeMillis();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The rendered view comes back through onRenderSuccess, set up by
                        // bindExpressAd just before.
                        expressAd.render();
                    }
                });
            }
        });
    }
    /**
     * Request id to AdObject counts, loaded in onCreate from FlutterPrefs under ad_info_key and
     * written back on every selectAd pick.
     */
    private LinkedHashMap<Object,AdObject> adRecords;
    private long adLoadTime;
    /**
     * Fetches the chapter for chapterId and rebuilds both item lists from the response. A null
     * body or data clears currentItems and nextItems without touching the adapter; a failed call
     * changes nothing.
     */
    private void loadChapter(){
        EventTracker.getInstance().onEvent("detail_show");
        ApiManager.getInstance().getChapterDetail(chapterId, new Callback<CartoonDetailResponse>() {
            @Override
            public void onResponse(Call<CartoonDetailResponse> call, Response<CartoonDetailResponse> response) {
                currentItems.clear();
                nextItems.clear();
                detailResponse = response.body();
                if(detailResponse!=null&&detailResponse.getData()!=null){
                    // The banner follows the current chapter's ad settings; when it is off, the
                    // container is emptied and hidden so no banner from an earlier chapter stays.
                    if(detailResponse.getData().getCurrent().getAd()!=null&&detailResponse.getData().getCurrent().getAd().isShowBanner()){
                        // This count still passes through loadBannerAd's 1..20 clamp.
                        int adCount = detailResponse.getData().getCurrent().getAd().getRequestAdCounts().getBanner();
                        loadBannerAd(adCount);
                    } else {
                        binding.adContainer.removeAllViews();
                        binding.adContainer.setVisibility(View.GONE);
                    }
                    if(detailResponse.getData().getCurrent().getChapterImageUrls()!=null) {
                        for (String url : detailResponse.getData().getCurrent().getChapterImageUrls()) {
                            AdSlot2 item = new AdSlot2(0, url);
                            currentItems.add(item);
                        }
                        // Only image URLs are preloaded; the ad slots added next have no image.
                        String[] urls = detailResponse.getData().getCurrent().getChapterImageUrls().toArray(new String[detailResponse.getData().getCurrent().getChapterImageUrls().size()]);
                        preloadImages(urls);
                        if(detailResponse.getData().getCurrent().getAd()!=null&&detailResponse.getData().getCurrent().getAd().isShowInfoFlow()) {
                            // Slots are inserted one by one, so each position indexes the list as
                            // already grown. Images [a,b,c] with positions [1,3] give
                            // [a,ad,b,ad,c]. A position past the current size appends the slot.
                            for (Integer pos : detailResponse.getData().getCurrent().getAd().getShowInfoFlowPos()) {
                                AdSlot2 item = new AdSlot2(1, "");
                                currentItems.add(Math.min(pos, currentItems.size()), item);
                            }
                        }

                        currentTitle = detailResponse.getData().getCurrent().getTitle();
                        updateTitle();
                        // The adapter gets its own list, so the clears at the top of the next
                        // loadChapter do not reach the list it was given.
                        ArrayList<AdSlot2> newList = new ArrayList<>();
                        newList.addAll(currentItems);
                        adapter.setItems(newList);
                    }

                    if(hasNextChapter()) {
                        // The number of next-chapter image URLs, used to size the array for
                        // toArray; ad slots go into nextItems, not into that URL list.
                        int originSize = detailResponse.getData().getNext().getChapterImageUrls().size();

                        for (String url : detailResponse.getData().getNext().getChapterImageUrls()) {
                            AdSlot2 item = new AdSlot2(0, url);
                            nextItems.add(item);
                        }
                        if(detailResponse.getData().getNext().getAd()!=null&&detailResponse.getData().getNext().getAd().isShowInfoFlow()) {
                            // Same insertion rule as for the current chapter: positions index the
                            // growing list, and a position past its size appends.
                            for (Integer pos : detailResponse.getData().getNext().getAd().getShowInfoFlowPos()) {
                                AdSlot2 item = new AdSlot2(1, "");
                                nextItems.add(Math.min(pos, nextItems.size()), item);
                            }
                        }
                        String[] urls = detailResponse.getData().getNext().getChapterImageUrls().toArray(new String[originSize]);
                        preloadImages(urls);
                    }
                }
            }

            @Override
            public void onFailure(Call<CartoonDetailResponse> call, Throwable th) {
            }
        });
    }
    /**
     * Fetches each URL into Glide's cache without a target view; DiskCacheStrategy.ALL keeps the
     * data on disk so later loads of the same URL can use it. The application context ties these
     * requests to the app's lifetime rather than this activity's.
     */
    private void preloadImages(String[] urls) {
        for (String url : urls) {
            RequestBuilder<Drawable> req = Glide.with(CartoonApplication.Companion.getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            req.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default handling; the
                            // listener does nothing else.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.i(TAG,"下载完成");
                            // Returning false keeps Glide's default handling; the listener only
                            // logs.
                            return false;
                        }
                    });
            req.preload();
        }
    }

    private void updateTitle() {
        // Intent title, a hyphen, then the chapter title from the latest response.
        binding.titleText.setText(chapterTitle+"-"+ currentTitle);
    }
    Dialog goldDialog;
    /**
     * Static, so one Handler serves every instance of this activity; it schedules the dialog's
     * automatic dismissal.
     */
    final static Handler mainHandler = new Handler();


    /**
     * Shows the amount as +coin in a 100 by 100 dp dialog with a transparent background for three
     * seconds. The Dialog is created once and reused; each call dismisses a showing one, inflates
     * a fresh gold_dialog view and posts its own delayed dismiss.
     */
    private void showCoinToast(int coin) {
        EventTracker.getInstance().onEvent("detail_goldshow");
        runOnUiThread(new Runnable() {
            public void run() {
                if (goldDialog == null) {
                    goldDialog = new Dialog(CartoonDetailActivity.this);
                    goldDialog.getWindow().setLayout(dpToPx(100.0f), dpToPx(100.0f));
                }
                if (goldDialog.isShowing()) {
                    goldDialog.dismiss();
                }
                View dialogView = LayoutInflater.from(CartoonDetailActivity.this).inflate(R.layout.gold_dialog, null);
                ((TextView) dialogView.findViewById(R.id.gold_count)).setText("+" + coin);
                goldDialog.setContentView(dialogView);
                goldDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                goldDialog.show();
                mainHandler.postDelayed(new Runnable() {
                    public void run() {
                        goldDialog.dismiss();
                    }
                }, 3000);
            }
        });
    }

    /**
     * Shows or hides the header and the three navigation areas together. Item taps, upward scrolls
     * and reaching the end of the list show them; downward scrolls hide them.
     */
    private void setBottomBarVisible(boolean visible){
        if(!visible){
            binding.headerLayout.setVisibility(View.GONE);
            binding.rightLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.leftLayout.setVisibility(View.GONE);

        } else {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.rightLayout.setVisibility(View.GONE);

            binding.rightLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.leftLayout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Registers the render and dislike callbacks on the chosen ad; loadBannerAd calls this before
     * render so onRenderSuccess is in place when rendering completes.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - adLoadTime));

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - adLoadTime));
                Log.e("ExpressView", "render suc view:"+view.toString() );
                // Replacing the container's children leaves a single banner even when several
                // loads complete.
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(view);
                binding.adContainer.setVisibility(View.VISIBLE);
            }
        });

        bindDislikeCallback(ad);

        ad.getInteractionType();
    }
    private void bindDislikeCallback(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }
            @Override
            public void onSelected(int position, String value) {
                // Once the user picks a reason in the dislike dialog, the banner area is cleared
                // and collapsed.
                binding.adContainer.removeAllViews();
                binding.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CartoonListBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();

        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(com.component.dly.xzzq_ywsdk.R.color.white);
        bar.fitsSystemWindows(true);
        bar.statusBarDarkFont(true,0.2f);
        bar.init();

        setContentView(root);
        // -1 when the intent carries no chapterId; the value is passed unchanged to the ApiManager
        // calls.
        chapterId = getIntent().getIntExtra("chapterId",-1);
        chapterTitle = getIntent().getStringExtra("title");
        getIntent().getStringExtra("uniqueID");
        // Counts persist across launches because they are kept in FlutterPrefs.
        adRecords = FlutterPrefs.loadAdObjects("ad_info_key");
        // keep at most ten ad records, dropping the oldest
        if(adRecords==null||adRecords.isEmpty()) adRecords = new LinkedHashMap<Object, AdObject>() {
            private static final long serialVersionUID = 1L;

            @Override protected boolean removeEldestEntry(Map.Entry<Object, AdObject> eldest) {
                return size() > 10;
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the still-empty currentItems; loadChapter later supplies the
        // real list through setItems.
        adapter = new CartoonAdapter(this, currentItems);
        binding.recyclerView.setAdapter(adapter);

        binding.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.getInstance().onEvent("detail_indexclick");
                CartoonDetailActivity.this.finish();
            }
        });

        adapter.setOnItemClickListener(new CartoonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setBottomBarVisible(true);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        binding.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasNextChapter()) {
                    ToastUtils.show("这是最后一章了哦，去看看其它漫画吧！");
                    return;
                }

                // The reward video is requested and shown when the next chapter asks for it, but
                // the chapter switch below runs at once without waiting on the ad.
                if(detailResponse.getData().getNext().getAd()!=null&&detailResponse.getData().getNext().getAd().isShowIncentiveVideo()){
                    AdUtils.getInstance().loadRewardVideoAd("YOUR_REWARD_VIDEO_CODE_ID",new AdLoadCallback(){
                        @Override
                        public void onAdLoaded(TTRewardVideoAd ad) {
                            ad.showRewardVideoAd(CartoonDetailActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
                        }
                    });
                }
                EventTracker.getInstance().onEvent("detail_nextclick");
                // The prebuilt nextItems appear immediately; the loadChapter call below then
                // fetches the new chapter and replaces them with the server's current list.
                if (nextItems != null) {
                    ArrayList<AdSlot2> newList = new ArrayList<>();
                    newList.addAll(nextItems);
                    adapter.setItems(newList);
                    currentTitle = detailResponse.getData().getNext().getTitle();
                    updateTitle();
                }
                binding.recyclerView.scrollToPosition(0);
                // The next id comes from the current chapter's data, read before loadChapter
                // overwrites detailResponse.
                chapterId = detailResponse.getData().getCurrent().getNextChapterId();
                coinRequested = false;
                loadChapter();

            }

        });
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasPreviousChapter()) {
                    ToastUtils.show("这是第一章哦，继续往下看吧！");
                    return;
                }
                EventTracker.getInstance().onEvent("detail_lastclick");
                // Unlike the next button, nothing is shown ahead here: the list keeps the old
                // chapter until the new response arrives.
                chapterId = detailResponse.getData().getCurrent().getPrevChapterId();
                coinRequested = false;
                loadChapter();
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down to read hides the bars; scrolling back up shows them.
                if (dy > 0) {
                    setBottomBarVisible(false);
                }
                if (dy < 0) {
                    setBottomBarVisible(true);
                }

                // reached the end of the chapter
                if (!recyclerView.canScrollVertically(1)) {
                    // RecyclerView also calls onScrolled with zero deltas after a layout, so a
                    // chapter short enough to fit on screen reaches this branch without any
                    // scrolling.
                    setBottomBarVisible(true);
                    loadCoinReward();
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        binding.topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.getInstance().onEvent("detail_backclick");
                CartoonDetailActivity.this.finish();
            }
        });
        // Placeholder title until the first response sets currentTitle through updateTitle.
        binding.titleText.setText(chapterTitle+"—");


        loadChapter();
        // Created after loadChapter is started; loadBannerAd needs it once a response asks for a
        // banner.
        createAdLoader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last selected ad is left to destroy here. Ads replaced by later loads were
        // destroyed then. A coin dialog still showing goes with the screen.
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (goldDialog != null) {
            goldDialog.dismiss();
        }
    }

}
