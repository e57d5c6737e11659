/*
 * Sets up the app process: onCreate stores the Application in a companion field for global context
 * access, then initialises preferences, toasts, the YwSDK, the ad manager, push, Umeng and event
 * tracking, and finally fetches the OAID. attachBaseContext runs first and calls
 * JLibrary.InitEntry, so JLibrary.context is ready when initOaid uses it. OaidCallback saves a
 * non-empty OAID to the "jfqoaid" preferences, where MainActivity later reads it back for the
 * YwSDK.
 */
package com.example.app_cartoon

import android.app.Application
import android.content.Context
import android.text.TextUtils

import cn.jpush.android.api.JPushInterface

import com.bun.miitmdid.core.JLibrary
import com.component.dly.xzzq_ywsdk.YwSDK
import com.umeng.commonsdk.UMConfigure

import common.analytics.core.EventTracker
import common.ui.toast.ToastUtils

import framework.app.base.BaseApplication

import java.util.ArrayList

class CartoonApplication : BaseApplication() {




    override fun onCreate() {
        super.onCreate()
        // Assigned at the start of onCreate; getContext throws a NullPointerException through its
        // !! if called before this line runs.
        application = this
        com.example.cartoon360.util.FlutterPrefs.init(this)
        ToastUtils.init(this)
        //初始化YwSDK
        initYwSdk()
        initAds()
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "youmeng", UMConfigure.DEVICE_TYPE_PHONE, null)
        EventTracker.init(this)
        // Must stay after JLibrary.InitEntry, which runs in attachBaseContext before onCreate,
        // because fetchOaid reads JLibrary.context.
        initOaid()
    }


    private fun initAds() {
        val channelArray: MutableList<Int> = ArrayList()
        channelArray.add(4)
        channelArray.add(5)
        com.tongyangsheng.pangolin.TTAdManagerHolder.init(this, "YOUR_PANGOLIN_APP_ID", true, "漫画360_android", true, true, false, false, channelArray)
    }



    private fun initYwSdk() {
        YwSDK.init(this, "YOUR_YWSDK_APP_SECRET", "YOUR_YWSDK_MEDIA_ID", "", "")
    }



    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        JLibrary.InitEntry(base)
    }

    private fun initOaid() {
        val oaidHelper = OaidHelper(OaidCallback())
        oaidHelper.fetchOaid(JLibrary.context)
    }

    companion object{

        var application:Application?=null
            private set

        fun getContext():Context{
            return application!!
        }

    }


    // Stores a non-empty OAID in shared preferences
    class OaidCallback: OaidHelper.OaidListener {
        override fun onOaidResult(oaid: String?) {
            if (!TextUtils.isEmpty(oaid)){
                val sp=JLibrary.context.getSharedPreferences("jfqoaid", Context.MODE_PRIVATE)
                sp.edit().putString("oaid",oaid).commit()
            }
        }

    }

}
