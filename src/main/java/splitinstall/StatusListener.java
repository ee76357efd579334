/*
 * Callback contract that receives a list together with a jd.c_2 value.
 */
package splitinstall;

import java.util.List;

public interface StatusListener {
    void onStatus(List list, jd.c_2 component);
}
