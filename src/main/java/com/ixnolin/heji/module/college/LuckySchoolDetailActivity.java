/*
 * Course detail screen reached by route. It reads its intent extras, picks one of two detail
 * fragments by roleClassify and places it in fl_fragments, and keeps an AudioFloatsManager in step
 * with resume and destroy. Closing goes through CloseAudioTools, which receives this activity as a
 * LuckySchoolAudio; the direct close paths call super.finish().
 */
package com.ixnolin.heji.module.college;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.view.audio.AudioFloatsManager;
import com.ixnolin.heji.view.audio.AudioFloatsView;

@Route(path = "/noviceClass/CourseList")
public class LuckySchoolDetailActivity extends BaseActivityNew implements
    LuckySchoolAudio {
  @Autowired(name = "roleClassify")
  public int roleClassify = 0;
  @Autowired(name = "pushSource")
  public int pushSource = 0;
  @Autowired(name = "courseId")
  public int courseId = 0;
  @Autowired(name = "courseTitle")
  public String courseTitle;
  @BindView(R.id.audio_floats_layout)
  public AudioFloatsView rlAudioFloats;
  public AudioFloatsManager audioFloatsManager;

  @Override
  public String getPageId() {
    return "80333";
  }

  @Override
  public String getPointId() {
    return "22804";
  }

  @Nullable
  @Override
  public IPresenter createPresenter() {
    return null;
  }

  @Override
  public boolean isAudioPlaying() {
    if (audioFloatsManager != null) {
      return audioFloatsManager.isPlaying();
    } else {
      return false;
    }
  }

  @Override
  public void stopAudio(boolean shouldFinish) {
    if (audioFloatsManager != null) {
      audioFloatsManager.stop();
    }
    if (shouldFinish) {
      // super.finish() skips the overridden finish() below, which hands off to CloseAudioTools
      // instead of closing.
      super.finish();
    }
  }

  @Override
  public void finishActivity() {
    super.finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_lucky_school_details;
  }

  @Override
  public void initViews() {
    if (getIntent() == null) {
      return;
    }
    // Reads the same four extras as the ARouter injection, each int defaulting to 0; with a null
    // intent the fields keep their values.
    roleClassify = getIntent().getIntExtra("roleClassify", 0);
    pushSource = getIntent().getIntExtra("pushSource", 0);
    courseId = getIntent().getIntExtra("courseId", 0);
    courseTitle = getIntent().getStringExtra("courseTitle");
  }

  @Override
  public void finish() {
    CloseAudioTools.getInstance().stopAudioOnBack(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (audioFloatsManager != null) {
      // The manager is only created in initToolbar, so it can still be null here.
      audioFloatsManager.destroy();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (audioFloatsManager != null) {
      audioFloatsManager.onActivityResume();
    }
  }

  @Override
  public void initToolbar() {
    Fragment fragment = null;
    // Injection runs before the roleClassify check so that the routed extras decide which fragment
    // is built.
    ARouter.getInstance().inject(this);
    audioFloatsManager = new AudioFloatsManager(this, rlAudioFloats);
    // roleClassify 0 gives the background fragment and 1 the multi fragment; any other value
    // builds none, and the container stays empty.
    if (roleClassify == 0) {
      fragment = LukSchDetailsBackGroundFragment.newInstance(pushSource,
          courseId, courseTitle);

    } else if (1 == roleClassify) {
      fragment = LukSchDetailsMultiFragment.newInstance(pushSource,
          courseId, courseTitle);
    }
    if (fragment != null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_fragments, fragment)
          .commitAllowingStateLoss();
    }
  }
}
