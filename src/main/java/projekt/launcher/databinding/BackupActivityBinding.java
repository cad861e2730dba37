package projekt.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import projekt.launcher.R;

/** View binding of layout/backup_activity: the new backup screen. */
public final class BackupActivityBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView backupApply;
    public final ProgressBar backupProgress;
    public final CheckBox checkboxHomescreen;
    public final CheckBox checkboxSettings;
    public final CheckBox checkboxWallpaper;
    public final LinearLayout options;
    public final ImageView preview;
    public final TextInputEditText title;

    private BackupActivityBinding(ScrollView root, TextView backupApply, ProgressBar backupProgress,
            CheckBox checkboxHomescreen, CheckBox checkboxSettings, CheckBox checkboxWallpaper,
            LinearLayout options, ImageView preview, TextInputEditText title) {
        this.root = root;
        this.backupApply = backupApply;
        this.backupProgress = backupProgress;
        this.checkboxHomescreen = checkboxHomescreen;
        this.checkboxSettings = checkboxSettings;
        this.checkboxWallpaper = checkboxWallpaper;
        this.options = options;
        this.preview = preview;
        this.title = title;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static BackupActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BackupActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.backup_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackupActivityBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cs;
            TextView backupApply = ViewBindings.findChildViewById(rootView, id);
            if (backupApply == null) {
                break missingId;
            }
            id = R.id.cu;
            ProgressBar backupProgress = ViewBindings.findChildViewById(rootView, id);
            if (backupProgress == null) {
                break missingId;
            }
            id = R.id.dh;
            CheckBox checkboxHomescreen = ViewBindings.findChildViewById(rootView, id);
            if (checkboxHomescreen == null) {
                break missingId;
            }
            id = R.id.di;
            CheckBox checkboxSettings = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSettings == null) {
                break missingId;
            }
            id = R.id.dj;
            CheckBox checkboxWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (checkboxWallpaper == null) {
                break missingId;
            }
            id = R.id.d3;
            LinearLayout options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }
            id = R.id.preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }
            id = R.id.ou;
            TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new BackupActivityBinding((ScrollView) rootView, backupApply, backupProgress, checkboxHomescreen,
                    checkboxSettings, checkboxWallpaper, options, preview, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
