// Stand-in for React Native's com.facebook.react.views.view.ReactViewGroup: the plain container view of
// React Native; React Native's layout engine places its children, so onLayout does nothing.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

public class ReactViewGroup extends ViewGroup {
  public ReactViewGroup(Context context) {
    super(context);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
  }
}
