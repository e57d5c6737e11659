// Stand-in for the task-wall SDK: its set-up and identity updates, logged.
package com.component.dly.xzzq_ywsdk;

import android.content.Context;
import android.util.Log;

public class YwSDK {

    public static void init(Context context, String appSecret, String mediaId, String mediaUserId, String oaid) {
        Log.i("YwSDK", "init " + appSecret + " " + mediaId + " " + mediaUserId + " " + oaid);
    }

    public static void refreshOaid(String oaid) {
        Log.i("YwSDK", "refreshOaid " + oaid);
    }

    public static void refreshMediaUserId(String mediaUserId) {
        Log.i("YwSDK", "refreshMediaUserId " + mediaUserId);
    }
}
