/*
 * Looks up the view with id audio_floats_layout under the given root, casts it to AudioFloatsView
 * and stores it in the activity's rlAudioFloats field. unbind() later nulls both that field and
 * the stored target.
 */
package com.ixnolin.heji.module.college;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.audio.AudioFloatsView;

public class LuckySchoolActiveListActivity_ViewBinding implements Unbinder {
  public LuckySchoolActiveListActivity target;

  @UiThread
  public LuckySchoolActiveListActivity_ViewBinding(LuckySchoolActiveListActivity target,
      View source) {
    this.target = target;

    target.rlAudioFloats = Utils.findRequiredViewAsType(source, R.id.audio_floats_layout, "field 'rlAudioFloats'", AudioFloatsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckySchoolActiveListActivity target = this.target;
    // Because target is cleared below, a second unbind() call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAudioFloats = null;
  }
}
