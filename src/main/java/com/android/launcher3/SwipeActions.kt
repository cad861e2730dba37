/*
 * Maps saved gesture preferences to launcher and system actions. handleSwipeAction reads the
 * chosen action key and an optional package name from preferences, then passes them to
 * runSwipeAction. runSwipeAction switches on the key and calls a helper: a workspace state change,
 * the lock screen, an external activity, or a hidden status bar method reached by reflection. Most
 * helpers act only when LauncherAppState already holds a launcher, and do nothing otherwise.
 * getActionLabelRes maps the same keys to label strings.
 */
@file:JvmName("SwipeActions")

package com.android.launcher3

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.RemoteException
import android.provider.Settings
import android.view.View
import com.android.launcher3.LauncherState.ALL_APPS
import com.android.launcher3.views.OptionsPopupView
import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.fragments.behaviour.GesturesFragment

fun expandQuickSettings() {
    LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
        try {
            // Exceptions from the reflective call, such as a missing method, are caught here and
            // only logged.
            callStatusBarMethod(launcher, "expandSettingsPanel")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun lockScreen(context: Context) {
    // The when has no else branch, so a mode not listed here does nothing.
    when (App.getContextHelper().screenLockMode) {
        ScreenLockMode.DEVICE_ADMIN -> {
            LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
                val policy =
                    launcher.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                // The screen is locked only when requestDeviceAdmin returns true; otherwise the
                // gesture does nothing.
                if (GesturesFragment.requestDeviceAdmin(launcher)) {
                    policy.lockNow()
                }
            }
        }
        ScreenLockMode.ROOT -> {
            // The launcher passed in may be null if none is attached. The safe call on
            // getSleepProcess skips sleep when no process is available.
            SleepRootHelper.initialize(LauncherAppState.getInstanceNoCreate().launcher)
            SleepRootHelper.getSleepProcess()?.sleep()
        }
        ScreenLockMode.ACCESSIBILITY -> {
            // GLOBAL_ACTION_LOCK_SCREEN exists only from Android P (API 28) on, so older devices
            // skip this path even with the service enabled.
            if (ActionBarHelper.isAtLeastP &&
                GesturesFragment.requestAccessibilityService(context)
            ) {
                App.getInstance().accessibilityService.performGlobalAction(
                    AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN
                )
            }
        }
    }
}

fun openGoogleSearch() {
    LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
        try {
            val intent = Intent(Intent.ACTION_WEB_SEARCH)
            // An explicit class name is set, so if that package is missing, startActivity throws
            // ActivityNotFoundException, which is ignored below. Other exceptions are not caught.
            intent.setClassName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.SearchActivity")
            launcher.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}

fun callStatusBarMethod(context: Context, methodName: String) {
    // StatusBarManager is not public API, so it is looked up by name. getMethod finds only public
    // no-argument methods, and the given name must match one of them.
    @SuppressLint("PrivateApi") val statusbarManager = Class.forName("android.app.StatusBarManager")
    @SuppressLint("WrongConstant") val statusbar = context.getSystemService("statusbar")
    statusbarManager.getMethod(methodName).invoke(statusbar)
}

fun openSesameSearch() {
    LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
        try {
            val intent = Intent("ninja.sesame.app.action.OPEN_SEARCH")
            // Limiting the intent to one package means no other app can answer the action. If that
            // package is absent, the exception is swallowed.
            intent.setPackage("ninja.sesame.app.edge")
            launcher.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}

fun openGooglePage() {
    LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
        val workspace = launcher.workspace!!
        // The overlay is not scrolled while the workspace is between states.
        if (!workspace.isSwitchingState) {
            // The cast assumes the launcher is a ProjektLauncher. The overlay client is reached
            // through its overlayHolder.
            val cb = (workspace.launcher as ProjektLauncher).overlayHolder.client
            if (cb != null) {
                val client = cb
                try {
                    // Page 1 is passed to the overlay client's scrollToPage; a RemoteException
                    // from that call is ignored.
                    client?.scrollToPage(1)
                } catch (ignored: RemoteException) {
                }
            }
        }
    }
}

fun handleSwipeAction(context: Context, key: String, defaultValue: String, swipePackagePref: String, popup: Boolean, touchPoint: PointF) {
    // The package preference defaults to an empty string. hapticPerformed is true only for the key
    // "pref_home_down_action" and only while the system haptic setting reads 1, which is also its
    // default when unset. In that case runSwipeAction skips its own haptic for most actions. The
    // Boolean result of runSwipeAction is dropped.
    runSwipeAction(context, App.getPreferences()!!.getString(key, defaultValue)!!, App.getPreferences()!!.getString(swipePackagePref, "")!!, popup, touchPoint, key == "pref_home_down_action" && Settings.System.getInt(context.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) == 1)
}

/**
 * Launch Google Assistant
 */
fun launchAssistant() {
    LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
        try {
            var intent: Intent = Intent(Intent.ACTION_VOICE_COMMAND)
            val resolveActivity = intent.resolveActivity(launcher.packageManager)
            val assistantPackage = "com.google.android.googlequicksearchbox"
            // When the implicit resolver already chooses the assistant package, the implicit
            // intent is kept. Otherwise an exported activity from that package is searched among
            // all matches and targeted explicitly. If none is found, the implicit intent starts
            // whatever resolves, or throws and is ignored.
            if (resolveActivity?.packageName != assistantPackage) {
                val resolveInfo =
                    launcher.packageManager.queryIntentActivities(intent, 0).firstOrNull { it ->
                        it.activityInfo.packageName == assistantPackage
                    }
                if (resolveInfo != null && resolveInfo.activityInfo.exported) {
                    intent = Intent()
                    intent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name
                    )
                }
            }
            // setFlags replaces all flags with NEW_TASK. This holds for both the implicit and the
            // explicit intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launcher.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}

@Suppress("ControlFlowWithEmptyBody")
fun runSwipeAction(context: Context, action: String, swipePackage: String, popup: Boolean, touchPoint: PointF, hapticPerformed: Boolean): Boolean {
    when (action) {
        "show_overview" -> {
            LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
                launcher.stateManager.goToState(LauncherState.OVERVIEW)
                // The options popup opens at the gesture's touch coordinates after the state
                // change to OVERVIEW is requested.
                OptionsPopupView.show(launcher, touchPoint.x, touchPoint.y)
            }
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "custom_app" -> {
            with (context.packageManager.getLaunchIntentForPackage(swipePackage)) {
                // The intent is not started here. It is passed to LaunchCallback together with the
                // component being cached. If the intent has no component, that step is skipped,
                // yet true is still returned.
                this ?: return false
                // CLEAR_TASK is added to the flags the package manager already set.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                component?.let { LauncherAppState.getInstance(context).iconCache.cacheComponent(it, LaunchCallback(context, this)) }
                if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
            }
        }
        "default_page" -> {
            LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
                launcher.workspace!!.moveToDefaultScreen()
            }
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "qs_pulldown" -> {
            expandNotificationsPanel()
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "launcher_settings" -> {
            context.startActivity(Intent(context, SettingsActivity::class.java))
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "edit_page" -> {
            // A new detached View is created from the context and passed as the anchor.
            OptionsPopupView.showEditMenu(View(context))
            ActionBarHelper.performGestureHaptic()
        }
        "hide_content" -> {
            LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
                val workspace = launcher.workspace!!
                // Each page toggles on its own. A fully opaque, visible page is hidden, and a page
                // that is gone, invisible or at alpha 0 is shown. A page at partial alpha, such as
                // one mid-fade, is left alone. Example: a page at alpha 0.5 matches neither inner
                // case.
                for (i in 0 until workspace.childCount) {
                    val cur = workspace.getChildAt(i) as CellLayout
                    val view = cur.contents
                    when {
                        view.visibility == View.VISIBLE && view.alpha != 0f -> {
                            if (view.visibility == View.VISIBLE && view.alpha == 1f) {
                                // Off-screen pages change at once. The current page fades instead,
                                // and HideContentsAction runs once the fade finishes.
                                if (workspace.currentPage != i) {
                                    view.alpha = 0f
                                    view.visibility = View.GONE
                                    workspace.isPageHidden = false
                                } else {
                                    view.animate().alpha(0f)
                                            .withEndAction(HideContentsAction(view, workspace)).start()
                                }
                            }
                        }
                        else -> {
                            workspace.isPageHidden = true
                            view.visibility = View.VISIBLE
                            when {
                                // The visible page restarts from alpha 0 and fades in, while
                                // off-screen pages jump straight to alpha 1.
                                workspace.currentPage != i -> view.alpha = 1f
                                else -> {
                                    view.alpha = 0f
                                    view.animate().alpha(1f).start()
                                }
                            }
                        }
                    }
                }
            }
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "lock_screen" -> {
            lockScreen(context)
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "show_iconpack" -> {
            OptionsPopupView.showIconPacks(View(context))
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "google_page" -> {
            openGooglePage()
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "google_search" -> {
            openGoogleSearch()
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "sesame_search" -> {
            openSesameSearch()
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "app_search" -> {
            // When showSearchBar returns false, nothing opens, but the haptic still fires.
            if (App.getContextHelper().showSearchBar()) {
                // The ALL_APPS transition is animated only when the launcher is started and not
                // force-invisible. AppSearchCallback is passed to the transition.
                LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
                    launcher.stateManager.goToState(ALL_APPS, !launcher.isForceInvisible && launcher.isStarted,
                            AppSearchCallback(launcher))
                }
            }
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "all_apps" -> {
            // When popup is true, the branch does nothing, including the haptic, yet true is still
            // returned.
            if (!popup) {
                LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
                    launcher.stateManager.goToState(ALL_APPS)
                }
                if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
            }
        }
        "qs_expand" -> {
            expandQuickSettings()
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
        "assistant" -> {
            launchAssistant()
            if (!hapticPerformed) ActionBarHelper.performGestureHaptic()
        }
    }
    return true
}

/**
 * Expand System Notification Panel
 */
fun expandNotificationsPanel() {
    LauncherAppState.getInstanceNoCreate().launcher?.let { launcher ->
        try {
            // As with quick settings, any reflective failure is caught and logged.
            callStatusBarMethod(launcher, "expandNotificationsPanel")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun getActionLabelRes(action: String): Int {
    // Keys with no case here, including "edit_page" and "google_page", get the fallback from the
    // else branch.
    return when (action) {
        "show_overview" -> R.string.hi
        "custom_app" -> R.string.h4
        "default_page" -> R.string.h5
        "qs_pulldown" -> R.string.he
        "launcher_settings" -> R.string.h_
        "hide_content" -> R.string.h9
        "lock_screen" -> R.string.ha
        "show_iconpack" -> R.string.hh
        "google_search" -> R.string.h8
        "sesame_search" -> R.string.hg
        "app_search" -> R.string.h2
        "all_apps" -> R.string.h1
        "qs_expand" -> R.string.hd
        "assistant" -> R.string.hc
        else -> R.string.hb
    }
}
