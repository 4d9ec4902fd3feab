// Stand-in for React Native's com.facebook.react.bridge.JavaOnlyMap: a WritableMap backed by a HashMap
// (numbers are stored as doubles, as JavaScript sees them).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> backingMap = new HashMap<>();

  @Override
  public boolean hasKey(String name) {
    return backingMap.containsKey(name);
  }

  @Override
  public String getString(String name) {
    return (String) backingMap.get(name);
  }

  @Override
  public ReadableMap getMap(String name) {
    return (ReadableMap) backingMap.get(name);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : backingMap.entrySet()) {
      Object value = entry.getValue();
      // This stub turns nested maps into HashMaps too. React Native's JavaOnlyMap copies only the
      // top level in toHashMap and leaves nested maps as they were.
      result.put(entry.getKey(), value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
    }
    return result;
  }

  @Override
  public void putNull(String key) {
    backingMap.put(key, null);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    backingMap.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    backingMap.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    backingMap.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    backingMap.put(key, value);
  }

  @Override
  public String toString() {
    return backingMap.toString();
  }
}
