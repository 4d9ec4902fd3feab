package viewexample;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's command for the Kotlin views example (the host's part, not a test): starts an activity
 * under Robolectric and runs stubs/viewexample/KotlinViewsExample in it, which prints what the views show.
 * Run: mvn -B test -Dtest=RunKotlinViewsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunKotlinViewsExample {

    @Test
    public void run() {
        KotlinViewsExample.run(Robolectric.buildActivity(Activity.class).setup().get(), System.out);
    }
}
