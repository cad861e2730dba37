package com.android.launcher3.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.launcher3.IconManager;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.SwipeActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import projekt.launcher.App;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.OverviewCustomizationFragment;

/** The home screen's options, shown where the user long-pressed: the overview items chosen in the settings. */
public class OptionsPopupView extends LinearLayout {
    public final Launcher launcher;

    public OptionsPopupView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        setId(R.id.options_popup);
        setOrientation(VERTICAL);
        setBackgroundColor(launcher.getResources().getColor(R.color.options_popup_background, null));
        setElevation(launcher.getResources().getDimension(R.dimen.options_popup_elevation));
    }

    public static OptionsPopupView show(Launcher launcher, float x, float y) {
        closeOpenPopup(launcher);
        OptionsPopupView popup = new OptionsPopupView(launcher);
        List<String> keys = Arrays.asList(launcher.getResources().getStringArray(R.array.ac));
        String[] titles = launcher.getResources().getStringArray(R.array.ab);
        for (String key : getOverviewItems()) {
            // The launcher has no widgets to offer, so that item is left out.
            if (keys.indexOf(key) > 0 && !key.equals("widgets")) {
                popup.addOption(titles[keys.indexOf(key)], popup.getOverviewAction(key, x, y));
            }
        }
        launcher.rootView.addView(popup, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        popup.measure(0, 0);
        // Kept inside the screen: above the touch when there is room, else below it.
        float top = y - popup.getMeasuredHeight();
        popup.setX(Math.max(0, Math.min(x, launcher.rootView.getWidth() - popup.getMeasuredWidth())));
        popup.setY(top >= 0 ? top : y);
        return popup;
    }

    /**
     * The keys of the overview items in the order the overview page stored them ("key:position" in
     * key_overview_items); the page's defaults until it stored any.
     */
    private static List<String> getOverviewItems() {
        List<String> items = new ArrayList<>(App.getContextHelper().prefs
                .getStringSet("key_overview_items", Collections.emptySet()));
        if (items.isEmpty()) {
            for (int i = 0; i < OverviewCustomizationFragment.DEFAULT_ITEMS.length; i++) {
                items.add(OverviewCustomizationFragment.DEFAULT_ITEMS[i] + i);
            }
        }
        items.sort(Comparator.comparingInt(item -> Integer.parseInt(item.split(":")[1])));
        items.replaceAll(item -> item.split(":")[0]);
        return items;
    }

    /**
     * What an overview item runs: the gesture action of its key (SwipeActions), the wallpaper
     * chooser or the system settings.
     */
    private Runnable getOverviewAction(String key, float x, float y) {
        switch (key) {
            case "wallpaper":
                return () -> launcher.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                        launcher.getString(R.string.wallpaper_button_text)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            case "system_settings":
                return () -> launcher.startActivity(new Intent(Settings.ACTION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            default:
                String action = switch (key) {
                    case "iconpack" -> "show_iconpack";
                    case "settings" -> "launcher_settings";
                    default -> key;
                };
                return () -> SwipeActions.runSwipeAction(launcher, action, "", true, new PointF(x, y), false);
        }
    }

    /** The home screen's options, in the middle of the running launcher (the edit_page gesture). */
    public static void showEditMenu(View view) {
        Launcher launcher = LauncherAppState.getInstanceNoCreate().launcher;
        if (launcher != null) {
            show(launcher, launcher.rootView.getWidth() / 2f, launcher.rootView.getHeight() / 2f);
        }
    }

    /** Lets the user choose the icon pack among the installed ones (the show_iconpack gesture). */
    public static void showIconPacks(View view) {
        Launcher launcher = LauncherAppState.getInstanceNoCreate().launcher;
        if (launcher == null) {
            return;
        }
        IconManager icons = LauncherAppState.getInstance(launcher).getIconManager();
        icons.loadIconPacks();
        List<String> packages = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        packages.add("");
        labels.add(launcher.getString(R.string.jt));
        for (IconManager.IconPackInfo pack : icons.iconPacks.values()) {
            packages.add(pack.packageName);
            labels.add(pack.label);
        }
        new AlertDialog.Builder(launcher)
                .setTitle(R.string.hh)
                .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> {
                    App.getPreferences().edit().putString("pref_icon_pack", packages.get(which)).apply();
                    icons.refreshIcons();
                })
                .show();
    }

    /** Closes the popup if one is open; true if there was one. */
    public static boolean closeOpenPopup(Launcher launcher) {
        View open = launcher.rootView.findViewById(R.id.options_popup);
        if (open == null) {
            return false;
        }
        launcher.rootView.removeView(open);
        return true;
    }

    private void addOption(CharSequence label, Runnable action) {
        TextView option = new TextView(getContext());
        option.setText(label);
        option.setTextColor(Color.BLACK);
        option.setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.options_popup_padding);
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(v -> {
            closeOpenPopup(launcher);
            action.run();
        });
        addView(option);
    }
}
