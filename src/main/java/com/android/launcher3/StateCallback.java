/*
 * Callback that receives SessionState updates, plus start and stop notifications.
 */
package com.android.launcher3;

public interface StateCallback {

	void updateState(SessionState model);

	void onStart();

	void onStop();
}
