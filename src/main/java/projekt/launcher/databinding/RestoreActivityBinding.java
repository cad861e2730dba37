package projekt.launcher.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout/ek, the restore screen; RestoreActivity finds the views itself. */
public final class RestoreActivityBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView backupApply;
    public final ProgressBar backupProgress;
    public final LinearLayout options;
    public final CheckBox checkboxHomescreen;
    public final CheckBox checkboxSettings;
    public final CheckBox checkboxWallpaper;
    public final ImageView previewImage;

    public RestoreActivityBinding(RelativeLayout root, TextView backupApply, ProgressBar backupProgress,
            LinearLayout options, CheckBox checkboxHomescreen, CheckBox checkboxSettings,
            CheckBox checkboxWallpaper, ImageView previewImage) {
        this.root = root;
        this.backupApply = backupApply;
        this.backupProgress = backupProgress;
        this.options = options;
        this.checkboxHomescreen = checkboxHomescreen;
        this.checkboxSettings = checkboxSettings;
        this.checkboxWallpaper = checkboxWallpaper;
        this.previewImage = previewImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
