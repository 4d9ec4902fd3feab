// Stand-in for the monitoring agent's internal class com.dynatrace.android.agent.n_2 (not served):
// integrateNewAction(name) enters a user action, stamped with the time it was entered.
package com.dynatrace.android.agent;

import c3.ActionHandle;

public final class n_2 {
  private n_2() {}

  public static ActionHandle integrateNewAction(String name) {
    return new ActionHandle(name, System.currentTimeMillis());
  }
}
