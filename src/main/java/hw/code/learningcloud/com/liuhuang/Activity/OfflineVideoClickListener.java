/*
 * Click listener that passes each View click straight to a handler method on the
 * OfflineVideoActivity it was built with.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.view.View;

// Desugared lambda forwarding to OfflineVideoActivity
// Signature: (Landroid/view/View;)V
final class OfflineVideoClickListener implements View.OnClickListener {
  /**
   * Stored untyped; the cast to OfflineVideoActivity happens on every click, not at construction.
   */
  private final Object target;

  private final void dispatch(android.view.View view) {
    ((OfflineVideoActivity) target)._lambda$_hw_code_learningcloud_com_liuhuang_Activity_OfflineVideoActivity_2929(view);
  }

  public OfflineVideoClickListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    dispatch(view);
  }
}
