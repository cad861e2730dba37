/*
 * Accepts directory entries whose names start with a fixed prefix; a null name is rejected before
 * the prefix test.
 */
package com.android.launcher3;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
  public final String prefix;

  public PrefixFilenameFilter(String prefix) {
    this.prefix = prefix;
  }

  @Override
  public boolean accept(File dir, String filename) {
    return filename != null && filename.startsWith(prefix);
  }
}
