package com.android.launcher3;

/** What separates the predicted apps from the drawer list: nothing, a line ("o") or a label ("p"). */
public enum PredictionDivider {
    NONE, O, P
}
