/*
 * Click listener that forwards every button press, with the dialog and the button index, straight
 * to EmailDialog.dismiss.
 */
package hw.code.learningcloud.util;

import android.content.DialogInterface;

final class EmailDialogClickListener
  implements DialogInterface.OnClickListener
{
  public EmailDialogClickListener()
  {
  }

  private void handleClick(DialogInterface dialog, int which)
  {
    EmailDialog.dismiss(dialog, which);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    handleClick(dialog, which);
  }
}
