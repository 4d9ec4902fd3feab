// Stand-in for React Native's com.facebook.react.uimanager.annotations.ReactProp: marks a view manager
// setter for the JavaScript prop of the given name.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
  String name();
}
