// Stand-in for React Native's com.facebook.react.uimanager.ViewGroupManager (with the part of ViewManager
// the host uses): makes the native view of a JavaScript component and applies its props through the
// manager's @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewGroupManager<T extends ViewGroup> {
  /** The component name JavaScript uses. */
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  /** Calls the @ReactProp setter of each prop in props; a prop without a setter is ignored. */
  public void updateProperties(T view, ReadableMap props) {
    for (Method method : getClass().getMethods()) {
      ReactProp prop = method.getAnnotation(ReactProp.class);
      if (prop == null || !props.hasKey(prop.name())) {
        continue;
      }
      Class<?> type = method.getParameterTypes()[1];
      Object value;
      if (type == ReadableMap.class) {
        value = props.getMap(prop.name());
      } else if (type == String.class) {
        value = props.getString(prop.name());
      } else {
        value = props.toHashMap().get(prop.name());
      }
      try {
        method.invoke(this, view, value);
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      } catch (InvocationTargetException e) {
        throw new RuntimeException("Error while updating prop " + prop.name(), e.getCause());
      }
    }
  }
}
