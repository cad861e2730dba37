package com.android.launcher3.folder;

import android.content.Context;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.LauncherUtils;

import java.util.Comparator;
import java.util.List;

import projekt.launcher.App;

/** The open folder: its apps in a grid; items keep their order by rank, then by cell. */
public class Folder extends GridLayout {
    public static final Comparator<ItemInfo> ITEM_POS_COMPARATOR = (lhs, rhs) -> {
        if (lhs.rank != rhs.rank) {
            return lhs.rank - rhs.rank;
        } else if (lhs.cellY != rhs.cellY) {
            return lhs.cellY - rhs.cellY;
        } else {
            return lhs.cellX - rhs.cellX;
        }
    };

    public Folder(Context context) {
        super(context);
    }

    /** Opens the folder over the launcher with these apps: a tap on one closes it and starts the app. */
    public static void open(Launcher launcher, FolderInfo info, List<AppInfo> apps) {
        Folder folder = new Folder(launcher);
        folder.setColumnCount(Math.max(1, launcher.getDeviceProfile().inv.folderColumns));
        AlertDialog dialog = new AlertDialog.Builder(launcher).setTitle(info.title).setView(folder).create();
        for (AppInfo app : apps) {
            BubbleTextView icon = new BubbleTextView(launcher);
            icon.applyFromItemInfo(app);
            icon.setOnClickListener(v -> {
                dialog.dismiss();
                launcher.startActivitySafely(v, app.getIntent(), app);
            });
            folder.addView(icon);
            // In the folder (isInFolder) the Folder icons page sets the icon's size, label, its switch, lines and colour
            LauncherPreferences prefs = App.getContextHelper();
            icon.setCustomTextEnabled(!prefs.isFolderTweaksEnabled() || prefs.isFolderIconTextEnabled(), false);
            LauncherUtils.applyIconLayout(icon, true);
        }
        dialog.show();
    }
}
