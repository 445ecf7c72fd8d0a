/*
 * Host activity for the college home route. It sets the status bar colour, places a
 * LuckySchoolFragment with its back arrow shown into fl_fragments, and answers audio queries by
 * delegating to that fragment.
 */
package com.ixnolin.heji.module.college;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.StatusBarUtil4Color;

@Route(path = "/noviceClass/HomePage")
public class LuckySchoolMainActivity extends BaseActivityNew implements
        LuckySchoolAudio {
    public LuckySchoolFragment fragment;

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isAudioPlaying() {
        if (fragment != null) {
            return fragment.isAudioPlaying();
        } else {
            return false;
        }
    }

    @Override
    public void stopAudio(boolean shouldFinish) {
        if (fragment != null) {
            fragment.stopAudio();
        }
        if (shouldFinish) {
            // super.finish() skips the override below, which would pass control to CloseAudioTools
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
        return R.layout.act_lucky_school_home;
    }

    @Override
    public void finish() {
        // Any finish() call goes to CloseAudioTools with this activity as the LuckySchoolAudio,
        // instead of closing here.
        CloseAudioTools.getInstance().stopAudioOnBack(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarUtil.setStatusBarDefault(this);
        StatusBarUtil4Color.setStatusBarColor(this, R.color.color_80000000);
        // true becomes the fragment's isShowBack argument, so the fragment shows its back arrow.
        fragment = LuckySchoolFragment.newInstance(true);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragments, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
