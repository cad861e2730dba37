package com.android.launcher3;

import androidx.fragment.app.Fragment;

/** The base of the launcher's fragments. */
public class BaseFragment extends Fragment {
}
