/*
 * Puts a fixed bottom gap under every list item except the last, with no horizontal inset.
 */
package com.example.cartoon360.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        // The item count is read on every layout pass, so when items are added the old last item
        // gains its gap and the new last one sits flush.
        if (parent.getChildAdapterPosition(view)!=parent.getAdapter().getItemCount()-1){
            outRect.bottom = space;
        }
    }
}
