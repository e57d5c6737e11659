/*
 * Shows a list of image URL strings as thumbnails in a RecyclerView. onCreateViewHolder inflates
 * item_cartoon_recommend and builds a holder whose click handler is set up once. onBindViewHolder
 * loads the URL for the row into the holder's CartoonBarThumView through Glide, with immediate
 * priority and a default placeholder, and toggles the shade. Every holder reports the same index,
 * the one passed to the constructor, so the listener learns which parent item was tapped but not
 * which row.
 */
package com.example.cartoon360.detail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.example.cartoon360.R;
import com.example.cartoon360.ui.CartoonBarThumView;

import java.util.List;

public class CartoonRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mList;
    private CartoonItemClickListener listener;
    /**
     * Index passed to the listener on every click, whichever row was tapped; it is fixed at
     * construction.
     */
    private int mPosition;

    public CartoonRecommendAdapter(Context context, List<String> list,CartoonItemClickListener listener,int position) {
        this.mContext = context;
        this.mList = list;
        this.listener=listener;
        this.mPosition=position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast always holds, because onCreateViewHolder only ever returns
        // CartoonBarViewHolder.
        CartoonBarViewHolder cartoonBarViewHolder = (CartoonBarViewHolder) holder;
        Glide.with(mContext).load(mList.get(position)).priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.image_default).into(cartoonBarViewHolder.thumbView.getThumView());
        Log.i("test66","---po=="+position);

        // Only the last item gets the shade
        if (position== mList.size()-1){
            cartoonBarViewHolder.thumbView.setShadeVisible(true);
        }else{
            // The shade is cleared on purpose: a recycled holder may still carry the shade from an
            // earlier bind as the last row.
            cartoonBarViewHolder.thumbView.setShadeVisible(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cartoon_recommend, parent, false);
        return new CartoonBarViewHolder(itemView);
    }

    private class CartoonBarViewHolder extends RecyclerView.ViewHolder {

        private CartoonBarThumView thumbView;

        public CartoonBarViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.item_thum_view);
            // The listener is read at click time, so a null listener makes taps do nothing.
            thumbView.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onItemClick(mPosition);
                }
            });
        }
    }
}
