/*
 * These tests drive the community feed the way Flutter does. MainActivity's engine creates the
 * platform view, picture_list fills from manba/list pages, and the rows, requests sent and logs
 * are read through Harness. They check how votes and ads merge into the posts, paging by offset,
 * browse counts, likes, follows and votes, including refused and offline replies. Tests marked
 * h4000dp use a screen tall enough that all three pages load without scrolling.
 */
package com.example.cartoon360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.detail.CartoonBarDetailActivity;
import com.example.cartoon360.ui.AgreementDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * main is set by feed(), so every helper below needs feed() to run first.
     */
    private MainActivity main;
    /**
     * list is the picture_list RecyclerView found in feed().
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
    }

    /** The Dart side creates the feed view; waits for the number of pages asked. */
    private void feed(int pages) {
        // Each call builds a new MainActivity, so state from an earlier feed() is not reused.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view is created under the type MyViewPlugin registers, with view id 1 and empty
        // creation params.
        main.getFlutterEngine().getPlatformViewsController().createView("plugins.demo.example/myview", 1, new HashMap<>());
        list = main.findViewById(R.id.picture_list);
        // Waits until exactly this many pages have logged success.
        Harness.until(() -> logs("CartoonBarView", "loadData success():").size() == pages);
    }

    private static List<String> logs(String tag, String start) {
        return Harness.logs(tag).stream().filter(s -> s.startsWith(start)).collect(Collectors.toList());
    }

    /**
     * row is an adapter position, and id is a child view inside that row.
     */
    private <V extends View> V view(int row, int id) {
        return Harness.row(list, row, id);
    }

    private String shown(int row, int id) {
        TextView text = view(row, id);
        return text.getText().toString();
    }

    /**
     * Compares the left drawable by the resource it was created from, not by its pixels.
     */
    private int likeIcon(int row) {
        TextView like = view(row, R.id.tv_like_count);
        return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private String toast(int row, int id) {
        return Harness.toast(view(row, id));
    }

    /** Row kinds: 0 post, 1 ad, 2 vote. */
    private String types() {
        // Reads view types from the adapter, so rows that are not laid out on screen count too.
        int[] t = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < t.length; i++) {
            t[i] = list.getAdapter().getItemViewType(i);
        }
        return Arrays.toString(t);
    }

    @Test
    public void pagesWithVotesAndAds() {
        // Loads only the first page, so the paging that follows can be watched step by step.
        feed(1);
        // vote at 1, the ad at 2 counts the vote; vote 9 and ad 10 lie past the 4 posts + 1 vote
        assertEquals("[0, 2, 1, 0, 0, 0]", types());
        // Row 0 is the first post, and row 1 is the vote, whose title appears in tv_content.
        assertEquals("帖子一", shown(0, R.id.tv_content));
        assertEquals("谁更强？", shown(1, R.id.tv_content));
        // the rows don't fit the screen: nothing more until the end is reached
        assertEquals(List.of("manba/list?offset=0"), Harness.sent("manba/list"));

        // reaching the end again before the page has come asks for it no second time
        list.scrollBy(0, 100000);
        // Moving back 10 and down again reaches the end a second time while page 2 is still
        // pending.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        // 6 rows from page 1 plus 4 from page 2.
        Harness.until(() -> list.getAdapter().getItemCount() >= 10);
        assertEquals("[0, 2, 1, 0, 0, 0, 0, 2, 1, 0]", types());
        list.scrollBy(0, 100000);
        // The next scroll to the end asks for page 3.
        Harness.until(() -> logs("CartoonBarView", "loadData success():").size() == 3);
        // the offset grows by the server's page size (4), not by the 2 posts of page 2
        assertEquals(List.of("manba/list?offset=0", "manba/list?offset=4", "manba/list?offset=8"),
                Harness.sent("manba/list"));
        // page 3 has no posts: its votes and ads have no place either
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void rowsThatFitTheScreenPullTheNextPages() {
        // each layout that leaves nothing to scroll asks for the next page, until a page adds no row
        feed(3);
        // Waits until layout has settled, so no page request is still to come.
        Harness.until(() -> !list.isLayoutRequested());
        // Page 3 added no row, so no request for offset=12 follows.
        assertEquals(List.of("manba/list?offset=0", "manba/list?offset=4", "manba/list?offset=8"),
                Harness.sent("manba/list"));
        // Page 3 brings no rows, so the count stays at 10 even on this tall screen.
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 2 is the ad row.
        Harness.adMovesWithItsRow(list, 2, R.id.tt_ad_container);
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void tapCountsBrowseOnceAndOpensDetail() {
        feed(3);
        // Row 3 is the post with id 2, which starts at 5 browses.
        assertEquals("5", shown(3, R.id.tv_ad_content));
        view(3, R.id.tv_content).performClick();
        assertEquals("6", shown(3, R.id.tv_ad_content));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CartoonBarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("pid", 0));
        // A second tap on the same post, on its second thumbnail, opens the detail again but does
        // not add another browse.
        view(3, R.id.thum_2).performClick();
        assertEquals("6", shown(3, R.id.tv_ad_content));
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("pid", 0));
        // the w form only above 10000, with its decimal: 12344 browses
        assertEquals("1.2w", shown(0, R.id.tv_ad_content));
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void likeFlipsAtOnceWhateverTheReply() {
        // The token must be stored before the feed loads and before any like is sent.
        Harness.login("tok");
        feed(3);
        assertEquals("9999", shown(3, R.id.tv_like_count));
        view(3, R.id.tv_like_count).performClick();
        // 10000 is not above 10000: plain
        assertEquals("10000", shown(3, R.id.tv_like_count));
        assertEquals(R.drawable.icon_like_selected, likeIcon(3));
        // Waiting for the reply log makes each like request finish before the next tap.
        Harness.until(() -> logs("CartoonAdapter", "like:").size() == 1);
        view(3, R.id.tv_like_count).performClick();
        assertEquals("9999", shown(3, R.id.tv_like_count));
        assertEquals(R.drawable.icon_like, likeIcon(3));
        Harness.until(() -> logs("CartoonAdapter", "like:").size() == 2);
        // type is 0 for a like and 1 for an unlike.
        assertEquals(List.of("manba/dianZan?tieZiId=2&type=0", "manba/dianZan?tieZiId=2&type=1"),
                Harness.sent("dianZan"));

        // a refusal (no token: code 0) and a network failure leave the flipped state
        Harness.login("");
        view(3, R.id.tv_like_count).performClick();
        Harness.until(() -> logs("CartoonAdapter", "like:").size() == 3);
        // The refused like still shows the flipped count of 10000.
        assertEquals("10000", shown(3, R.id.tv_like_count));
        Harness.offline();
        view(3, R.id.tv_like_count).performClick();
        // The failure log names post id 2 and type 1, the unlike that was flipped from 10000.
        Harness.until(() -> logs("CartoonAdapter", "like fail:2 type:1").size() == 1);
        assertEquals("9999", shown(3, R.id.tv_like_count));
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void followUpdatesEveryRowOfTheAuthor() {
        feed(3);
        // Without a token, tapping follow opens the agreement dialog and leaves the label
        // unchanged.
        view(0, R.id.tv_follow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertEquals("关注", shown(0, R.id.tv_follow));

        Harness.login("tok");
        assertEquals("关注成功", toast(0, R.id.tv_follow));
        // posts 1, 3 and 6 are by user 100, post 2 isn't
        assertEquals("已关注", shown(0, R.id.tv_follow));
        assertEquals("已关注", shown(4, R.id.tv_follow));
        assertEquals("已关注", shown(9, R.id.tv_follow));
        assertEquals("关注", shown(3, R.id.tv_follow));
        // Row 4 has the same author as row 0, so unfollowing there also resets row 0.
        assertEquals("取消关注成功", toast(4, R.id.tv_follow));
        assertEquals("关注", shown(0, R.id.tv_follow));
        assertEquals("关注", shown(4, R.id.tv_follow));
        // the first tap, without token, sent nothing
        assertEquals(List.of("userInfo/guanZhu?userId=100&type=0", "userInfo/guanZhu?userId=100&type=1"),
                Harness.sent("guanZhu"));

        // Offline, following the author of row 3 fails and its label stays "关注".
        Harness.offline();
        assertEquals("关注失败", toast(3, R.id.tv_follow));
        assertEquals("关注", shown(3, R.id.tv_follow));
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void voteSendsTheChosenOption() {
        Harness.login("tok");
        feed(3);
        // All three views on each side count as a tap on that option.
        int[] left = {R.id.left_progress, R.id.tv_left_title, R.id.tv_left_count};
        int[] right = {R.id.right_progress, R.id.tv_right_title, R.id.tv_right_count};
        // Each vote adds one to the shown count: the left side goes from 3 to 4, 5 and 6, the
        // right from 2 to 3, 4 and 5.
        for (int i = 0; i < 3; i++) {
            assertEquals("投票成功", toast(1, left[i]));
            assertEquals(String.valueOf(4 + i), shown(1, R.id.tv_left_count));
            assertEquals("投票成功", toast(1, right[i]));
            assertEquals(String.valueOf(3 + i), shown(1, R.id.tv_right_count));
        }
        // vote code 1, option ids 11 (left) and 12 (right)
        assertEquals("[11, 12, 11, 12, 11, 12]",
                Harness.sent("voteRecord").toString().replace("voteRecord/add?code=1&contentId=", ""));

        // With an empty token the refusal message is appended to the failure toast.
        Harness.login("");
        assertEquals("投票失败：请先登录", toast(1, R.id.tv_left_title));
        Harness.offline();
        assertEquals("投票失败", toast(1, R.id.tv_right_title));
        // Unlike likes, votes change no count before a successful reply, so the counts stay at 6
        // and 5.
        assertEquals("6", shown(1, R.id.tv_left_count));
        assertEquals("5", shown(1, R.id.tv_right_count));
    }
}
