package com.android.launcher3;

/** The settings a BlurScheme copies: shadow alphas, radius and sizes, and its switches. */
public class BlurBuilder {
    public int ambientAlpha;
    public int keyAlpha;
    public float shadowRadius;
    public boolean isEnabled;
    public boolean isOutline;
    public int shadowSize;
    public int iconSize;
}
