/*
 * Paged container for hotseat pages, built on the launcher's PagedView. It looks up the Launcher
 * once from its context and uses its state, drag flags and touch controller to decide when a long
 * press opens the options popup and when swipes page the hotseat. While scrolling in a horizontal
 * bar layout, it passes the page count and scroll offsets to the current page layout.
 */
package projekt.launcher.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.HotseatCellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherState;
import com.android.launcher3.PagedView;
import com.android.launcher3.views.OptionsPopupView;

/*
 * This class extends PagedView to allow managing hotseat pages accordingly.
 */
public class HotseatPagedView extends PagedView<HotseatCellLayout> {

    public final Launcher launcher;

    public HotseatPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        launcher = Launcher.getLauncher(context);

        setOnLongClickListener(this::onLongClick);
    }

    @Override
    public HotseatCellLayout createPage() {
        // Reuses the inherited pageView when it is set; otherwise builds a fresh HotseatCellLayout
        // with no attributes.
        HotseatCellLayout hotseatCellLayout = (HotseatCellLayout) pageView;
        if (hotseatCellLayout == null)
            return new HotseatCellLayout(getContext(), null, 0, 0, 14);
        return hotseatCellLayout;
    }

    /**
     * Returns false, leaving the long press unconsumed, while dragging, in overview or outside the
     * NORMAL state. Otherwise it gives haptic feedback even if the view has haptics turned off,
     * logs the action for the current page and opens the options popup.
     */
    public boolean onLongClick(View v) {
        // Return early if this action was performed while dragging or is in overview
        if (launcher.isDragging() || launcher.isInOverview() || !launcher.isInState(LauncherState.NORMAL)) {
            return false;
        } else {
            launcher.rootView.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            launcher.getUserEventDispatcher().logActionOnContainer(1, 0, 2, currentPage);

            // Show the options popup at the touch-down point
            PointF touchDownPoint = launcher.touchController.touchDownPoint;
            // Uses the point recorded by the touch controller, because a long-click callback
            // carries no coordinates.
            OptionsPopupView.show(launcher, touchDownPoint.x, touchDownPoint.y);

            return true;
        }
    }

    public CellLayout getCellLayout(int index) {
        return (CellLayout) getChildAt(index);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        HotseatCellLayout cur = (HotseatCellLayout) pageView;
        if (cur == null) {
            return;
        }
        // Vertical bar layouts skip the update, leaving the page's offset as it was last set.
        if (!launcher.getDeviceProfile().isVerticalBarLayout()) {
            HotseatCellLayout.ContainerType containerType = HotseatCellLayout.ContainerType.HOTSEAT;
            cur.setContainerInfo(getChildCount(), containerType);
            cur.setOffset(getScrollX(), getPageOffsetY());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events the touch controller takes never reach paging, and a single page has nothing to
        // swipe to.
        if (launcher.touchController.handleTouchEvent(ev)) {
            return false;
        } else if (getChildCount() <= 1) {
            return false;
        } else if (!launcher.isInState(LauncherState.NORMAL)
                && (!launcher.isInState(LauncherState.OVERVIEW) || launcher.stateManager.currentState.isOverview())) {
            // Reached when the launcher is not in NORMAL, unless it is in OVERVIEW while
            // currentState.isOverview() is false; only those two cases let the swipe page.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public View getPageAt(int index) {
        return (CellLayout) getChildAt(index);
    }
}
