/*
 * One method taking the event's origin, name and params, so a lambda can act as an interceptor.
 */
package measurement;

import android.os.Bundle;

/** Sees each event before it is logged; origin is empty for events logged by the app itself. */
public interface EventInterceptor {
    void interceptEvent(String origin, String name, Bundle params);
}
