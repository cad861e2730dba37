/*
 * Shows a restore screen for a backup archive passed as the intent's data URI. onCreate binds the
 * layout, sets a toolbar titled with the file name, and starts loadItem on the IO dispatcher to
 * fill the screen from the archive. The apply button launches StartRestoreBlock on the main
 * dispatcher. Back, the toolbar back button and the home menu item all go through
 * BackupNavigator.navigateBack. The static getBinding and setProgressVisible give the coroutine
 * code access to the views, and they need binding to have been set by onCreate first.
 */
package projekt.launcher.activities.backupreset;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BackupActivityHelper;
import com.android.launcher3.BackupNavigator;
import com.android.launcher3.BaseLauncherActivity;
import com.android.launcher3.LoadItemKt;
import com.android.launcher3.RestoreUiUpdater;
import com.android.launcher3.StartRestoreBlock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import projekt.launcher.R;
import projekt.launcher.databinding.ProfileToolbarBinding;
import projekt.launcher.databinding.RestoreActivityBinding;

public final class RestoreActivity extends BaseLauncherActivity {
    /**
     * Assigned once in onCreate; reading it earlier through getBinding throws
     * UninitializedPropertyAccessException.
     */
    public RestoreActivityBinding binding;
    public boolean isChecked;
    public boolean isLoading;
    public boolean isRestoring;

    /**
     * Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity is
     * destroyed. Each click of the apply button launches a new one.
     */
    public static final void startRestore(RestoreActivity activity, DocumentFile zipFile) {
        if (activity == null) {
            throw null;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new StartRestoreBlock(activity, zipFile));
    }

    @Override
    public void onBackPressed() {
        // Back is routed through BackupNavigator instead of the default finish.
        BackupNavigator.navigateBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator is set up before any view or listener that can call navigateBack.
        BackupNavigator.initialize(this);
        BackupActivityHelper activityHelper = new BackupActivityHelper(this);
        activityHelper.configureStatusBar();
        activityHelper.configureInsets();
        // Bind the required views; a missing one is reported by its resource name
        View view = getLayoutInflater().inflate(R.layout.ek, null, false);
        // missingId always names the view being looked up, so the exception at the end reports the
        // first one missing. For example, if cs and cu are found but d3 returns null, the message
        // names d3.
        int missingId = R.id.cs;
        TextView textView = (TextView) view.findViewById(R.id.cs);
        if (textView != null) {
            missingId = R.id.cu;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.cu);
            if (progressBar != null) {
                missingId = R.id.d3;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.d3);
                if (linearLayout != null) {
                    missingId = R.id.dh;
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.dh);
                    if (checkBox != null) {
                        missingId = R.id.di;
                        CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.di);
                        if (checkBox1 != null) {
                            missingId = R.id.dj;
                            CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.dj);
                            if (checkBox2 != null) {
                                missingId = R.id.ku;
                                ImageView imageView = (ImageView) view.findViewById(R.id.ku);
                                if (imageView != null) {
                                    // Reached only when all seven views were found.
                                    RestoreActivityBinding restoreBinding = new RestoreActivityBinding((RelativeLayout) view,
                                            textView, progressBar, linearLayout, checkBox, checkBox1, checkBox2, imageView);
                                    Intrinsics.checkNotNullExpressionValue(restoreBinding, "RestoreActivityBinding.inflate(layoutInflater)");
                                    this.binding = restoreBinding;
                                    this.setContentView(restoreBinding.root);
                                    Intent intent = this.getIntent();
                                    Intrinsics.checkNotNullExpressionValue(intent, "intent");
                                    Uri data = intent.getData();
                                    // The intent must carry a data URI; without one, checkNotNull
                                    // throws and the screen never appears.
                                    Intrinsics.checkNotNull(data);
                                    DocumentFile zipFile = DocumentFile.fromSingleUri(this, data);
                                    Intrinsics.checkNotNull(zipFile);
                                    Intrinsics.checkNotNullExpressionValue(zipFile, "DocumentFile.fromSingleUri(this, intent.data!!)!!");
                                    ActionBar toolbar = this.getSupportActionBar();
                                    if (toolbar != null) {
                                        ActionBarHelper.applyHeaderTheme(this, toolbar);
                                        toolbar.show();
                                        toolbar.setDisplayOptions(16);
                                        ProfileToolbarBinding profileToolbarBinding = ProfileToolbarBinding.inflate(this.getLayoutInflater(), null, false);
                                        profileToolbarBinding.backButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View it) {
                                                BackupNavigator.navigateBack(RestoreActivity.this);
                                            }
                                        });
                                        TextView title = profileToolbarBinding.title;
                                        Intrinsics.checkNotNullExpressionValue(title, "title");
                                        String zipName = zipFile.getName();
                                        Intrinsics.checkNotNull(zipName);
                                        Intrinsics.checkNotNullExpressionValue(zipName, "zipFile.name!!");
                                        // Removes every case-sensitive ".backup" from the name for
                                        // the title, so "home.backup" shows as "home".
                                        title.setText(StringsKt.replace(zipName, ".backup", "", false));
                                        Intrinsics.checkNotNullExpressionValue(profileToolbarBinding, "ProfileToolbarBinding.in\u2026BACKUP, \"\")\n            }");
                                        toolbar.setCustomView(profileToolbarBinding.root);
                                    }

                                    RestoreActivityBinding currentBinding = this.binding;
                                    if (currentBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }

                                    // The apply button is wired only after binding is assigned,
                                    // because the restore code reads the views through getBinding.
                                    currentBinding.backupApply.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {
                                            RestoreActivity.startRestore(RestoreActivity.this, zipFile);
                                        }
                                    });
                                    // Loading the archive runs on the IO dispatcher inside the
                                    // lifecycle scope, off the main thread, and stops if the
                                    // activity is destroyed.
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadItemKt.loadItem(scope, this, zipFile, continuation));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The up button navigates back. The method returns true for every item, so every menu
        // selection is treated as handled.
        if (menu.getItemId() == android.R.id.home) {
            BackupNavigator.navigateBack(this);
        }

        return true;
    }

    public static final void setProgressVisible(RestoreActivity activity, boolean isVisible) {
        // Posts the update to the UI thread, so the IO coroutine can call this without touching
        // the views directly.
        activity.runOnUiThread(new RestoreUiUpdater(activity, isVisible));
    }

    public static final RestoreActivityBinding getBinding(RestoreActivity activity) {
        RestoreActivityBinding currentBinding = activity.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return currentBinding;
    }
}
