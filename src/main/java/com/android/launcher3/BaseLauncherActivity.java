package com.android.launcher3;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the launcher's own activities. */
public class BaseLauncherActivity extends AppCompatActivity {
}
