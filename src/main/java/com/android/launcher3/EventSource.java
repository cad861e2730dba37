/*
 * AutoValue-annotated class whose only content is a two-value Source enum.
 */
package com.android.launcher3;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventSource {

	public enum Source {
		UNKNOWN,

		ANDROID_FIREBASE;
	}
}
