/*
 * Sets each grid cell's insets so that N columns get equal gaps between them, and optionally at
 * the outer edges too. The column is the adapter position modulo spanCount. Left and right insets
 * are integer fractions of spacing, chosen so that any two neighbouring cells add up to one full
 * spacing.
 */
package com.example.cartoon360.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount,int spacing, boolean includeEdge){
        this.spanCount=spanCount;
        this.spacing=spacing;
        this.includeEdge=includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position=parent.getChildAdapterPosition(view);
        int column=position%spanCount;

        if (includeEdge){
            // With spanCount 3 and spacing 30, the left/right insets are 30/10, 20/20 and 10/30,
            // so every inner gap is 10+20=30 and both edges get 30.
            outRect.left=spacing-column*spacing/spanCount;
            outRect.right=(column+1)*spacing/spanCount;
            // Only the first row gets a top inset; lower rows get their gap from the bottom inset
            // of the row above.
            if (position<spanCount){
                outRect.top=spacing;
            }
            outRect.bottom=spacing;
        }else{
            // With spanCount 3 and spacing 30, the insets are 0/20, 10/10 and 20/0, so the outer
            // edges are flush and the inner gaps are 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }

    }
}
