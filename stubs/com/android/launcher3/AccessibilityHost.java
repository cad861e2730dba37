/* Stand-in for Material's MaterialCalendar page, whose day and year views are private. */
package com.android.launcher3;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A date picker page whose day grid (expandButton) gives way to a year list; the toggle's
 * description follows which one shows (material keeps its own calendar's views private).
 */
public class AccessibilityHost extends Fragment {
    public View expandButton;
}
