/*
 * Lists three controller theme choices: dark, light, or none.
 */
package com.talvitia.magnify.theme;

public enum ControllerTheme {
  DARK,
  LIGHT,
  NONE
}
