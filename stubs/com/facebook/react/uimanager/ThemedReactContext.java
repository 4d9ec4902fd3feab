// Stand-in for React Native's com.facebook.react.uimanager.ThemedReactContext: the context native views
// are made with (the activity's themed context, tied to the React application context).
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
  public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
    super(base);
  }
}
