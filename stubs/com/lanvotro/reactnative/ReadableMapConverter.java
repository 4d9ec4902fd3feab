// Stand-in for the session-replay SDK's com.lanvotro.reactnative.ReadableMapConverter (not served):
// turns a React Native ReadableMap into a plain Java map.
package com.lanvotro.reactnative;

import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

public final class ReadableMapConverter {
  private ReadableMapConverter() {}

  public static Map<String, Object> convert(ReadableMap map) {
    return map.toHashMap();
  }
}
