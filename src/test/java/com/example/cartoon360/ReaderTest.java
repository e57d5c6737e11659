package com.example.cartoon360;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private static final String COIN_REQUEST = "--> POST .*/chapter/uploadChapterBrowseDone";
    private static final String COIN_REPLY = "<-- 200 OK .*/chapter/uploadChapterBrowseDone.*";
    /** The reader that open started last. */
    private static ActivityController<CartoonDetailActivity> opened;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
    }

    @Test
    public void readsChapterAndMovesBetweenChapters() {
        CartoonDetailActivity reader = open(1);
        RecyclerView list = reader.findViewById(R.id.recyclerView);
        ViewGroup banner = reader.findViewById(R.id.adContainer);
        Harness.adMovesWithItsRow(list, 1, R.id.ad_container);
        // ad slots at [1, 3] of the list as it grows
        assertEquals(asList("c1/1.jpg", "ad", "c1/2.jpg", "ad", "c1/3.jpg"), rows(list));
        assertEquals("book-第1话", title(reader));
        Harness.until(() -> banner.getChildCount() == 1 && banner.getVisibility() == View.VISIBLE);
        assertEquals(1, logged("TTAdNative", "loadBannerExpressAd codeId=YOUR_BANNER_CODE_ID .*count=2 .*"));

        reader.findViewById(R.id.bottomLayout).performClick();
        assertEquals("这是第一章哦，继续往下看吧！", ShadowToast.getTextOfLatestToast());

        // the prefetched next chapter is shown before its reply comes
        reader.findViewById(R.id.rightLayout).performClick();
        assertEquals("book-第2话", title(reader));
        assertEquals(3, list.getAdapter().getItemCount());
        Harness.until(() -> logged("AdUtils", "Callback --> rewardVideoAd show") == 1);
        Harness.until(() -> banner.getVisibility() == View.GONE && banner.getChildCount() == 0);
        // its ad slot at 5 lies past the end: appended
        assertEquals(asList("c2/1.jpg", "c2/2.jpg", "ad"), rows(list));

        reader.findViewById(R.id.rightLayout).performClick();
        Harness.until(() -> banner.getChildCount() == 1);
        assertEquals(asList("c3/1.jpg"), rows(list));
        reader.findViewById(R.id.rightLayout).performClick();
        assertEquals("这是最后一章了哦，去看看其它漫画吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("AdUtils", "Callback --> rewardVideoAd show"));

        // the previous chapter is not prefetched: it shows with its reply
        reader.findViewById(R.id.bottomLayout).performClick();
        Harness.until(() -> title(reader).equals("book-第2话"));
        assertEquals(asList("c2/1.jpg", "c2/2.jpg", "ad"), rows(list));

        reader.findViewById(R.id.topImage).performClick();
        assertTrue(reader.isFinishing());
        CartoonDetailActivity other = open(2);
        other.findViewById(R.id.leftLayout).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void coinDialogOnceAtTheEndOfAChapter() {
        CartoonDetailActivity reader = open(1);
        RecyclerView list = reader.findViewById(R.id.recyclerView);
        // chapter 1 is taller than the screen: laying it out sends nothing
        assertEquals(0, logged("OkHttp", COIN_REQUEST));
        list.scrollBy(0, 10000);
        Harness.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+5", goldCount());
        list.scrollBy(0, -200);
        list.scrollBy(0, 10000);

        // by the time the next chapter has loaded, a second request would have gone out
        reader.findViewById(R.id.rightLayout).performClick();
        ViewGroup banner = reader.findViewById(R.id.adContainer);
        Harness.until(() -> banner.getVisibility() == View.GONE);
        assertEquals(1, logged("OkHttp", COIN_REQUEST));
    }

    @Test
    public void noCoinDialogForZeroCoins() {
        CartoonDetailActivity reader = open(2);
        RecyclerView list = reader.findViewById(R.id.recyclerView);
        // chapter 2 grants 0 coins
        list.scrollBy(0, 10000);
        Harness.until(() -> logged("OkHttp", COIN_REPLY) == 1);

        // chapter 3 fits the screen: its request goes out as soon as it is laid out; the dialog
        // it brings comes after the reply above, and is the only one
        reader.findViewById(R.id.rightLayout).performClick();
        Harness.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+7", goldCount());
        assertEquals(1, logged("MobclickAgent", "onEvent detail_goldshow"));
        assertEquals(2, logged("OkHttp", COIN_REQUEST));
        // leaving within the dialog's 3 s takes it away with the screen
        opened.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerPickedThreeTimesIsSkipped() throws Exception {
        // chapter 1 asks for 2 banners
        assertEquals("YOUR_BANNER_CODE_ID-0", banner(1));
        JSONObject saved = new JSONObject(RuntimeEnvironment.getApplication()
                .getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("ad_info_key", ""));
        assertEquals(1, saved.getJSONObject("YOUR_BANNER_CODE_ID-0").getInt("count"));
        // each new reader reads the counts back: -0 is skipped once picked 3 times
        assertEquals("YOUR_BANNER_CODE_ID-0", banner(1));
        assertEquals("YOUR_BANNER_CODE_ID-0", banner(1));
        assertEquals("YOUR_BANNER_CODE_ID-1", banner(1));
        // chapter 3 asks for 1: the last ad is taken whatever its count
        assertEquals("YOUR_BANNER_CODE_ID-0", banner(3));
    }

    private static CartoonDetailActivity open(int chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonDetailActivity.class)
                .putExtra("chapterId", chapterId).putExtra("title", "book").putExtra("uniqueId", "u1");
        opened = Robolectric.buildActivity(CartoonDetailActivity.class, intent).setup();
        CartoonDetailActivity reader = opened.get();
        RecyclerView list = reader.findViewById(R.id.recyclerView);
        Harness.until(() -> list.getChildCount() > 0);
        return reader;
    }

    /** The rows as laid out: an image row's URL (the model of its Glide request), "ad" for an ad slot. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            list.scrollToPosition(at);
            Harness.until(() -> list.findViewHolderForAdapterPosition(at) != null);
            View row = list.findViewHolderForAdapterPosition(at).itemView;
            rows.add(row instanceof ImageView ? Harness.glideModel(row) : "ad");
        }
        return rows;
    }

    private static String title(CartoonDetailActivity reader) {
        return ((TextView) reader.findViewById(R.id.titleText)).getText().toString();
    }

    private static String goldCount() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.gold_count)).getText().toString();
    }

    /** request_id of the banner a new reader of the chapter renders (the ad stand-in logs renders). */
    private static String banner(int chapterId) {
        ShadowLog.clear();
        open(chapterId);
        Harness.until(() -> logged("TTNativeExpressAd", "render YOUR_BANNER_CODE_ID-.*") == 1);
        String render = ShadowLog.getLogsForTag("TTNativeExpressAd").stream()
                .filter(item -> item.msg.startsWith("render YOUR_BANNER")).findFirst().get().msg;
        return render.substring("render ".length());
    }

    private static long logged(String tag, String regex) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.matches(regex)).count();
    }
}
