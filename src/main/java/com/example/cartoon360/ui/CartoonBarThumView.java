/*
 * Builds a thumbnail from three stacked children that each fill the frame: a top-left-cropped
 * image, a black layer at 60% opacity and a centered white hint text. They are added in that
 * order, so each later child draws on top of the earlier ones. setShadeVisible shows or removes
 * the dark layer and the text together. getThumView hands out the image so callers can change what
 * it shows.
 */
package com.example.cartoon360.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cartoon360.R;

public class CartoonBarThumView extends FrameLayout {
    CropImageView thumImage;
    View shade;
    TextView hintText;
    public CartoonBarThumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        thumImage = new CropImageView(getContext());
        thumImage.setCropType(CropImageView.CropType.TOP_LEFT_CROP);
        thumImage.setImageResource(R.drawable.cartoon_ani_sprite_images);
        // Neither clickable nor focusable, so these children do not claim touches meant for the
        // parent frame.
        thumImage.setClickable(false);
        thumImage.setFocusableInTouchMode(false);
        shade = new View(context);
        shade.setBackgroundColor(Color.BLACK);
        shade.setAlpha(0.6f);
        shade.setClickable(false);
        shade.setFocusableInTouchMode(false);

        hintText = new TextView(context);
        hintText.setText("查看详细内容");
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        hintText.setGravity(Gravity.CENTER);
        // One params object serves all three children, each filling the whole frame.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        addView(thumImage,params);
        addView(shade,params);
        addView(hintText,params);
    }

    public void setShadeVisible(boolean visible){
        // GONE rather than INVISIBLE, so the hidden children take no part in layout.
        shade.setVisibility(visible?VISIBLE:GONE);
        hintText.setVisibility(visible?VISIBLE:GONE);
    }

    public ImageView getThumView(){
        return thumImage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
