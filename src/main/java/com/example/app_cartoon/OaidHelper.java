package com.example.app_cartoon;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * Asks the OAID SDK for the device's OAID and hands it to the listener, null when the device
 * supports none.
 */
public class OaidHelper {
    private final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void fetchOaid(Context context) {
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                listener.onOaidResult(isSupport && supplier != null ? supplier.getOAID() : null);
            }
        });
    }

    public interface OaidListener {
        void onOaidResult(String oaid);
    }
}
