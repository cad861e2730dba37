/*
 * Builds a launcher backup archive inside a coroutine and reports it as a BackupOutcome.
 * invokeSuspend finds the selected backup folder and stages a screenshot preview, the wallpaper,
 * the preference file and the home-screen databases in a cache folder named after key. It then
 * zips each staged file into a new document in the backup folder and deletes the staging folder.
 * create and invoke each make a fresh instance bound to a scope, and invoke runs the body at once.
 * Exceptions come back as Failure rather than being thrown, and a cancelled job gives Success with
 * no file.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

import androidx.documentfile.provider.DocumentFile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import projekt.launcher.activities.backupreset.BackupActivity;

@DebugMetadata(c = "projekt.launcher.activities.backupreset.BackupActivity$runBackup$2", f = "BackupActivity.kt", l = {}, m = "invokeSuspend")
public final class RunBackupLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super BackupOutcome>, Object> {
    // Base name shared by the staging folder and the created archive, each formed as key plus
    // ".backup".
    public final String key;
    // Filled in by create or invoke before invokeSuspend runs; only its context is read, to check
    // whether the job is still active.
    public CoroutineScope scope;
    // Activity that supplies the screenshot, checkbox states, cache and files directories and the
    // content resolver.
    public final BackupActivity value;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed Result; otherwise the value is ignored,
        // because the body never suspends.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = this.scope;
        try {
            // A null folder falls through to the IllegalAccessException below, which the outer
            // catch turns into a Failure.
            DocumentFile searchForBackupDir = BackupManager.INSTANCE.findBackupDirectory(this.value);
            if (searchForBackupDir != null) {
                // For key "home" the staging folder is <cacheDir>/home.backup; every file put
                // directly in it later becomes an entry of the archive.
                File file = new File(this.value.getCacheDir(), this.key + ".backup");
                DocumentFile success = null;
                try {
                    // mkdirs returns false if the folder already exists or cannot be made, so
                    // either case aborts with IOException rather than mixing in files already
                    // there.
                    if (file.mkdirs()) {
                        if (this.value.getScreenshot() != null) {
                            File previewFile = new File(file, "preview.png");
                            // createNewFile returns false when the file already exists, which
                            // aborts the backup instead of overwriting it.
                            if (previewFile.createNewFile()) {
                                FileOutputStream fileOutputStream = new FileOutputStream(previewFile);
                                try {
                                    FileOutputStream fileOutputStream2 = fileOutputStream;
                                    Bitmap bitmap = this.value.getScreenshot();
                                    Intrinsics.checkNotNull(bitmap);
                                    // PNG is lossless and ignores the quality argument, so 100
                                    // does not change the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
                                    CloseableKt.closeFinally(fileOutputStream, null);
                                } catch (Throwable th) {
                                    // Closes the stream with the failure attached, so an error on
                                    // close is suppressed onto it rather than replacing it.
                                    CloseableKt.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                            } else {
                                throw new IOException("Failed to create preview file");
                            }
                        }
                        CheckBox checkboxWallpaper = this.value.getBinding().checkboxWallpaper;
                        Intrinsics.checkNotNullExpressionValue(checkboxWallpaper, "binding.checkboxWallpaper");
                        if (checkboxWallpaper.isChecked()) {
                            Bitmap bitmap2 = LauncherUtils.getWallpaperBitmap(this.value);
                            // A checked wallpaper box with no wallpaper bitmap is skipped without
                            // error.
                            if (bitmap2 != null) {
                                File wallpaperFile = new File(file, "wallpaper.png");
                                if (wallpaperFile.createNewFile()) {
                                    FileOutputStream fileOutputStream3 = new FileOutputStream(wallpaperFile);
                                    try {
                                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream3);
                                        CloseableKt.closeFinally(fileOutputStream3, null);
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(fileOutputStream3, th);
                                        throw th;
                                    }
                                } else {
                                    throw new IOException("Failed to create wallpaper file");
                                }
                            }
                        }
                        CheckBox checkboxSettings = this.value.getBinding().checkboxSettings;
                        Intrinsics.checkNotNullExpressionValue(checkboxSettings, "binding.checkboxSettings");
                        if (checkboxSettings.isChecked()) {
                            File filesDir = this.value.getFilesDir();
                            Intrinsics.checkNotNullExpressionValue(filesDir, "filesDir");
                            // The preferences live beside filesDir: for <dataDir>/files the parent
                            // gives <dataDir>/shared_prefs/projekt.launcher_preferences.xml.
                            String parent = filesDir.getParent();
                            Intrinsics.checkNotNull(parent);
                            File file2 = new File(parent + "/shared_prefs/", "projekt.launcher_preferences.xml");
                            if (file2.exists()) {
                                // The copy keeps the source file name, overwrites any target and
                                // uses an 8192-byte buffer; a missing source is skipped rather
                                // than treated as an error.
                                FilesKt.copyTo(file2, new File(file, file2.getName()), true, 8192);
                            }
                        }
                        CheckBox checkboxHomescreen = this.value.getBinding().checkboxHomescreen;
                        Intrinsics.checkNotNullExpressionValue(checkboxHomescreen, "binding.checkboxHomescreen");
                        // Each of the three databases is copied only if it exists, so a partial
                        // set still produces an archive.
                        if (checkboxHomescreen.isChecked()) {
                            File locateDB3 = BackupManager.INSTANCE.getDatabaseFile("launcher.db");
                            if (locateDB3.exists()) {
                                FilesKt.copyTo(locateDB3, new File(file, locateDB3.getName()), true, 8192);
                            }
                            File locateDB4 = BackupManager.INSTANCE.getDatabaseFile("app_icons.db");
                            if (locateDB4.exists()) {
                                FilesKt.copyTo(locateDB4, new File(file, locateDB4.getName()), true, 8192);
                            }
                            File locateDB5 = BackupManager.INSTANCE.getDatabaseFile("widgetpreviews.db");
                            if (locateDB5.exists()) {
                                FilesKt.copyTo(locateDB5, new File(file, locateDB5.getName()), true, 8192);
                            }
                        }
                        // Stop without writing the archive once the coroutine is no longer active
                        Job job = coroutineScope.getCoroutineContext().get(Job.Key);
                        // A context with no Job counts as active. When the job is cancelled the
                        // staged files are removed and Success with a null file is returned
                        // instead of a Failure.
                        if (!(job == null || job.isActive())) {
                            FilesKt.deleteRecursively(file);
                            return new BackupOutcome.Success(null);
                        }
                        // The archive gets the same name as the staging folder, e.g. home.backup,
                        // with a generic binary MIME type; a null result from createFile aborts
                        // with IOException.
                        DocumentFile backupFile = searchForBackupDir.createFile("application/octet-stream", this.key + ".backup");
                        if (backupFile != null) {
                            Intrinsics.checkNotNullExpressionValue(backupFile, "backupDir.createFile(\"ap\u2026o create new backup dir\")");
                            OutputStream openOutputStream = this.value.getContentResolver().openOutputStream(backupFile.getUri());
                            ZipOutputStream zipOutputStream = new ZipOutputStream(openOutputStream);
                            try {
                                // Only the direct children of the staging folder are passed, each
                                // under its bare file name; a null listing leaves the archive with
                                // no entries.
                                File[] files = file.listFiles();
                                if (files != null) {
                                    for (File file3 : files) {
                                        BackupManager backupUtils = BackupManager.INSTANCE;
                                        Intrinsics.checkNotNullExpressionValue(file3, "file");
                                        String name = file3.getName();
                                        Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                        backupUtils.addFileToZip(file3, name, zipOutputStream);
                                    }
                                }
                            } catch (Throwable th) {
                                // On any error the zip is closed with the cause attached and the
                                // half-written document is deleted, and then the error is rethrown
                                // to the handlers below.
                                CloseableKt.closeFinally(zipOutputStream, th);
                                backupFile.delete();
                                throw th;
                            }
                            // The archive is closed before the staging folder is deleted, so it is
                            // fully written by the time success is recorded.
                            CloseableKt.closeFinally(zipOutputStream, null);
                            FilesKt.deleteRecursively(file);
                            success = backupFile;
                        } else {
                            throw new IOException("Failed to create new backup dir");
                        }
                    } else {
                        throw new IOException("Failed to create temp backup dir");
                    }
                } catch (IOException e) {
                    // An IOException from staging or archiving removes the staging folder, then
                    // propagates to the outer catch.
                    FilesKt.deleteRecursively(file);
                    throw e;
                }
                // success is non-null here, because every other path through the block either
                // throws or returns earlier.
                return new BackupOutcome.Success(success);
            }
            // Signals an unset backup folder; the catch just below turns it into a Failure.
            throw new IllegalAccessException("Backup dir is not set");
        } catch (Exception e) {
            // Every Exception, including the IOException rethrown above, becomes a Failure
            // carrying it; Errors are not caught here.
            Intrinsics.checkNotNullParameter(e, "");
            return new BackupOutcome.Failure(e);
        }
    }

    public RunBackupLambda(BackupActivity backupActivity, String key, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) parameters; scope stays unset until
        // create or invoke fills it.
        super(2, continuation);
        this.value = backupActivity;
        this.key = key;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        RunBackupLambda lambda = new RunBackupLambda(this.value, this.key, continuation);
        lambda.scope = (CoroutineScope) obj;
        return (Continuation) lambda;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super BackupOutcome> obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        RunBackupLambda lambda = new RunBackupLambda(this.value, this.key, continuation);
        lambda.scope = (CoroutineScope) obj;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }
}
