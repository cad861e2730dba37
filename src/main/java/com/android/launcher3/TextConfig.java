/*
 * Immutable holder for six strings: a name, plus package, class, action, category and data.
 */
package com.android.launcher3;

public class TextConfig {
  public final String name;
  public final String className;
  public final String action;
  public final String category;
  public final String data;
  public final String packageName;

  /**
   * Arguments come in the order name, packageName, className, action, category, data, which
   * differs from the field order; callers must pass the package before the class.
   */
  public TextConfig(
      String name,
      String packageName,
      String className,
      String action,
      String category,
      String data) {
    this.name = name;
    this.packageName = packageName;
    this.className = className;
    this.action = action;
    this.category = category;
    this.data = data;
  }
}
