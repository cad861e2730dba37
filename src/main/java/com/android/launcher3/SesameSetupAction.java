package com.android.launcher3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import projekt.launcher.R;

/** Opens the integrations page from the Sesame app's setup, with its first_run argument. */
public final class SesameSetupAction implements NavDirections {
    public final HashMap<String, Object> argumentMap = new HashMap<>();

    public SesameSetupAction(DefaultConstructorMarker marker) {
    }

    @Override
    public int getActionId() {
        return R.id.hv;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (argumentMap.containsKey("first_run")) {
            bundle.putBoolean("first_run", (Boolean) argumentMap.get("first_run"));
        }
        return bundle;
    }
}
