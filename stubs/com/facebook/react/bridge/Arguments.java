// Stand-in for React Native's com.facebook.react.bridge.Arguments: makes the maps that native code hands
// to JavaScript.
package com.facebook.react.bridge;

import java.util.Map;

public final class Arguments {
  private Arguments() {}

  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  /** Copies a Java map: null, Boolean, Number (as double), String and nested Map values. */
  public static WritableMap makeNativeMap(Map<String, Object> map) {
    WritableMap result = createMap();
    if (map == null) {
      return result;
    }
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      if (value == null) {
        result.putNull(key);
      } else if (value instanceof Boolean) {
        result.putBoolean(key, (Boolean) value);
      } else if (value instanceof Number) {
        result.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof String) {
        result.putString(key, (String) value);
      } else if (value instanceof Map) {
        @SuppressWarnings("unchecked")
        Map<String, Object> nested = (Map<String, Object>) value;
        result.putMap(key, makeNativeMap(nested));
      } else {
        throw new IllegalArgumentException("Could not convert " + value.getClass());
      }
    }
    return result;
  }
}
