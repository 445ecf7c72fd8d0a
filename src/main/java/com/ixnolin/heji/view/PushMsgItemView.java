/*
 * Shows one push message line, a round avatar with text, that rises into place, then fades and
 * removes itself. Attaching to a window starts slideUp. Its end starts fadeOut, and the fade's end
 * removes the view from its parent. Detaching cancels both animators. The parent can reuse the
 * same instance, and attaching it again restarts the sequence.
 */
package com.ixnolin.heji.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

public class PushMsgItemView extends FrameLayout {
    public ImageView headIv;
    public TextView contentTv;
    public String content;
    public String imgUrl;
    public ValueAnimator slideAnimator;
    public ValueAnimator fadeAnimator;
    public final int startOffset;

    public PushMsgItemView(@NonNull Context context) {
        this(context, null);
    }

    public PushMsgItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.act_hot_style_push_msg_item_layout, this);
        bindViews();
        // The start offset is 105dp minus 30dp in pixels, so the item begins 75dp below its rest
        // position; at density 2 that is 210 - 60 = 150 px.
        int screenHeight = PhoneUtils.dip2px(Cxt.getAppContext(),105);
        startOffset = screenHeight - PhoneUtils.dip2px(Cxt.getAppContext(),30);
    }

    public final void bindViews() {
        headIv = findViewById(R.id.iv_buyer_header);
        contentTv = findViewById(R.id.tv_msg_content);
    }

    public final void slideUp() {

        // Translation runs linearly from startOffset to 0 over 1500 ms, then the end listener
        // chains into the 500 ms fade.
        slideAnimator = ValueAnimator.ofInt(startOffset, 0);
        slideAnimator.setDuration(1500);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int translateY = (Integer) animation.getAnimatedValue();
                setTranslationY(translateY);
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOut();
            }
        });
        slideAnimator.start();
    }

    public final void fadeOut() {
        fadeAnimator = ValueAnimator.ofFloat(1.0f, 0);
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    float alpha = (Float) animation.getAnimatedValue();
                    setAlpha(alpha);
                }catch (Exception ignored){
                }
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removal goes through the parent's removeView, so a parent that overrides it sees
                // every finished item.
                ViewParent viewParent = getParent();
                if(viewParent != null && viewParent instanceof ViewGroup){
                    ((ViewGroup) viewParent).removeView(PushMsgItemView.this);
                }

            }
        });
        fadeAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        slideUp();
    }

    @Override
    public void onDetachedFromWindow() {
        // Listeners are removed before cancel because cancel still reports animation end. Without
        // this, a detach mid-slide would start fadeOut, and a detach mid-fade would run the
        // removal handler.
        try {
            if (slideAnimator != null) {
                slideAnimator.removeAllUpdateListeners();
                slideAnimator.removeAllListeners();
                slideAnimator.cancel();
                slideAnimator = null;
            }

            if (fadeAnimator != null) {
                fadeAnimator.removeAllListeners();
                fadeAnimator.removeAllUpdateListeners();
                fadeAnimator.cancel();
                fadeAnimator = null;
            }
        }catch (Exception ignored){
        }
        super.onDetachedFromWindow();
    }

    public void setContent(String content) {
        // Empty or null content is ignored and the previous text stays, which matters when an
        // instance is reused.
        if(TextUtils.isEmpty(content)){
            return;
        }
        this.content = content;
        if (contentTv != null) {
            contentTv.setText("" + this.content);
        }
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        // The URL is stored even when the views are not bound; loading uses the default head icon
        // as placeholder.
        if (headIv == null) return;
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        builder.setUrl("" + this.imgUrl);
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadCircleImage(headIv,1, ContextCompat.getColor(getContext(),R.color.white));
    }
}
