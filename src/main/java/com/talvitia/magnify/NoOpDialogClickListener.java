/*
 * Shared click listener that does nothing; as the update prompt's negative button, clicking it
 * only dismisses the dialog.
 */
package com.talvitia.magnify;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

  @Override
  public final void onClick(DialogInterface $noName_0, int $noName_1) {
  }
}
