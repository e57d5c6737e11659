/*
 * Binds the views of the cartoon_list layout to typed final fields. inflate creates the layout,
 * attaches it on request, and hands the root to bind. bind resolves nine required children by id
 * and fails with the first missing id. The root must be a ConstraintLayout, so every binding it
 * returns has all fields set.
 */
package com.example.cartoon360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.R;

public final class CartoonListBinding {

    /**
     * This is the inflated layout's root, handed out only by getRoot.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout adContainer;

    public final RecyclerView recyclerView;

    public final RelativeLayout headerLayout;

    public final ImageView topImage;

    public final ImageView backImage;

    public final TextView titleText;

    public final RelativeLayout leftLayout;

    public final RelativeLayout rightLayout;

    public final RelativeLayout bottomLayout;

    private CartoonListBinding(ConstraintLayout rootView, FrameLayout adContainer, RecyclerView recyclerView, RelativeLayout headerLayout, ImageView topImage, ImageView backImage, TextView titleText, RelativeLayout leftLayout, RelativeLayout rightLayout, RelativeLayout bottomLayout) {
        this.rootView = rootView;

        this.adContainer = adContainer;

        this.recyclerView = recyclerView;

        this.headerLayout = headerLayout;

        this.topImage = topImage;

        this.backImage = backImage;

        this.titleText = titleText;

        this.leftLayout = leftLayout;

        this.rightLayout = rightLayout;

        this.bottomLayout = bottomLayout;
    }

    /**
     * Children are found anywhere below the given view, not only among its direct children.
     * Lookups stop at the first miss, so a layout lacking both backImage and titleText reports
     * only backImage.
     */
    public static CartoonListBinding bind(View view) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // Breaking out of this block skips the return and leads straight to the exception.
        missingId: {

            id = R.id.adContainer;

            FrameLayout adContainer = view.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;

            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.headerLayout;

            RelativeLayout headerLayout = view.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.topImage;

            ImageView topImage = view.findViewById(id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.backImage;

            ImageView backImage = view.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.titleText;

            TextView titleText = view.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.leftLayout;

            RelativeLayout leftLayout = view.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.rightLayout;

            RelativeLayout rightLayout = view.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;

            RelativeLayout bottomLayout = view.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ConstraintLayout, even after
            // all nine children were found.
            return new CartoonListBinding((ConstraintLayout) view, adContainer, recyclerView,
                    headerLayout, topImage, backImage, titleText, leftLayout, rightLayout,
                    bottomLayout);
        }

        // The id becomes its full resource name, so the message names the missing view rather than
        // a raw number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from its XML attributes until
     * it is added somewhere.
     */
    public static CartoonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CartoonListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the returned view is the layout root. Adding the
        // root manually afterwards keeps that root for bind, and a null parent combined with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.cartoon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
