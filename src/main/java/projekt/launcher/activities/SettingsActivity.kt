/*
 * Hosts the launcher's settings pages in a navigation host and drives a custom action bar whose
 * back, save and search icons change as the user moves between pages. onCreate and onResume both
 * send the user to ProjektLauncher and finish when the launcher has no device profile. Otherwise
 * onCreate shows pending dialogs chosen by stored flags, wires the action bar and routes special
 * launch intents. Search goes through reloadPreferences, which adds each fragment in
 * fragmentClasses and posts assignPreferenceIds to fill the shared preferenceIds map with each
 * preference's destination id. The shared flags ProjektLauncher.settingsOpen and needsFragmentLoad
 * are set on create, resume and destroy, and a local RELOAD broadcast recreates the activity while
 * it is resumed.
 */
package projekt.launcher.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat

import com.android.launcher3.ActionBarHelper
import com.android.launcher3.BackupActivityHelper
import com.android.launcher3.BaseLauncherActivity
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.SesameSetupAction
import com.android.launcher3.PreferenceEditors
import com.android.launcher3.StringDecoder

import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.fragments.advanced.DebuggingFragment
import projekt.launcher.fragments.advanced.IntegrationsFragment
import projekt.launcher.fragments.behaviour.AnimationsFragment
import projekt.launcher.fragments.behaviour.GesturesFragment
import projekt.launcher.fragments.layout.GridFragment
import projekt.launcher.fragments.layout.InterfaceFragment
import projekt.launcher.fragments.layout.WidgetFragment
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment
import projekt.launcher.fragments.layout.pages.DrawerTabFragment
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment
import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment
import projekt.launcher.fragments.layout.widgets.Qsb
import projekt.launcher.fragments.layout.widgets.Smartspace
import projekt.launcher.fragments.theming.ColorFragment
import projekt.launcher.fragments.theming.IconographyFragment
import projekt.launcher.fragments.theming.TypographyFragment

import java.util.LinkedHashMap

class SettingsActivity : BaseLauncherActivity() {
    /**
     * Assigned only in onCreate when an action bar exists; the destination listener writes each
     * page's label into it, and it stays null without an action bar.
     */
    var titleView: TextView? = null
    var activityHelper: BackupActivityHelper? = null
    /**
     * Assigned in onCreate after the device-profile check, so it is never set when onCreate
     * returns early, and reading it then throws.
     */
    lateinit var navController: NavController

    /**
     * Sets the click listener on the save icon; passing null puts back the default, which forwards
     * to the back dispatcher. It does nothing when there is no action bar or custom view.
     */
    fun setBackClickListener(listener: View.OnClickListener?) {
        val view1 = supportActionBar?.customView?.findViewById<ImageView>(R.id.ll) ?: return
        view1.setOnClickListener(listener ?: View.OnClickListener { onBackPressedDispatcher.onBackPressed() })
    }

    /**
     * Either way the back and search icons are hidden and the save icon is shown; active keeps
     * their layout space (INVISIBLE), while inactive frees it (GONE).
     */
    fun setSearchMode(active: Boolean) {
        val delegate = supportActionBar
        if (delegate != null) {
            val backView = delegate.customView.findViewById<ImageView>(R.id.cr)
            val saveView = delegate.customView.findViewById<ImageView>(R.id.ll)
            val searchView = delegate.customView.findViewById<ImageView>(R.id.lw)
            backView.visibility = if (active) View.INVISIBLE else View.GONE
            searchView.visibility = if (!active) View.GONE else View.INVISIBLE
            saveView.visibility = View.VISIBLE
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so a RELOAD broadcast recreates the
     * activity only while it is in the foreground.
     */
    val reloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("projekt.launcher.activity.action.RELOAD" == intent.action) {
                recreate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val launcher: Launcher? = LauncherAppState.getInstanceNoCreate()?.launcher
        // Passing null to super when the profile is missing stops saved fragment and navigation
        // state from being restored into an activity that finishes at once.
        val bad = launcher?.deviceProfile == null
        super.onCreate(if (bad) null else savedInstanceState)

        if (bad) {
            startActivity(Intent(this, ProjektLauncher::class.java))
            finish()
            return
        }
        // The helper is stored for onResume, which calls configureInsets on it again with a
        // non-null assertion.
        val helper = BackupActivityHelper(this)
        helper.configureStatusBar()
        helper.configureInsets()
        activityHelper = helper

        setContentView(R.layout.ez)

        val preferences = App.getContextHelper()
        // The first flag gates the dialog and the second records that it was shown. The second is
        // written with commit before the dialog appears, so the dialog is shown once even if the
        // user dismisses it without tapping a button.
        if (preferences.prefs.getBoolean(StringDecoder.decode(-7832279626314L), false)) {
            if (!preferences.prefs.getBoolean(StringDecoder.decode(-8051322958410L), false)) {
                val editor = PreferenceEditors.edit(-8137222304330L, preferences.prefs)
                editor.putBoolean(StringDecoder.decode(-8051322958410L), true)
                editor.commit()

                val builder = AlertDialog.Builder(this@SettingsActivity)
                builder.setTitle(R.string.s9)
                builder.setMessage(R.string.s_)
                builder.setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(StringBuilder("market://details?id=").append(packageName).toString())
                        )
                    )
                }
                builder.setNegativeButton(R.string.m2, DialogClickListener.dismissOnly)
                builder.show()
            }
        }
        // The pending state is cleared before the dialog is built, so the dialog is not shown
        // again on a later create. It cannot be cancelled, so leaving it means tapping the button,
        // which schedules a restart.
        if (preferences.prefs.getBoolean(StringDecoder.decode(-8278956225098L), false)) {
            preferences.setRestartPending(false)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.r7)
            builder.setMessage(R.string.r6)
            builder.setPositiveButton(R.string.t0, DialogClickListener.dismissAndRestart)
            builder.setCancelable(false)
            builder.show()
        }
        // Same pattern as the restart dialog, but its button only dismisses. When several flags
        // are set, the dialogs are shown in this order, so the later one appears above the
        // earlier.
        if (preferences.prefs.getBoolean(StringDecoder.decode(-8583898903114L), false)) {
            preferences.setRecreatePending(false)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.r9)
            builder.setMessage(R.string.r8)
            builder.setPositiveButton(R.string.ok, DialogClickListener.dismissQuietly)
            builder.setCancelable(false)
            builder.show()
        }
        // The cast throws if the container does not hold a NavHostFragment, so the layout must
        // declare one under this id.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.jy
        ) as NavHostFragment
        navController = navHostFragment.navController

        // apply themes the header and also receives the same action bar as toolbar. When there is
        // no action bar, the whole block is skipped: no custom view, no title and no destination
        // listener.
        supportActionBar?.apply {
            ActionBarHelper.applyHeaderTheme(this@SettingsActivity, this@SettingsActivity.supportActionBar!!)
        }?.also { toolbar ->
            val customView =
                layoutInflater.inflate(R.layout.f1, findViewById<ViewGroup>(R.id.ak), false)

            // Every view of the custom action bar layout is required.
            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(id)
            )

            // These lookups fail fast at creation. The views found here are the same ones that
            // setSearchMode, showNavigationIcons and setNavigationIconVisible later find again by
            // id.
            val backView = customView.findViewById<ImageView>(R.id.cr) ?: missingView(R.id.cr)
            val saveView = customView.findViewById<ImageView>(R.id.ll) ?: missingView(R.id.ll)
            val searchView = customView.findViewById<ImageView>(R.id.lw) ?: missingView(R.id.lw)
            // This view and the one under R.id.ow are looked up only to check that they exist;
            // their results are discarded.
            customView.findViewById<TextView>(R.id.nj) ?: missingView(R.id.nj)
            val titleView = customView.findViewById<TextView>(R.id.ou) ?: missingView(R.id.ou)
            customView.findViewById<LinearLayout>(R.id.ow) ?: missingView(R.id.ow)
            // 32 / 2 evaluates to 16; setDisplayOptions replaces the whole option mask with this
            // value, clearing every other option bit.
            toolbar.setDisplayOptions(32 / 2)
            // The cast requires the inflated layout's root to be a LinearLayout.
            toolbar.setCustomView(customView as LinearLayout)
            this@SettingsActivity.titleView = titleView
            // A long press on the title opens the system app-details screen for this package;
            // returning false leaves the event unconsumed.
            titleView.setOnLongClickListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse(StringBuilder("package:").append(packageName).toString())
                }
                startActivity(intent)
                false
            }

            // Back and save both end in the back dispatcher, so save has no separate save step
            // here.
            backView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            saveView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            searchView.setOnClickListener {
                // reloadPreferences must run before navigating so that the page fragments are
                // added and their mapping is posted before the search page is used.
                reloadPreferences()
                navHostFragment.navController.navigate(R.id.lx, null)
                // Navigating fires the destination listener, which shows the back and search
                // icons; calling this afterwards hides them again on the search page.
                setSearchMode(false)
            }

            val controller = navHostFragment.navController
            // On every destination change the icons are reset to back plus search, and the title
            // takes the destination label; a null label clears the text.
            val listener =
                NavController.OnDestinationChangedListener { _: NavController?, destination: NavDestination, _: Bundle? ->
                    showNavigationIcons()
                    this@SettingsActivity.titleView?.text = destination.label
                }
            controller.addOnDestinationChangedListener(listener)
        }
        intent?.apply {
            // The first matching branch wins: the integration action takes precedence over the
            // launch_widgets_fragment extra, and an intent with neither stays on the start
            // destination.
            when {
                "ninja.sesame.app.action.CONFIG_INTEGRATION" == action -> {
                    val directions = SesameSetupAction(null)
                    val firstRun = intent.getBooleanExtra("first_run", false)
                    // first_run defaults to false when the extra is absent and is passed to the
                    // destination through the directions' argument map.
                    directions.argumentMap.put("first_run", firstRun)
                    navHostFragment.navController.navigate(directions)
                }
                intent.getBooleanExtra("launch_widgets_fragment", false) ->
                    navHostFragment.navController.navigate(R.id.b6, null)
            }
        }
        ProjektLauncher.settingsOpen = true
    }

    /**
     * Each type code selects the click behaviour; the shared instances in the companion object are
     * reused by onCreate's dialogs.
     */
    class DialogClickListener(val type: Int) :
        DialogInterface.OnClickListener {
        companion object {
            val dismissOnly = DialogClickListener(0)
            val dismissAndRestart = DialogClickListener(1)
            val dismissQuietly = DialogClickListener(2)
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            when (type) {
                0 -> {
                    // Types 0 and 2 behave the same; both only close the dialog.
                    dialog.dismiss()
                }
                1 -> {
                    dialog.dismiss()
                    // The restart is scheduled with the application context, so it does not depend
                    // on this activity staying alive.
                    ActionBarHelper.scheduleRestart(App.getAppContext())
                }
                2 -> {
                    dialog.dismiss()
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun onDestroy() {
        // preferenceIds lives in the companion object and keys hold Preference objects from this
        // activity's fragments, so it is emptied here, and the next settings load the pages anew.
        preferenceIds.clear()
        // Setting this flag makes the next reloadPreferences add the page fragments again and
        // rebuild preferenceIds.
        ProjektLauncher.needsFragmentLoad = true
        ProjektLauncher.settingsOpen = false
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver)
        // For an activity opened to show widgets, any pause finishes it and the activities below
        // it in the task with the same affinity, including when another activity such as the
        // app-details screen opens on top.
        if (intent != null && intent.getBooleanExtra(
                "launch_widgets_fragment",
                false
            )
        ) {
            finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
        val launcher: Launcher? = LauncherAppState.getInstanceNoCreate()?.launcher
        // Same guard as onCreate; when it finishes here, the receiver is not registered.
        if (launcher?.deviceProfile == null) {
            startActivity(Intent(this, ProjektLauncher::class.java))
            finish()
            return
        }
        activityHelper!!.configureInsets()
        // The flag set to true at the end of onCreate is set again on each resume.
        ProjektLauncher.settingsOpen = true
        LocalBroadcastManager.getInstance(this).registerReceiver(
            reloadReceiver,
            IntentFilter("projekt.launcher.activity.action.RELOAD")
        )
    }

    /** Loads every settings page once so that the search page finds their preferences. */
    fun reloadPreferences() {
        // Page loading runs once per opening of the settings: the flag is reset before the
        // loop, so a failure partway through is not retried on the next search tap.
        if (ProjektLauncher.needsFragmentLoad) {
            ProjektLauncher.needsFragmentLoad = false

            // Load every settings page once so its preferences can be mapped for search.
            try {
                // All fragments share one args bundle. Its flag tells each page that it is loaded
                // only so its preferences can be mapped.
                val handler = Handler(Looper.getMainLooper())
                val args = Bundle().apply {
                    putBoolean("key_preference_load_start", true)
                }
                for (fragmentClass in fragmentClasses) {
                    // newInstance needs a public no-argument constructor; an exception thrown for
                    // one class stops the loop, so later classes are not added.
                    val fragment = fragmentClass.newInstance() as Fragment
                    val tag = fragment.javaClass.name
                    fragment.arguments = args
                    val trans = supportFragmentManager.beginTransaction()
                    // A container id of 0 adds the fragment without placing its view in any
                    // layout; the class name as tag identifies it in the fragment manager.
                    trans.add(0, fragment, tag)
                    trans.commit()
                    // commit only schedules the transaction, so the mapping is posted to the main
                    // thread afterwards, to run once the fragment has been created and has built
                    // its preference screen.
                    handler.post { assignPreferenceIds(this@SettingsActivity, fragment) }
                }
            } catch (ie: InstantiationException) {
                Log.e(logTag, "failed to load fragment", ie)
            } catch (ie: IllegalAccessException) {
                Log.e(logTag, "failed to load fragment", ie)
            }
        }
    }

    /** Shows the save icon, which then stands for back, in place of the back and search icons. */
    fun setNavigationIconVisible(visible: Boolean) {
        val customView = supportActionBar?.customView ?: return
        // Visible shows save and removes back and search from the layout; not visible hides save
        // but keeps its space and shows back and search.
        customView.findViewById<ImageView>(R.id.ll).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        customView.findViewById<ImageView>(R.id.cr).visibility = if (visible) View.GONE else View.VISIBLE
        customView.findViewById<ImageView>(R.id.lw).visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Produces the same visibilities as setNavigationIconVisible(false): back and search shown,
     * and save hidden with its space kept.
     */
    fun showNavigationIcons() {
        val delegate = supportActionBar
        if (delegate != null) {
            val backView = delegate.customView.findViewById<ImageView>(R.id.cr)
            val saveView = delegate.customView.findViewById<ImageView>(R.id.ll)
            val searchView = delegate.customView.findViewById<ImageView>(R.id.lw)
            backView.visibility = View.VISIBLE
            searchView.visibility = View.VISIBLE
            saveView.visibility = View.INVISIBLE
        }
    }

    companion object {
        val logTag: String = SettingsActivity::class.java.simpleName
        /**
         * Contains fifteen page classes; reloadPreferences instantiates each through its
         * no-argument constructor, and each must be a Fragment for the cast there.
         */
        val fragmentClasses = arrayOf<Class<*>>(
            AnimationsFragment::class.java, ColorFragment::class.java,
            DebuggingFragment::class.java, InterfaceDesktopFragment::class.java,
            InterfaceDockFragment::class.java, InterfaceDrawerFragment::class.java,
            GesturesFragment::class.java, GridFragment::class.java,
            IconographyFragment::class.java, InterfaceFragment::class.java,
            Qsb::class.java, Smartspace::class.java,
            TypographyFragment::class.java, WidgetFragment::class.java,
            IntegrationsFragment::class.java
        )
        /**
         * A LinkedHashMap keeps entries in insertion order, which follows fragmentClasses and each
         * page's preference order. Static, so its Preference keys outlive a single fragment until
         * onDestroy clears the map.
         */
        @JvmField
        val preferenceIds = LinkedHashMap<Preference, Int>()

        // Maps each preference inside the fragment's categories to the destination id of its page.
        fun assignPreferenceIds(context: SettingsActivity, fragment: Fragment) {
            // Other fragments are ignored. Only direct children of top-level categories are
            // mapped: preferences placed straight on the screen are skipped, and a category nested
            // in a category becomes an entry itself without its children.
            if (fragment is PreferenceFragmentCompat) {
                val screen = fragment.preferenceScreen
                var i = 0
                while (i < screen.preferenceCount) {
                    val preference = screen.getPreference(i)
                    if (preference !is PreferenceCategory) {
                        i++
                        continue
                    }
                    val category = preference
                    var j = 0
                    while (j < category.preferenceCount) {
                        val preferenceItem = category.getPreference(j)
                        // A preference already mapped keeps its first id, so repeated posts for
                        // the same fragment add nothing.
                        if (preferenceIds.containsKey(preferenceItem)) {
                            j++
                            continue
                        }
                        // Branches are tested top to bottom and the first match wins. An unlisted
                        // fragment throws only once one of its categories holds an unmapped
                        // preference, so a page without categories never reaches this branch.
                        val id: Int = when (fragment) {
                            is DebuggingFragment -> R.id.ej
                            is IntegrationsFragment -> R.id.hv
                            is AnimationsFragment -> R.id.cg
                            is GesturesFragment -> R.id.gj
                            is GridFragment -> R.id.gr
                            is InterfaceFragment -> R.id.hz
                            is WidgetFragment -> R.id.py
                            is DrawerFolderFragment.SettingsFragment -> R.id.f9
                            is DrawerTabFragment.SettingsFragment -> R.id.fa
                            is InterfaceDockFragment -> R.id.hx
                            is InterfaceDrawerFragment -> R.id.hy
                            is InterfaceRecentsFragment -> R.id.i0
                            is TypographyFragment -> R.id.pa
                            is InterfaceDesktopFragment -> R.id.hw
                            is ColorFragment -> R.id.e3
                            is IconographyFragment -> R.id.hn
                            is Qsb -> R.id.ky
                            is Smartspace -> R.id.my
                            else -> throw IllegalArgumentException("Unexpected fragment $fragment")
                        }
                        // For example, a GridFragment screen with two categories holding three and
                        // two preferences adds five entries, all mapped to R.id.gr.
                        preferenceIds[preferenceItem] = id
                        j++
                    }
                    i++
                }
            }
        }
    }
}
