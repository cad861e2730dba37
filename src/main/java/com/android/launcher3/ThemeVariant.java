/*
 * Four theme choices: light, dark, black and transparent.
 */
package com.android.launcher3;

public enum ThemeVariant {

    LIGHT, DARK, BLACK, TRANSPARENT

}
