// Stand-in for the Flutter embedding: the standard codec (arguments here stay plain Java objects).
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
