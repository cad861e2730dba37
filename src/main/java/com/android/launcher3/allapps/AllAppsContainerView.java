package com.android.launcher3.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AnimationController;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FloatingHeaderView;
import com.android.launcher3.Interpolators;
import com.android.launcher3.Launcher;

import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;

/** The app drawer: the floating header with the predicted apps over the list of all apps. */
public class AllAppsContainerView extends com.android.launcher3.SpringContainerLayout {
    public final Launcher launcher;
    public FloatingHeaderView header;
    public AllAppsRecyclerView appsContainer;
    public AdapterItem[] items = new AdapterItem[0];
    /** 0 with the drawer open, 1 with it closed below the screen. */
    public float progress = 1f;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.all_apps_header);
        appsContainer = findViewById(R.id.apps_list_view);
        appsContainer.setLayoutManager(new GridLayoutManager(getContext(),
                Math.max(1, App.getContextHelper().getDrawerColumns())));
        appsContainer.setAdapter(new AppsAdapter());
        appsContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                header.onScrollChanged(recyclerView.computeVerticalScrollOffset(),
                        recyclerView.computeVerticalScrollRange()
                                - recyclerView.computeVerticalScrollExtent());
            }
        });
    }

    /** Shows these apps in the list, in their order. */
    public void setApps(List<AppInfo> apps) {
        items = new AdapterItem[apps.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new AdapterItem(i, apps.get(i));
        }
        appsContainer.getAdapter().notifyDataSetChanged();
        header.onAppsUpdated(items, false);
    }

    /** The header changed its height: lay the drawer out again. */
    public void notifyLayoutChanged() {
        requestLayout();
    }

    /** Moves the drawer to the progress of the launcher's state; open shows its content. */
    public void setProgress(float progress, boolean open) {
        this.progress = progress;
        int shiftRange = launcher.getDeviceProfile().heightPx;
        setTranslationY(progress * shiftRange);
        setVisibility(progress < 1f ? VISIBLE : INVISIBLE);
        header.setContentVisibility(header.hasPredictions(), open, new AnimationController(null),
                Interpolators.LINEAR);
        if (!open) {
            appsContainer.resetScroll();
        }
    }

    /** One app in the drawer's list. */
    public static class AdapterItem {
        public final int position;
        public final AppInfo appInfo;

        public AdapterItem(int position, AppInfo appInfo) {
            this.position = position;
            this.appInfo = appInfo;
        }
    }

    private class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, launcher.getDeviceProfile().allAppsCellHeightPx));
            return new RecyclerView.ViewHolder(icon) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppInfo app = items[position].appInfo;
            BubbleTextView icon = (BubbleTextView) holder.itemView;
            icon.applyFromItemInfo(app);
            icon.setOnClickListener(v -> launcher.startActivitySafely(v, app.getIntent(), app));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
