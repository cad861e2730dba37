/*
 * Final subclass of PlaceholderBase that adds no members, state or overrides.
 */
package com.android.launcher3;

public final class PlaceholderFragment extends PlaceholderBase {
}
