/*
 * Click listener for VideoMainActivity that sends each click, unchanged, to a different handler
 * method there than VideoMainClickListener does.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.view.View;

// Desugared lambda forwarding to VideoMainActivity
// Signature: (Landroid/view/View;)V
final class VideoMainClickListener1 implements View.OnClickListener {
  /**
   * Read only inside dispatch, cast on each click.
   */
  private final Object target;

  private final void dispatch(android.view.View view) {
    ((VideoMainActivity) target)._lambda$_hw_code_learningcloud_com_liuhuang_Activity_VideoMainActivity_38920(view);
  }

  public VideoMainClickListener1(Object target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    dispatch(view);
  }
}
