package hw.code.learningcloud.util;

import android.content.DialogInterface;

final class EmailDialogClickListener
  implements DialogInterface.OnClickListener
{
  public EmailDialogClickListener()
  {
  }

  private void handleClick(DialogInterface paramDialogInterface, int paramInt)
  {
    EmailDialog.lambda$showEmailDialog$0(paramDialogInterface, paramInt);
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    handleClick(paramDialogInterface, paramInt);
  }
}
