/*
 * A preference screen that shows a row of four sample app icons above the preference list and
 * restyles them as icon settings change. onCreate reads which subclass is active, and onCreateView
 * builds the preview strip and loads icons from the launcher model in a coroutine.
 * shufflePreviewIcons creates or swaps the icon views, and refreshPreviewIcons rebuilds them in
 * place on resume and on each watched preference change. The dock, drawer, desktop or folder style
 * is chosen by comparing mExtendingClass with the companion tags, and every style function reads
 * its settings from launcherPrefs.
 */
package com.android.launcher3

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceFragmentCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.fragments.theming.iconography.IconDesktopFragment
import projekt.launcher.fragments.theming.iconography.IconDockFragment
import projekt.launcher.fragments.theming.iconography.IconDrawerFragment
import projekt.launcher.fragments.theming.iconography.IconFolderFragment

abstract class BaseIconFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set in onCreateView; shufflePreviewIcons reads it, so a shuffle before the view exists
     * throws.
     */
    lateinit var mIconContainer: LinearLayout
    /**
     * Holds a simple class name that is matched against the companion tags to pick which text
     * style the preview icons get.
     */
    lateinit var mExtendingClass: String
    protected val launcherPrefs = App.getContextHelper()
    /**
     * Filled once per view creation by loadPreviewIcons with exactly four items; later shuffles
     * only reorder these same four apps.
     */
    private val previewItems = mutableListOf<PreviewItem>()

    /**
     * The action bar's elevation before this screen zeroed it, written back in onStop.
     */
    private var savedElevation = 0f
    /**
     * Multiplier from R.dimen.icon_preview_scale, used for both the strip height and each icon's
     * width.
     */
    private var previewScale = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without "bundle_extending_class" the fragment backs out through onBackPressed, and
        // mExtendingClass stays uninitialised.
        if (!savedInstanceState!!.containsKey("bundle_extending_class")) requireActivity().onBackPressed()
        else mExtendingClass = savedInstanceState.getString("bundle_extending_class")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val toolbar = (requireActivity() as SettingsActivity).supportActionBar
        // Zeroing the bar's elevation and giving its old value to the preview border (below) makes
        // the strip cast the shadow instead of the toolbar.
        toolbar?.let {
            savedElevation = it.elevation
            it.elevation = 0f
        }

        // The dimen is read as a raw float through TypedValue with references resolved, because it
        // is a plain multiplier, not a pixel size.
        previewScale = TypedValue().also {
            resources.getValue(R.dimen.icon_preview_scale, it, true)
        }.float

        val previewBorder = View.inflate(requireContext(), R.layout.icon_preview, null)
        val previewName = previewBorder.findViewById<TextView>(R.id.icon_preview_title)
        val previewRefresh = previewBorder.findViewById<ImageView>(R.id.icon_preview_refresh)

        // Refresh only reorders the four already loaded apps and redraws them with fade
        // animations.
        previewRefresh.setOnClickListener { shufflePreviewIcons() }

        mIconContainer = previewBorder.findViewById(R.id.icon_preview_container)
        previewName.setTextColor(ThemeAttrs.resolveColor(requireContext(), R.attr.previewTitleColor))
        previewRefresh.setColorFilter(
            ThemeAttrs.resolveColor(requireContext(), android.R.attr.textColorPrimary)
        )

        previewBorder.elevation = savedElevation

        // The preference root is cast to ViewGroup so the preview can be inserted at index 0,
        // above the list.
        val rootView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val profile = LauncherAppState.getInstanceNoCreate().invariantDeviceProfile
            .getProfile(requireContext())
        // Example: cellHeightPx 200 and previewScale 1.5 give a strip 300 px tall.
        val previewHeight = (profile.cellHeightPx * previewScale).toInt()
        previewBorder.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            previewHeight
        )

        val progress = previewBorder.findViewById<View>(R.id.progress_bar)
        // Runs on the main dispatcher because loadPreviewIcons adds views and hides the progress
        // bar.
        lifecycleScope.launch(Dispatchers.Main) { loadPreviewIcons(progress) }

        rootView.addView(previewBorder, 0)
        return rootView
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Only these keys rebuild the preview; any other key, including a null one, matches no
        // branch and is ignored.
        when (key) {
            "pref_enable_dock_icon_text", "pref_custom_dock_icon_size",
            "pref_enable_workspace_icon_text", "pref_custom_workspace_icon_size",
            "pref_enable_app_drawer_label_label", "pref_custom_icon_size",
            "pref_enable_folder_icon_text", "pref_custom_folder_icon_size",
            "pref_custom_icon_text_color", "pref_custom_icon_text_color_toggle",
            "pref_enable_icon_multiple_lines", "pref_custom_icon_text_scale",
            "pref_custom_dock_icon_text_color", "pref_custom_dock_icon_text_color_toggle",
            "pref_enable_icon_multiple_lines_workspace",
            "pref_custom_workspace_icon_text_color",
            "pref_custom_workspace_icon_text_color_toggle",
            "pref_enable_icon_multiple_lines_folder",
            "pref_custom_folder_icon_text_color", "pref_custom_folder_icon_text_color_toggle",
            "pref_custom_dock_icon_text_scale", "pref_custom_workspace_icon_text_scale",
            "pref_custom_folder_icon_text_scale", "pref_enable_custom_icon_text_color",
            "pref_enable_custom_dock_icon_text_color",
            "pref_enable_custom_workspace_icon_text_color",
            "pref_enable_custom_folder_tweaks" -> refreshPreviewIcons()
        }
    }

    /**
     * Each BubbleTextView child is replaced by a freshly created icon carrying the old text, item
     * info and content description. Other children are skipped.
     */
    private fun refreshPreviewIcons() {
        view?.let { view ->
            val linearLayout = view.findViewById<LinearLayout>(R.id.icon_preview_container)
            for (i in 0 until linearLayout.childCount) {
                val bubbleTextView = linearLayout.getChildAt(i)
                // Non-icon children are passed over, so their positions stay fixed.
                if (bubbleTextView !is BubbleTextView) continue

                val newIcon = createPreviewIcon().apply {
                    text = bubbleTextView.text
                    // This sets the new view's tag from the old one; the style functions cast tag
                    // to ItemInfoWithIcon, so it must be set before they run.
                    applyFromItemInfo(bubbleTextView.tag as ItemInfoWithIcon)
                    contentDescription = bubbleTextView.contentDescription
                    when (mExtendingClass) {
                        dockTag -> applyDockTextStyle(this)
                        drawerTag -> applyDrawerTextStyle(this)
                        desktopTag -> applyWorkspaceTextStyle(this)
                        folderTag -> applyFolderTextStyle(this)
                    }
                    applyFromItemInfo(tag as ItemInfoWithIcon)
                }

                // Removing and then adding at the same index keeps childCount unchanged, so the
                // loop bounds and order stay valid.
                linearLayout.removeView(bubbleTextView)
                linearLayout.addView(newIcon, i)
            }
        }
    }

    /**
     * Order matters: the list must hold the items before shufflePreviewIcons indexes into it, and
     * the spinner hides only after the views are added.
     */
    private fun loadPreviewIcons(progress: View) {
        previewItems.clear()
        previewItems.addAll(dressUpPreviewIcons())
        shufflePreviewIcons()
        progress.isVisible = false
    }

    /**
     * Copies the model's apps, drops items two or more cells wide, and picks four entries to wrap
     * as PreviewItems.
     */
    private fun dressUpPreviewIcons(): List<PreviewItem> {
        val model = LauncherAppState.getInstanceNoCreate().model
        val workspaceItems = ArrayList<ItemInfo>()
        val allApps = ArrayList<AppInfo>()

        val sInstance = model
        // The copies are made while holding the model's lock, so later work runs on snapshots
        // rather than on the live lists.
        synchronized(sInstance) {
            sInstance.apps.forEach { workspaceItems += it }
            allApps += model.apps
        }

        workspaceItems.removeAll { item -> item.spanX >= 2 }

        val context = requireContext()
        val previewItems = ArrayList<PreviewItem>()
        // Each pass reshuffles the whole list and takes its first entry. The passes are
        // independent, and at least one app must remain after the filter, or indexing [0] throws.
        repeat(4) {
            // Shuffle the list so that we pick 4 random items
            workspaceItems.shuffle()

            // Get the ItemInfo and the ComponentKey
            val itemInfo = workspaceItems[0]
            // The ComponentKey is stored on the PreviewItem.
            val key = ComponentKey(context, itemInfo.targetComponent)

            // Get or create the bitmap for the AppInfo
            itemInfo.usingLowResIcon = false
            // An app with the same component from the full app list is used if one exists;
            // otherwise the fallback builds the info from the item itself.
            val info = allApps.firstOrNull { item ->
                item.componentName == itemInfo.targetComponent
            } ?: itemInfo.forcePinnedAppsToAppInfo(context)
            previewItems += PreviewItem(info).apply { this.key = key }
        }
        return previewItems
    }

    /**
     * Indexes items 0 to 3 of previewItems, so it needs at least four loaded. On an empty
     * container the icons are appended and faded in; otherwise each old icon fades out and is
     * swapped for its new one.
     */
    fun shufflePreviewIcons() {
        previewItems.shuffle()

        val appState = LauncherAppState.getInstanceNoCreate()
        appState.iconCache.also { iconCache ->
            val index = mIconContainer.childCount
            repeat(4) {
                val item = previewItems[it]
                val view = createPreviewIcon().apply {
                    alpha = 0f
                    // The bitmap is taken from the item info only on first use and kept on the
                    // PreviewItem after that.
                    item.iconBitmap = item.iconBitmap ?: item.info.iconBitmap
                    applyFromItemInfo(item.info)
                    // The click listener receives this fragment.
                    setOnClickListener(PreviewClickListener(this@BaseIconFragment))
                    when (mExtendingClass) {
                        dockTag -> applyDockTextStyle(this)
                        drawerTag -> applyDrawerTextStyle(this)
                        desktopTag -> applyWorkspaceTextStyle(this)
                        folderTag -> applyFolderTextStyle(this)
                    }
                }

                val layoutContainer = mIconContainer
                (if (index > 0) {
                    // Fade the old icon out, then swap the new one in its place
                    val oldView = layoutContainer.getChildAt(it)
                    oldView.animate().alpha(0f).setDuration(250L)
                        .withEndAction {
                            // The position is looked up when the fade ends, not when it starts, so
                            // the new view lands wherever the old one sits at that moment.
                            val position = mIconContainer.indexOfChild(oldView)
                            mIconContainer.removeView(oldView)
                            mIconContainer.addView(view, position)
                            view.animate().alpha(1f).setDuration(250L).start()
                        }
                } else {
                    layoutContainer.addView(view)
                    view.animate().alpha(1f).setDuration(250L)
                }).start()
            }
        }
    }

    private fun createPreviewIcon(): BubbleTextView {
        val appState = LauncherAppState.getInstanceNoCreate()
        val profile = appState.invariantDeviceProfile.getProfile(requireContext())
        // Example: cellHeightPx 200 and iconDrawablePaddingPx 8 give 216; with previewScale 1.5
        // the width is 216 × 0.75 = 162 px.
        val layoutSize = (profile.cellHeightPx + (profile.iconDrawablePaddingPx * 2))
        val view = View.inflate(requireContext(), R.layout.icon_preview_item, null) as BubbleTextView
        view.setTextColor(defaultTextColor())
        view.layoutParams = LinearLayout.LayoutParams((layoutSize * (previewScale / 2)).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * A light theme uses a fixed color resource. Otherwise the color is resolved from the running
     * launcher's theme, and with no launcher it is 0, fully transparent.
     */
    private fun defaultTextColor(): Int {
        return if (ThemeHelper.getTheme(requireContext()) == ThemeVariant.LIGHT) {
            ContextCompat.getColor(requireContext(), R.color.icon_preview_text_light)
        } else {
            LauncherAppState.getInstanceNoCreate()?.launcher?.let {
                ThemeAttrs.resolveColor(it, R.attr.workspaceTextColor)
            } ?: 0
        }
    }

    /**
     * Rebuilding on resume applies any changes made while the screen was paused.
     */
    override fun onResume() {
        super.onResume()
        refreshPreviewIcons()
    }

    override fun onStop() {
        (requireActivity() as SettingsActivity).supportActionBar?.elevation = savedElevation
        super.onStop()
    }

    override fun onDestroyView() {
        requireContext().getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    /**
     * When the drawer toggle is off, only the default color is applied and the icon size is left
     * as inflated. When it is on, the icon size becomes pref × current size, for example 1.2 × 100
     * = 120 px.
     */
    private fun applyDrawerTextStyle(bubbleTextView: BubbleTextView) {
        if (!launcherPrefs.isIconTextColorEnabled) {
            bubbleTextView.setTextColor(defaultTextColor())
            return
        }
        val labelScale = launcherPrefs.iconTextScale
        var userSelectedMultiline = false
        bubbleTextView.setIconSize((launcherPrefs.iconSize * bubbleTextView.iconSize).toInt())
        val labelEnabled = launcherPrefs.isAppDrawerLabelEnabled
        if (labelEnabled) {
            bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                bubbleTextView.textScale * labelScale)
            val customColor = launcherPrefs.customIconTextColor
            // A custom color of -1 means none is set, so the theme default is used.
            bubbleTextView.setTextColor(if (customColor != -1) customColor else defaultTextColor())
            // isIconTextColorEnabled is already true at this point, so multiline depends only on
            // isIconTextMultiline, with two lines at most.
            userSelectedMultiline =
                launcherPrefs.isIconTextColorEnabled && launcherPrefs.isIconTextMultiline
            bubbleTextView.setSingleLine(!userSelectedMultiline)
            bubbleTextView.maxLines = if (userSelectedMultiline) 2 else 1
        }
        bubbleTextView.setCustomTextEnabled(labelEnabled, true)
        bubbleTextView.applyFromItemInfo(bubbleTextView.tag as ItemInfoWithIcon)
    }

    private fun applyDockTextStyle(bubbleTextView: BubbleTextView) {
        if (!launcherPrefs.isDockIconTextColorEnabled) {
            bubbleTextView.setTextColor(defaultTextColor())
            // Unlike the other styles, the dock's early return also switches custom text off.
            bubbleTextView.setCustomTextEnabled(false, true)
            return
        }
        val labelScale = launcherPrefs.dockIconTextScale
        bubbleTextView.setIconSize((launcherPrefs.dockIconSize * bubbleTextView.iconSize).toInt())
        val labelColorCustomized = launcherPrefs.isDockIconTextEnabled
        if (labelColorCustomized) {
            bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                labelScale * bubbleTextView.textScale)
            val customColor = launcherPrefs.dockIconTextColor
            bubbleTextView.setTextColor(if (customColor != -1) customColor else defaultTextColor())
        }
        bubbleTextView.setCustomTextEnabled(labelColorCustomized, true)
        bubbleTextView.applyFromItemInfo(bubbleTextView.tag as ItemInfoWithIcon)
    }

    private fun applyFolderTextStyle(bubbleTextView: BubbleTextView) {
        if (!launcherPrefs.isFolderTweaksEnabled) {
            bubbleTextView.setTextColor(defaultTextColor())
            return
        }
        val labelScale = launcherPrefs.folderIconTextScale
        bubbleTextView.setIconSize((launcherPrefs.folderIconSize * bubbleTextView.iconSize).toInt())
        // The first operand is always true here because of the early return above.
        val labelColorCustomized =
            launcherPrefs.isFolderTweaksEnabled && launcherPrefs.isFolderIconTextEnabled
        if (labelColorCustomized) {
            // The folder label is sized from the launcher's iconSizePx, not textScale; for
            // example, 96 × 0.25 = 24 px.
            bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                run {
                    LauncherAppState.getInstanceNoCreate().launcher
                }.deviceProfile.iconSizePx * labelScale)
            val customColor = launcherPrefs.customFolderIconTextColor
            bubbleTextView.setTextColor(if (customColor != -1) customColor else defaultTextColor())
            val multiLineFolderText = launcherPrefs.isFolderIconMultipleLines
            bubbleTextView.setSingleLine(!multiLineFolderText)
            bubbleTextView.maxLines = if (multiLineFolderText) 2 else 1
        }
        bubbleTextView.setCustomTextEnabled(labelColorCustomized, true)
        bubbleTextView.applyFromItemInfo(bubbleTextView.tag as ItemInfoWithIcon)
    }

    private fun applyWorkspaceTextStyle(bubbleTextView: BubbleTextView) {
        if (!launcherPrefs.isWorkspaceIconTextColorEnabled) {
            bubbleTextView.setTextColor(defaultTextColor())
            return
        }
        val labelScale = launcherPrefs.workspaceIconTextScale
        bubbleTextView.setIconSize((launcherPrefs.workspaceIconSize * bubbleTextView.iconSize).toInt())
        val labelColorCustomized = launcherPrefs.isWorkspaceIconTextEnabled
        if (labelColorCustomized) {
            bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                bubbleTextView.textScale * labelScale)
            val customColor = launcherPrefs.customWorkspaceIconTextColor
            bubbleTextView.setTextColor(if (customColor != -1) customColor else defaultTextColor())
            // The multiline flag is read straight from prefs under this key, defaulting to false
            // when it is unset.
            val multiLineText =
                launcherPrefs.isWorkspaceIconTextColorEnabled && launcherPrefs.prefs.getBoolean(
                    "pref_enable_icon_multiple_lines_workspace", false)
            bubbleTextView.setSingleLine(!multiLineText)
            bubbleTextView.maxLines = if (multiLineText) 2 else 1
        }
        bubbleTextView.setCustomTextEnabled(labelColorCustomized, true)
        bubbleTextView.applyFromItemInfo(bubbleTextView.tag as ItemInfoWithIcon)
    }

    companion object {
        /**
         * These tags are simple class names, compared by string equality with mExtendingClass.
         */
        val dockTag: String = IconDockFragment::class.java.simpleName
        val drawerTag: String = IconDrawerFragment::class.java.simpleName
        val desktopTag: String = IconDesktopFragment::class.java.simpleName
        val folderTag: String = IconFolderFragment::class.java.simpleName
    }
}
