/*
 * Backs up and restores launcher profiles that are stored as zip files in a document tree the user
 * picked. findBackupDirectory finds that tree from a saved preference and the app's persisted URI
 * grants. extractBitmapFromZip pulls single images out of a profile zip for both
 * getProfilePreview's cached thumbnails and the wallpaper step of restoreProfile. restoreProfile
 * stages the preference and database entries next to their targets, which it finds through
 * getDatabaseFile, and calls showRestartMessage only when every move succeeds. addFileToZip writes
 * files into a zip stream recursively, and every member sits on the single stateless INSTANCE.
 */
package com.android.launcher3;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;

import projekt.launcher.App;
import projekt.launcher.R;

public final class BackupManager {
    public static final BackupManager INSTANCE = new BackupManager();

    /**
     * Shows the restart message, then restarts after a short delay
     */
    public final void showRestartMessage(Activity activity) {
        // The toast goes through runOnUiThread, so this method can be called from a worker thread.
        // The restart is queued on the main looper 500 ms later, which gives the toast a moment to
        // appear before scheduleRestart runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.sy, Toast.LENGTH_LONG).show();
            }
        });

        Handler handler = new Handler(activity.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionBarHelper.scheduleRestart(activity);
            }
        }, 500);
    }

    /**
     * Return backup directory persisted uri document if exists
     *
     * @param context context
     */
    public final DocumentFile findBackupDirectory(Context context) {
        SharedPreferences sharedPreferences = App.getPreferences();
        // The saved value is compared with the path part of each grant's URI, not with the full
        // URI string. When no directory was ever chosen it is null and the method returns null.
        String backupDir = sharedPreferences.getString("backup_dir", null);
        Uri uri = null;

        if (backupDir != null) {
            ContentResolver contentResolver = context.getContentResolver();
            Iterable persistedUriPermissions = contentResolver.getPersistedUriPermissions();

            Iterator iterator = persistedUriPermissions.iterator();
            Object permissionObject;

            // This linear search stops at the first persisted grant whose path equals the saved
            // value. If the list runs out first, permissionObject is left null, so a grant that is
            // no longer persisted gives null instead of an old URI.
            while (true) {
                if (!iterator.hasNext()) {
                    permissionObject = null;
                    break;
                }

                permissionObject = iterator.next();
                UriPermission permission = (UriPermission) permissionObject;
                Uri permissionUri = permission.getUri();

                if (Objects.equals(backupDir, permissionUri.getPath()))
                    break;
            }

            UriPermission permission = (UriPermission) permissionObject;

            if (permission != null)
                uri = permission.getUri();
        }

        // The result is null both when the preference is unset and when no grant matches.
        return uri != null ? DocumentFile.fromTreeUri(
                context,
                uri
        ) : null;
    }

    /**
     * Gets profile preview from zip, cached in the cache directory
     *
     * @param context context
     * @param profileZip profile zip file
     */
    public final File getProfilePreview(Context context, DocumentFile profileZip) {
        File cacheDir = context.getCacheDir();
        // The cache file is named after the zip's display name, so profiles with the same name
        // share one preview. Once a preview is written it is reused without reading the zip again.
        File previewFile = new File(new File(cacheDir, "prof_previews"), profileZip.getName());

        previewFile.getParentFile().mkdirs();

        // If the zip has no decodable preview.png, the returned file does not exist, so callers
        // must check exists() before reading it.
        if (!previewFile.exists()) {
            ContentResolver contentResolver = context.getContentResolver();
            Bitmap preview = extractBitmapFromZip(contentResolver, profileZip, "preview.png");

            if (preview != null) {
                try {
                    // When createNewFile returns false nothing is written. WEBP at quality 20
                    // keeps the cached thumbnails small.
                    if (previewFile.createNewFile()) {
                        try (FileOutputStream fileOutputStream = new FileOutputStream(previewFile)) {
                            preview.compress(Bitmap.CompressFormat.WEBP, 20, fileOutputStream);
                        }
                    }
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }

                // The full-size bitmap is only needed for encoding, so it is recycled once the
                // compressed copy is written.
                preview.recycle();
            }
        }

        return previewFile;
    }

    /**
     * Restores profile
     *
     * @param activity activity
     * @param profileZip profile zip file
     * @param wallpaper restores wallpaper
     * @param preferences restores preferences
     * @param databases restores databases
     */
    public final void restoreProfile(Activity activity, DocumentFile profileZip, boolean wallpaper, boolean preferences, boolean databases) {
        // The restoring flag is set before anything changes. Only the failure path clears it, so a
        // successful restore leaves it set into the restart.
        RestoreStateManager.setRestoring(activity, true);

        ContentResolver cr = activity.getContentResolver();

        // The wallpaper is applied before the zip is scanned for files, so it stays changed even
        // when the file restore later fails and rolls back.
        if (wallpaper) {
            Bitmap wallpaperPreview = extractBitmapFromZip(cr, profileZip, "wallpaper.png");

            if (wallpaperPreview != null) {
                try {
                    WallpaperManager.getInstance(activity).setBitmap(wallpaperPreview);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        }

        // Entries are first written beside their targets and only moved in once the whole zip was
        // read; any failure is logged, the written copies are dropped and no restart happens.
        Map<File, File> pending = new LinkedHashMap<>();
        try {
            InputStream stream = cr.openInputStream(profileZip.getUri());

            try (ZipInputStream zis = new ZipInputStream(stream)) {
                ZipEntry zipEntry;

                // Only the preferences file and the three named databases are extracted, each one
                // gated by its flag. Every other entry, including both images, is skipped.
                while ((zipEntry = zis.getNextEntry()) != null) {
                    File file = null;
                    String fileName = zipEntry.getName();

                    if (Objects.equals(fileName, "projekt.launcher_preferences.xml") && preferences) {
                        File filesDir = activity.getFilesDir();
                        String packageDir = filesDir.getParent();
                        String sharedPrefsDir = packageDir + "/shared_prefs/";

                        file = new File(sharedPrefsDir, fileName);
                    } else {
                        if (databases && fileName != null) {
                            switch (fileName) {
                                case "launcher.db":
                                case "app_icons.db":
                                case "widgetpreviews.db":
                                    // getDatabaseFile throws IllegalArgumentException when it
                                    // cannot resolve a path. That exception reaches the catch
                                    // below and aborts the whole restore.
                                    File databaseFile = INSTANCE.getDatabaseFile(fileName);
                                    file = databaseFile;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    if (file != null) {
                        // For example, launcher.db is staged as launcher.db.restore in the same
                        // directory, which keeps the later renameTo on one file system. A repeated
                        // entry name maps to the same temp path, so the last copy wins.
                        File tempFile = new File(file.getPath() + ".restore");
                        pending.put(file, tempFile);
                        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                            // This copies only the current entry's bytes, because ZipInputStream
                            // reports end of stream at each entry boundary.
                            ByteStreamsKt.copyTo(zis, outputStream, 8192);
                        }
                    }
                }
            }

            // Moves start only after every entry has been staged, and they run in the zip's entry
            // order.
            for (Map.Entry<File, File> entry : pending.entrySet()) {
                File target = entry.getKey();
                if (!Objects.equals(target.getName(), "projekt.launcher_preferences.xml")) {
                    // Databases are removed with deleteDatabase first, so renameTo does not find
                    // an existing file in place. The preferences file is renamed directly.
                    activity.deleteDatabase(target.getPath());
                }
                if (!entry.getValue().renameTo(target)) {
                    throw new IOException("Could not move restored file: " + target.getName());
                }
            }
        } catch (Exception e) {
            Log.e("Restore", "Restore profile error", e);
            // Staged files that were already moved no longer exist, so their delete simply fails.
            // Only the copies that were never moved are removed.
            for (File tempFile : pending.values()) {
                tempFile.delete();
            }
            RestoreStateManager.setRestoring(activity, false);
            return;
        }

        // The process still holds the old preferences; reloading them from the restored file keeps
        // the restart's own preference write from putting the old values back.
        if (preferences) {
            activity.getSharedPreferences("projekt.launcher_preferences", Context.MODE_MULTI_PROCESS);
        }

        showRestartMessage(activity);
    }

    public final Bitmap extractBitmapFromZip(ContentResolver cr, DocumentFile file, String bitmapFileName) {
        // The zip is streamed from the start until an entry's name equals bitmapFileName exactly.
        // Decoding then starts at that position, so the decoder sees only that entry's bytes.
        try (ZipInputStream str = new ZipInputStream(cr.openInputStream(file.getUri()))) {
            for (;;) {
                ZipEntry entry = str.getNextEntry();
                if (entry != null) {
                    if (Objects.equals(bitmapFileName, entry.getName())) break;
                } else {
                    // A missing entry gives null, and so does any IOException. decodeStream can
                    // also return null for data it cannot decode.
                    return null;
                }
            }

            return BitmapFactory.decodeStream(str);
        } catch (IOException e) {
            return null;
        }
    }

    public final void addFileToZip(File fileToZip, String fileName, ZipOutputStream zipOut) throws IOException {
        // A directory becomes an empty entry whose name ends in a slash, and then each child is
        // added recursively. For example, directory cfg holding a.xml yields the entries cfg/ and
        // cfg/a.xml.
        if (fileToZip.isDirectory()) {
            if (StringsKt.endsWith(fileName, "/", false)) {
                zipOut.putNextEntry(new ZipEntry(fileName));
            } else {
                zipOut.putNextEntry(new ZipEntry(fileName + "/"));
            }

            zipOut.closeEntry();

            File[] children = fileToZip.listFiles();

            for (File childFile : children) {
                addFileToZip(childFile, fileName + "/" + childFile.getName(), zipOut);
            }

            return;
        }

        // A regular file is copied through a 1024-byte buffer into the entry that was just opened.
        try (FileInputStream fis = new FileInputStream(fileToZip);
             BufferedInputStream bis = new BufferedInputStream(fis, 1024)) {
            ZipEntry zipEntry = new ZipEntry(fileName);
            zipOut.putNextEntry(zipEntry);
            ByteStreamsKt.copyTo(bis, zipOut, 1024);
        }
    }

    public final File getDatabaseFile(String database) {
        // Each known name is resolved by opening its owner's database, reading the path and
        // closing it again. The app state must already exist, because it is read without being
        // created.
        LauncherAppState launcherAppState = LauncherAppState.getInstanceNoCreate();
        String databasePath = null;

        // Each hash case is confirmed with equals, so only the three exact names match.
        switch (database.hashCode()) {
            case 1191383773:
                if (database.equals("widgetpreviews.db")) {
                    WidgetCache widgetCache = launcherAppState.widgetCache;
                    SQLiteDatabase database2 = widgetCache.holder.dbHelper.getReadableDatabase();

                    databasePath = database2.getPath();
                    database2.close();
                }
                break;
            case -940186576:
                if (database.equals("app_icons.db")) {
                    IconCache iconCache = launcherAppState.iconCache;
                    SQLiteDatabase database3 = iconCache.dbHolder.dbHelper.getReadableDatabase();

                    databasePath = database3.getPath();
                    database3.close();
                }
                break;
            case -224655988:
                if (database.equals("launcher.db")) {
                    LauncherProvider launcherProviderHelper = launcherAppState.launcherProvider;
                    SQLiteOpenHelper openHelper = launcherProviderHelper.openHelper;

                    // Without an open helper, launcher.db stays unresolved and the check below
                    // throws.
                    if (openHelper != null) {
                        SQLiteDatabase database4 = openHelper.getReadableDatabase();

                        databasePath = database4.getPath();
                        database4.close();
                    }
                }
                break;
        }

        // Unknown names, and a null or empty path, both end in IllegalArgumentException.
        if (databasePath == null || !(databasePath.length() > 0)) {
            throw new IllegalArgumentException("Invalid file name: " + database);
        }

        return new File(databasePath);
    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates
        // unchanged. The RuntimeException return type only exists so that callers can write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
