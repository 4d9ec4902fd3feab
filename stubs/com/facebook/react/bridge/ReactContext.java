// Stand-in for React Native's com.facebook.react.bridge.ReactContext (React Native is not served and
// needs native code): the Android context of a React instance, with the host's current activity and the
// JavaScript modules that native code calls into (here registered by the host that plays JavaScript's part).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
  private final Map<Class<?>, Object> jsModules = new HashMap<>();
  private Activity currentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  /** The host calls this when its activity comes to the front. */
  public void onHostResume(Activity activity) {
    currentActivity = activity;
  }

  /** The JavaScript side's implementation of a JavaScript module interface. */
  public <T> void registerJSModule(Class<T> jsInterface, T implementation) {
    jsModules.put(jsInterface, implementation);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    Object module = jsModules.get(jsInterface);
    if (module == null) {
      throw new IllegalStateException("No JavaScript module registered for " + jsInterface.getName());
    }
    return jsInterface.cast(module);
  }
}
