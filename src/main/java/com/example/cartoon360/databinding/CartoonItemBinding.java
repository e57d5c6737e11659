/*
 * Binds the views of the cartoon_item layout to typed final fields, so callers reach them without
 * repeated lookups. inflate builds the layout and passes its root to bind, which looks up each of
 * the ten required children by id and throws if one is missing. A binding that is returned
 * therefore has every field non-null. The layout's root must be a RelativeLayout, because bind
 * casts it.
 */
package com.example.cartoon360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.R;
import com.example.cartoon360.widget.DrawableCenterTextView;

public final class CartoonItemBinding {

    /**
     * This is the root of the inflated layout, and it is exposed only through getRoot.
     */
    private final RelativeLayout rootView;

    public final LinearLayout linearLayout;

    public final TextView titleText;

    public final DrawableCenterTextView actionButton;

    public final TextView subtitleText;

    public final ImageView coverImage;

    public final TextView countText;

    public final RecyclerView tagList;

    public final ImageView iconImage;

    public final View divider;

    public final RelativeLayout contentLayout;

    private CartoonItemBinding(RelativeLayout rootView, LinearLayout linearLayout, TextView titleText, DrawableCenterTextView actionButton, TextView subtitleText, ImageView coverImage, TextView countText, RecyclerView tagList, ImageView iconImage, View divider, RelativeLayout contentLayout) {
        this.rootView = rootView;

        this.linearLayout = linearLayout;

        this.titleText = titleText;

        this.actionButton = actionButton;

        this.subtitleText = subtitleText;

        this.coverImage = coverImage;

        this.countText = countText;

        this.tagList = tagList;

        this.iconImage = iconImage;

        this.divider = divider;

        this.contentLayout = contentLayout;
    }

    /**
     * findViewById searches the whole subtree, so a match may be a nested descendant, and the view
     * itself counts if it carries the id.
     */
    public static CartoonItemBinding bind(View view) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // Only a break reaches the code after this block; a successful lookup returns from inside
        // it.
        missingId: {

            id = R.id.linearLayout;

            LinearLayout linearLayout = view.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            // The titleText field is bound from the id itemTitleText, so a layout using the id
            // titleText would fail here.
            id = R.id.itemTitleText;

            TextView titleText = view.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.actionButton;

            DrawableCenterTextView actionButton = view.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.subtitleText;

            TextView subtitleText = view.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // As with the title, the coverImage field comes from the id itemCoverImage.
            id = R.id.itemCoverImage;

            ImageView coverImage = view.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.countText;

            TextView countText = view.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tagList;

            RecyclerView tagList = view.findViewById(id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.iconImage;

            ImageView iconImage = view.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.divider;

            View divider = view.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.contentLayout;

            RelativeLayout contentLayout = view.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // every child was found.
            return new CartoonItemBinding((RelativeLayout) view, linearLayout, titleText,
                    actionButton, subtitleText, coverImage, countText, tagList, iconImage, divider,
                    contentLayout);
        }

        // getResourceName gives the full package:type/name form, for example
        // com.example.cartoon360:id/divider.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root's layout_ attributes from the XML are not turned into layout
     * params.
     */
    public static CartoonItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CartoonItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, so this call returns the
        // layout's own root, which bind needs. A given parent still supplies layout params, and
        // passing attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.cartoon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
