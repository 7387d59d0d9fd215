/*
 * Holds the name of the app's custom JPush message permission as a constant.
 */
package org.dravinia.com.activity;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="org.dravinia.com.activity.permission.JPUSH_MESSAGE";
  }
}
