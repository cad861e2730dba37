/*
 * Works out the JVM major version once, at class load, from the java.version property. Legacy
 * "1.x" strings are read by their second part, leading digits serve as the fallback, and 6 is the
 * default.
 */
package com.android.launcher3;

public final class JavaVersion {

   public static final int MAJOR_VERSION;

   static {
      String property = System.getProperty("java.version");
      int index = 0;
      int version;
      try {
         String[] parts = property.split("[._]");
         // For "1.8.0_292" the parts are 1, 8, 0 and 292, so the version becomes 8. For "17.0.2"
         // it is 17.
         version = Integer.parseInt(parts[0]);
         // Legacy "1.x" versions carry the major number in the second part
         if (version == 1 && parts.length > 1) {
            version = Integer.parseInt(parts[1]);
         }
      } catch (NumberFormatException e) {
         // A parse failure here sends control to the leading-digit fallback.
         version = -1;
      }

      // Fall back to the leading digits of the version string
      if (version == -1) {
         version = -1;
         try {
            StringBuilder digits = new StringBuilder();
            for (; index < property.length(); index++) {
               char ch = property.charAt(index);
               if (!Character.isDigit(ch)) {
                  break;
               }
               digits.append(ch);
            }
            // For "21-ea" the split keeps one part that fails to parse, so the loop collects "21".
            version = Integer.parseInt(digits.toString());
         } catch (NumberFormatException e) {
         }
      }

      // Empty leading digits make parseInt throw, which leaves -1 and maps to 6.
      MAJOR_VERSION = version == -1 ? 6 : version;
   }
}
