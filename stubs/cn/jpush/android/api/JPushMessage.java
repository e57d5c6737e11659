// Stand-in for the push SDK: the result of an alias/tag operation (the app only logs it).
package cn.jpush.android.api;

public class JPushMessage {
}
