// Stand-in for the Flutter embedding: the codec type of platform-view creation arguments.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
