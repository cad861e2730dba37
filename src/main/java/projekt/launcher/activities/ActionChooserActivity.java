/*
 * Builds a launcher shortcut in answer to the CREATE_SHORTCUT intent; any other action finishes
 * the activity at once. onCreate fills a RecyclerView with ShortcutActionAdapter, whose rows come
 * from two parallel string arrays. A tapped row's value goes through ActionSelectFunction to
 * onActionSelected2. Most values become a START_ACTION intent with a label and icon, which
 * setShortcutResult returns as RESULT_OK. The "custom_app" value instead shows a blocking progress
 * dialog and posts ShowAppListRunnable to the background handler, and showAppList later replaces
 * that dialog with an app chooser. progressDialog is the state shared between these steps.
 */
package projekt.launcher.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ActionBarHelper;
import kotlin.jvm.internal.AdaptedFunctionReference;
import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.AppAdapter;
import com.android.launcher3.AppChooserClickListener;
import com.android.launcher3.BackupActivityHelper;
import com.android.launcher3.BaseLauncherActivity;
import kotlin.jvm.internal.Intrinsics;
import com.android.launcher3.ShowAppListRunnable;
import com.android.launcher3.SwipeActions;
import com.android.launcher3.ThreadHelper;
import androidx.appcompat.app.ActionBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ActionChooserActivity extends BaseLauncherActivity {

    /**
     * Handler on the looper from ThreadHelper.getBackgroundLooper; onActionSelected2 posts
     * ShowAppListRunnable to it.
     */
    public final Handler backgroundHandler;
    /**
     * Handler bound to the main looper, created together with the activity.
     */
    public final Handler mainHandler;
    /**
     * The progress dialog currently shown for the custom_app choice, or null; it is dismissed
     * before a new one is made and again when showAppList runs.
     */
    public ProgressDialog progressDialog;

    public ActionChooserActivity() {
        super();
        // Both handlers are made in the constructor, so they exist before onCreate and before any
        // action can be picked.
        final Looper looper = ThreadHelper.getBackgroundLooper();
        this.backgroundHandler = new Handler(looper);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // Only CREATE_SHORTCUT is served; any other or missing action finishes without setting a
        // result.
        boolean notCreateShortcut = !Intrinsics.areEqual(intent.getAction(),
                "android.intent.action.CREATE_SHORTCUT");
        if (notCreateShortcut) {
            finish();
        } else {
            (new BackupActivityHelper(this)).configureStatusBar();
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // The adapter receives the selection callback as a Function1 that wraps
            // onActionSelected2 for this activity.
            recyclerView.setAdapter(new ShortcutActionAdapter(this,
                    new ActionSelectFunction(this)));
            // The list is the whole content view; no layout file is inflated for the body.
            this.getDelegate().setContentView(recyclerView);
            ActionBar toolbar = this.getSupportActionBar();
            // Header setup is skipped when there is no support action bar, and the list still
            // works without it.
            if (toolbar != null) {
                toolbar.setDisplayHomeAsUpEnabled(true);
                toolbar.show();
                ActionBarHelper.applyHeaderTheme(this, toolbar);
                toolbar.setDisplayOptions(16);
                // The custom view holds the title, close button and search view that are looked up
                // below, so those lookups only work after this call.
                toolbar.setCustomView(
                        projekt.launcher.R.layout.f1);
                TextView title = (TextView) this.findViewById(projekt.launcher.R.id.ou);
                title.setText(projekt.launcher.R.string.u5);
                View closeButton = this.findViewById(projekt.launcher.R.id.cr);
                closeButton.setOnClickListener(
                   new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // Closing here finishes without setting any result.
                            ActionChooserActivity.this.finish();
                        }
                    });
                View search = this.findViewById(
                        projekt.launcher.R.id.lw);
                Intrinsics.checkNotNullExpressionValue(search, "findViewById<View>(R.id.search)");
                // The search view keeps its space in the layout but cannot be seen.
                search.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Packs the shortcut into the extras a CREATE_SHORTCUT caller reads: the intent to launch, its
     * name and an icon resource. It then finishes with RESULT_OK.
     */
    public final void setShortcutResult(Intent intent, String label, Intent.ShortcutIconResource iconResource) {
        Intent shortcut = new Intent();
        shortcut.putExtra("android.intent.extra.shortcut.INTENT", intent);
        shortcut.putExtra("android.intent.extra.shortcut.NAME", label);
        shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
        this.setResult(RESULT_OK, shortcut);
        this.finish();
    }

    /**
     * Static entry that lets other classes deliver a result through this activity's
     * setShortcutResult.
     */
    public static final void sendShortcutResult(ActionChooserActivity activity, Intent intent, String label,
            Intent.ShortcutIconResource iconResource) {
        activity.setShortcutResult(intent, label, iconResource);
    }

    /**
     * Function object bound to one activity; it forwards each selected value to onActionSelected2
     * and returns Unit.
     */
    static final class ActionSelectFunction extends AdaptedFunctionReference implements Function1 {
        ActionSelectFunction(ActionChooserActivity activityInstance) {
            super(1, activityInstance, ActionChooserActivity.class, "onActionSelected", "onActionSelected(Ljava/lang/String;)V", 0);
        }

        @Override
        public Object invoke(Object p1) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            // receiver is the activity given to the constructor, and the argument must be a
            // non-null String.
            ActionChooserActivity.onActionSelected2((ActionChooserActivity) this.receiver, (String) p1);
            return Unit.INSTANCE;
        }
    }

    public static final void onActionSelected2(ActionChooserActivity activity, String action) {
        if (activity == null) {
            throw null;
        }
        // The custom_app value needs an app to be chosen, so it is handled asynchronously; every
        // other value produces the shortcut at once.
        boolean isCustomApp = Intrinsics.areEqual(action, "custom_app");
        int iconResId = 0;
        if (isCustomApp) {
            // Dismissing an earlier dialog first keeps at most one progress dialog showing if the
            // row is tapped again.
            ProgressDialog previousDialog = activity.progressDialog;
            if (previousDialog != null) {
                previousDialog.dismiss();
            }

            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getString(
                    projekt.launcher.R.string.by));
            dialog.setIndeterminate(true);
            // The dialog cannot be cancelled, so the user waits until showAppList dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            activity.progressDialog = dialog;
            ShowAppListRunnable r = new ShowAppListRunnable(activity);
            activity.backgroundHandler.post(r);
        } else {
            Intrinsics.checkNotNullParameter(action, "action");
            // The shortcut launches START_ACTION inside this package with the action value as an
            // extra, and the package extra is set to null.
            Intent intent = (new Intent("projekt.launcher.action.START_ACTION"))
                    .setPackage("projekt.launcher")
                    .putExtra("action", action)
                    .putExtra("package", (String) null);
            Intrinsics.checkNotNullExpressionValue(intent,
                    "Intent(ACTION)\n         \u2026A_PACKAGE, launchPackage)");
            // The label resource comes from SwipeActions for this action value.
            int resId = SwipeActions.getActionLabelRes(action);
            String label = activity.getString(resId);

            Intrinsics.checkNotNullExpressionValue(label,
                    "getString(GestureUtils.g\u2026estureActionName(action))");
            Intrinsics.checkNotNullParameter(action, "action");
            // Only the all-apps action has its own icon; the rest use the launcher icon
            if (action.equals("all_apps")) {
                iconResId = projekt.launcher.R.drawable.h2;
            }

            Intent.ShortcutIconResource iconResource;
            // For example, "all_apps" sets iconResId to the drawable above and that icon is used.
            // Any other value leaves iconResId at 0 and falls back to the mipmap icon.
            if (iconResId == 0) {
                iconResource = Intent.ShortcutIconResource
                        .fromContext(
                                activity,
                                projekt.launcher.R.mipmap.b);
                Intrinsics.checkNotNullExpressionValue(iconResource,
                        "Intent.ShortcutIconResou\u2026is, R.mipmap.ic_launcher)");
            } else {
                iconResource = Intent.ShortcutIconResource.
                        fromContext(
                                activity, iconResId);
                Intrinsics.checkNotNullExpressionValue(iconResource,
                        "Intent.ShortcutIconResou\u2026e.fromContext(this, icon)");
            }
            activity.setShortcutResult(intent, label, iconResource);
        }
    }

    public static final void showAppList(ActionChooserActivity activity, List appList) {
        // Nothing is shown if the activity was destroyed in the meantime, since a dialog cannot
        // attach to it.
        if (!activity.isDestroyed()) {
            ProgressDialog previousDialog = activity.progressDialog;
            if (previousDialog != null) {
                previousDialog.dismiss();
            }

            // The adapter gets the app list, with null and false for its other arguments; taps go
            // to an AppChooserClickListener that holds the same adapter.
            AppAdapter adapter = new AppAdapter(activity,
                    appList, null,
                    false);
            AlertDialog.Builder builder = new
                    AlertDialog.Builder(activity);
            AppChooserClickListener itemListener = new AppChooserClickListener(
                    activity, adapter);
            builder.setAdapter(adapter, itemListener);
            // The chooser cannot be dismissed with back or an outside touch.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Row i shows labels[i] and reports values[i] when tapped, so the two arrays are matched by
     * index and values must be at least as long as labels.
     */
    public static final class ShortcutActionAdapter extends RecyclerView.Adapter {
        public final Function1<String, Unit> onSelect;
        public final String[] labels;
        public final String[] values;

        @SuppressWarnings("unchecked")
        public ShortcutActionAdapter(Context context, Function1<? super String, Unit> onSelect) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(onSelect, "onSelect");
            // The unchecked cast only narrows the wildcard type; invoke is only ever called with a
            // String.
            this.onSelect = (Function1<String, Unit>) onSelect;
            String[] entries = context.getResources().getStringArray(
                    projekt.launcher.R.array.al);
            Intrinsics.checkNotNullExpressionValue(entries,
                    "context.resources.getStr\u2026shortcut_actions_entries)");
            this.labels = entries;
            String[] values = context.getResources().getStringArray(
                    projekt.launcher.R.array.am);
            Intrinsics.checkNotNullExpressionValue(values,
                    "context.resources.getStr\u2026.shortcut_actions_values)");
            this.values = values;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    projekt.launcher.R.layout.a2, parent, false);
            Intrinsics.checkNotNullExpressionValue(view,
                    "LayoutInflater.from(pare\u2026tion_item, parent, false)");
            return new TitleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // Every holder is a TitleViewHolder, because onCreateViewHolder makes no other type.
            ShortcutActionAdapter.TitleViewHolder holder1 = (ShortcutActionAdapter.TitleViewHolder) holder;
            Intrinsics.checkNotNullParameter(holder1, "holder");
            holder1.titleView.setText(this.labels[pos]);
        }

        @Override
        public int getItemCount() {
            // The row count follows labels only.
            return this.labels.length;
        }

        public final class TitleViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                // The row layout must contain a TextView with android.R.id.title, or the cast
                // fails.
                View view = itemView.findViewById(android.R.id.title);
                Intrinsics.checkNotNullExpressionValue(
                        view, "itemView.findViewById(android.R.id.title)");
                this.titleView = (TextView) view;
                itemView.setOnClickListener(new
                        View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ShortcutActionAdapter adapter = ShortcutActionAdapter.this;
                        // The position is read at click time rather than bind time, so the value
                        // matches the row's current place in the adapter.
                        String value = adapter.values[ShortcutActionAdapter
                                .TitleViewHolder.this.getAdapterPosition()];
                        Intrinsics.checkNotNullExpressionValue(value, "values[adapterPosition]");
                        adapter.onSelect.invoke(value);
                    }
                });
            }
        }
    }
}
