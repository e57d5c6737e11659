/*
 * Checks the detail widgets in a bare activity: the recommend thumbnails, grid spacing, crop
 * matrices and dp rounding. The show helper attaches an adapter, a layout manager and a
 * decoration, then waits until every item is a laid-out child, so offsets and Glide models can be
 * read directly from the holders. The crop helper lays out a 300x200 CropImageView and reads back
 * its matrix.
 */
package com.example.cartoon360;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.detail.CartoonDetailRVItemAdapter;
import com.example.cartoon360.detail.CartoonRecommendAdapter;
import com.example.cartoon360.detail.GridSpacingItemDecoration;
import com.example.cartoon360.detail.SpacesItemDecoration;
import com.example.cartoon360.ui.CropImageView;
import com.example.cartoon360.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * A fresh activity for each test; show replaces its content view.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void recommendThumbs() {
        List<String> urls = List.of("r/1.jpg", "r/2.jpg", "r/3.jpg");
        List<Integer> clicked = new ArrayList<>();
        // Every thumbnail click reports the 5 given here, not its position, so three clicks record
        // 5 three times.
        RecyclerView list = show(new CartoonRecommendAdapter(activity, urls, clicked::add, 5),
                new LinearLayoutManager(activity), new SpacesItemDecoration(12));
        for (int i = 0; i < urls.size(); i++) {
            ViewGroup thumb = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(urls.get(i), Harness.glideModel(thumb.getChildAt(0)));
            // laid out, the image keeps its top-left crop
            assertEquals(ImageView.ScaleType.MATRIX, ((ImageView) thumb.getChildAt(0)).getScaleType());
            // Child 1 is the shade.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, thumb.getChildAt(1).getVisibility());
            // The last thumbnail gets no bottom spacing, and the others get the 12 given to
            // SpacesItemDecoration.
            assertEquals(i == 2 ? 0 : 12, list.getLayoutManager().getBottomDecorationHeight(thumb));
            thumb.performClick();
        }
        assertEquals(List.of(5, 5, 5), clicked);
    }

    @Test
    public void gridSpacing() {
        // The comments' examples: 3 columns, spacing 30.
        List<String> urls = List.of("d/1.jpg", "d/2.jpg", "d/3.jpg", "d/4.jpg", "d/5.jpg", "d/6.jpg");
        RecyclerView grid = show(new CartoonDetailRVItemAdapter(activity, urls),
                new GridLayoutManager(activity, 3), new GridSpacingItemDecoration(3, 30, true));
        // With edges included, left is 30 minus 10 per column and right is 10 per column plus 10,
        // so column 1 gets 20 on each side; only the first row gets a top of 30, and every row
        // gets a bottom of 30.
        int[][] edge = {{30, 10, 30, 30}, {20, 20, 30, 30}, {10, 30, 30, 30},
                {30, 10, 0, 30}, {20, 20, 0, 30}, {10, 30, 0, 30}};
        for (int i = 0; i < urls.size(); i++) {
            assertEquals(urls.get(i), Harness.glideModel(grid.findViewHolderForAdapterPosition(i).itemView));
            assertArrayEquals(edge[i], offsets(grid, i));
        }
        grid = show(new CartoonDetailRVItemAdapter(activity, urls),
                new GridLayoutManager(activity, 3), new GridSpacingItemDecoration(3, 30, false));
        // Without edges, left is 10 per column and right is 20 minus 10 per column, so column 2
        // gets 20 and 0; only the second row gets a top of 30, and no row gets a bottom.
        int[][] inner = {{0, 20, 0, 0}, {10, 10, 0, 0}, {20, 0, 0, 0},
                {0, 20, 30, 0}, {10, 10, 30, 0}, {20, 0, 30, 0}};
        for (int i = 0; i < urls.size(); i++) {
            assertArrayEquals(inner[i], offsets(grid, i));
        }
    }

    @Test
    public void cropMatrices() {
        // The comments' examples: a 300x200 view.
        assertArrayEquals(new float[] {0.5f, -100, 0}, crop(CropImageView.CropType.RIGHT_CROP, 800, 400), 0.001f);
        assertArrayEquals(new float[] {0.5f, 0, -200}, crop(CropImageView.CropType.BOTTOM_CROP, 600, 800), 0.001f);
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dp2pxRoundsToNearest() {
        // Density 2.75: 10 dp is 27.5 px, 3 dp is 8.25 px.
        assertEquals(28, ScreenUtils.dp2px(RuntimeEnvironment.getApplication(), 10));
        // 8.25 rounds down to 8.
        assertEquals(8, ScreenUtils.dp2px(RuntimeEnvironment.getApplication(), 3));
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layout,
                              RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layout);
        list.addItemDecoration(decoration);
        list.setAdapter(adapter);
        // Attaching the list to the window is what makes it lay out; the wait then holds until
        // each item has been bound as a child.
        activity.setContentView(list);
        Harness.until(() -> list.getChildCount() == adapter.getItemCount());
        return list;
    }

    /** Left, right, top and bottom offsets of the row at position. */
    private static int[] offsets(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        // The layout manager gives back the insets that the decoration set for this row during
        // layout.
        return new int[] {layout.getLeftDecorationWidth(row), layout.getRightDecorationWidth(row),
                layout.getTopDecorationHeight(row), layout.getBottomDecorationHeight(row)};
    }

    /** Scale, x and y offsets of the image matrix for a width x height bitmap. */
    private float[] crop(CropImageView.CropType type, int width, int height) {
        CropImageView view = new CropImageView(activity);
        view.setCropType(type);
        view.setImageBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        // Laying out at 300x200 sets the view's frame, and the image matrix is then read back for
        // the crop.
        view.layout(0, 0, 300, 200);
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return new float[] {values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }
}
