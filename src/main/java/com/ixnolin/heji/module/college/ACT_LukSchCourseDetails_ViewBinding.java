/*
 * Binds six views of an ACT_LukSchCourseDetails, looked up in a source view, into the activity's
 * fields and sets them back to null on unbind.
 */
package com.ixnolin.heji.module.college;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.audio.AudioFloatsView;

public class ACT_LukSchCourseDetails_ViewBinding implements Unbinder {
  public ACT_LukSchCourseDetails target;

  @UiThread
  public ACT_LukSchCourseDetails_ViewBinding(ACT_LukSchCourseDetails target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.webviewMain = Utils.findRequiredViewAsType(source, R.id.webview_main, "field 'webviewMain'", FrameLayout.class);
    target.rlAudioFloats = Utils.findRequiredViewAsType(source, R.id.audio_floats_layout, "field 'rlAudioFloats'", AudioFloatsView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_LukSchCourseDetails target = this.target;
    // unbind may run only once per binding; a second call throws because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewMain = null;
    target.rlAudioFloats = null;
    target.mRlTitle = null;
    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mVideoContainer = null;
  }
}
