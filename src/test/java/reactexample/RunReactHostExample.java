package reactexample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's command for the React Native example host (the host's part, not a test): runs
 * stubs/reactexample/ReactHostExample inside a Robolectric sandbox and prints what the modules answer.
 * Run: mvn -B test -Dtest=RunReactHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunReactHostExample {

    @Test
    public void run() {
        ReactHostExample.run(RuntimeEnvironment.getApplication(), System.out);
    }
}
