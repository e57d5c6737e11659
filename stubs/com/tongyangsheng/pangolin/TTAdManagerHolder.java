// Stand-in for the ad plugin's holder of the ad SDK manager.
package com.tongyangsheng.pangolin;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.util.List;

public class TTAdManagerHolder {
    private static TTAdManager manager;

    /** Initialises the ad SDK for the app; the flags and network types are only logged. */
    public static void init(Context context, String appId, boolean useTextureView, String appName,
                            boolean allowShowNotify, boolean allowShowPageWhenScreenLock, boolean debug,
                            boolean supportMultiProcess, List<Integer> directDownloadNetworkType) {
        Log.i("TTAdManagerHolder", "init appId=" + appId + " appName=" + appName
                + " textureView=" + useTextureView + " notify=" + allowShowNotify + " lockScreen=" + allowShowPageWhenScreenLock
                + " debug=" + debug + " multiProcess=" + supportMultiProcess
                + " downloadNetworks=" + directDownloadNetworkType);
        manager = new TTAdManager();
    }

    /** The manager, null before init(...). */
    public static TTAdManager get() {
        return manager;
    }
}
