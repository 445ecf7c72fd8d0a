/*
 * Binds LuckySchoolDetailActivity's rlAudioFloats to the AudioFloatsView with id
 * audio_floats_layout under the root view. unbind() clears the field and the stored target, so it
 * may be called once; a second call throws IllegalStateException.
 */
package com.ixnolin.heji.module.college;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.audio.AudioFloatsView;

public class LuckySchoolDetailActivity_ViewBinding implements Unbinder {
  public LuckySchoolDetailActivity target;

  @UiThread
  public LuckySchoolDetailActivity_ViewBinding(LuckySchoolDetailActivity target, View source) {
    this.target = target;

    target.rlAudioFloats = Utils.findRequiredViewAsType(source, R.id.audio_floats_layout, "field 'rlAudioFloats'", AudioFloatsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckySchoolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAudioFloats = null;
  }
}
