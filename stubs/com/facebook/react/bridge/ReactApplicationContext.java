// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext: the React context
// wrapped around the application context (React Native is not served and needs native code).
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }
}
