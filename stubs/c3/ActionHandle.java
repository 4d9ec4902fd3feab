// Stand-in for the monitoring agent's internal c3.ActionHandle (not served): a user action entered
// through the agent, with its name and the time it was entered.
package c3;

public final class ActionHandle {
  private final String name;
  private final long startTimeMillis;

  public ActionHandle(String name, long startTimeMillis) {
    this.name = name;
    this.startTimeMillis = startTimeMillis;
  }

  @Override
  public String toString() {
    return "ActionHandle(" + name + " @" + startTimeMillis + ")";
  }
}
