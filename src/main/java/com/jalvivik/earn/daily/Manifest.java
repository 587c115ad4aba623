/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.jalvivik.earn.daily;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.jalvivik.earn.daily.permission.C2D_MESSAGE";
  }
}
