/* Stand-in for a Play services/Firebase result dispatcher's host (which library is not known; not served). */
package com.android.launcher3;

/** Holds a result and hands it, once per reset, to a {@link ResultClient}. */
public class DispatchHost {
    public final ResultHandler handler = new ResultHandler();

    public static final class ResultHandler {
        public Object result;
        public boolean delivered;

        public void reset() {
            delivered = false;
        }

        public void deliver(ResultClient client) {
            if (!delivered) {
                delivered = true;
                client.onResult(result);
            }
        }
    }
}
