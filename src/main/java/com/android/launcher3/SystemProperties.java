/*
 * Static helpers for the processor count and for reading Java system properties.
 */
package com.android.launcher3;

public final class SystemProperties {
  public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  
  public static final String getSystemProperty(String paramString) {
    String str;
    // A lookup denied with SecurityException returns null, the same result as a missing property.
    try {
      str = System.getProperty(paramString);
    } catch (SecurityException securityException) {
      str = null;
    } 
    return str;
  }
}
