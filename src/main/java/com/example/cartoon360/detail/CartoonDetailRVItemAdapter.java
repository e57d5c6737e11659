/*
 * Binds a list of image URLs to a RecyclerView, one thumbnail per URL, and uses one layout for
 * every row. Each bind loads its URL with Glide at immediate priority and shows a default image
 * until the load finishes. A null list gives zero rows.
 */
package com.example.cartoon360.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.example.app_cartoon.R;

import java.util.List;

public class CartoonDetailRVItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mList;

    public CartoonDetailRVItemAdapter(Context context, List<String> arrays) {
        mContext = context;
        mList = arrays;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so RecyclerView can add
        // it itself.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_detail_thum, parent, false);
        return new ThumbHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only ever returns ThumbHolder.
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        Glide.with(mContext)
                .load(mList.get(position))
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.image_default)
                .into(thumbHolder.image);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private static class ThumbHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ThumbHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_thum);
        }
    }
}
