package com.android.launcher3;

import androidx.fragment.app.Fragment;

/** A fragment that holds a place in its activity and shows nothing of its own. */
public class PlaceholderBase extends Fragment {
}
