/* Stand-in for a Firebase component (Firebase components, not served). */
package com.android.launcher3;

/** The shared service that {@link LazySingleton} hands out. */
public class Service {
}
