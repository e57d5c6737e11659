// Stand-in for the Flutter embedding: the Dart side of the method channels (a run or test plays Dart through it).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sent = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public synchronized void send(String channel, MethodCall call) {
        sent.computeIfAbsent(channel, k -> new ArrayList<>()).add(call);
    }

    /**
     * What Dart does: calls method on the app's handler of the channel and returns what the
     * handler answered so far, or null when the channel has no handler.
     */
    public Reply call(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return null;
        }
        Reply reply = new Reply();
        handler.onMethodCall(new MethodCall(method, arguments), reply);
        return reply;
    }

    /** The calls the app invoked towards Dart on the channel, oldest first. */
    public synchronized List<MethodCall> invoked(String channel) {
        return new ArrayList<>(sent.getOrDefault(channel, new ArrayList<>()));
    }

    /** The answer the app's handler gave through its Result. */
    public static class Reply implements MethodChannel.Result {
        public Object result;
        public String errorCode;
        public String errorMessage;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            this.result = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }
}
