/*
 * Hosts a lucky school activity list, reached via its ARouter route, inside a single fragment
 * container, with a floating audio player. It reads pushSource and activityId from the launching
 * intent and passes them to LukSchDetailsActionFragment. Closing is routed through
 * CloseAudioTools, and super.finish runs only via stopAudio(true) or finishActivity.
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

@Route(path = "/noviceClass/ActivityList")
public class LuckySchoolActiveListActivity extends BaseActivityNew implements LuckySchoolAudio {
    public AudioFloatsManager audioFloatsManager;
    @BindView(R.id.audio_floats_layout)
    public AudioFloatsView rlAudioFloats;

    @Autowired(name = "pushSource")
    public int pushSource = 0;
    @Autowired(name = "activityId")
    public int activityId = 0;

    @Override
    public boolean isAudioPlaying() {
        // Reports false until initToolbar has created the manager.
        return null != audioFloatsManager && audioFloatsManager.isPlaying();
    }

    @Override
    public void initViews() {
        // Without an intent, both ids keep their field defaults of 0.
        if (null == getIntent()) return;
        pushSource = getIntent().getIntExtra("pushSource", 0);
        activityId = getIntent().getIntExtra("activityId", 0);
    }

    @Override
    public void stopAudio(boolean finishActivity) {
        if (null != audioFloatsManager) {
            audioFloatsManager.stop();
        }
        if (finishActivity) {
            super.finish();
        }
    }

    @Override
    public void initToolbar() {
        // Re-reads the extras through the generated injector; this must run before the fragment is
        // created so that it gets the injected ids.
        ARouter.getInstance().inject(this);

        // Requires rlAudioFloats to be bound already, otherwise the manager receives a null view.
        audioFloatsManager = new AudioFloatsManager(this, rlAudioFloats);

        // The 0 and the empty string are fixed arguments to the fragment factory; only pushSource
        // and activityId come from the intent.
        Fragment fragment = LukSchDetailsActionFragment.newInstance(0, pushSource, activityId, "");
        if (null != fragment)
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments, fragment).commitAllowingStateLoss();

    }

    @Override
    public void finish() {
        // Does not call super.finish; closing is left to CloseAudioTools, which can end the page
        // through stopAudio(true) or finishActivity.
        CloseAudioTools.getInstance().stopAudioOnBack(this);

    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_lucky_school_details;
    }

    @Override
    public String getPageId() {
        return "80311";
    }

    @Override
    public String getPointId() {
        return "22958";
    }

    @Override
    public void onDestroy() {
        // Releases the audio manager before the base class tears down the activity.
        if (null != audioFloatsManager)
            audioFloatsManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the floating audio view resync when the page becomes visible again.
        if (null != audioFloatsManager)
            audioFloatsManager.onActivityResume();
    }

    @Override
    public void finishActivity() {
        // Bypasses the overridden finish so the activity actually closes without going back
        // through CloseAudioTools.
        super.finish();
    }
}
