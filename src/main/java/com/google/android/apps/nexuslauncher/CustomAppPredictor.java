package com.google.android.apps.nexuslauncher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.AppInfo;
import com.android.launcher3.UserEventDispatcher;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.App;

/**
 * The launcher's event dispatcher: it counts the apps started from the home screen, and its
 * predictor offers the most started ones over the drawer.
 */
public class CustomAppPredictor extends UserEventDispatcher {
    public final Predictor predictor;

    public CustomAppPredictor(Context context) {
        predictor = new Predictor(context);
    }

    @Override
    public void logAppLaunch(View v, Intent intent) {
        super.logAppLaunch(v, intent);
        if (predictor.isEnabled() && intent.getComponent() != null) {
            predictor.onAppLaunched(intent.getComponent());
        }
    }

    /** Ranks the apps by how often they were started. */
    public static class Predictor implements SharedPreferences.OnSharedPreferenceChangeListener {
        private static final String COUNT_PREFIX = "pref_prediction_count_";

        public final List<PredictorListener> listeners = new ArrayList<>();
        private final SharedPreferences counts;

        public Predictor(Context context) {
            counts = ActionBarHelper.getDevicePrefs(context);
            App.getContextHelper().prefs.registerOnSharedPreferenceChangeListener(this);
        }

        public boolean isEnabled() {
            return App.getContextHelper().showPredictions();
        }

        public int getLaunchCount(ComponentName cn) {
            return counts.getInt(COUNT_PREFIX + cn.flattenToString(), 0);
        }

        public void onAppLaunched(ComponentName cn) {
            counts.edit().putInt(COUNT_PREFIX + cn.flattenToString(), getLaunchCount(cn) + 1).apply();
            notifyListeners();
        }

        /** The first count apps, most started first; apps started equally often keep their order. */
        public List<AppInfo> getPredictions(List<AppInfo> apps, int count) {
            List<AppInfo> ranked = new ArrayList<>(apps);
            ranked.sort((a, b) -> Integer.compare(getLaunchCount(b.componentName),
                    getLaunchCount(a.componentName)));
            return ranked.subList(0, Math.min(count, ranked.size()));
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if ("pref_show_predictions".equals(key) || "app_search_prediction_divider".equals(key)) {
                notifyListeners();
            }
        }

        private void notifyListeners() {
            for (PredictorListener listener : new ArrayList<>(listeners)) {
                listener.refreshPredictions();
            }
        }

        public interface PredictorListener {
            void refreshPredictions();
        }
    }
}
