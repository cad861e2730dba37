package com.android.launcher3;

import java.security.GeneralSecurityException;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.mac.MacConfig;
import com.google.crypto.tink.proto.RegistryConfig;

/**
 * Registers the default registry entries when the class is loaded.
 */
public final class DefaultRegistryInit {
  @Deprecated
  public static final RegistryConfig defaultInstance;
  static {
    new HmacKeyManager();
    defaultInstance = RegistryConfig.getDefaultInstance();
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
  public static void registerExtensions() throws GeneralSecurityException {
    Registry.registerKeyManager(
        new HmacKeyManager(),
        true);
    AesCmacKeyManager.register(
        true);
    // Tink's MAC wrapper is package-private; MacConfig registers it (and the two managers above
    // again, which the registry accepts).
    MacConfig.register();
  }
}
