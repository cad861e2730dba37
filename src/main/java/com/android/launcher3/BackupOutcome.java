package com.android.launcher3;

import androidx.documentfile.provider.DocumentFile;

/** What a backup run gave: the backup it wrote, or the error that stopped it. */
public abstract class BackupOutcome {
    /** The written backup; null when none was written. */
    public abstract DocumentFile getDocument();

    public static final class Success extends BackupOutcome {
        public final DocumentFile value;

        public Success(DocumentFile value) {
            this.value = value;
        }

        @Override
        public DocumentFile getDocument() {
            return value;
        }
    }

    public static final class Failure extends BackupOutcome {
        public final Exception error;

        public Failure(Exception error) {
            this.error = error;
        }

        @Override
        public DocumentFile getDocument() {
            return null;
        }
    }
}
