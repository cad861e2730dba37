/*
 * Lists the backup files in the backup folder, newest first, and lets the user make, restore,
 * share or import backups through a floating action menu and a long-press bottom sheet. onCreate
 * inflates the binding, wires the menu buttons and the action bar, opens the system folder picker
 * when no backup folder is found, and then calls loadBackupList. That coroutine moves old backups
 * from app-private storage on the IO dispatcher, then fills BackupListAdapter on the main thread.
 * A half-transparent shade follows the menu's expand and collapse state, and outside touches or
 * Back collapse the menu first.
 */
package projekt.launcher.activities.backupreset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.launcher3.ActionBarHelper
import com.android.launcher3.BackupActivityHelper
import com.android.launcher3.BackupManager
import com.android.launcher3.BackupNavigator
import com.android.launcher3.BaseLauncherActivity
import com.android.launcher3.ImportableLaunchers
import com.android.launcher3.LauncherAppState
import com.android.launcher3.PackageListAdapter
import com.android.launcher3.ThemeHelper
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Date

import me.weltavik.floatingactionbutton.FloatingActionsMenu

import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.databinding.BackupResetActivityBinding
import projekt.launcher.databinding.BackupSelectItemBinding
import projekt.launcher.databinding.ProfileToolbarBinding
import projekt.launcher.fragments.advanced.DebuggingFragment

class BackupResetActivity : BaseLauncherActivity() {

    /**
     * Assigned in onCreate. hideOverlay, dispatchTouchEvent, loadBackupList and the adapter all
     * read it, so none of them may run before setContentView.
     */
    private lateinit var binding: BackupResetActivityBinding

    /**
     * Lazy, so the folder lookup runs once on first read and the result is kept for this instance;
     * the new instance built by recreate() does its own lookup.
     */
    private val backupDirectory by lazy { BackupManager.INSTANCE.findBackupDirectory(this) }
    private val backupAdapter by lazy { BackupListAdapter() }

    /**
     * A null URI means the picker was cancelled and nothing happens; otherwise the chosen content
     * goes to RestoreActivity as the intent's data.
     */
    val directoryPickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val intent = Intent(this, RestoreActivity::class.java)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * The system's folder picker, opened while no backup folder is known: the picked folder is
     * kept, with its permission, where BackupManager.findBackupDirectory looks, and the screen
     * starts again on it.
     */
    private val folderPickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            // Persisting the read and write grant keeps access to the chosen tree after the app or
            // the device restarts, not just for this session.
            contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // Only the URI's path component is stored. commit() writes synchronously, so the value
            // is saved before recreate() rebuilds the screen.
            App.getPreferences().edit().putString("backup_dir", uri.path).commit()
            recreate()
        }
    }

    /**
     * Opens the backup screen. A RESULT_OK return reloads the list so a new backup shows up; any
     * other result leaves the list as it is.
     */
    private val backupActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                loadBackupList()
            }
        }

    /**
     * Wraps the built dialog; showing it is left to the caller.
     */
    class ResetDialog(val dialog: AlertDialog)

    /** Asks, then resets every setting as the debugging page's "Reset all settings" does. */
    fun getResetDialog() = ResetDialog(
        AlertDialog.Builder(this)
            .setMessage(R.string.dl)
            .setPositiveButton(R.string.sq, DebuggingFragment::resetConfiguration)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    )

    /**
     * The shade's resting alpha, which hideOverlay sets again once its fade ends.
     */
    private var shadeAlpha = 0f
    /**
     * The shade's alpha while the menu is expanded, so the list stays visible under a 30% veil.
     */
    private val fadeAlpha = 0.3f
    private val animationDuration = 200L

    /**
     * setListener on the view's shared animator replaces the expand listener. Without that, an
     * expand animation cut short by a hide could still end by pinning the alpha back to 0.3.
     */
    private fun hideOverlay() {
        binding.shade.animate().alpha(0f).setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.shade.alpha = shadeAlpha
                }
            })

        binding.menu.collapse()
    }

    /**
     * A null file is ignored. When a view is given, it becomes the shared element named
     * "thumbnail" in a scene transition; otherwise RestoreActivity opens with a plain start.
     */
    fun openBackup(file: DocumentFile?, view: View?) {
        if (file != null) {
            val intent = Intent(this, RestoreActivity::class.java)
            intent.data = file.uri
            if (view == null) {
                startActivity(intent)
            } else {
                startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(this, view, "thumbnail").toBundle()
                )
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the activity is destroyed. File work is done
     * on IO through async, and awaiting it brings the result back to the main thread, where views
     * may be touched. The Job is returned so callers can wait for or cancel the load.
     */
    fun loadBackupList(): Job = lifecycleScope.launch(Dispatchers.Main) {
        val files = async(Dispatchers.IO) {
            // Move backups from the legacy app-private folder into the backup directory
            val context: Context = this@BackupResetActivity
            try {
                // Without a backup directory the migration fails like any other: the IOException
                // handler below keeps the legacy backups, and the list below is empty.
                val backupDir = BackupManager.INSTANCE.findBackupDirectory(context)
                    ?: throw IOException("Backup dir is not set")
                // listFiles returns null when the legacy folder is missing or unreadable, which is
                // why the result is checked before the loop.
                val legacyFiles = File(context.getExternalFilesDir(null), "backups")
                    .listFiles { file -> file.name.endsWith(".backup") }
                if (legacyFiles != null) {
                    for (file in legacyFiles) {
                        // If the target file cannot be created or opened, that legacy file is
                        // skipped and stays where it is, and the loop goes on with the next one.
                        val newFile = backupDir.createFile("application/octet-stream", file.name) ?: continue
                        val output = context.contentResolver.openOutputStream(newFile.uri) ?: continue
                        // Both streams are closed by use. The legacy file is deleted only after
                        // copyTo returns; if the copy throws, the delete is never reached and the
                        // catch below ends the whole loop.
                        output.use {
                            FileInputStream(file).use { input ->
                                input.copyTo(output, 1024)
                                file.delete()
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // A failed migration leaves the remaining legacy backups in place
            }

            // Lists the lazily cached backupDirectory rather than backupDir from the migration
            // step. Entries with no name, subfolders and files not ending in ".backup" are left
            // out.
            val list = ArrayList<DocumentFile>()
            backupDirectory?.listFiles()?.forEach { file ->
                val name = file.name
                if (name != null && name.endsWith(".backup") && file.isFile) {
                    list.add(file)
                }
            }
            list
        }.await()

        // Newest first. A file whose modification time is unknown reports 0 and so sorts to the
        // end.
        files.sortByDescending { it.lastModified() }
        // The whole list is replaced, so a full data-set change notice is used instead of per-item
        // notices.
        backupAdapter.items.clear()
        backupAdapter.items.addAll(files)
        backupAdapter.notifyDataSetChanged()

        // Once loading ends the spinner is hidden, and exactly one of the list or the empty
        // placeholder is shown.
        val isEmpty = backupAdapter.itemCount == 0
        binding.progressCircular.visibility = View.GONE
        binding.recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.noBackupsPlaceholder.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * While the menu is expanded, the touch point is checked against the menu's visible rectangle
     * on screen. Returning false drops the touch, so a tap on a list row while the menu is open
     * only closes the menu and does not open the row.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val rect = Rect()
        binding.menu.getGlobalVisibleRect(rect)
        // A touch outside the expanded menu closes it
        if (binding.menu.isExpanded && !rect.contains(x, y)) {
            hideOverlay()
            return false
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Back first collapses an expanded menu and leaves the screen only on a second press.
     */
    override fun onBackPressed() {
        if (binding.menu.isExpanded) {
            hideOverlay()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar and insets are set up before the content view is attached.
        val helper = BackupActivityHelper(this)
        helper.configureStatusBar()
        helper.configureInsets()

        binding = BackupResetActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setting displayOptions to DISPLAY_SHOW_CUSTOM alone turns off the default title and home
        // display, so only the custom toolbar is shown. setCustomView runs only when an action bar
        // exists.
        supportActionBar?.also {
            ActionBarHelper.applyHeaderTheme(this, it)
            it.setDisplayShowCustomEnabled(true)
            it.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        }?.setCustomView(ProfileToolbarBinding.inflate(layoutInflater, null, false).apply {
            backButton.setOnClickListener(ActionClickListener(0, this@BackupResetActivity))
            title.setText(R.string.i7)
        }.root)

        binding.menu.setOnFloatingActionsMenuUpdateListener(object :
            FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
            // Fades the shade in over the same 200 ms used to hide it, and the end handler pins
            // the final alpha.
            override fun onMenuExpanded() {
                binding.shade.animate().alpha(fadeAlpha).setDuration(animationDuration)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.shade.alpha = fadeAlpha
                        }
                    })
            }

            override fun onMenuCollapsed() {
                hideOverlay()
            }
        })

        // Storage read permission is checked through Dexter before BackupActivity starts. It
        // starts through backupActivityLauncher so that a successful return reloads the list.
        binding.backupButton.setOnClickListener {
            Dexter.withContext(this@BackupResetActivity).withPermission(
                "android.permission.READ_EXTERNAL_STORAGE"
            )
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        backupActivityLauncher.launch(
                            Intent(this@BackupResetActivity, BackupActivity::class.java)
                        )
                        binding.menu.collapse()
                    }

                    // Only a permanent denial shows a dialog, because the app can no longer ask
                    // itself; an ordinary denial does nothing.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        if (response.isPermanentlyDenied) {
                            // open device settings when the permission is
                            // denied permanently
                            AlertDialog.Builder(this@BackupResetActivity)
                                .setTitle(R.string.r0)
                                .setMessage(R.string.qz)
                                .setPositiveButton(android.R.string.ok) { _, _ ->
                                    val intent =
                                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").also {
                                            // A "package" URI with this app's package name makes
                                            // the settings screen open this app's details page.
                                            it.data = Uri.fromParts(
                                                "package",
                                                packageName,
                                                null
                                            )
                                        }
                                    startActivity(intent)
                                }.show()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        request: PermissionRequest,
                        token: PermissionToken,
                    ) {
                        // The request goes on only after the user confirms here; cancelling the
                        // dialog cancels the request through the token.
                        AlertDialog.Builder(this@BackupResetActivity)
                            .setTitle(R.string.r0)
                            .setMessage(R.string.qz)
                            .setPositiveButton(R.string.ok) { _, _ ->
                                token.continuePermissionRequest()
                            }
                            .setNegativeButton(android.R.string.cancel) { _, _ ->
                                token.cancelPermissionRequest()
                            }
                            .show()
                    }
                })
                .check()
        }
        binding.restoreButton.setOnClickListener(ActionClickListener(1, this))

        // Holds the package names from ImportableLaunchers.ALL that are enabled on this device, in
        // the same order, so the dialog's `which` index maps straight back into this list.
        val availableComponents = mutableListOf<String>()
        ImportableLaunchers.ALL.forEach { component ->
            val packageName = component.packageName
            if (ActionBarHelper.isPackageEnabled(packageManager, packageName)) {
                availableComponents.add(packageName)
            }
        }

        // The chosen source package is saved synchronously first. A restart follows only when a
        // LauncherAppState instance already exists; otherwise the preference is saved and nothing
        // else happens.
        binding.importButton.setOnClickListener {
            AlertDialog.Builder(this@BackupResetActivity).setTitle(R.string.c6)
                .setAdapter(PackageListAdapter(this@BackupResetActivity, availableComponents)) { _, which ->
                    val pkgName = availableComponents[which]
                    ActionBarHelper.getDevicePrefs(this@BackupResetActivity)
                        .edit()
                        .also { it.putString("data_import_src_pkg", pkgName) }
                        .also { it.commit() }
                    val appState = LauncherAppState.getInstanceNoCreate()
                    if (appState != null) {
                        appState.model.startLoader()
                        ActionBarHelper.restartProcess()
                    }
                }
                .show()
        }

        // A grid with one span lays the backups out as a single column.
        binding.recyclerView.also {
            it.layoutManager = GridLayoutManager(this, 1)
            it.adapter = backupAdapter
        }

        // When no backup folder is found, the picker is launched but the list still loads, showing
        // the empty placeholder until a picked folder recreates the screen.
        BackupNavigator.initialize(this)
        if (backupDirectory == null) {
            folderPickerLauncher.launch(null)
        }
        loadBackupList()
        startPostponedEnterTransition()
    }

    /**
     * Home closes the screen. true is returned for every item, so no item is passed on to other
     * handlers.
     */
    override fun onOptionsItemSelected(menu: MenuItem): Boolean {
        if (menu.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Inner so it can reach the activity's lifecycleScope, layoutInflater, openBackup and string
     * resources.
     */
    inner class BackupListAdapter : RecyclerView.Adapter<BackupListAdapter.BackupViewHolder>() {

        val activity get() = this@BackupResetActivity

        /**
         * Filled only by loadBackupList, which adds named files with the ".backup" ending.
         */
        val items = mutableListOf<DocumentFile?>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupViewHolder {
            return BackupViewHolder(
                BackupSelectItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        /**
         * replace removes every ".backup" in the name, so "home.backup" becomes "home" and
         * "a.backup.backup" becomes "a". The date goes through a format resource, using the
         * default locale's date style. Each bind starts its own coroutine to load the thumbnail
         * into this holder.
         */
        override fun onBindViewHolder(holder: BackupViewHolder, position: Int) {
            val item = items[position]
            if (item != null) {
                val thumbnail = holder.itemBinding.thumbnail
                holder.itemBinding.also {
                    // The !! holds for items from loadBackupList, which adds only files whose name
                    // is non-null.
                    it.title.text = item.name!!.replace(".backup", "")
                }.also {
                    it.date.text = getString(R.string.c9).format(
                        DateFormat.getDateInstance().format(Date(item.lastModified()))
                    )
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    ThumbnailLoader(
                        item,
                        thumbnail,
                        this@BackupListAdapter,
                        holder
                    )()
                }
            } else {
                runOnUiThread { notifyItemChanged(position) }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Click and long click both act on the whole row.
         */
        inner class BackupViewHolder(val itemBinding: BackupSelectItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener, View.OnLongClickListener {

            val adapter get() = this@BackupListAdapter

            init {
                itemBinding.root.also {
                    it.setOnClickListener(this)
                    it.setOnLongClickListener(this)
                }
            }

            /**
             * Does nothing below Android M or when the dialog has no window. Assigning
             * systemUiVisibility sets the light navigation bar flag and clears any other
             * visibility flags on the decor view.
             */
            private fun applyWindowBackground(dialog: BottomSheetDialog, backgroundColor: Int) {
                if (!ActionBarHelper.isAtLeastM) return
                val window = dialog.window ?: return
                val displayMetrics = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val gradient = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(backgroundColor)
                }
                val alphaGradient = GradientDrawable()
                val layer = LayerDrawable(arrayOf<Drawable>(alphaGradient, gradient))
                // Only the part below the screen height gets the colour
                layer.setLayerInsetTop(1, displayMetrics.heightPixels)
                window.setBackgroundDrawable(layer)
                if (ActionBarHelper.isAtLeastO && backgroundColor == Color.WHITE) {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }

            /**
             * bindingAdapterPosition is NO_POSITION (-1) while the row is not bound to the data,
             * and getOrNull then gives null, which openBackup ignores. A missing R.id.os view
             * makes openBackup use a plain start.
             */
            override fun onClick(view: View) {
                openBackup(
                    items.getOrNull(bindingAdapterPosition),
                    view.findViewById<View>(R.id.os)
                )
            }

            /**
             * The long press is consumed only when the row has an item. Each required sheet view
             * is looked up up front and throws with its resource name if absent, so a layout
             * change fails right away instead of later at use.
             */
            override fun onLongClick(view: View): Boolean {
                val item = items.getOrNull(bindingAdapterPosition)
                if (item != null) {
                    val dialog = BottomSheetDialog(this@BackupResetActivity, R.style.fx)
                    val sheetView = layoutInflater.inflate(R.layout.au, null, false)
                    val header = sheetView.findViewById<LinearLayout>(R.id.ep)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(sheetView.resources.getResourceName(R.id.ep))
                        )
                    val dialogView = sheetView as LinearLayout
                    val topView = sheetView.findViewById<LinearLayout>(R.id.ld)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(sheetView.resources.getResourceName(R.id.ld))
                        )
                    val bottomView = sheetView.findViewById<LinearLayout>(R.id.mp)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(sheetView.resources.getResourceName(R.id.mp))
                        )
                    val titleView = sheetView.findViewById<TextView>(R.id.ou)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(sheetView.resources.getResourceName(R.id.ou))
                        )

                    // The theme ordinal picks the sheet background and the window colour; ordinals
                    // other than 0 to 3 keep the layout's defaults. Ordinal 0 uses black below
                    // Android O because the white case there also sets the light navigation bar
                    // flag, which needs O.
                    when (ThemeHelper.getTheme(this@BackupResetActivity).ordinal) {
                        0 -> {
                            dialogView.setBackgroundResource(R.drawable.f6)
                            applyWindowBackground(
                                dialog,
                                if (!ActionBarHelper.isAtLeastO) Color.BLACK else Color.WHITE
                            )
                        }

                        1 -> {
                            dialogView.setBackgroundResource(R.drawable.f5)
                            val headerColor: Int =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    resources.getColor(R.color.hj, null)
                                else
                                    @Suppress("DEPRECATION") resources.getColor(R.color.hj)
                            applyWindowBackground(dialog, headerColor)
                        }

                        2 -> {
                            dialogView.setBackgroundResource(R.drawable.f4)
                            applyWindowBackground(dialog, Color.BLACK)
                        }

                        3 -> {
                            dialogView.setBackgroundResource(R.drawable.f7)
                            applyWindowBackground(dialog, Color.BLACK)
                        }
                    }

                    val title = item.name!!.replace(".backup", "")
                    titleView.text = title

                    // Set up layout click listeners
                    bottomView.setOnClickListener(ShareBackupClickListener(dialog, title, item, this, sheetView))
                    topView.setOnClickListener(CoroutineLaunchClickListener(item, this, sheetView))
                    header.setOnClickListener(DeleteBackupClickListener(item, dialog, this, sheetView))
                    // The content is set only after the theme background is applied to dialogView,
                    // so the sheet shows with its styled background.
                    dialog.setContentView(dialogView)
                    dialog.show()

                    return true
                }
                return false
            }

        }

    }
}
