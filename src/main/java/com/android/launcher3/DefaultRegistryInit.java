package com.android.launcher3;

import java.security.GeneralSecurityException;

/**
 * Registers the default registry entries when the class is loaded.
 */
public final class DefaultRegistryInit {
  @Deprecated
  public static final com.android.launcher3.DefaultMessage defaultInstance;
  static {
    new ExtensionRegistry();
    defaultInstance = com.android.launcher3.DefaultMessage.DEFAULT_INSTANCE;
    try {
      // Keeps the checked exception reachable for the catch below.
      if (false) {
        throw (GeneralSecurityException) null;
      }
      registerExtensions();
    } catch (GeneralSecurityException e) {
      // Wrapping turns a registration failure into a failed class load, so later uses of this
      // class throw NoClassDefFoundError.
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Also called once from the static initializer when the class loads.
   */
  public static void registerExtensions() {
    RegistryUtil.register(
        new ExtensionRegistry(),
        true);
    RegistryUtil.register(
        new FullExtensionRegistry(),
        true);
    RegistryUtil.registerRegistrar(new DefaultRegistrar());
  }
}
