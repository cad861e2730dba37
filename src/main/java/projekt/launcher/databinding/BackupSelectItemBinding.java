package projekt.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import projekt.launcher.R;

/** View binding of layout/backup_select_item: one backup in the backup list. */
public final class BackupSelectItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView date;
    public final ImageView thumbnail;
    public final TextView title;

    private BackupSelectItemBinding(LinearLayout root, TextView date, ImageView thumbnail, TextView title) {
        this.root = root;
        this.date = date;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BackupSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.backup_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackupSelectItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.os;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.ou;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new BackupSelectItemBinding((LinearLayout) rootView, date, thumbnail, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
