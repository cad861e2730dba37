/*
 * Shows a progress view and dims and disables an optional clickable view. It then masks the item's
 * icon bitmap on the default dispatcher, sets it on the image view, and restores both views.
 */
package com.android.launcher3

import android.content.Context
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBottomSheetIcon(
    progressView: View,
    clickableView: View?,
    context: Context,
    itemInfo: ItemInfo?,
    iconView: ImageView
): View? {
    progressView.visibility = View.VISIBLE
    clickableView?.let {
        it.alpha = 0.3f
        it.isEnabled = false
    }
    val iconBitmapLoader = IconBitmapLoader.getInstance(context)
    val loadedBitmap = withContext(Dispatchers.Default) {
        // itemInfo must be an ItemInfoWithIcon. A null or another type throws here, before any
        // view is restored.
        iconBitmapLoader.applyMask(
            (itemInfo as ItemInfoWithIcon).iconBitmap,
            itemInfo.itemType == -100,
            false
        )
    }
    // The loader is recycled only after the masked bitmap has been returned.
    iconBitmapLoader.recycle()
    iconView.setImageBitmap(loadedBitmap)
    progressView.visibility = View.GONE
    clickableView?.let {
        it.alpha = 1.0f
        it.isEnabled = true
    }
    return clickableView
}
