// Stand-in for the monitoring agent's internal g3.ConfigurationListener (not served): told each
// configuration the agent receives.
package g3;

import java.util.Map;

public interface ConfigurationListener {
  void onConfiguration(Map<String, Object> configuration);
}
