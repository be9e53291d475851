/*
 * Player error listener that hands each PLMediaPlayer error and its error code to a handler on
 * OfflineVideoActivity, and returns that handler's boolean as the onError result.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import com.pili.pldroid.player.PLMediaPlayer;

// Desugared lambda forwarding to OfflineVideoActivity
// Signature: (Lcom/pili/pldroid/player/PLMediaPlayer;I)Z
final class OfflineVideoErrorListener implements PLMediaPlayer.OnErrorListener {
  private final Object target;

  private final boolean dispatch(com.pili.pldroid.player.PLMediaPlayer player, int errorCode) {
    return ((OfflineVideoActivity) target)._lambda$_hw_code_learningcloud_com_liuhuang_Activity_OfflineVideoActivity_5670(player, errorCode);
  }

  public OfflineVideoErrorListener(Object target) {
    this.target = target;
  }

  @Override
  public final boolean onError(PLMediaPlayer player, int errorCode) {
    // The returned value is whatever the activity method decides; nothing here changes it.
    return dispatch(player, errorCode);
  }
}
