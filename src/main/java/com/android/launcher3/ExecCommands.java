package com.android.launcher3;

import java.util.List;

/** The exec entries of an XML resource, in document order. */
public final class ExecCommands {
    public final List<ExecEntry> entries;

    public ExecCommands(List<ExecEntry> entries) {
        this.entries = entries;
    }
}
