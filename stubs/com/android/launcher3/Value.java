/* Stand-in for the value type of ValueWrapper's library (not served). */
package com.android.launcher3;

/**
 * The value a ValueWrapper holds; its text is the wrapper's text.
 */
public interface Value {
}
