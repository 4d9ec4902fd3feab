// Stand-in for React Native's com.facebook.react.bridge.ReactMarkerConstants: names of the markers React
// Native logs while it starts (only the one the code reads).
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
  CONTENT_APPEARED
}
