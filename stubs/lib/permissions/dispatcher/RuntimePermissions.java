// Stand-in for PermissionsDispatcher's permissions.dispatcher.RuntimePermissions (not served by Maven Central).
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose *PermissionsDispatcher companion routes its permission checks.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
