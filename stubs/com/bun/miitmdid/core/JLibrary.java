// Stand-in for the OAID SDK: its entry call, which keeps the app's context.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;

    public static void InitEntry(Context context) {
        JLibrary.context = context;
    }
}
