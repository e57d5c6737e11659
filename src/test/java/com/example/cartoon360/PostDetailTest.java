/*
 * Drives the post detail screen against the local backend that Harness restarts before each test,
 * opening a post by its "pid" extra and then checking the header, the row types, the recommended
 * rows and the ad rows. The like and follow taps are checked by their effect on the screen and by
 * the GET lines that OkHttp logs, first without a token, then with one, then with the backend
 * stopped. Every helper reads the detail and rows fields, which each open replaces, so it always
 * works on the screen that was opened last.
 */
package com.example.cartoon360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.ui.AgreementDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// tall enough for every row to be laid out
@Config(qualifiers = "h4000dp")
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    /**
     * The activity built by the last open, and its R.id.tagList list below; tests that open a
     * second screen simply overwrite both.
     */
    private CartoonBarDetailActivity detail;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // Restarting with the default data also clears FlutterPrefs' cached preferences, so a
        // token stored by an earlier test is not seen here.
        Harness.backend();
    }

    /**
     * Builds the screen through setup and returns at once, without waiting for any reply; a test
     * uses this form when it must act before the post arrives or when it opens an intent the app
     * itself started.
     */
    private void open(Intent intent) {
        detail = Robolectric.buildActivity(CartoonBarDetailActivity.class, intent).setup().get();
        rows = detail.findViewById(R.id.tagList);
    }

    private void open(int pid) {
        open(new Intent(RuntimeEnvironment.getApplication(), CartoonBarDetailActivity.class).putExtra("pid", pid));
        // At least one item in the adapter means the post's reply has been handled and bound.
        Harness.until(() -> rows.getAdapter().getItemCount() > 0);
    }

    private <V extends View> V view(int row, int id) {
        // Harness.row waits until no layout is pending and the holder exists, so the view comes
        // from the latest binding.
        return Harness.row(rows, row, id);
    }

    private String shown(int row, int id) {
        TextView text = view(row, id);
        return text.getText().toString();
    }

    private String shown(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private int likeIcon() {
        TextView like = detail.findViewById(R.id.countText);
        // Index 0 of the compound drawables is the one drawn left of the text; its shadow gives
        // the resource it was created from, which tells the liked icon from the plain one.
        return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Waits until OkHttp's threads are done with the replies to the requests of this path. */
    private static void replied(String path, int count) {
        // Counts the 200 replies logged for the path and waits for exactly the expected number.
        Harness.until(() -> ShadowLog.getLogsForTag("OkHttp").stream()
                .filter(item -> item.msg.startsWith("<-- 200") && item.msg.contains(path)).count() == count);
        // a call's thread carries its URL until the callback has been posted
        Harness.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp http")));
        // With a condition that already holds, this runs the main looper once more, so the
        // callback posted by the finished OkHttp thread has run before the test asserts.
        Harness.until(() -> true);
    }

    @Test
    public void showsPostRecommendedPostsAndAd() {
        open(5);
        assertEquals("小白", shown(R.id.subtitleText));
        assertEquals("关注", shown(R.id.actionButton));
        // post 5: browse 8 (+1 for this request), love 1
        assertEquals("9", shown(R.id.itemTitleText));
        assertEquals("1", shown(R.id.countText));
        // Waits for Glide to log the u200.png load before the rows are inspected.
        Harness.until(() -> ShadowLog.getLogsForTag("Glide").stream().anyMatch(l -> l.msg.contains("[u200.png]")));
        // content, 2 images, "推荐", posts 6 and 1; the ad at 1 counts from the first recommended
        // row, and so does the one at 5, which lies past the end: appended
        int[] types = new int[rows.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = rows.getAdapter().getItemViewType(i);
        }
        // The two ad rows share type 2 and the two recommended posts type 6. The first recommended
        // row is at 4, so the ad at 1 lands at 5; the ad at 5 would land at 9, past the last index
        // 7, so it is placed at the end.
        assertEquals("[3, 7, 7, 5, 6, 2, 6, 2]", Arrays.toString(types));
        assertEquals("帖子五", shown(0, R.id.expandable_text_view));
        assertEquals("推荐", shown(3, R.id.tvCartoonListTitle));
        assertEquals("帖子六", shown(4, R.id.tvDetailContent));
        assertEquals("详情广告", shown(5, R.id.tv_ad_name));
        // The image's Glide request names a3.png as its model.
        assertEquals("a3.png", Harness.glideModel(view(5, R.id.iv_ad_cover)));
        Harness.adMovesWithItsRow(rows, 5, R.id.tt_ad_container);
        assertEquals("阿青", shown(6, R.id.tvDetailTitle));
        // The small count shows as it is, while post 1's large counts in its row show in the
        // shortened w form.
        assertEquals("1", shown(4, R.id.tvDetailBrowseCount));
        assertEquals("1.2w", shown(6, R.id.tvDetailBrowseCount));
        assertEquals("2w", shown(6, R.id.tvDetailLoveCount));

        view(4, R.id.cartoon_bar_item_g).performClick();
        // getNextStartedActivity pops the intent, so the next call sees only what the following
        // tap starts.
        assertEquals(6, shadowOf(detail).getNextStartedActivity().getIntExtra("pid", 0));
        view(6, R.id.tvDetailContent).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CartoonBarDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pid", 0));
        // This form of open does not wait for rows, so the header text is awaited instead.
        open(next);
        // 12344 + 1 and 20500
        Harness.until(() -> shown(R.id.itemTitleText).equals("1.2w"));
        assertEquals("2w", shown(R.id.countText));
        assertEquals("阿青", shown(R.id.subtitleText));
    }

    @Test
    public void likeAndFollowOnTheHeader() {
        open(2);
        TextView like = detail.findViewById(R.id.countText);
        View follow = detail.findViewById(R.id.actionButton);
        // With no token stored, the follow tap brings the login dialog up and sends no request.
        follow.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);

        // Stores the token under the key that the app reads.
        Harness.login("tok");
        like.performClick();
        Harness.until(() -> like.getText().toString().equals("1w"));
        assertEquals(R.drawable.icon_like_selected, likeIcon());
        like.performClick();
        Harness.until(() -> like.getText().toString().equals("9999"));
        assertEquals(R.drawable.icon_like, likeIcon());
        // The first tap sends type 0 and the second type 1, in that order.
        assertEquals(List.of("manba/dianZan?tieZiId=2&type=0", "manba/dianZan?tieZiId=2&type=1"), Harness.sent("dianZan"));

        assertEquals("关注成功", Harness.toast(follow));
        assertEquals("已关注", shown(R.id.actionButton));
        assertEquals("已取消关注", Harness.toast(follow));
        assertEquals("关注", shown(R.id.actionButton));
        // the tap without token sent nothing
        assertEquals(List.of("userInfo/guanZhu?userId=200&type=0", "userInfo/guanZhu?userId=200&type=1"),
                Harness.sent("guanZhu"));
    }

    @Test
    public void headerKeepsItsStateWhenTheReplyFails() {
        open(2);
        View like = detail.findViewById(R.id.countText);
        View follow = detail.findViewById(R.id.actionButton);
        // no token: code 0, no change and no toast
        like.performClick();
        // Waits for the reply and its callback, so the checks see the state after the code 0 reply
        // rather than before it.
        replied("dianZan", 1);
        assertEquals("9999", shown(R.id.countText));
        assertNull(ShadowToast.getLatestToast());

        Harness.login("tok");
        // Stopping the backend makes each later request fail.
        Harness.offline();
        // The failure toast comes while the count stays unchanged.
        assertEquals("点赞失败", Harness.toast(like));
        assertEquals("9999", shown(R.id.countText));
        assertEquals("关注失败", Harness.toast(follow));
        // the button answers again after a failure
        assertEquals("关注失败", Harness.toast(follow));
        assertEquals("关注", shown(R.id.actionButton));
    }

    @Test
    public void postWithoutImagesOrAds() throws Exception {
        // The bare data is loaded by a second restart, which clears the cached preferences again;
        // login therefore has to follow it.
        Harness.backend("src/test/resources/backend-bare.json");
        Harness.login("tok");
        open(1);
        // no header without images; the recommended post 2 still shows its image
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(1, R.id.cartoon_bar_item_g).getVisibility());
        TextView like = detail.findViewById(R.id.countText);
        like.performClick();
        Harness.until(() -> like.getText().toString().equals("4"));
        assertEquals("关注成功", Harness.toast(detail.findViewById(R.id.actionButton)));
    }

    @Test
    public void followFromARecommendedRow() {
        open(1);
        // row 5: post 2 by user 200 (the ad sits at 6)
        view(5, R.id.tvDetailFollow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);

        Harness.login("tok");
        assertEquals("关注成功", Harness.toast(view(5, R.id.tvDetailFollow)));
        assertEquals("已关注", shown(5, R.id.tvDetailFollow));
        assertEquals("已取消关注", Harness.toast(view(5, R.id.tvDetailFollow)));
        assertEquals("关注", shown(5, R.id.tvDetailFollow));
        assertEquals(List.of("userInfo/guanZhu?userId=200&type=0", "userInfo/guanZhu?userId=200&type=1"),
                Harness.sent("guanZhu"));

        // After a failed follow the row's button keeps its last label.
        Harness.offline();
        assertEquals("关注失败", Harness.toast(view(5, R.id.tvDetailFollow)));
        assertEquals("关注", shown(5, R.id.tvDetailFollow));
    }

    @Test
    public void backClosesAndFailureHidesContent() {
        open(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearLayout).getVisibility());
        // iconImage is the back control and finishes the screen.
        detail.findViewById(R.id.iconImage).performClick();
        assertTrue(detail.isFinishing());

        Harness.offline();
        // The backend is down, so open(int) would time out waiting for rows; the plain form is
        // used instead.
        open(new Intent(RuntimeEnvironment.getApplication(), CartoonBarDetailActivity.class).putExtra("pid", 1));
        // a tap on follow before the post has come does nothing
        detail.findViewById(R.id.actionButton).performClick();
        View content = detail.findViewById(R.id.linearLayout);
        // The failed post request hides the content layout.
        Harness.until(() -> content.getVisibility() == View.GONE);
    }
}
