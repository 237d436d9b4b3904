/*
 * Lists three navigation bar styles: light, dark, or none.
 */
package com.talvitia.magnify.theme;

public enum NavigationBarStyle {
  LIGHT,
  DARK,
  NONE
}
