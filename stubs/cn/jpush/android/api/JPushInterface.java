// Stand-in for the push SDK: its entry points, logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Only logs its calls, unlike the push SDK.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
        Log.i("JPushInterface", "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i("JPushInterface", "init " + context.getPackageName());
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i("JPushInterface", "setAlias " + sequence + " " + alias);
    }
}
