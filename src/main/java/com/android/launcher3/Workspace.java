package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

/** The home screen's page of icons. */
public class Workspace extends GridLayout {
    public final Launcher launcher;
    /** The page in view: the home screen is the one page 0. */
    public int currentPage;
    /** Set when the hide_content gesture shows the page's contents again. */
    public boolean isPageHidden;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
        setColumnCount(launcher.getDeviceProfile().inv.numColumns);
    }

    /** Whether the home screen is between two states: the launcher changes state at once, so never. */
    public boolean isSwitchingState() {
        return false;
    }

    /** Shows the default page: the one page, out of the drawer or the overview. */
    public void moveToDefaultScreen() {
        launcher.stateManager.goToState(LauncherState.NORMAL);
    }

    /** Decides whether an item's view is the one looked for. */
    public interface ItemOperator {
        boolean evaluate(ItemInfo info, View view);
    }

    /** The first icon on the home screen, then in the dock's pages, that the operator picks. */
    public View getFirstMatch(ItemOperator operator) {
        View match = firstMatchIn(this, operator);
        Hotseat hotseat = launcher.mHotseat;
        for (int i = 0; match == null && hotseat != null && i < hotseat.pagedView.getChildCount(); i++) {
            match = firstMatchIn((ViewGroup) hotseat.pagedView.getPageAt(i), operator);
        }
        return match;
    }

    private static View firstMatchIn(ViewGroup parent, ItemOperator operator) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getTag() instanceof ItemInfo && operator.evaluate((ItemInfo) child.getTag(), child)) {
                return child;
            }
        }
        return null;
    }
}
