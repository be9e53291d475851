/*
 * Player prepared listener that passes the PLMediaPlayer and the int it reports on preparation
 * straight to a handler on VideoMainActivity.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import com.pili.pldroid.player.PLMediaPlayer;

// Desugared lambda forwarding to VideoMainActivity
// Signature: (Lcom/pili/pldroid/player/PLMediaPlayer;I)V
final class VideoMainPreparedListener implements PLMediaPlayer.OnPreparedListener {
  private final Object target;

  /**
   * The int is forwarded unchanged, and its meaning is left to the activity method.
   */
  private final void dispatch(com.pili.pldroid.player.PLMediaPlayer player, int preparedTime) {
    ((VideoMainActivity) target)._lambda$_hw_code_learningcloud_com_liuhuang_Activity_VideoMainActivity_19773(player, preparedTime);
  }

  public VideoMainPreparedListener(Object target) {
    this.target = target;
  }

  @Override
  public final void onPrepared(PLMediaPlayer player, int preparedTime) {
    dispatch(player, preparedTime);
  }
}
