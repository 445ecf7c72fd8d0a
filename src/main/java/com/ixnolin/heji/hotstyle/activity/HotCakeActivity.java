package com.ixnolin.heji.hotstyle.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.main.HotCakeChildFragmentNew;
import com.ixnolin.heji.utils.CommonTools;

import io.reactivex.functions.Consumer;

/**
 * Screen holding one hot-cake child fragment opened with "TODAY". It has no presenter, so
 * createPresenter returns null.
 */
public class HotCakeActivity extends BaseActivityNew {

    @BindView(R.id.back_iv)
    AppCompatImageView mBackIv;

    public static void start(Context context) {
        Intent intent = new Intent(context, HotCakeActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_hot_cake;
    }

    @Override
    public void initViews() {
        addTodayFragment();
        CommonTools.setClickListener(mBackIv, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    /**
     * add() rather than replace(); a fragment already in the container (restored after the
     * activity is recreated) is kept and no second one is added.
     * commitAllowingStateLoss commits even after state is saved, and the commit may then be lost
     * on restore.
     */
    private void addTodayFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.hot_cake_container) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.hot_cake_container, HotCakeChildFragmentNew.newInstance("TODAY"));
        transaction.commitAllowingStateLoss();
    }

}
