/*
 * An Android screen where the user names a launcher backup and starts it. onCreate sets the status
 * bar and insets, inflates the layout and a custom toolbar, and pre-fills the title with today's
 * date. It enables the wallpaper checkbox only when storage permission is granted. It draws a
 * snapshot of the live home screen into the preview, or waits for layout first. The apply button's
 * enabled state follows the title text through TitleWatcher, and a click starts the backup through
 * launchBackup. binding is assigned in onCreate, and the touch handler and watchers read it
 * afterwards.
 */
package projekt.launcher.activities.backupreset

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.android.launcher3.ActionBarHelper
import com.android.launcher3.BackupActivityHelper
import com.android.launcher3.BackupLaunchCoroutine
import com.android.launcher3.BackupNavigator
import com.android.launcher3.BaseLauncherActivity
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherRootView
import com.android.launcher3.LauncherUtils
import com.android.launcher3.LayoutReadyListener
import com.android.launcher3.UiUpdateRunnable
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import projekt.launcher.R
import projekt.launcher.databinding.BackupActivityBinding
import projekt.launcher.databinding.ProfileToolbarBinding
import projekt.launcher.views.OffsetImageView

class BackupActivity : BaseLauncherActivity() {
    /**
     * Created on first use, which is the first touch that lands outside the title field.
     */
    val inputMethodManager by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    /**
     * Assigned once in onCreate. dispatchTouchEvent and TitleWatcher read it, so any access before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BackupActivityBinding
        private set

    /**
     * Stays null when LauncherAppState holds no launcher instance.
     */
    var screenshot: Bitmap? = null

    /**
     * Checks the touch point against the title's on-screen rectangle. For example, a tap on the
     * apply button hides the caret and keyboard, and the click is still delivered.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        val title = Rect()
        val apply = Rect()

        // If the title isn't visible, the rectangle can stay empty, so every touch counts as
        // outside it.
        binding.title.getGlobalVisibleRect(title)
        binding.options.getGlobalVisibleRect(apply)

        // Touching outside the title field hides its cursor and the keyboard
        if (!title.contains(x, y)) {
            binding.title.isCursorVisible = false
            inputMethodManager.hideSoftInputFromWindow(binding.title.windowToken, 0)
        }

        // Always forwards the event, so the views' normal touch handling is unchanged.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BackupActivityHelper(this).apply {
            configureStatusBar()
            configureInsets()
        }

        binding = BackupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            ActionBarHelper.applyHeaderTheme(this@BackupActivity, this)

            show()
            setDisplayOptions(16)

            val toolbarBinding = ProfileToolbarBinding.inflate(layoutInflater)
            // The toolbar back button, the system back press and the h2 menu item all leave
            // through BackupNavigator.navigateBack.
            toolbarBinding.backButton.setOnClickListener { BackupNavigator.navigateBack(this@BackupActivity) }
            toolbarBinding.title.setText(R.string.c1)

            setCustomView(toolbarBinding.root)
        }

        // Without storage permission, the wallpaper checkbox is both unchecked and disabled.
        val isRestricted = !LauncherUtils.hasStoragePermission()

        binding.apply {
            checkboxWallpaper.apply {
                isEnabled = !isRestricted
                isChecked = !isRestricted
            }
            title.apply {
                setHint(R.string.c4)
                // Uses the default locale's date format, so the title starts out non-empty.
                setText(SimpleDateFormat.getDateInstance().format(Calendar.getInstance().time))
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                requestFocus()
                // Returning false lets the EditText still handle the touch normally; only the
                // caret is re-shown here.
                setOnTouchListener { view, event ->
                    isCursorVisible = true
                    view.performClick()
                    false
                }
                addTextChangedListener(TitleWatcher(this, this@BackupActivity))
            }
            backupApply.apply {
                setOnClickListener { launchBackup(this@BackupActivity) }
                // Starts enabled, because the pre-filled date is non-empty.
                isEnabled = !binding.title.text.isNullOrEmpty()
            }
        }

        // Show a snapshot of the current home screen as the backup preview
        val launcher = LauncherAppState.getInstanceNoCreate().launcher
        // getInstanceNoCreate does not create the state, so without a running launcher there is no
        // preview.
        if (launcher != null) {
            val root = launcher.findViewById<LauncherRootView>(R.id.i6)!!
            val wallpaper = root.findViewById<OffsetImageView>(R.id.i7)!!
            wallpaper.setImageBitmap(LauncherUtils.getWallpaperBitmap(wallpaper.context))
            wallpaper.setOffset(launcher.wallpaperOffsetX, launcher.wallpaperOffsetY)
            // Bitmap.createBitmap throws for a zero width or height, so an unlaid-out root hands
            // the capture to LayoutReadyListener instead.
            if (root.width > 0 && root.height > 0) {
                launcher.isSkipRendering = true
                // ARGB_8888 uses 4 bytes per pixel; a 1080×2340 root needs 1080·2340·4 =
                // 10,108,800 bytes.
                screenshot = Bitmap.createBitmap(
                    root.width,
                    root.height,
                    Bitmap.Config.ARGB_8888
                ).apply {
                    root.draw(Canvas(this))
                }
                binding.preview.setImageBitmap(screenshot)
                launcher.isSkipRendering = false
                wallpaper.setImageResource(android.R.color.transparent)
            } else {
                root.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener(this, root, launcher, wallpaper)
                )
            }
        }
    }

    override fun onBackPressed() = BackupNavigator.navigateBack(this)

    /**
     * Returns true for every item, so items other than h2 are consumed without any action.
     */
    override fun onOptionsItemSelected(menu: MenuItem): Boolean {
        if (menu.itemId == R.id.h2)
            BackupNavigator.navigateBack(this)
        return true
    }

    class TitleWatcher(private val title: TextInputEditText, val activity: BackupActivity) :
        TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // After a change, registers a watcher that enables the apply button only for a non-blank title
        override fun afterTextChanged(s: Editable?) {
            title.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null) {
                        // Applies only from the edit after the inner watcher is registered.
                        // Trimming drops chars ≤ ' ', so "   " gives "" and disables the button,
                        // while " a " gives "a" and enables it.
                        activity.binding.backupApply.isEnabled =
                            s.isNotEmpty() && !TextUtils.isEmpty(s.toString().trim { it <= ' ' })
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    companion object {
        /**
         * Runs when the apply button is clicked. The coroutine starts on the main dispatcher
         * within the activity's lifecycleScope.
         */
        fun launchBackup(activity: BackupActivity) {
            // The backup runs off the main thread on the IO dispatcher; its report (toast, finish)
            // comes back on the main thread. It is tied to the activity's lifecycle, so it is
            // cancelled when the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                (BackupLaunchCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }

        /**
         * Callable from any thread: runOnUiThread runs the runnable at once on the main thread,
         * and otherwise posts it there.
         */
        fun postUiUpdate(activity: BackupActivity, isInProgress: Boolean) {
            activity.runOnUiThread(UiUpdateRunnable(activity, isInProgress))
        }
    }
}
