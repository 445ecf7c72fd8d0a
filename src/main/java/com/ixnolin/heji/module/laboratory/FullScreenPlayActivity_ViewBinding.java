/*
 * Binds the player and close button of FullScreenPlayActivity and clears them again. The
 * constructor finds both views by id with type checks and fails at once if either is missing.
 * unbind nulls both fields and the target, and a second call throws.
 */
package com.ixnolin.heji.module.laboratory;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.video.FullScreenPlayVideoPlayer;

public class FullScreenPlayActivity_ViewBinding implements Unbinder {
  public FullScreenPlayActivity target;

  @UiThread
  public FullScreenPlayActivity_ViewBinding(FullScreenPlayActivity target, View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", FullScreenPlayVideoPlayer.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenPlayActivity target = this.target;
    // A repeated unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mIvCancel = null;
  }
}
