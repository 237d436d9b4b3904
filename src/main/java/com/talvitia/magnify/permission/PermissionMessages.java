/*
 * Holds one fixed integer resource id as a compile-time constant.
 */
package com.talvitia.magnify.permission;

public final class PermissionMessages {
  public static final int resId = 2131689488;
}
