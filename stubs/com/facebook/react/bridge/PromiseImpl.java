// Stand-in for React Native's com.facebook.react.bridge.PromiseImpl: the promise handed to a module
// method; here it records how it was settled so that the host can read the answer.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
  private boolean settled;
  private boolean rejected;
  private Object value;
  private String code;
  private String message;

  @Override
  public void resolve(Object value) {
    settle(false, value, null, null);
  }

  @Override
  public void reject(String code, String message) {
    settle(true, null, code, message);
  }

  private void settle(boolean rejected, Object value, String code, String message) {
    if (settled) {
      return; // as in React Native, only the first answer reaches JavaScript
    }
    this.settled = true;
    this.rejected = rejected;
    this.value = value;
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    if (!settled) return "pending";
    return rejected ? "rejected(" + code + ": " + message + ")" : "resolved(" + value + ")";
  }
}
