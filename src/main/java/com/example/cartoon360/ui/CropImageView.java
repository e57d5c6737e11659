/*
 * Positions an image inside the view with a scale-and-translate matrix chosen by a crop type,
 * which comes from the cropType XML attribute or from setCropType. Bitmaps given through
 * setImageBitmap go through updateImageMatrix, and other drawables go through
 * updateMatrixForDrawable. Both compute the same matrix from the padded view size and the image
 * size; they differ only in where the image size comes from. The view size is zero before layout,
 * so onSizeChanged recomputes the matrix once the real size is known.
 */
package com.example.cartoon360.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.cartoon360.R;

/**
 * 根据裁剪方式裁剪图片
 */
public class CropImageView extends AppCompatImageView {

    public enum CropType {
        /**
         * 以左的方式裁剪
         */
        LEFT_CROP,

        /**
         * 以右的方式裁剪
         */
        RIGHT_CROP,

        /**
         * 以上的方式裁剪
         */
        TOP_CROP,

        /**
         * 以下的方式裁剪
         */
        BOTTOM_CROP,

        /**
         * 以图片左上角为定点
         */
        TOP_LEFT_CROP,
    }

    /**
     * Null until an attribute value from 0 to 4 or a call to setCropType supplies one.
     */
    private CropType cropType;
    /**
     * Set only by setImageBitmap and never cleared by setImageDrawable, so once a bitmap has been
     * given, onSizeChanged and setCropType keep using it.
     */
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyCropType();
    }

    /**
     * 读取自定义属性中的裁剪方式
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        // Any value outside 0 to 4 leaves cropType null, and then no matrix is applied.
        final int cropTypeInt = ta.getInt(R.styleable.CropImageView_cropType, -1);
        if (cropTypeInt == 0) {
            cropType = CropType.LEFT_CROP;
        } else if (cropTypeInt == 1) {
            cropType = CropType.RIGHT_CROP;
        } else if (cropTypeInt == 2) {
            cropType = CropType.TOP_CROP;
        } else if (cropTypeInt == 3) {
            cropType = CropType.BOTTOM_CROP;
        } else if (cropTypeInt == 4) {
            cropType = CropType.TOP_LEFT_CROP;
        }
        // A TypedArray must be recycled once its values are read.
        ta.recycle();
    }

    private void applyCropType() {
        // With no crop type, the scale type from XML or the default one stays as it is.
        if (null == cropType) return;
        updateImageMatrix();
    }

    private void updateImageMatrix() {
        if (bitmap == null) {
            // With no bitmap, a view left in MATRIX mode switches to CENTER_CROP so an old matrix
            // no longer places the image.
            if (getScaleType() == ScaleType.MATRIX) setScaleType(ScaleType.CENTER_CROP);
            return;
        }
        setScaleType(ScaleType.MATRIX);
        Matrix m = new Matrix();
        // 显示空间的大小
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // 图片的大小
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        float s = 1;
        float dx = 0, dy = 0;
        if (cropType == CropType.LEFT_CROP) {
            // Fits the height and keeps dx at 0, so the left edge shows and any extra width is cut
            // on the right.
            s = viewHeight / (float) imgHeight;
        } else if (cropType == CropType.RIGHT_CROP) {
            s = viewHeight / (float) imgHeight;
            // Moves the scaled image so its right edge meets the view's right edge: a 300x200 view
            // and a 600x100 image give s = 2 and dx = 300 - 1200 = -900.
            dx = viewWidth - imgWidth * s;
        } else if (cropType == CropType.TOP_CROP) {
            s = viewWidth / (float) imgWidth;
        } else if (cropType == CropType.BOTTOM_CROP) {
            s = viewWidth / (float) imgWidth;
            // Does the same for height: a 200x300 view and a 100x400 image give s = 2 and dy = 300
            // - 800 = -500, so the bottom shows.
            dy = viewHeight - imgHeight * s;
        } else if (cropType == CropType.TOP_CROP && (imgWidth < viewWidth || imgHeight < viewHeight)) {
            if (imgWidth >= viewWidth && imgHeight < viewHeight) {
                s = viewHeight / (float) imgHeight;
            } else if (imgWidth >= viewWidth || imgHeight < viewHeight) {
                float scaleByHeight = viewHeight / (float) imgHeight;
                float scaleByWidth = viewWidth / (float) imgWidth;
                s = scaleByHeight > scaleByWidth ? scaleByHeight : scaleByWidth;
            } else {
                s = viewWidth / (float) imgWidth;
            }
        }
        // No branch above tests for TOP_LEFT_CROP, so it keeps s at 1 with no offset and the image
        // is drawn at its own size from the top-left corner.
        m.setScale(s, s);
        // Offsets are rounded to whole pixels.
        m.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(m);
    }

    private void updateMatrixForDrawable(Drawable drawable) {
        if (drawable == null) {
            if (getScaleType() == ScaleType.MATRIX) setScaleType(ScaleType.CENTER_CROP);
            return;
        }
        setScaleType(ScaleType.MATRIX);
        Matrix m = new Matrix();
        // 显示空间的大小
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // 图片的大小
        int imgWidth = drawable.getIntrinsicWidth();
        int imgHeight = drawable.getIntrinsicHeight();
        float s = 1;
        float dx = 0, dy = 0;
        if (cropType == CropType.LEFT_CROP) {
            s = viewHeight / (float) imgHeight;
        } else if (cropType == CropType.RIGHT_CROP) {
            s = viewHeight / (float) imgHeight;
            dx = viewWidth - imgWidth * s;
        } else if (cropType == CropType.TOP_CROP) {
            s = viewWidth / (float) imgWidth;
        } else if (cropType == CropType.BOTTOM_CROP) {
            s = viewWidth / (float) imgWidth;
            dy = viewHeight - imgHeight * s;
        } else if (cropType == CropType.TOP_CROP && (imgWidth < viewWidth || imgHeight < viewHeight)) {
            if (imgWidth >= viewWidth && imgHeight < viewHeight) {
                s = viewHeight / (float) imgHeight;
            } else if (imgWidth >= viewWidth || imgHeight < viewHeight) {
                float scaleByHeight = viewHeight / (float) imgHeight;
                float scaleByWidth = viewWidth / (float) imgWidth;
                s = scaleByHeight > scaleByWidth ? scaleByHeight : scaleByWidth;
            } else {
                s = viewWidth / (float) imgWidth;
            }
        }
        m.setScale(s, s);
        m.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap path is recomputed when a bitmap came through setImageBitmap, else the
        // drawable path.
        super.onSizeChanged(w, h, oldw, oldh);
        // 大小改变，计算变换矩阵
        if (bitmap != null) {
            updateImageMatrix();
        } else {
            updateMatrixForDrawable(getDrawable());
        }
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType;
        // This recomputes only through the bitmap path. With no bitmap it just leaves MATRIX mode,
        // and a drawable is placed again at the next setImageDrawable call or size change.
        updateImageMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Assigned after super.setImageBitmap, so the bitmap-based matrix computed next is the one
        // that stays.
        this.bitmap = bitmap;
        updateImageMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrixForDrawable(drawable);
    }
}
