// Stand-in for React Native's com.facebook.react.bridge.ReactContextBaseJavaModule: the base of a native
// module that keeps the React application context it was made with.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule {
  private final ReactApplicationContext reactApplicationContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactApplicationContext = reactContext;
  }

  /** The name JavaScript finds the module under. */
  public abstract String getName();

  /** Called when the host tears the module down, such as on a reload. */
  public void invalidate() {}

  protected final ReactApplicationContext getReactApplicationContext() {
    if (reactApplicationContext == null) {
      throw new IllegalStateException("Module " + getName() + " has no React application context");
    }
    return reactApplicationContext;
  }
}
