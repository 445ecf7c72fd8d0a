/*
 * Shows a sequence of full-size guide images and moves forward one image per click or key release,
 * hiding itself after the last one. The guide type comes from the XML attribute or from
 * setupGuide. loadGuideImages picks the list of drawable ids for that type, choosing a second set
 * when the stored activity reports full screen, and shows the first image. The list, currentIndex,
 * the type and the activity are shared between loading and the two advance paths. Clicks also
 * report each page change and the finish to an optional listener. Key releases advance without
 * notifying it.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionGuideImage extends AppCompatImageView {

    /**
     * Ordered drawable resource ids for the current type; the image at index 0 is shown first.
     */
    public final List<Integer> guideImages = new ArrayList<>();
    /**
     * Index into guideImages of the image on screen; only setupGuide resets it, and
     * loadGuideImages leaves it as is.
     */
    public int currentIndex;
    public FunctionGuideShowListener functionGuideShowListener;
    @FunctionGuideType
    public int functionGuideType;
    /**
     * Null until setupGuide runs; while it is null, loadGuideImages always picks the
     * non-full-screen images.
     */
    public Activity activity;

    public FunctionGuideImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionGuideImage);
        // Type 1 is used when the attribute is absent.
        functionGuideType = typedArray.getInt(R.styleable.FunctionGuideImage_functionGuideType, 1);
        typedArray.recycle();
        // The activity field is still null at this point, so construction always loads the
        // non-full-screen set.
        loadGuideImages();
        initClickListener();
    }

    /**
     * Types 2 and 4 give one image and every other type gives four, so the list is never empty and
     * get(0) below cannot fail.
     */
    public final void loadGuideImages() {
        this.setScaleType(ScaleType.FIT_XY);
        guideImages.clear();
        if (functionGuideType == 1) {
            //大图全面屏适配
            if (activity != null && PhoneUtils.isFullScreen(activity)) {
                guideImages.add(R.mipmap.bg_guide_home_1_f);
                guideImages.add(R.mipmap.bg_guide_home_2_f);
                guideImages.add(R.mipmap.bg_guide_home_3_f);
                guideImages.add(R.mipmap.bg_guide_home_4_f);
            } else {
                guideImages.add(R.mipmap.bg_guide_home_1);
                guideImages.add(R.mipmap.bg_guide_home_2);
                guideImages.add(R.mipmap.bg_guide_home_3);
                guideImages.add(R.mipmap.bg_guide_home_4);
            }

        } else if (functionGuideType == 2) {
            if (activity != null && PhoneUtils.isFullScreen(activity)) {
                guideImages.add(R.mipmap.bg_guide_team_f);
            } else {
                guideImages.add(R.mipmap.bg_guide_team);
            }
        } else if (functionGuideType == 4) {
            if (activity != null && PhoneUtils.isFullScreen(activity)) {
                guideImages.add(R.mipmap.bg_guide_me_f);
            } else {
                guideImages.add(R.mipmap.bg_guide_me);
            }
        } else {
            if (activity != null && PhoneUtils.isFullScreen(activity)) {
                guideImages.add(R.mipmap.bg_guide_sale_1_f);
                guideImages.add(R.mipmap.bg_guide_sale_2_f);
                guideImages.add(R.mipmap.bg_guide_sale_3_f);
                guideImages.add(R.mipmap.bg_guide_sale_4_f);
            } else {
                guideImages.add(R.mipmap.bg_guide_sale_1);
                guideImages.add(R.mipmap.bg_guide_sale_2);
                guideImages.add(R.mipmap.bg_guide_sale_3);
                guideImages.add(R.mipmap.bg_guide_sale_4);
            }

        }
        setImageResource(guideImages.get(0));
    }

    /**
     * Type and activity are stored before loadGuideImages because that method reads both of them.
     */
    public void setupGuide(Activity activity, int functionGuideType) {
        this.functionGuideType = functionGuideType;
        this.currentIndex = 0;
        this.activity = activity;
        loadGuideImages();
    }


    public FunctionGuideShowListener getFunctionGuideShowListener() {
        return functionGuideShowListener;
    }

    public int getFunctionGuideType() {
        return functionGuideType;
    }

    /**
     * With four images, clicks report indexes 0, 1 and 2 to onGuidePageChanged, each time the page
     * being left. The fourth click fires onGuideFinished and hides the view.
     */
    public final void initClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!guideImages.isEmpty()) {
                    // Using >= also treats an index past the end as the last page, for example
                    // when loadGuideImages loads a shorter list without resetting currentIndex.
                    if (currentIndex >= guideImages.size() - 1) {
                        if (functionGuideShowListener != null) {
                            functionGuideShowListener.onGuideFinished(functionGuideType);
                        }
                        setVisibility(GONE);
                    } else {
                        if (functionGuideShowListener != null) {
                            functionGuideShowListener.onGuidePageChanged(currentIndex, functionGuideType);
                        }
                        setImageResource(guideImages.get(++currentIndex));
                    }
                }
            }
        });
    }

    /**
     * Advances like a click but calls no listener, and consumes the key release whenever there are
     * images to show.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!guideImages.isEmpty()) {
            if (currentIndex >= guideImages.size() - 1) {
                this.setVisibility(GONE);
            } else {
                setImageResource(guideImages.get(++currentIndex));
            }
            super.onKeyUp(keyCode, event);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setFunctionGuideShowListener(FunctionGuideShowListener functionGuideShowListener) {
        this.functionGuideShowListener = functionGuideShowListener;
    }

    /**
     * 功能引导操作时事件监听器
     */
    public interface FunctionGuideShowListener {

        /**
         * 功能引导完成后执行.
         *
         * @param functionType {@link FunctionGuideType}
         */
        void onGuideFinished(int functionType);

        /**
         * 引导页切换时回调
         *
         * @param currentGuidePageNum 当前是第多少个引导页
         * @param functionType        {@link FunctionGuideType}
         */
        void onGuidePageChanged(int currentGuidePageNum, int functionType);
    }

    /**
     * 提供不同的功能引导类型
     */
    public @interface FunctionGuideType {
    }
}
