package com.android.launcher3;

/** What happens to a widget while it is picked and placed. */
public final class WidgetEvent {
    private WidgetEvent() {
    }

    /** Told when a widget's gesture starts and settles. */
    public interface Listener {
    }

    /** Builds the picture of a widget that is being dragged. */
    public abstract static class AbstractBuilder {
    }
}
