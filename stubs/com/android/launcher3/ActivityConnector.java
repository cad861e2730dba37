/* Stand-in for Play services measurement's activity host, which sends activity events and conditional user property queries to the service (not served). */
package com.android.launcher3;

/**
 * Passes an app's activity events and its conditional user property queries to the measurement
 * service ({@link StateSaver}), each as a task made when the event happens and run later.
 */
public class ActivityConnector {
    public StateSaver stateSaver;

    /**
     * One call to the service. It keeps the time it was made; a task that can't make its call
     * answers its caller through {@link #onCancel}.
     */
    public abstract class ConditionalTask implements Runnable {
        public final long timestamp;
        public final boolean reportErrors;

        public ConditionalTask(boolean reportErrors) {
            this.timestamp = System.currentTimeMillis();
            this.reportErrors = reportErrors;
        }

        public void onCancel() {
        }
    }

    /** The side that sees the app's activities; its tasks go to this connector. */
    public class ActivityHost {
        public final ActivityConnector connector = ActivityConnector.this;

        public ActivityConnector getConnector() {
            return connector;
        }
    }
}
