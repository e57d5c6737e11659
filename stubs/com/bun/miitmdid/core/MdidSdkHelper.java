// Stand-in for the OAID SDK: answers the device's id at once, taken from its Settings.Secure.ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {

    /** Calls the listener before returning; 0 means it was called. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (isLogOn) {
            Log.i("MdidSdkHelper", "InitSdk oaid=" + id);
        }
        IdSupplier supplier = new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }
        };
        listener.OnSupport(!TextUtils.isEmpty(id), supplier);
        return 0;
    }
}
