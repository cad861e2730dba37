/*
 * Exposes each cell of a CellLayout to accessibility services as a virtual view through
 * ExploreByTouchHelper. A cell index is x + y * countX, and subclasses map it to a view id with
 * getIdForCellIndex. They also supply the spoken description and the text for each id. Touch
 * points are turned into a clamped cell index and then an id. A click announces the cell through
 * the launcher's ItemState, with bounds sized by the current item's span. The cell buffer is
 * static and shared by every instance, while each instance reuses its own Rect for bounds.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

import projekt.launcher.R;

public abstract class CellLayoutAccessHelper extends ExploreByTouchHelper implements View.OnClickListener {
  public final CellLayout cellLayout;
  public final ItemState itemState;
  public final Context context;

  public CellLayoutAccessHelper(CellLayout cellLayout) {
    super(cellLayout);
    this.cellLayout = cellLayout;
    context = cellLayout.getContext();
    Launcher mInstance = Launcher.getLauncher(context);
    itemState = mInstance.itemState;
  }

  @Override
  public void getVisibleVirtualViews(List<Integer> ids) {
    // On a 4x5 grid this gives 20 candidate indices, from 0 to 19.
    int maxCells = cellLayout.countX * cellLayout.countY;
    for (int idx = 0; idx < maxCells; idx++) {
      // Only cells that map to their own id are listed as virtual views
      if (getIdForCellIndex(idx) == idx) {
        ids.add(idx);
      }
    }
  }

  /**
   * Subclasses may return the same id for several indices; only an index whose id equals itself is
   * listed as a visible view.
   */
  public abstract int getIdForCellIndex(int idx);

  @Override
  public int getVirtualViewAt(float x, float y) {
    // Integer.MIN_VALUE is ExploreByTouchHelper's invalid id, so a point outside the measured area
    // maps to no virtual view.
    if (x < 0 || y < 0 || x > cellLayout.getMeasuredWidth() || y > cellLayout.getMeasuredHeight()) {
      return Integer.MIN_VALUE;
    }

    CellLayout cl = cellLayout;
    int[] cellXY = tempCellXY;
    int touchXPos = (int) x - cl.getPaddingLeft();
    int touchYPos = (int) y - cl.getPaddingTop();
    // With paddingLeft 10 and cellWidth 100, x = 250 gives touchXPos 240 and cellX 2.
    int cellX = touchXPos / cl.cellWidth;
    int cellY = touchYPos / cl.cellHeight;

    int countX = cl.countX;
    int countY = cl.countY;
    cellXY[0] = cellX;
    cellXY[1] = cellY;
    // Points in the padding can yield -1 or countX; clamping pulls them to the nearest edge cell,
    // so x = 405 on a 4-column layout still maps to column 3.
    if (cellX < 0 || cellXY[0] < 0) {
      cellXY[0] = 0;
    }
    if (cellXY[0] >= countX || cellX >= countX) {
      cellXY[0] = countX - 1;
    }

    if (cellXY[1] < 0 || cellY < 0) {
      cellXY[1] = 0;
    }
    if (cellY >= countY || cellXY[1] >= countY) {
      cellXY[1] = countY - 1;
    }

    // For cell (2, 1) with countX 4 the index is 2 + 1 * 4 = 6.
    int cellIndex = tempCellXY[0] + tempCellXY[1] * cellLayout.countX;
    return getIdForCellIndex(cellIndex);
  }

  /**
   * This static buffer is shared by all instances and rewritten on each hit test.
   */
  public static final int[] tempCellXY = new int[2];

  @Override
  public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat nodeAccessInfo) {
    // Integer.MIN_VALUE is the helper's invalid id and has no cell to describe.
    if (virtualViewId == Integer.MIN_VALUE) {
      throw new IllegalArgumentException("Invalid virtual view id");
    }
    String cellDescription = getCellDescription(virtualViewId);
    nodeAccessInfo.setContentDescription(cellDescription);
    nodeAccessInfo.setBoundsInParent(getCellBounds(virtualViewId));
    nodeAccessInfo.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    nodeAccessInfo.setClickable(true);
    nodeAccessInfo.setFocusable(true);
  }

  @Override
  public void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
    if (virtualViewId == Integer.MIN_VALUE) {
      throw new IllegalArgumentException("Invalid virtual view id");
    }
    // Populate the text that the user will hear when the cell is touched or focused.
    event.setContentDescription(context.getString(R.string.ao));
  }

  public abstract String getCellDescription(int virtualViewId);

  public abstract String getCellText(int virtualViewId);

  @Override
  public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
    // Any other action, or an invalid id, returns false so the event is not consumed.
    if (action != AccessibilityNodeInfo.ACTION_CLICK
        || virtualViewId == Integer.MIN_VALUE) {
      return false;
    }

    // Announce the clicked cell through the item state.
    String text = getCellText(virtualViewId);
    itemState.announceCell(cellLayout, getCellBounds(virtualViewId), text);
    return true;

  }

  /**
   * Reused by getCellBounds, so each call overwrites the Rect that the previous call returned.
   */
  public final Rect tempRect = new Rect();

  public final Rect getCellBounds(int virtualViewId) {
    // This is the inverse of the index formula: id 6 with countX 4 gives cellX 2 and cellY 1.
    int cellX = virtualViewId % cellLayout.countX;
    int cellY = virtualViewId / cellLayout.countX;
    // The rectangle starts at the cell but spans the item's spanX by spanY cells, so it can cover
    // more than one cell.
    ItemInfo mItemInfo = itemState.item.info;
    cellLayout.cellToRect(cellX, cellY, mItemInfo.spanX, mItemInfo.spanY, tempRect);
    return tempRect;
  }

  @Override
  public void onClick(View view) {
    // When no virtual view has accessibility focus, the id is Integer.MIN_VALUE and the click does
    // nothing.
    onPerformActionForVirtualView(getAccessibilityFocusedVirtualViewId(), AccessibilityNodeInfo.ACTION_CLICK, null);
  }
}
