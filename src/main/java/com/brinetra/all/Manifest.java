package com.brinetra.all;

/**
 * Custom permission names, each prefixed with the application id.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.brinetra.all.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.brinetra.all.permission.MIPUSH_RECEIVE";
    public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.brinetra.all.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
  }
}
