// Stand-in for the monitoring agent's internal c3.MeasurementQueue (not served): the app-start
// measurements (name and value) the agent has taken.
package c3;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementQueue {
  public static final class Measurement {
    private final String name;
    private final double value;

    public Measurement(String name, double value) {
      this.name = name;
      this.value = value;
    }

    public String name() {
      return name;
    }

    public double value() {
      return value;
    }
  }

  private static final List<Measurement> measurements = new ArrayList<>();

  private MeasurementQueue() {}

  public static synchronized void add(String name, double value) {
    measurements.add(new Measurement(name, value));
  }

  public static synchronized List<Measurement> getMeasurements() {
    return new ArrayList<>(measurements);
  }
}
