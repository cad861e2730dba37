/*
 * Provides a bottom sheet for editing a launcher item's label, icon and hidden state. It handles
 * either an app or shortcut through populateAndShow, or a folder through populateFolder. Both
 * methods bind the same views by id and install listeners that write each change straight into the
 * item, the icon cache or the database. Most of those listeners also set edited. handleClose
 * dismisses any open icon-pack popup, and if edited is set it restarts the model loader and clears
 * the flag. Coroutines run on the main dispatcher under a job that is cancelled when the view
 * detaches.
 */
package projekt.launcher.views

import android.content.ComponentName
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.android.launcher3.ActionBarHelper
import com.android.launcher3.AppInfo
import com.android.launcher3.FolderInfo
import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.Launcher
import com.android.launcher3.ShortcutInfo
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.folder.FolderIcon
import com.android.launcher3.widget.WidgetsBottomSheet
import com.android.launcher3.LauncherUtils
import com.android.launcher3.loadBottomSheetIcon
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projekt.launcher.R
import projekt.launcher.utils.CustomAppFilter

class EditBottomSheet(context: Context, attrs: AttributeSet) : WidgetsBottomSheet(context, attrs, 0),
  CoroutineScope {
  private val iconsHandler = LauncherAppState.getInstance(context).iconManager
  private val iconCache = LauncherAppState.getInstance(context).iconCache
  /**
   * Shared by coroutineContext and scope, so cancelling it in onDetachedFromWindow stops any icon
   * load still running.
   */
  private val job = Job()
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + this.job
  private val scope = CoroutineScope(this.coroutineContext)

  /**
   * Kept so handleClose can dismiss the popup; it is null whenever no popup is open.
   */
  var popupWindow: ListPopupWindow? = null
    private set

  /**
   * Set by the reset, title and icon listeners; handleClose reads it to decide whether the model
   * must reload.
   */
  var edited = false
    private set

  /**
   * Left empty because this sheet binds no widget list.
   */
  override fun onWidgetsBound() {
  }

  override fun populateAndShow(itemInfo: ItemInfo) {
    super.populateAndShow(itemInfo)

    // True only for a ShortcutInfo that is not a drawer folder. It decides whether title edits go
    // to the item or to the icon cache, and it hides the h0 row.
    val hasTitle = itemInfo is ShortcutInfo && !itemInfo.isDrawerFolder
    // An item without an intent cannot be resolved to an activity, so the sheet closes without
    // animation.
    if (itemInfo.intent == null) {
      handleClose(false)
      return
    }

    val activityInfo = LauncherAppsCompat.getInstance(context)
      .resolveActivity(itemInfo.intent, itemInfo.user)
    val icon = iconCache.getCacheEntry(activityInfo)

    val ch = findViewById<ImageView>(R.id.ch)
    val ou = findViewById<EditText>(R.id.ou)
    val ki = findViewById<TextView>(R.id.ki)
    val lb = findViewById<View>(R.id.lb)
    val h0 = findViewById<View>(R.id.h0)

    // The component comes from AppInfo or from the shortcut's intent; any other type, or a null
    // component, makes the click do nothing.
    ch.setOnClickListener { view ->
      val componentName = when (itemInfo) {
        is AppInfo -> itemInfo.componentName
        is ShortcutInfo -> itemInfo.intent?.component
        else -> null
      } ?: return@setOnClickListener
      popupWindow = iconsHandler.createIconPackPopup(this, (view as ImageView), itemInfo, componentName, hasTitle)
      // When createIconPackPopup returns null, a toast is shown instead of a popup.
      popupWindow?.show() ?: Toast.makeText(mLauncher, mLauncher.getString(R.string.jw), Toast.LENGTH_SHORT).show()
    }

    lb.setOnClickListener {
      val defTitle = if (hasTitle) {
        itemInfo as ShortcutInfo
        ch.setImageBitmap(itemInfo.originalIcon)
        itemInfo.setTitle("")
        itemInfo.setCustomIcon(null, null)
        itemInfo.setIcon(context, null)
        if (ActionBarHelper.isDeepShortcut(itemInfo)) {
          itemInfo.originalTitle
        } else {
          activityInfo?.label
        }
      } else {
        val iconPack = iconsHandler.getDrawableIconForPackage(itemInfo.targetComponent)
        // The current drawable in ch is kept only if the icon manager is loaded and the cached
        // entry is not custom; otherwise the pack drawable is used.
        val drawable = if (iconsHandler.isLoaded() && icon != null && !icon.isCustom) {
          ch.drawable
        } else {
          iconPack
        }
        ch.setImageDrawable(drawable)
        iconCache.updateCustomEntry(3, 3, iconPack, itemInfo, null, null, null)
        activityInfo?.label
      }
      // The TextWatcher is already attached when this click runs, so this setText also fires
      // afterTextChanged and stores the default title again.
      ou.setText(defTitle)
      edited = true
    }

    // This text is set before the watcher is added, so the initial title neither marks the sheet
    // edited nor writes to the cache.
    ou.setText(itemInfo.title)
    ou.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        if (hasTitle) {
          (itemInfo as ShortcutInfo).setTitle(editable.toString())
        } else {
          // Non-shortcut titles are stored in the icon cache together with the drawable currently
          // shown in ch.
          iconCache.updateCustomEntry(2, 1, ch.drawable, itemInfo, ou.text.toString(), "", "")
        }
        edited = true
      }

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    val toggleApp = h0.findViewById<Switch>(R.id.nr)
    // The switch's initial state is set before its listener exists, so showing the sheet does not
    // call setAppHidden.
    toggleApp.isChecked = CustomAppFilter.isAppHidden(itemInfo.targetComponent)
    h0.setOnClickListener {
      toggleApp.toggle()
    }
    // The listener ignores its arguments, reads isChecked, and stores the flattened component
    // string.
    toggleApp.setOnCheckedChangeListener { _, _ ->
      CustomAppFilter.setAppHidden(Launcher.getLauncher(context), itemInfo.targetComponent.flattenToString(), toggleApp.isChecked)
    }

    h0.visibility = if (hasTitle) {
      View.GONE
    } else {
      View.VISIBLE
    }

    val componentName = itemInfo.targetComponent
    ki.text = componentName.packageName

    scope.launch {
      val launcher = mLauncher
      // The scope already runs on Dispatchers.Main, so this withContext does not switch threads.
      withContext(Dispatchers.Main) { loadBottomSheetIcon(findViewById<View>(R.id.ie), lb, launcher, itemInfo, ch) }
    }
  }

  fun populateFolder(folderInfo: FolderInfo, folderIcon: FolderIcon) {
    // This calls the superclass populateAndShow directly, so none of the app-specific setup above
    // runs for folders.
    super.populateAndShow(folderInfo)

    val ch = findViewById<ImageView>(R.id.ch)
    val ou = findViewById<EditText>(R.id.ou)
    val ki = findViewById<TextView>(R.id.ki)
    val lb = findViewById<View>(R.id.lb)
    val h0 = findViewById<View>(R.id.h0)

    // A custom folder bitmap is shown when one is set; otherwise a preview of the live FolderIcon
    // is rendered.
    if (folderInfo.folderIcon != null) {
      ch.setImageBitmap(folderInfo.folderIcon)
    } else {
      // Render the preview without the folder label, then restore the label
      val nameVisibility = folderIcon.iconView.visibility
      folderIcon.iconView.visibility = View.GONE
      folderIcon.drawingPreview = true
      ch.setImageBitmap(LauncherUtils.viewToBitmap(folderIcon))
      folderIcon.iconView.visibility = nameVisibility
      folderIcon.drawingPreview = false
    }

    ki.visibility = View.GONE
    h0.visibility = View.GONE

    ch.setOnClickListener { view ->
      val componentName = ComponentName("folder", "")
      popupWindow = iconsHandler.createIconPackPopup(this, (view as ImageView), folderInfo, componentName, false)
      popupWindow?.show() ?: Toast.makeText(mLauncher, mLauncher.getString(R.string.jw), Toast.LENGTH_SHORT).show()
    }

    ou.setText(folderInfo.title)
    ou.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        // Each keystroke persists the folder title to the database immediately, without setting
        // edited.
        folderInfo.setTitle(editable.toString())
        mLauncher.model.updateItemInDatabase(folderInfo)
      }

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    lb.setOnClickListener {
      // This clears the custom bitmap, then re-renders the preview in the same way as the initial
      // display.
      folderInfo.setFolderIcon(null)

      val nameVisibility = folderIcon.iconView.visibility
      folderIcon.iconView.visibility = View.GONE
      folderIcon.drawingPreview = true
      ch.setImageBitmap(LauncherUtils.viewToBitmap(folderIcon))
      folderIcon.iconView.visibility = nameVisibility
      folderIcon.drawingPreview = false

      edited = true
    }
  }

  override fun handleClose(animate: Boolean) {
    // The close animation lasts 200 ms scaled by the launcher's animation speed.
    handleClose(animate, (200 * ActionBarHelper.getAnimationSpeed()).toInt())
    popupWindow?.let {
      it.dismiss()
      popupWindow = null
    }

    if (edited) {
      // The loader restarts so edited icons and titles are shown; clearing the flag keeps the next
      // close from reloading again.
      LauncherAppState.getInstanceNoCreate().model.startLoader()
      edited = false
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // This cancels the job behind every coroutine launched from this sheet.
    job.cancel()
  }
}
