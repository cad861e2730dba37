/* Stand-in for a Play services task handle (obfuscated in play-services-tasks). */
package com.android.launcher3;

/** A running piece of work whose outcome a {@link TaskCallback} waits for. */
public interface TaskHandle {
}
