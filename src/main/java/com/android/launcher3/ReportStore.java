/*
 * Describes a stored report: its files, identifier, name, custom key-value pairs, JAVA or NATIVE
 * type, and removal.
 */
package com.android.launcher3;

import java.io.File;
import java.util.Map;

public interface ReportStore {

    static public enum ReportType {
        JAVA,
        NATIVE
    }

    File[] getFiles();

    File getFile();

    String getIdentifier();

    String getName();

    Map<String, String> getCustomKeys();

    ReportType getType();

    void remove();
}
