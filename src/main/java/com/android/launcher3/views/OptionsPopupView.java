package com.android.launcher3.views;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.launcher3.IconManager;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.App;

import projekt.launcher.R;

/** The home screen's options, shown where the user long-pressed: wallpapers and settings. */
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
        popup.addOption(R.string.wallpaper_button_text,
                Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                        launcher.getString(R.string.wallpaper_button_text)));
        popup.addOption(R.string.settings_button_text, new Intent(Intent.ACTION_APPLICATION_PREFERENCES)
                .setClassName(launcher, "projekt.launcher.activities.SettingsActivity"));
        launcher.rootView.addView(popup, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        popup.measure(0, 0);
        // Kept inside the screen: above the touch when there is room, else below it.
        float top = y - popup.getMeasuredHeight();
        popup.setX(Math.max(0, Math.min(x, launcher.rootView.getWidth() - popup.getMeasuredWidth())));
        popup.setY(top >= 0 ? top : y);
        return popup;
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

    private void addOption(int labelRes, Intent intent) {
        TextView option = new TextView(getContext());
        option.setText(labelRes);
        option.setTextColor(Color.BLACK);
        option.setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.options_popup_padding);
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(v -> {
            closeOpenPopup(launcher);
            launcher.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        addView(option);
    }
}
