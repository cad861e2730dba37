/*
 * Lets the user pick a TTF font, copies it into the app cache, and resets it. It keeps the
 * settings screen's summaries and enabled states in step with whether a cached font file exists.
 * onCreatePreferences binds the preferences and click listeners, then clears any stored font
 * setting whose file has vanished; onResume and the reset click re-run updateFontState. The picker
 * result arrives in onFontPicked. It works out a filesystem path only to check the .ttf suffix,
 * then streams the content Uri into cache/font under its display name and records the file and
 * name in the shared LauncherPreferences.
 */
package projekt.launcher.fragments.theming;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.preference.Preference;

import androidx.activity.result.ActivityResultLauncher;
import com.android.launcher3.BasePreferenceFragment;
import androidx.activity.result.contract.ActivityResultContracts;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.LauncherUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.views.FontViewPreference;

public class TypographyFragment extends BasePreferenceFragment {

	public final LauncherPreferences app = App.getContextHelper();
	public Context context;
	public Preference textStylePreference;
	public FontViewPreference fontPreference;
	public Preference fontPreference2;
	public Preference fontResetPreference;
	/**
	 * Registered as a field initializer so it exists before the fragment is created; GetContent
	 * hands the chosen Uri, or null on cancel, to onFontPicked.
	 */
	public ActivityResultLauncher<String> fontPicker = registerForActivityResult(
			new ActivityResultContracts.GetContent(), this::onFontPicked);

	@Override
	public void onCreatePreferences(Bundle bundle, String s) {
		addPreferencesFromResource(R.xml.ai);
		context = getContext();

		fontPreference2 = findPreference("pref_font");
		fontResetPreference = findPreference("pref_font_reset");
		textStylePreference = findPreference("pref_text_style");
		fontPreference = (FontViewPreference) findPreference("pref_font_view");

		fontPreference2.setOnPreferenceClickListener(this::onPickFontClick);
		fontResetPreference.setOnPreferenceClickListener(this::onResetFontClick);

		// A stored font whose file no longer exists is forgotten here, so updateFontState shows
		// the default summary and disables reset.
		File custom = app.getFontFile();
		if (custom != null && !custom.exists()) {
			app.setFontFile(null);
			app.setFontName(null);
		}

		updateFontState();
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadOnResume = true;
		// Re-read on every return to the screen so the summaries reflect any change to the stored
		// font.
		updateFontState();
	}

	/**
	 * Update preferences based on the currently selected font.
	 */
	public final void updateFontState() {
		// The summary name comes from the preference key, not the file, so a stored name can show
		// even when the file check below fails.
		String custom = app.prefs.getString("pref_font_name", null);
		fontPreference2.setSummary(custom == null ? getString(R.string.v8) : custom);

		File customFile = app.getFontFile();
		// With a custom font present, text style is disabled and reset enabled; otherwise the
		// reverse, so exactly one of the two is active.
		if (customFile != null && customFile.exists()) {
			textStylePreference.setSummary(R.string.vf);
			textStylePreference.setEnabled(false);
			fontResetPreference.setEnabled(true);
		} else {
			textStylePreference.setSummary(R.string.vg);
			textStylePreference.setEnabled(true);
			fontResetPreference.setEnabled(false);
		}
	}

	public boolean onResetFontClick(Preference preference) {
		File customFile = app.getFontFile();
		// A failed delete is only logged; the settings are cleared only when the file is really
		// gone, so a file that could not be deleted stays selected.
		if (customFile != null && !customFile.delete()) {
			Log.d("Fonts", "Failed to delete cached font");
		}

		if (customFile != null && !customFile.exists()) {
			app.setFontFile(null);
			app.setFontName(null);
		}
		fontPreference.applyFontToViews();
		updateFontState();
		fontPreference.applyFontToViews();
		return false;
	}

	/**
	 * Opens the picker so the user can choose a TTF font file
	 */
	public boolean onPickFontClick(Preference preference) {
		// The MIME type filter limits the picker to TTF entries; the second argument passes no
		// launch options.
		fontPicker.launch("application/x-font-ttf", null);
		return false;
	}

	/**
	 * Copies the chosen font file to the app's cache directory & uses that file
	 */
	public void onFontPicked(Uri data) {
		if (data == null) return;

		// filePath is used only to test the .ttf extension; the font bytes are always read through
		// the Uri itself.
		String filePath = null;
		if (DocumentsContract.isDocumentUri(context, data)) {
			if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
				String docId = DocumentsContract.getDocumentId(data);
				// Ids here look like volume:relative path, so primary:Fonts/a.ttf gives the
				// external storage directory plus /Fonts/a.ttf; other volumes leave filePath null.
				String[] split = docId.split(":");
				String type = split[0];

				if ("primary".equalsIgnoreCase(type)) {
					filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
				String id = DocumentsContract.getDocumentId(data);
				// A raw: id carries an absolute path: substring(4) turns raw:/storage/a.ttf into
				// /storage/a.ttf, keeping the leading slash.
				if (id.startsWith("raw:/")) {
					filePath = id.substring(4);
				} else {
					String name = LauncherUtils.getDisplayName(context, data);
					if (name != null) {
						filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + name;
					}
				}
			} else if ("com.android.providers.media.documents".equals(data.getAuthority())) {
				String docId = DocumentsContract.getDocumentId(data);
				String[] split = docId.split(":");
				String type = split[0];

				// Only image, video and audio map to a MediaStore collection; split[1] is the row
				// id matched by the _id query.
				Uri contentUri = null;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				filePath = LauncherUtils.queryDataPath(context, contentUri, "_id=?", new String[]{split[1]});
			}
		} else if ("content".equalsIgnoreCase(data.getScheme())) {
			filePath = LauncherUtils.queryDataPath(context, data, null, null);
		} else if ("file".equalsIgnoreCase(data.getScheme())) {
			filePath = data.getPath();
		}

		String name = LauncherUtils.getDisplayName(context, data);
		// A Uri whose path is unknown or does not end in .ttf is ignored without any message.
		if (filePath != null && filePath.endsWith(".ttf")) {
			try (InputStream is = context.getContentResolver().openInputStream(data)) {
				File fontDir = new File(context.getCacheDir(), "font");
				File fontFile = new File(fontDir, name);
				// The display name comes from the provider, so a name such as ../a.ttf would
				// resolve outside cache/font; comparing canonical paths rejects it before anything
				// is written.
				if (!fontFile.getCanonicalPath().startsWith(fontDir.getCanonicalPath() + File.separator)) {
					Log.d("Fonts", "Font file name points outside the font cache directory");
					return;
				}

				// Copies in 4096-byte chunks until read returns -1; the font is recorded and
				// applied only after the whole stream is written, so an IOException leaves the
				// previous font selected.
				if (fontDir.exists() || fontDir.mkdirs()) {
					try (OutputStream os = new FileOutputStream(fontFile)) {
						byte[] buffer = new byte[4096];
						int read;
						while ((read = is.read(buffer)) != -1) {
							os.write(buffer, 0, read);
						}
						os.flush();
						app.setFontFile(fontFile);
						app.setFontName(name);
						fontPreference.applyFontToViews();
					}
				} else {
					Log.d("Fonts", "Failed to create font cache directory!");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
