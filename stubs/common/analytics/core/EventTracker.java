// Stand-in for a library named only by this app's files and served nowhere: hands events to the analytics SDK.
package common.analytics.core;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventTracker {
    private static EventTracker instance;
    private final Context context;

    private EventTracker(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new EventTracker(context);
    }

    /** The tracker, null before init. */
    public static EventTracker getInstance() {
        return instance;
    }

    public void onEvent(String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
