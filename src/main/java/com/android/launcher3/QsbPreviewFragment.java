/*
 * Settings preference fragment that shows a live preview above its preference list: the hotseat
 * search widget when the extending class argument is "class_qsb", otherwise a smartspace view.
 * reloadWidget rebuilds the preview from scratch on every resume and every shared preference
 * change. The change listener is registered in onCreateView and removed in onDestroyView. The
 * action bar elevation is saved and zeroed when the view is created and restored in onDestroy.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.views.qsb.HotseatQsbWidget;
import projekt.launcher.views.smartspace.SmartspaceView;

public class QsbPreviewFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public float savedElevation;
    public boolean isQsbMode;

    public LinearLayout container;
    public SharedPreferences prefs;
    public SmartspaceView smartspaceView;
    public String extendingClass;

    /**
     * No-op until onCreateView has set container; otherwise the old preview is removed and a fresh
     * one inflated each call.
     */
    public final void reloadWidget() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (isQsbMode) {
            Context context = LauncherAppState.getInstanceNoCreate().context;
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, context.getTheme());
            // Inflate the preview with a portrait configuration
            Configuration cfg = new Configuration(context.getResources().getConfiguration());
            cfg.orientation = Configuration.ORIENTATION_PORTRAIT;
            themedContext.applyOverrideConfiguration(cfg);
            LayoutInflater inflater = LayoutInflater.from(themedContext);
            View v = inflater.inflate(R.layout.eo, container, false);
            container.addView(v);
            if (v == null) {
                throw new NullPointerException("rootView");
            }
            HotseatQsbWidget widget = (HotseatQsbWidget) v;
            // The widget is initialized and marked interactive but made non-clickable, so the
            // preview renders without reacting to taps.
            widget.initialize();
            widget.interactive = true;
            widget.setClickable(false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(LauncherAppState.getInstanceNoCreate().context);
            View v = inflater.inflate(R.layout.eq, container, false);
            container.addView(v);
            // The smartspace layout must contain view fe; if it is missing, the error names that
            // resource.
            if (v.findViewById(R.id.fe) == null) {
                String resourceName = v.getResources().getResourceName(R.id.fe);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Kept in a field so onDestroy can unregister its tick receiver.
            smartspaceView = (SmartspaceView) v;
            smartspaceView.refresh();
            smartspaceView.updateDateVisibility(true);
        }
        View root = getView();
        // Hides view kv inside q4 of the fragment root after every reload, since the root exists
        // only once the view is created.
        if (root != null) {
            root.findViewById(R.id.q4).findViewById(R.id.kv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle.containsKey("bundle_extending_class")) {
            extendingClass = bundle.getString("bundle_extending_class");
        }
        prefs = App.getPreferences();
        // The mode is fixed once at creation; a missing or different value selects the smartspace
        // preview.
        isQsbMode = "class_qsb".equals(extendingClass);
    }

    @Override
    public void onDestroy() {
        // Restores the elevation saved in onCreateView.
        ActionBar consumer = ((SettingsActivity) getActivity()).getSupportActionBar();
        if (consumer != null) {
            consumer.setElevation(savedElevation);
        }
        needsReload = true;
        if (smartspaceView != null) {
            smartspaceView.unregisterTickReceiver();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ActionBar consumer = ((SettingsActivity) getActivity()).getSupportActionBar();
        if (consumer != null) {
            // The original elevation is saved before zeroing it; the preview root later takes that
            // elevation instead of the action bar.
            savedElevation = consumer.getElevation();
            consumer.setElevation(0.0F);
        }
        ViewGroup outerContainer = (ViewGroup) super.onCreateView(inflater, container, bundle);
        View rootView = inflater.inflate(R.layout.fy, outerContainer, false);
        this.container = (LinearLayout) rootView.findViewById(R.id.q3);
        prefs.registerOnSharedPreferenceChangeListener(this);
        rootView.setElevation(savedElevation);
        // Index 0 puts the preview above the preference content supplied by the superclass.
        outerContainer.addView(rootView, 0);
        return outerContainer;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
    }

    @Override
    public void onResume() {
        super.onResume();
        needsReload = true;
        reloadWidget();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Every key change rebuilds the preview; the key is not checked.
        reloadWidget();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so no callbacks reach a destroyed view.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        needsReload = true;
        super.onDestroyView();
    }
}
