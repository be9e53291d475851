/*
 * Click listener that keeps a context object and, on any press, casts it to Context and hands it
 * with the dialog and button index to EmailDialog.openProfile.
 */
package hw.code.learningcloud.util;

import android.content.Context;
import android.content.DialogInterface;

final class EmailDialogContextClickListener
  implements DialogInterface.OnClickListener
{
  private final Object context;

  public EmailDialogContextClickListener(Object context)
  {
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    EmailDialog.openProfile((Context) this.context, dialog, which);
  }
}
