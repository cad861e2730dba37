package projekt.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.weltavik.floatingactionbutton.FloatingActionsMenu;
import me.weltavik.floatingactionbutton.LabeledFloatingActionButton;

import projekt.launcher.R;

/** View binding of layout/backup_reset_activity: the backup list and its action menu. */
public final class BackupResetActivityBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LabeledFloatingActionButton backupButton;
    public final LabeledFloatingActionButton importButton;
    public final FloatingActionsMenu menu;
    public final TextView noBackupsPlaceholder;
    public final ProgressBar progressCircular;
    public final RecyclerView recyclerView;
    public final LabeledFloatingActionButton restoreButton;
    public final ImageView shade;

    private BackupResetActivityBinding(CoordinatorLayout root, LabeledFloatingActionButton backupButton,
            LabeledFloatingActionButton importButton, FloatingActionsMenu menu, TextView noBackupsPlaceholder,
            ProgressBar progressCircular, RecyclerView recyclerView, LabeledFloatingActionButton restoreButton,
            ImageView shade) {
        this.root = root;
        this.backupButton = backupButton;
        this.importButton = importButton;
        this.menu = menu;
        this.noBackupsPlaceholder = noBackupsPlaceholder;
        this.progressCircular = progressCircular;
        this.recyclerView = recyclerView;
        this.restoreButton = restoreButton;
        this.shade = shade;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static BackupResetActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BackupResetActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.backup_reset_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackupResetActivityBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.backup_button;
            LabeledFloatingActionButton backupButton = ViewBindings.findChildViewById(rootView, id);
            if (backupButton == null) {
                break missingId;
            }
            id = R.id.import_button;
            LabeledFloatingActionButton importButton = ViewBindings.findChildViewById(rootView, id);
            if (importButton == null) {
                break missingId;
            }
            id = R.id.menu;
            FloatingActionsMenu menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }
            id = R.id.no_backups_placeholder;
            TextView noBackupsPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (noBackupsPlaceholder == null) {
                break missingId;
            }
            id = R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.restore_button;
            LabeledFloatingActionButton restoreButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }
            id = R.id.shade;
            ImageView shade = ViewBindings.findChildViewById(rootView, id);
            if (shade == null) {
                break missingId;
            }
            return new BackupResetActivityBinding((CoordinatorLayout) rootView, backupButton, importButton, menu,
                    noBackupsPlaceholder, progressCircular, recyclerView, restoreButton, shade);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
