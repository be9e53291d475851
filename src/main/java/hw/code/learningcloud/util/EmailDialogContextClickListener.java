package hw.code.learningcloud.util;

import android.content.Context;
import android.content.DialogInterface;

final class EmailDialogContextClickListener
  implements DialogInterface.OnClickListener
{
  private final Object context;

  public EmailDialogContextClickListener(Object paramObject)
  {
    this.context = paramObject;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    EmailDialog.lambda$showEmailDialog$1((Context) this.context, paramDialogInterface, paramInt);
  }
}
