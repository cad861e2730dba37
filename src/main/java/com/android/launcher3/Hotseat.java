package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.views.HotseatPagedView;

/** The dock at the bottom of the home screen, with pref_hotseat_pages pages of icons. */
public class Hotseat extends FrameLayout implements Insettable {
    public HotseatPagedView pagedView;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pagedView = findViewById(R.id.hotseat_pages);
        DeviceProfile grid = Launcher.getLauncher(getContext()).getDeviceProfile();
        grid.hotseatBarSizePx = grid.hotseatCellHeightPx * (App.getContextHelper().isTwoRowDock() ? 2 : 1);
        pagedView.setPageCount(ActionBarHelper.getHotseatPages());
        setVisibility(App.getContextHelper().isDockEnabled() ? VISIBLE : GONE);
    }

    /** The dock stands over the navigation bar. */
    @Override
    public void setInsets(Rect insets) {
        DeviceProfile grid = Launcher.getLauncher(getContext()).getDeviceProfile();
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = grid.hotseatBarSizePx + insets.bottom;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), insets.bottom);
        setLayoutParams(lp);
    }
}
