// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: only its
// JavaScript module interface RCTDeviceEventEmitter, through which native code sends events to
// JavaScript (the JavaScript side registers its implementation with ReactContext.registerJSModule).
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
  private DeviceEventManagerModule() {}

  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
