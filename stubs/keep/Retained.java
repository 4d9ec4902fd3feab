// Stand-in for the session-replay SDK's keep.Retained marker annotation (not served): marks classes and
// members that code shrinkers must keep.
package keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Retained {
}
