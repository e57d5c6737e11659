// Stand-in for the analytics SDK: sign-ins and events, logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
        Log.i("MobclickAgent", "onProfileSignIn " + userId);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "onEvent " + eventId);
    }
}
