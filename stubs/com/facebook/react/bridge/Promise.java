// Stand-in for React Native's com.facebook.react.bridge.Promise: how a module answers an asynchronous
// JavaScript call (see PromiseImpl for the stand-in's recording implementation).
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
