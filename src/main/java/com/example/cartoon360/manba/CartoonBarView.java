/*
 * Shows a paged feed of posts, votes and ads as a native Android view embedded in Flutter. The
 * constructor inflates the layout, wires a RecyclerView to a CartoonAdapter over the shared items
 * list, requests the first page, opens a per-view MethodChannel and registers with EventBus.
 * loadData turns each server page into AdInfo rows, splicing vote and ad rows into that page
 * before appending it, and reaching the bottom of the list asks for the next page at loadedCount.
 * Clicks mark a post as viewed and open its detail screen, follow-state events update matching
 * rows, and dispose undoes the EventBus and channel registration.
 */
package com.example.cartoon360.manba;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.R;
import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.http.AdInfo;
import com.example.cartoon360.http.ApiManager;
import com.example.cartoon360.util.ScreenUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartoonBarView implements PlatformView, MethodChannel.MethodCallHandler {
    private static final String TAG = CartoonBarView.class.getSimpleName();
    /**
     * Used to inflate the layout and to start the detail activity; the factory passes its Activity
     * here.
     */
    Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private TextView headerView;
    /**
     * Backing list shared with the adapter; rows are only appended, a page at a time through
     * addAll, or changed in place.
     */
    private List<AdInfo> items = new ArrayList<>();
    private CartoonAdapter adapter;
    /**
     * Offset for the next page request, advanced by the page size the server reports rather than
     * by rows received, so with size 10 it goes 0, 10, 20.
     */
    private int loadedCount = 0;
    /**
     * True while a request is outstanding; loadData sets it and both callbacks clear it, which
     * keeps the scroll listener from sending duplicate requests.
     */
    private boolean loading = false;
    private MethodChannel methodChannel;

    public CartoonBarView(@NonNull Context context,
                          BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.context = context;
        Log.i(TAG, "CartoonBarView");
        // Inflating with a null parent ignores the root's layout params; the Flutter embedder
        // sizes the returned view.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_main_picture, null);
        recyclerView = rootView.findViewById(R.id.picture_list);
        headerView = rootView.findViewById(R.id.bar_title);
        // Top padding is the status bar height plus 27dp so the title sits below the status bar;
        // bottom padding is 25dp.
        headerView.setPadding(0, ScreenUtils.getStatusBarHeight(context) + ScreenUtils.dp2px(context, 27),
                0, ScreenUtils.dp2px(context, 25));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same list object that loadData appends to and that the click and
        // event handlers mutate.
        adapter = new CartoonAdapter(context, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the list can no longer scroll down
                if (!recyclerView.canScrollVertically(1) && !loading) {
                    // loadedCount only moves forward when a response arrives, so no other page is
                    // asked for until the pending one has come or failed.
                    loadData(loadedCount);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setOnItemClickListener(new CartoonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // count holds the post id set in loadData, which becomes the detail screen's pid.
                int pid = items.get(position).getCount();
                // Only the first click on an unviewed post raises its local browse count by one,
                // say 41 to 42, and marks it viewed; later clicks just open the detail screen.
                if (!items.get(position).isRendered()) {
                    items.get(position).setImageMode(items.get(position).getImageMode() + 1);
                    items.get(position).setRendered(true);
                    adapter.notifyDataSetChanged();
                }
                openDetail(pid);

            }
        });
        // Requests the first page at offset 0 as soon as the view is built.
        loadData(loadedCount);
        // The channel name is per instance, for example id 3 gives plugins.demo.example/myview_3,
        // so the Dart side must build the same name from its view id.
        methodChannel = new MethodChannel(messenger, "plugins.demo.example/myview" + "_" + id);
        methodChannel.setMethodCallHandler(this);
        // Pairs with the unregister in dispose; until then EventBus keeps a reference to this view
        // and delivers onEvent to it.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests one page at the given offset and, on success, builds that page's rows, advances
     * loadedCount and appends them. Posts come first, then votes and ads are inserted at positions
     * inside this page, so positions are page-relative and each insert sees the ones before it.
     */
    private void loadData(int offset) {
        loading = true;
        ApiManager.getInstance().getPostList(offset, new Callback<CartoonBarPostResponse>() {
            @Override
            public void onResponse(Call<CartoonBarPostResponse> call, Response<CartoonBarPostResponse> response) {
                // Cleared before parsing so the next page can be requested even when the body is
                // empty.
                loading = false;
                if (response != null && response.body() != null) {
                    CartoonBarPostResponse cartoonBarPostResponse = response.body();
                    Log.i(TAG, "loadData success():" + cartoonBarPostResponse.toString());
                    List<AdInfo> tempList = new ArrayList<>();
                    if (cartoonBarPostResponse.getData() != null) {
                        if ((cartoonBarPostResponse.getData().getTieZi() != null) && (cartoonBarPostResponse.getData().getTieZi().getRecords() != null)) {
                            // Adds the reported page size to the running offset, for example 20 +
                            // 10 = 30 for the next request.
                            CartoonBarView.this.loadedCount = cartoonBarPostResponse.getData().getTieZi().getSize() + CartoonBarView.this.loadedCount;
                            for (CartoonBarPostResponse.DataDTO.TieZiDTO.RecordsDTO post : cartoonBarPostResponse.getData().getTieZi().getRecords()) {
                                // Type 0 rows are posts, carried in reused fields: count is the
                                // id, codeId the avatar url, imageMode the browse count, rendered
                                // the viewed flag, clicked the liked flag, height the love count
                                // and showing the follow flag.
                                AdInfo adInfo = new AdInfo(0);
                                adInfo.setCount(post.getId());
                                adInfo.setTitle(post.getName());
                                adInfo.setCodeId(post.getHeadImageUrl());
                                adInfo.setDescription(post.getContent());
                                adInfo.setImageMode(post.getBrowseCount());
                                adInfo.setRendered(post.isHasLiuLan());
                                adInfo.setClicked(post.isHasDianZan());
                                adInfo.setHeight(post.getLoveCount());
                                adInfo.setShowing(post.isHasGuanZhu());
                                // onEvent matches this user id against the event's user id.
                                adInfo.setAdStyle(post.getUserId());
                                // Image urls are set only when present, otherwise the AdInfo keeps
                                // its own default.
                                if (post.getImageUrls() != null) {
                                    adInfo.setImageUrls(post.getImageUrls());
                                }
                                tempList.add(adInfo);
                            }
                        }

                        if (cartoonBarPostResponse.getData().getVote() != null) {
                            for (CartoonBarPostResponse.DataDTO.VoteDTO vote : cartoonBarPostResponse.getData().getVote()) {
                                if (vote.isShowVote()) {
                                    // Type 2 rows are votes; the first two options are copied into
                                    // two groups of fields (content, current tickets, total
                                    // tickets, id), and a vote with fewer than two options keeps
                                    // only its header fields.
                                    AdInfo adInfo = new AdInfo(2);
                                    adInfo.setTitle(vote.getName());
                                    adInfo.setCodeId(vote.getHeadImageUrl());
                                    adInfo.setDescription(vote.getTitle());
                                    adInfo.setPosition(vote.getCode());
                                    if (vote.getList().size() >= 2) {
                                        adInfo.setCoverUrl(vote.getList().get(0).getContent());
                                        adInfo.setPrice(vote.getList().get(0).getCurrentTicket());
                                        adInfo.setDuration(vote.getList().get(0).getTotalTicket());
                                        adInfo.setClickCount(vote.getList().get(0).getId());
                                        adInfo.setLandingUrl(vote.getList().get(1).getContent());
                                        adInfo.setRank(vote.getList().get(1).getCurrentTicket());
                                        adInfo.setSequence(vote.getList().get(1).getTotalTicket());
                                        adInfo.setShowCount(vote.getList().get(1).getId());
                                    }
                                    // A vote is inserted only strictly inside the current page:
                                    // with 10 rows, position 3 puts it at index 3 and shifts the
                                    // old rows 3 to 9 down one, while position 10 or more drops
                                    // it.
                                    if (vote.getShowVotePos() < tempList.size()) {
                                        tempList.add(vote.getShowVotePos(), adInfo);
                                    }
                                }
                            }
                        }

                        // Type 1 rows are info-flow ads, built only when the ad block asks to show
                        // them; the nth describe entry supplies the nth ad's text.
                        if ((cartoonBarPostResponse.getData().getAd() != null) && cartoonBarPostResponse.getData().getAd().isShowInfoFlow()) {
                            int adPos = 0;
                            if (cartoonBarPostResponse.getData().getAd().getShowInfoFlowPos() != null) {
                                for (adPos = 0; adPos < cartoonBarPostResponse.getData().getAd().getShowInfoFlowPos().size(); adPos++) {
                                    AdInfo adInfo = new AdInfo(1);
                                    adInfo.setTitle(cartoonBarPostResponse.getData().getAd().getShowInfoFlowDescribes().get(adPos).getName());
                                    adInfo.setCodeId(cartoonBarPostResponse.getData().getAd().getShowInfoFlowDescribes().get(adPos).getHeadImageUrl());
                                    adInfo.setDescription(cartoonBarPostResponse.getData().getAd().getShowInfoFlowDescribes().get(adPos).getContent());
                                    // Same rule as votes, checked against the page after votes
                                    // went in, so 10 posts plus one vote gives 11 rows and ad
                                    // position 10 is accepted.
                                    if (cartoonBarPostResponse.getData().getAd().getShowInfoFlowPos().get(adPos) < tempList.size()) {
                                        tempList.add(cartoonBarPostResponse.getData().getAd().getShowInfoFlowPos().get(adPos), adInfo);
                                    }
                                }
                            }
                        }
                        // The page lands after every earlier page, then the whole list is redrawn.
                        items.addAll(tempList);
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                    }
                }
                Log.i(TAG, "loadData success()");
            }

            @Override
            public void onFailure(Call<CartoonBarPostResponse> call, Throwable t) {
                // loadedCount is left unchanged, so the next scroll to the bottom retries the same
                // offset.
                loading = false;
                Log.i(TAG, "loadData fail()");
            }
        });
    }

    /**
     * Starts the detail screen from the view's context with the post id under the pid extra.
     */
    private void openDetail(int pid) {
        Intent intent = new Intent();
        intent.setClass(context, CartoonBarDetailActivity.class);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    /**
     * After this, follow events and Flutter method calls no longer reach this view.
     */
    @Override
    public void dispose() {
        Log.i(TAG, "CartoonBarView dispose()");
        EventBus.getDefault().unregister(this);
        methodChannel.setMethodCallHandler(null);
    }

    /**
     * These four lifecycle callbacks only defer to the PlatformView defaults.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFlutterViewAttached(@NonNull View view) {
        PlatformView.super.onFlutterViewAttached(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onInputConnectionLocked() {
        PlatformView.super.onInputConnectionLocked();
    }

    @SuppressLint("NewApi")
    @Override
    public void onInputConnectionUnlocked() {
        PlatformView.super.onInputConnectionUnlocked();
    }

    @SuppressLint("NewApi")
    @Override
    public void onFlutterViewDetached() {
        PlatformView.super.onFlutterViewDetached();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        Log.i("DEMO_TEST", "Flutter 调用 Android 的方法:" + methodCall.method);
        // Known methods are recognised but not handled yet
        switch (methodCall.method) {
            case "onCreate":
                break;
            case "addOnCameraChangeFinishListener":
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        Log.i(TAG, "CartoonBarView getView()");
        return rootView;
    }

    /**
     * Runs on the main thread, so the adapter can be redrawn here directly; event.following
     * becomes the follow flag of each matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PositionState event) {
        for (AdInfo item : items) {
            // Updates every row whose adStyle equals the user id. For posts, that is every post by
            // the same user.
            if (item.getAdStyle() == event.getUserId()) {
                item.setShowing(event.following);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
