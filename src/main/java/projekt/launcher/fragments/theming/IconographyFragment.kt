/*
 * Builds the icon settings screen from a preference resource and connects each preference to
 * listeners that open choice dialogs, navigate to sub-screens, or store a setting and refresh
 * icons through the shared icon manager. onCreatePreferences does all of this wiring once. The
 * back-shape switch, the color-mode list and the color picker decide each other's visibility, and
 * updateShapeColor keeps the picker's summary, swatch and stored value in step. When a boolean
 * resource allows it, a BadgingPrefController watches two secure settings and enables or disables
 * the badge preferences depending on whether this app's notification listener has access;
 * onDestroyView unregisters it. onResume reads the stored icon pack back into its summary each
 * time the screen returns.
 */
package projekt.launcher.fragments.theming

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.android.launcher3.ActionBarHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.IconManager
import com.android.launcher3.IconPackChoiceListener
import com.android.launcher3.IconShapeAdapter
import com.android.launcher3.LauncherAppState
import com.android.launcher3.WallpaperColorInfo
import com.android.launcher3.LauncherUtils
import com.android.launcher3.PreferenceUtils
import com.android.launcher3.ResultCodes
import com.android.launcher3.SettingsObserver
import com.android.launcher3.notification.NotificationListener
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.views.ButtonPreference
import projekt.launcher.views.ColorPickerPreference
import projekt.launcher.views.SeekbarPreference

class IconographyFragment : BasePreferenceFragment() {

    /**
     * Stays null when the boolean resource turns badging off, so onDestroyView only unregisters an
     * observer that was actually created.
     */
    var badgingObserver: BadgingPrefController? = null

    /**
     * Fetched with getInstanceNoCreate while the fragment is being constructed, so the launcher
     * app state must already exist. The click and change listeners below use this instance to load
     * icon packs and refresh icons.
     */
    val iconsHandler = LauncherAppState.getInstanceNoCreate().iconManager

    /**
     * Assigned in onCreatePreferences before the first updateShapeColor call; calling
     * updateShapeColor before that would throw.
     */
    lateinit var iconShapeColorPickPref: ColorPickerPreference
    /**
     * Colors offered by the shape color chooser. Filled from the wallpaper on O MR1 and later, or
     * from a resource array when extraction gives nothing.
     */
    var wallpaperPalette: IntArray = intArrayOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the settings observer from updating preferences whose views are already gone.
        badgingObserver?.let {
            it.resolver.unregisterContentObserver(it)
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.a5)

        // On pre-O this array is empty, so the styling loop at the end of this method does
        // nothing.
        val shapeRelatedOptions = if (!ActionBarHelper.isAtLeastO) arrayOf<String>() else arrayOf(
                "pref_override_icon_shape",
                "pref_draw_icon_back_shape",
                "pref_draw_icon_shape_color_mode",
                "pref_draw_icon_shape_color_mode_color"
        )

        iconPackPref = findPreference("iconpack")!!
        iconPackPref.onPreferenceClickListener = IconographyClickListener(0, this)

        // The initial enabled state of the placement and style preferences comes from the badging
        // button's widget visibility, before any observer callback has run.
        val badgingPref = findPreference<Preference>("pref_icon_badging")!! as ButtonPreference
        val hasNotifInit = badgingPref.widgetVisible
        val dotPlacementPref = findPreference<Preference>("pref_icon_badging_placement")!!
        val badgeStylePref = findPreference<Preference>("pref_icon_badging_style")!!
        dotPlacementPref.isEnabled = hasNotifInit
        badgeStylePref.isEnabled = hasNotifInit

        val customToggle = findPreference<Preference>("pref_enable_custom_notification_dot_size")!! as SwitchPreference
        val customControl = findPreference<Preference>("pref_notification_dot_size")!! as SeekbarPreference
        // This branch also decides whether the custom dot size seekbar is shown. When badging is
        // supported it follows the toggle's checked state; otherwise both badge categories are
        // hidden and it yields false.
        val notificationsAvailable = if (resources.getBoolean(R.bool.m)) {
            badgingObserver = BadgingPrefController(
                    badgingPref, customToggle, customControl,
                    dotPlacementPref, badgeStylePref,
                    requireContext().contentResolver,
                    parentFragmentManager
            )
            // Watches the two secure setting keys; onSettingChanged receives the state as a
            // boolean and recomputes the preference states.
            badgingObserver!!.register(
                    "notification_badging",
                    "enabled_notification_listeners"
            )

            customToggle.onPreferenceChangeListener = BadgingToggleListener(customControl)
            customToggle.isVisible = true
            customToggle.isChecked
        } else {
            val gContainer = findPreference<Preference>("icon_badge_category")!! as PreferenceCategory
            val iContainer = findPreference<Preference>("icon_badge_category_divider")!! as PreferenceCategory
            gContainer.isVisible = false
            iContainer.isVisible = false
            customToggle.isVisible = false

            false
        }
        customControl.isVisible = notificationsAvailable

        findPreference<Preference>("workspace_iconography")!!
                .onPreferenceClickListener = IconographyClickListener(1, this)
        findPreference<Preference>("dock_iconography")!!
                .onPreferenceClickListener = IconographyClickListener(2, this)
        findPreference<Preference>("appdrawer_iconography")!!
                .onPreferenceClickListener = IconographyClickListener(3, this)
        findPreference<Preference>("folder_iconography")!!
                .onPreferenceClickListener = IconographyClickListener(4, this)

        // Called only for its side effect; the returned instance is discarded.
        WallpaperColorInfo.getInstance(requireContext())
        val shapeOverride = findPreference<Preference>("pref_override_icon_shape")!!
        val backShape = findPreference<Preference>("pref_draw_icon_back_shape")!! as SwitchPreference
        val backMode = findPreference<Preference>("pref_draw_icon_shape_color_mode")!! as ListPreference

        val shapeValues = resources.getStringArray(R.array.x)
        val shapeNames = resources.getStringArray(R.array.w)
        // indexOf returns -1 when the stored shape is not in the values array, and maxOf clamps
        // that to 0. For example, an unknown stored value shows shapeNames[0] as the summary
        // instead of throwing.
        shapeOverride.setSummary(shapeNames[maxOf(shapeValues.indexOf(App.getContextHelper().overrideIconShape), 0)])
        shapeOverride.onPreferenceClickListener = ShapeOverrideClickListener(this, shapeValues, shapeOverride, shapeNames)

        if (ActionBarHelper.isAtLeastO) {
            shapeOverride.isVisible = App.getContextHelper().isDrawIconBackShape
        }

        // Wallpaper colors are only extracted on O MR1 and later; an empty result falls through to
        // the resource palette below.
        var palette = if (ActionBarHelper.isAtLeastOMR1) {
            LauncherUtils.extractWallpaperColors(requireContext())
        } else {
            intArrayOf()
        }
        if (palette.isEmpty()) {
            palette = requireContext().resources.getIntArray(R.array.a1)
        }
        wallpaperPalette = palette

        iconShapeColorPickPref = findPreference<Preference>("pref_draw_icon_shape_color_mode_color")!! as ColorPickerPreference
        // Each chosen color goes straight to updateShapeColor. Returning false leaves the click
        // unconsumed by the preference itself.
        iconShapeColorPickPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val builder = MaterialDialog(requireContext())
            builder.title(R.string.k4)
            builder.colorChooser(
                    colors = wallpaperPalette,
                    initialSelection = App.getContextHelper().drawIconShapeColor,
                    allowCustomArgb = true,
                    selection = { _, colorNew -> updateShapeColor(colorNew) }
            )
            builder.positiveButton(R.string.ek)
            builder.negativeButton(android.R.string.cancel)
            builder.show()

            false
        }
        backShape.isChecked = App.getContextHelper().isDrawIconBackShape
        // Turning the back shape on shows the color mode list, shows the picker only if the mode
        // is "static", and on O and later shows the shape override. Icons are refreshed on every
        // change.
        backShape.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newVal: Any?): Boolean {
                iconsHandler.refreshIcons()
                val hasChanges = newVal as Boolean
                backMode.isVisible = hasChanges
                // Uses the new value of this switch together with the stored value of the mode
                // list.
                iconShapeColorPickPref.isVisible = hasChanges && backMode.value == "static"
                if (ActionBarHelper.isAtLeastO) {
                    shapeOverride.isVisible = hasChanges
                }

                return true
            }
        }

        backMode.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                iconsHandler.refreshIcons()
                // newValue is the pending mode while backShape.isChecked is the stored switch
                // state; the picker needs both conditions.
                iconShapeColorPickPref.isVisible = newValue == "static" && backShape.isChecked
                return true
            }
        }
        // Sets the initial visibility by the same rules the two listeners apply on change.
        backMode.isVisible = App.getContextHelper().isDrawIconBackShape
        iconShapeColorPickPref.isVisible = backMode.value == "static" && backShape.isChecked
        // Writing the current stored color back through updateShapeColor brings the summary and
        // swatch in line with it when the screen opens.
        updateShapeColor(App.getContextHelper().drawIconShapeColor)

        // Styles each shape-related preference through ActionBarHelper, using the host activity.
        shapeRelatedOptions.forEach {
            val preference = findPreference<Preference>(it)
            val hostActivity = requireActivity()
            val level = App.getInstance().billingResponseCode
            Integer.parseInt(ResultCodes.expectedCode)
            ActionBarHelper.stylePreference(hostActivity, preference, level == level)
        }
    }

    /**
     * Formats the color as a hex summary, updates the swatch and persists the value. For example,
     * 0xFF3366CC gives "FF3366CC", dropping the first two characters gives "3366CC", and the
     * summary reads "#3366CC".
     */
    fun updateShapeColor(newColor: Int) {
        var hexColor = Integer.toHexString(newColor).uppercase()
        if (hexColor.length >= 2) {
            hexColor = hexColor.substring(2)
        }
        iconShapeColorPickPref.setSummary("#$hexColor")

        // notifyChanged is only triggered when the color actually differs, which avoids redrawing
        // the preference needlessly.
        if (newColor != iconShapeColorPickPref.color) {
            iconShapeColorPickPref.color = newColor
            iconShapeColorPickPref.notifyChanged()
        }

        // Stored under the same key as the picker preference, which is what the chooser reads back
        // as its initial selection.
        PreferenceUtils.putInt(
                App.getContextHelper().prefs,
                "editor",
                "pref_draw_icon_shape_color_mode_color",
                newColor
        )
    }

    /**
     * Assigned at the start of onCreatePreferences, which runs before onResume reads it.
     */
    lateinit var iconPackPref: Preference

    override fun onResume() {
        super.onResume()
        updateIconPackSummary()
    }

    /**
     * With no stored pack the summary shows the default label. If the stored package is no longer
     * installed, the exception is swallowed and the previous summary stays.
     */
    fun updateIconPackSummary() {
        val preferences = App.getContextHelper().prefs
        val iconPack = preferences.getString("pref_icon_pack", null)
        if (iconPack != null) {
            try {
                val packageManager = requireContext().packageManager
                val iconPackInfo = packageManager.getApplicationInfo(iconPack, 0)
                iconPackPref.setSummary(packageManager.getApplicationLabel(iconPackInfo).toString())
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
        } else iconPackPref.setSummary(R.string.jt)
    }

    /**
     * type selects the action: 0 opens the icon pack dialog, and 1 to 4 navigate to the workspace,
     * dock, app drawer and folder destinations. Only case 0 reports the click as handled.
     */
    internal class IconographyClickListener(
            private var type: Int,
            private var screen: IconographyFragment) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(pref: Preference): Boolean {
            when (type) {
                0 -> {
                    // Icon Pack
                    screen.iconsHandler.loadIconPacks()
                    // loadIconPacks runs first so the adapter is built from a freshly loaded map.
                    val adapter = IconPackAdapter(screen.requireContext(), screen.iconsHandler.iconPacks)
                    AlertDialog.Builder(screen.requireContext())
                            .setAdapter(adapter, IconPackChoiceListener(screen, adapter))
                            .show()
                    return true
                }

                1 -> NavHostFragment.findNavController(screen)
                        .navigate(R.id.b7, null)

                2 -> NavHostFragment.findNavController(screen)
                        .navigate(R.id.b8, null)

                3 -> NavHostFragment.findNavController(screen)
                        .navigate(R.id.b9, null)

                4 -> NavHostFragment.findNavController(screen)
                        .navigate(R.id.b_, null)
            }
            // The navigation cases fall through to here and return false.
            return false
        }
    }

    /**
     * Lists the installed icon packs sorted by label, with a default entry always at position 0. A
     * row's radio button is checked when its package name matches the current pack.
     */
    class IconPackAdapter(context: Context, iconPacks: Map<String, IconManager.IconPackInfo>) : BaseAdapter() {
        private val context: Context = context
        var supportedPackages: ArrayList<IconManager.IconPackInfo> = ArrayList(iconPacks.values)
        var selectedPackage: String?

        init {
            supportedPackages.sortWith(IconPackNameComparator)
            // The system UI app icon stands for the default entry; the bundled mipmap is used when
            // that package cannot be found.
            val defaultIcon = try {
                context.packageManager.getApplicationIcon("com.android.systemui")
            } catch (e: PackageManager.NameNotFoundException) {
                ContextCompat.getDrawable(context, R.mipmap.b)
            }

            val name = context.resources.getString(R.string.jt)
            // Inserted after sorting so the default entry stays first whatever its label. Its
            // package name is the empty string.
            supportedPackages.add(0, IconManager.IconPackInfo(name, defaultIcon, ""))

            // Read once when the adapter is built, so the checked row does not change while the
            // dialog is open.
            selectedPackage = LauncherAppState.getInstanceNoCreate().iconManager.currentIconPack()
        }

        override fun getCount(): Int {
            return supportedPackages.size
        }

        override fun getItem(pos: Int): Any? {
            // Returns the package name rather than the info object; position 0 yields the empty
            // string.
            return supportedPackages[pos].packageName
        }

        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }

        @SuppressLint("InflateParams")
        override fun getView(pos: Int, view: View?, parent: ViewGroup): View {
            // Reuses the recycled row when one is passed in and inflates a new one only otherwise.
            val inView = view ?: View.inflate(context, R.layout.av, null)

            val iconPack = supportedPackages[pos]
            (inView.findViewById<View>(R.id.ou) as TextView).text = iconPack.label
            (inView.findViewById<View>(R.id.h7) as ImageView).setImageDrawable(iconPack.icon)
            (inView.findViewById<View>(R.id.l5) as RadioButton).isChecked = iconPack.packageName == selectedPackage

            return inView
        }

        internal object IconPackNameComparator : Comparator<IconManager.IconPackInfo> {
            override fun compare(lhs: IconManager.IconPackInfo, rhs: IconManager.IconPackInfo): Int {
                // Compares labels ignoring case, so "alpha" sorts before "Beta".
                return lhs.label.toString().compareTo(rhs.label.toString(), ignoreCase = true)
            }
        }
    }

    /**
     * Shows the shape adapter in a dialog. The tapped position indexes both shapeValues and
     * shapeNames, so the adapter's order must match these two arrays.
     */
    private class ShapeOverrideClickListener constructor(
            fragment: IconographyFragment,
            shapeValues: Array<String>, shapePref: Preference, shapeNames: Array<String>
    ) : Preference.OnPreferenceClickListener {
        private val fragment: IconographyFragment = fragment
        private val shapeValues: Array<String> = shapeValues
        private val shapePref: Preference = shapePref
        private val shapeNames: Array<String> = shapeNames

        override fun onPreferenceClick(preference: Preference): Boolean {
            val adapter = IconShapeAdapter(fragment.context)

            AlertDialog.Builder(fragment.requireContext())
                    .setAdapter(adapter, ShapeChoiceListener(this))
                    .show()

            return true
        }

        private class ShapeChoiceListener constructor(
                clickListener: ShapeOverrideClickListener
        ) : DialogInterface.OnClickListener {
            private val clickListener: ShapeOverrideClickListener = clickListener

            /**
             * Stores the chosen shape, refreshes icons so they redraw with it, and updates the
             * summary, all from the same position index.
             */
            override fun onClick(dialog: DialogInterface, position: Int) {
                // Set the new value
                val app = App.getContextHelper()
                app.setOverrideIconShape(clickListener.shapeValues[position])

                clickListener.fragment.iconsHandler.refreshIcons()

                // Update the shape name being shown
                clickListener.shapePref.setSummary(clickListener.shapeNames[position])
            }
        }
    }

    /**
     * Observes the notification badging secure settings and keeps the badge preferences in line
     * with whether this app's notification listener is enabled. It also serves as the badging
     * preference's click handler.
     */
    class BadgingPrefController constructor(
            mBadgingPref: ButtonPreference,
            mCustomIndicatorSizeToggle: SwitchPreference,
            mCustomIndicatorSizePref: SeekbarPreference,
            mDotPlacementPref: Preference,
            mBadgeStylePref: Preference,
            mResolver: ContentResolver,
            mFragmentManager: FragmentManager
    ) : SettingsObserver.Secure(mResolver), Preference.OnPreferenceClickListener {
        private val mBadgingPref: ButtonPreference = mBadgingPref
        private val mCustomIndicatorSizeToggle: SwitchPreference = mCustomIndicatorSizeToggle
        private val mCustomIndicatorSizePref: SeekbarPreference = mCustomIndicatorSizePref
        private val mDotPlacementPref: Preference = mDotPlacementPref
        private val mBadgeStylePref: Preference = mBadgeStylePref
        private val mResolver: ContentResolver = mResolver

        @JvmField
        internal val mFragmentManager: FragmentManager = mFragmentManager

        /**
         * Starts true. When the badging setting turns off, onSettingChanged does not recompute it,
         * so it keeps its previous value.
         */
        internal var enabled = true

        override fun onSettingChanged(settingEnabled: Boolean) {
            var text = if (settingEnabled) R.string.jn else R.string.jm
            if (settingEnabled) {
                val flat = Settings.Secure.getString(
                        mResolver, "enabled_notification_listeners")
                val cn = ComponentName(mBadgingPref.context, NotificationListener::class.java)
                // The secure setting holds the enabled listeners' component names. Access counts
                // as granted when either the full or the short flattened form of this app's
                // listener appears in it; a null or empty string means not granted.
                enabled = cn.let {
                    if (!flat.isNullOrEmpty())
                        return@let flat.contains(it.flattenToString()) ||
                                flat.contains(it.flattenToShortString())
                    else false
                }
                // Badging is on but listener access is missing, so the summary switches to the
                // access prompt text.
                if (!enabled) text = R.string.vo
            }

            mDotPlacementPref.isEnabled = enabled
            mBadgeStylePref.isEnabled = enabled
            // The button widget is shown exactly when access is missing, and notifyChanged is only
            // called when that actually changes.
            if (mBadgingPref.widgetVisible != !enabled) {
                mBadgingPref.widgetVisible = !enabled
                mBadgingPref.notifyChanged()
            }
            // The click handler is removed only when access is granted on pre-O; in every other
            // case clicks reach onPreferenceClick.
            mBadgingPref.onPreferenceClickListener = if (enabled && !ActionBarHelper.isAtLeastO) null else this
            mBadgingPref.setSummary(text)
            mCustomIndicatorSizeToggle.isEnabled = enabled
            mCustomIndicatorSizePref.isEnabled = enabled
        }

        /**
         * Before O, or without access, clicks show the explanation dialog. Otherwise they open the
         * system notification listener settings, with this app's component passed as the fragment
         * argument key.
         */
        override fun onPreferenceClick(preference: Preference): Boolean {
            if (!ActionBarHelper.isAtLeastO || !enabled) {
                NotificationAccessDialogFragment().show(
                        mFragmentManager,
                        "notification_access"
                )
            } else {
                val cn = ComponentName(preference.context, NotificationListener::class.java)
                val settingsIntent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                settingsIntent.putExtra(":settings:fragment_args_key", cn.flattenToString())
                preference.context.startActivity(settingsIntent)
            }
            return true
        }
    }

    /**
     * Explains why notification access is needed and, on confirmation, opens the notification
     * listener settings for this app's component.
     */
    class NotificationAccessDialogFragment :
            DialogFragment(),
            DialogInterface.OnClickListener {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context: Context = requireContext()
            // The message string is formatted with a second string resource as its argument.
            val unspokenWarning = context.getString(
                    R.string.n3,
                    context.getString(R.string.ed)
            )
            return AlertDialog.Builder(context)
                    .setTitle(R.string.vo)
                    .setMessage(unspokenWarning)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.vm, this)
                    .create()
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            // On API levels below 22 the positive button only closes the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val context = requireContext()
                val componentName = ComponentName(context, NotificationListener::class.java)
                val settingsIntent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(":settings:fragment_args_key", componentName.flattenToString())
                context.startActivity(settingsIntent)
            }
        }
    }

    private class BadgingToggleListener constructor(
            customControl: SeekbarPreference
    ) : Preference.OnPreferenceChangeListener {
        private val customSizePref: SeekbarPreference = customControl

        /**
         * The custom dot size seekbar is visible only while the custom size switch is on.
         * Returning true lets the new value be saved.
         */
        override fun onPreferenceChange(pref: Preference, useCustomSize: Any): Boolean {
            val useCustom = useCustomSize as Boolean
            customSizePref.isVisible = useCustom
            return true
        }
    }
}
