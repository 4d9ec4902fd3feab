// Stand-in for the monitoring agent's internal c3.ConfigurationStore (not served): keeps the last
// configuration the agent received.
package c3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigurationStore {
  public static final ConfigurationStore instance = new ConfigurationStore();

  private Map<String, Object> configuration = Collections.emptyMap();

  private ConfigurationStore() {}

  public synchronized void save(Map<String, Object> configuration) {
    this.configuration = new HashMap<>(configuration);
  }

  public synchronized Map<String, Object> getConfiguration() {
    return Collections.unmodifiableMap(configuration);
  }
}
