/*
 * Exposes a fixed module id and a static, non-final version of 1, under a package path that
 * mirrors that id, and holds no logic of its own.
 */
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

/**
 * Test-only "local dynamite module" descriptor. With a non-zero version and Play services unavailable
 * (Robolectric), GoogleSignInClient (16.0.1) selects its local fallback mode, chosen once per JVM:
 * signOut() completes at once instead of waiting for a Play-services connection.
 */
public class ModuleDescriptor {
  public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
  public static int MODULE_VERSION = 1;
}
