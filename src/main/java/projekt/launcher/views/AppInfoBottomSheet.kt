/*
 * Shows a bottom sheet of details for the app behind a launcher item: title, package or component
 * name, installer, version, an uninstall action, the APK's MD5, storage use and an app-details
 * shortcut. populateAndShow fills every row in one pass from PackageManager lookups, hiding a row
 * when the package cannot be found. The MD5 hash and the data-directory size are computed on the
 * IO dispatcher, inside coroutines that run on the main dispatcher under a SupervisorJob.
 * onDetachedFromWindow cancels that job. Sizes are formatted by formatSize, and copy-to-clipboard
 * clicks go through the two shared ActionClickListener instances.
 */
package projekt.launcher.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.launcher3.ActionBarHelper
import com.android.launcher3.AppInfo
import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherAppWidgetInfo
import com.android.launcher3.PendingAddItemInfo
import com.android.launcher3.PromiseAppInfo
import com.android.launcher3.ShortcutInfo
import com.android.launcher3.loadBottomSheetIcon
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.widget.WidgetsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projekt.launcher.App
import projekt.launcher.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class AppInfoBottomSheet(
    context: Context,
    attrs: AttributeSet,
) : WidgetsBottomSheet(context, attrs, 0), CoroutineScope {
    /**
     * Parent job of every coroutine this sheet starts. Being a SupervisorJob, one failing child
     * does not cancel the others.
     */
    private val scope = SupervisorJob()
    /**
     * Property initializers run in declaration order, so scope must be declared above this line.
     * The coroutineContext getter reads scope when this line runs.
     */
    private val uiScope = CoroutineScope(coroutineContext)

    /**
     * Main dispatcher plus the shared job, so launched blocks may touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    /**
     * Overrides the parent's hook with an empty body.
     */
    override fun onWidgetsBound() {}

    /**
     * The parent populates the sheet first; every view looked up below belongs to that populated
     * layout.
     */
    override fun populateAndShow(itemInfo: ItemInfo) {
        super.populateAndShow(itemInfo)

        val context = context
        // Every lookup below, and the uninstall, store and MD5 paths, is keyed by this package
        // name rather than the full component.
        val entryPackageName = itemInfo.targetComponent.packageName

        val appNameView = findViewById<TextView>(R.id.ou)
        appNameView.text = itemInfo.title

        val packageNameView = findViewById<TextView>(R.id.ki)
        val preferences = App.getPreferences()
        // With the preference on, the row shows the flattened component, for example
        // package/class; otherwise it shows only the package name.
        packageNameView.text = if (preferences.getBoolean("show_component_names_in_info", false))
            itemInfo.targetComponent.flattenToString() else entryPackageName
        packageNameView.setOnClickListener(ActionClickListener.plainInstance)

        val installedBy = findViewById<View>(R.id.hu)
        val installedByTitle = installedBy.findViewById<TextView>(android.R.id.title)
        val installedByText = installedBy.findViewById<TextView>(android.R.id.summary)
        val pm = context.packageManager
        // A null installer becomes an empty string, so the single check below covers both null and
        // empty.
        val installerPackageName = pm.getInstallerPackageName(entryPackageName) ?: ""
        val openIntent = pm.getLaunchIntentForPackage(entryPackageName)
        val isShortcut = ActionBarHelper.isIntentAvailable(context, openIntent)

        // The literal text "null" is treated the same as having no installer.
        if (installerPackageName.isNotEmpty() && installerPackageName != "null") {
            try {
                // Shows the installer's label. If the installer itself is not installed,
                // NameNotFoundException hides the whole row.
                val appStoreName = pm.getApplicationInfo(installerPackageName, 0).loadLabel(pm)
                installedByText.text = appStoreName
                installedBy.visibility = View.VISIBLE
                // Only this installer makes the row clickable; any other installer leaves it not
                // clickable.
                if (installerPackageName == "com.android.vending") {
                    installedBy.setOnClickListener {
                        try {
                            // With no launch intent for the package, the click does nothing.
                            val intent = pm.getLaunchIntentForPackage(entryPackageName)?.component
                                ?: return@setOnClickListener

                            // The block opens the store details page for this package in a new
                            // task, then closes the sheet.
                            mLauncher.launchApplication(intent) {
                                context.startActivity(
                                    Intent()
                                        .setAction(Intent.ACTION_VIEW)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .setData(Uri.parse(
                                            "https://play.google.com/store/apps/details?id=$entryPackageName"
                                        ))
                                )

                                closeBottomSheet(true)
                            }
                        } catch (ignored: ActivityNotFoundException) {}
                    }
                    // The title is replaced only for this installer and only when isShortcut is
                    // true.
                    if (isShortcut) {
                        installedByTitle.text = context.getString(R.string.vv)
                    }
                } else {
                    installedBy.isClickable = false
                }
            } catch (e: PackageManager.NameNotFoundException) {
                installedBy.visibility = View.GONE
            }
        } else {
            // With no installer, the row shows one of two fixed strings chosen by isShortcut. Its
            // visibility is left as the layout set it.
            val aboutApp = if (isShortcut)
                R.string.lb else R.string.l_
            installedByText.text = context.getString(aboutApp)
        }

        val appVersion = findViewById<View>(R.id.pj)
        val appVersionText = appVersion.findViewById<TextView>(android.R.id.summary)
        try {
            val info = pm.getPackageInfo(entryPackageName, 0)
            // The format string receives the version name, then a Long version code.
            appVersionText.text = String.format(
                context.getString(R.string.vz),
                info.versionName,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // longVersionCode only exists from API 28. Older releases widen the Int
                    // versionCode.
                    info.longVersionCode
                } else {
                    info.versionCode.toLong()
                }
            )
            appVersion.visibility = View.VISIBLE
            appVersion.setOnClickListener(ActionClickListener.summaryInstance)
        } catch (e: PackageManager.NameNotFoundException) {
            appVersion.visibility = View.GONE
        }

        val uninstall = findViewById<View>(R.id.pd)
        try {
            val info = pm.getApplicationInfo(entryPackageName, 0)
            // Uninstall is offered only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is
            // set. An updated system app therefore stays hidden too.
            val visible =
                (info.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0
            uninstall.visibility = if (visible) View.VISIBLE else View.GONE
        } catch (e: PackageManager.NameNotFoundException) {
            uninstall.visibility = View.GONE
        }
        // The listener is attached even when the row is hidden. It starts the system delete flow
        // for the package URI, then closes the sheet.
        uninstall.setOnClickListener {
            val i = Intent(Intent.ACTION_DELETE)
            i.data = Uri.parse("package:$entryPackageName")
            context.startActivity(i)
            closeBottomSheet(true)
        }

        val md5Info = findViewById<View>(R.id.fy)
        val md5InfoSummaryView = md5Info.findViewById<TextView>(android.R.id.summary)

        val privacyInfo = findViewById<View>(R.id.nf)
        val privacyInfoSummaryView = privacyInfo.findViewById<TextView>(android.R.id.summary)

        // Runs on the main dispatcher. Only the hashing and the size walk move to IO, so all view
        // updates stay on the main thread.
        uiScope.launch {
            try {
                val info = context.packageManager.getApplicationInfo(entryPackageName, 0)
                val apkFile = File(info.sourceDir)
                val dataFile = File(info.dataDir)

                // findViewById may return null, so each row is updated through a safe call.
                md5InfoSummaryView?.let {
                    // md5 returns null when the digest or the file stream cannot be obtained.
                    it.text = withContext(Dispatchers.IO) { md5(apkFile) }
                }
                md5Info?.let {
                    // Copies whatever text the summary currently holds.
                    it.setOnClickListener { ActionBarHelper.copyTextToClipboard(md5InfoSummaryView) }
                    it.visibility = View.VISIBLE
                }
                val dataSize = withContext(Dispatchers.IO) {
                    // Adds up the lengths of regular files only, at every depth under the data
                    // directory. Directories add nothing, and an empty tree gives 0.
                    dataFile.walkTopDown().filter { it.isFile }.fold(0L) { acc, f -> acc + f.length() }
                }
                privacyInfoSummaryView?.let {
                    // Both sizes go through formatSize. For example, a 1536-byte APK reads 1.5
                    // KiB.
                    it.text = String.format(
                        context.getString(R.string.ux),
                        formatSize(apkFile.length()),
                        formatSize(dataSize)
                    )
                }
                privacyInfo?.visibility = View.VISIBLE
            } catch (e: PackageManager.NameNotFoundException) {
                md5Info?.visibility = View.GONE
                privacyInfo?.visibility = View.GONE
            }
        }

        val appInfoView = findViewById<View>(R.id.kc)
        appInfoView.setOnClickListener {
            mLauncher.launchApplication(itemInfo.targetComponent) {
                val launcherApps = LauncherAppsCompat.getInstance(context)
                // Pending installs open their market intent. Every other item opens the system
                // details page for a component chosen by type.
                if (itemInfo is PromiseAppInfo) {
                    context.startActivity(itemInfo.getMarketIntent(context))
                } else {
                    val component = when (itemInfo) {
                        is AppInfo -> itemInfo.componentName
                        is ShortcutInfo -> itemInfo.targetComponent
                        is PendingAddItemInfo -> itemInfo.componentName
                        is LauncherAppWidgetInfo -> itemInfo.providerName
                        else -> null
                    }
                    // Types outside the four listed give null. No settings page opens, but the
                    // sheet still closes.
                    if (component != null) {
                        try {
                            launcherApps.showAppDetailsForProfile(component, itemInfo.user, null, null)
                        } catch (e: SecurityException) {
                            // Both failures get the same toast and log entry, and the sheet still
                            // closes afterwards.
                            Toast.makeText(context, R.string.`as`, Toast.LENGTH_SHORT).show()
                            Log.e("PackageManagerHelper", "Unable to launch settings", e)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(context, R.string.`as`, Toast.LENGTH_SHORT).show()
                            Log.e("PackageManagerHelper", "Unable to launch settings", e)
                        }
                    }
                }
                closeBottomSheet(true)
            }
        }

        // Icon loading runs in its own coroutine, so it is not held back by the MD5 work above.
        uiScope.launch {
            loadBottomSheetIcon(
                findViewById<View>(R.id.ie),
                null,
                mLauncher,
                itemInfo,
                findViewById<ImageView>(R.id.ch),
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the shared job, which stops any hashing, size walk or icon load still running
        // for this sheet.
        scope.cancel()
    }

    /**
     * Streams the file through MD5 in 8 KB chunks. Returns null if the algorithm or the file is
     * unavailable, and throws RuntimeException on a read error.
     */
    private fun md5(file: File): String? {
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Log.e("MD5", "Exception while getting digest", e)
            return null
        }

        val iS: InputStream
        try {
            iS = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            Log.e("MD5", "Exception while getting FileInputStream", e)
            return null
        }

        return try {
            val buffer = ByteArray(8192)
            var read: Int
            // read returns -1 at end of file, which stops the loop. Zero also stops it.
            while (iS.read(buffer).also { read = it } > 0) {
                digest.update(buffer, 0, read)
            }

            // BigInteger drops leading zero nibbles. A digest starting 0x0a gives 31 hex digits,
            // which are padded to 32 with spaces that then become zeros.
            String.format("%32s", BigInteger(1, digest.digest()).toString(16)).replace(' ', '0')
        } catch (e: IOException) {
            throw RuntimeException("Unable to process file for MD5", e)
        } finally {
            // Closing happens on success and on failure. A close error is only logged, so it
            // cannot hide the result.
            try {
                iS.close()
            } catch (e: IOException) {
                Log.e("MD5", "Exception on closing MD5 input stream", e)
            }
        }
    }

    /**
     * kind 0 copies the clicked view's own text; kind 1 copies its android.R.id.summary child. Any
     * other kind throws.
     */
    private class ActionClickListener private constructor(
        private val kind: Int,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> ActionBarHelper.copyTextToClipboard(view)
                1 -> ActionBarHelper.copyTextToClipboard(view.findViewById(android.R.id.summary))
                else -> throw NullPointerException()
            }
        }

        companion object {
            /**
             * Both listeners are stateless, so one instance of each is shared across all rows.
             */
            val plainInstance = ActionClickListener(0)
            val summaryInstance = ActionClickListener(1)
        }
    }

    companion object {
        /**
         * Sizes under 1024, including negatives, print as raw bytes.
         */
        private fun formatSize(size: Long): String {
            if (size < 1024) {
                return "$size B"
            }
            // exp is the whole number of 1024 steps. For example, 1536 gives log ratio 1.058, so
            // exp is 1, 1536/1024 is 1.5, and the result is "1.5 KiB". Long.MAX_VALUE reaches only
            // exp 6, the last letter E.
            val exp = (StrictMath.log(size.toDouble()) / StrictMath.log(1024.0)).toInt()
            return String.format(Locale.US,
                "%.1f %sB", size.toDouble() / StrictMath.pow(1024.0, exp.toDouble()), "KMGTPE"[exp - 1].toString() + "i")
        }
    }
}
