/*
 * Demo screen that fills a horizontal list with six fixed sample cards and, when the number text
 * is tapped, starts two endless animations: a pulsing scale on the number and a shrinking spin on
 * its background image. initListeners reads numTv when it registers the click, so initToolbar must
 * have assigned the views first. Each animator is kept in a field. A repeat tap cancels the
 * running one before starting its replacement, and onDestroy cancels both before the base class
 * tears down.
 */
package com.ixnolin.heji.module.laboratory;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivityNew {
    public TextView numTv;
    public ImageView numBgIv;
    public RecyclerView contentRv;
    /**
     * Holds the running number pulse so a later pulse or onDestroy can cancel it; it stays null
     * until the first tap.
     */
    private ObjectAnimator numAnimator;
    private ObjectAnimator bgAnimator;

    public final void pulseNum(){


        // Scale runs from 1.5x down to 0.7x. With REVERSE and INFINITE, each 1800 ms pass flips
        // direction, so the text shrinks, grows, shrinks and so on until cancelled.
        PropertyValuesHolder holder1=PropertyValuesHolder.ofFloat("scaleX",1.5F,0.7F);
        PropertyValuesHolder holder2=PropertyValuesHolder.ofFloat("scaleY",1.5F,0.7F);
        ObjectAnimator animator=ObjectAnimator.ofPropertyValuesHolder(numTv,holder1,holder2).setDuration(1800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String s="update:"+animation.getAnimatedValue();
            }
        });
        // The previous pulse is cancelled before the field is overwritten; otherwise the old
        // infinite animator would keep driving numTv's scale with no reference left to stop it.
        if (numAnimator != null) {
            numAnimator.cancel();
        }
        numAnimator = animator;
        animator.start();




    }
    public final void spinBg(){
        PropertyValuesHolder holder1=PropertyValuesHolder.ofFloat("scaleX",1.0F,0.2F);
        PropertyValuesHolder holder2=PropertyValuesHolder.ofFloat("scaleY",1.0F,0.2F);
        // The keyframes 360, 270, 180, 90, 0 make one full counter-clockwise turn per pass while
        // the image shrinks from full size to 0.2x; the reverse pass grows it back while turning
        // clockwise.
        PropertyValuesHolder holder3=PropertyValuesHolder.ofFloat("rotation",360,270,180,90,0);
        ObjectAnimator animator=ObjectAnimator.ofPropertyValuesHolder(numBgIv,holder1,holder2,holder3).setDuration(1800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Eases in and out over the whole pass, so the four rotation steps are not reached at even
        // time intervals.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Same replace-and-cancel step as in pulseNum, so repeated taps never stack spins on
        // numBgIv.
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        bgAnimator = animator;
        animator.start();
    }

    /**
     * Static entry point used by the click listener; it only forwards to the instance method.
     */
    public static void startNumPulse(TestActivity activity){
        activity.pulseNum();
    }

    public static void startBgSpin(TestActivity activity){
        activity.spinBg();
    }
    @Override
    public void initListeners() {
        super.initListeners();
        // Every tap restarts both animations from their first frame, because pulseNum and spinBg
        // each replace any animator already running.
        CommonTools.setClickListener(numTv, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                startNumPulse(TestActivity.this);
                startBgSpin(TestActivity.this);




            }
        });
    }

    /**
     * Fixed sample data: six identical strings, one per card in the list.
     */
    public final List<String> testItems = new ArrayList<String>() {{
        add("测试测试测试");
        add("测试测试测试");
        add("测试测试测试");
        add("测试测试测试");
        add("测试测试测试");
        add("测试测试测试");
    }};
    @Override
    public void initToolbar() {
        // Views are looked up here by id; numTv, numBgIv and contentRv stay null until this runs.
        contentRv=findViewById(R.id.rv_content);
        numTv=findViewById(R.id.tv_num);
        numBgIv=findViewById(R.id.iv_num_bg);




        // Horizontal and not reversed, so cards lay out left to right.
        contentRv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        contentRv.setAdapter(new CommonAdapter<String>(this,R.layout.item_hot_recommend,testItems) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                TextView roomNameTv=holder.getView(R.id.roomNameTv);
                // Only the title comes from the item; it is drawn with fake bold on the text
                // paint.
                roomNameTv.setText("" + s);
                roomNameTv.getPaint().setFakeBoldText(true);
                ImageView stateIv = holder.getView(R.id.stateIv);
                TextView stateTv = holder.getView(R.id.stateTv);
                TextView priceTv=holder.getView(R.id.priceTv);
                TextView teacherAwardTv = holder.getView(R.id.teacherAwardTv);
                TextView partnerAwardTv = holder.getView(R.id.partnerAwardTv);

                stateIv.setVisibility(View.VISIBLE);

                // Price and award texts are the same fixed strings on every card.
                priceTv.setText("￥ 100");
                teacherAwardTv.setText("店长赚 ￥ 10");
                partnerAwardTv.setText("升级赚 ￥ 20");


            }
        });

    }

    @Override
    public void onDestroy() {
        // Infinite animators never end on their own, so both are cancelled here. Either field is
        // still null if the number was never tapped.
        if (numAnimator != null) {
            numAnimator.cancel();
        }
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_test;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
