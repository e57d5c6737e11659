/*
 * Converts dp to pixels and reads the status bar height, both from the context's resources.
 */
package com.example.cartoon360.util;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {

    /**
     * dp转换成px
     *
     * @param context  上下文
     * @param dpValues 带转换的dp值
     * @return px值
     */
    public static int dp2px(Context context, int dpValues) {

        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValues,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 获取状态栏的高度
     *
     * @param context 上下文
     * @return 状态栏高度，失败时为-1
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            // Gets the status_bar_height resource id by reflection from the platform's internal
            // R$dimen class, then resolves it to pixels. Any exception lands in the catch.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int heightId = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = -1;
        }
        return statusHeight;

    }

}
