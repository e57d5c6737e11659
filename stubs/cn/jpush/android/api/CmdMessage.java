// Stand-in for the push SDK: the result of a push command (the app only logs it).
package cn.jpush.android.api;

public class CmdMessage {
}
