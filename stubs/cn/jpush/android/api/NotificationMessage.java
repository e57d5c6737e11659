// Stand-in for the push SDK: a notification that arrived, opened or was dismissed (the app only logs it).
package cn.jpush.android.api;

public class NotificationMessage {
}
