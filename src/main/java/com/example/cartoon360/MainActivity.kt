/*
 * Hosts the Flutter UI and bridges Dart to the native SDKs. configureFlutterEngine registers the
 * generated plugins and MyViewPlugin, then opens the "com.flutter.cartoon.native" MethodChannel.
 * Its handler dispatches by method name to the YwSDK, push alias setup, Umeng sign-in, event
 * tracking or activity launches, and replies "success" or a "404" error. The OAID saved by
 * CartoonApplication's OaidCallback is read back on create and on the "refreshOAid" call. EventBus
 * messages flow the other way: a "login_wx" event is forwarded to Dart over the same channel, so
 * this works only once the channel exists.
 */
package com.example.cartoon360

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.component.dly.xzzq_ywsdk.YwSDK
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity
import com.example.cartoon360.manba.MyViewPlugin
import com.umeng.analytics.MobclickAgent

import common.analytics.core.EventTracker

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity: FlutterActivity() {

    private val channelName = "com.flutter.cartoon.native"
    private lateinit var methodChannel: MethodChannel

    /**
     * Reads the OAID that CartoonApplication.OaidCallback stores under "oaid" in the "jfqoaid"
     * preferences; an empty or absent value leaves the YwSDK untouched, so calling this before any
     * OAID has arrived does nothing.
     */
    private fun readStoredOaid() {
        val preferences: SharedPreferences = getSharedPreferences("jfqoaid", MODE_PRIVATE)
        val oaid = preferences.getString("oaid", "")
        if (!TextUtils.isEmpty(oaid)) {
            YwSDK.refreshOaid(oaid)
        }
    }

    /**
     * 延迟注册
     */
    private fun scheduleAliasSet(alias: String) {
        // Runs 200 ms later on a new Timer thread; hyphens become underscores, so "ab-12" is set
        // as alias "ab_12" with sequence 0.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                Log.i("push", "tagName:${alias.replace("-", "_")}")
                JPushInterface.setAlias(this@MainActivity, 0, alias.replace("-", "_"))
            }
        }, 200)
    }

    private fun reportProfileSignIn(userId: String) {
        MobclickAgent.onProfileSignIn(userId)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        val platformViewManager = flutterEngine.platformViewsController
        platformViewManager!!.registry
        val plugin = MyViewPlugin()
        plugin.attach(this, flutterEngine)
        methodChannel= MethodChannel(flutterEngine.dartExecutor, channelName)
        methodChannel.setMethodCallHandler { methodCall: MethodCall, result: MethodChannel.Result ->
            when (methodCall.method) {
                "refreshOAid" -> {
                    readStoredOaid()
                    result.success("success")
                }
                "refreshMediaUserId" -> {
                    val mediaUserId = methodCall.argument<String>("mediaUserId")
                    YwSDK.refreshMediaUserId("$mediaUserId")
                    result.success("success")
                }
                "registerJpush" -> {
                    // A missing deviceID skips both the alias and the profile sign-in but still
                    // replies success to Dart.
                    val deviceID = methodCall.argument<String>("deviceID")
                    if (deviceID != null) {
                        scheduleAliasSet(deviceID)
                        reportProfileSignIn(deviceID)
                    }
                    result.success("success")
                }
                "um_e" -> {
                    val eventID = methodCall.argument<String>("eventID")
                    if (eventID != null) {
                        EventTracker.getInstance().onEvent(eventID)
                    }
                    result.success("success")
                }
                "YwSDK_WebActivity_Open_Home" -> {
                    YwSDK_WebActivity.open(this)
                    result.success("success")
                }
                "YwSDK_WebActivity_Open_Detail" -> {
                    // Both arguments are required; !! throws a NullPointerException if either one
                    // is absent.
                    val stageId = methodCall.argument<Int>("stageId")!!
                    val detailType = methodCall.argument<Int>("detailType")!!
                    YwSDK_WebActivity.open(this, stageId.toString(), detailType)
                    result.success("success")
                }

                //跳转漫画详情
                "to_cartoon_detail" -> {
                    // chapterId, title and uniqueId are required; they are passed to
                    // CartoonDetailActivity as intent extras under the same keys.
                    val chapterId = methodCall.argument<Int>("chapterId")!!
                    val title = methodCall.argument<String>("title")!!
                    val uniqueId = methodCall.argument<String>("uniqueId")!!

                    Log.i("MainActivity", "to cartoon tail activity chapterId:$chapterId title:$title uniqueID:$uniqueId")

                    val intent = Intent(this, CartoonDetailActivity::class.java)
                    intent.putExtra("chapterId", chapterId)
                    intent.putExtra("title", title)
                    intent.putExtra("uniqueId", uniqueId)

                    this.startActivity(intent)

                    result.success("success")
                }

                "envType" -> {
                    result.success("2")

                }

                else -> result.error("404", "未匹配到对应的方法" + methodCall.method, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushes any OAID already saved in preferences, whether from an earlier run or from this
        // process's fetch, into the YwSDK.
        readStoredOaid()
        // Registration is paired with the unregister in onDestroy, so the bus holds no reference
        // to a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps invokeMethod on the main thread, where Flutter platform channel calls
     * are made; a null event or any other name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NameHolder?) {
        if (event?.name.equals("login_wx")) {
            // Needs methodChannel assigned in configureFlutterEngine first; an earlier event throws
            // UninitializedPropertyAccessException.
            methodChannel.invokeMethod("login_wx", "")
        }
    }

}
