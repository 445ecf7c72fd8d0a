/*
 * Mini player panel that inflates its layout once and exposes setters for icons, progress,
 * thumbnail and title. It also offers click hooks for three areas and slides its content
 * vertically by the content's own height. The hidden flag and floatsState together keep show() and
 * hide() from restarting a slide already going that way. resetPosition sets both back to shown.
 */
package com.ixnolin.heji.view.audio;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.AudioFloatsBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

public class AudioFloatsView extends RelativeLayout {
    public ImageView headImage;
    public TextView contentText;
    public View contentView;

    public ImageView playImage;
    public LinearLayout cancelLayout,playLayout;

    public AudioProgressBar progressBar;
    /**
     * True after hide(), false after show() or resetPosition.
     */
    public boolean hidden;
    public RelativeLayout floatsLayout;
    public Context context;
    /**
     * The last data passed to setAudioData, possibly null. The manager reads it when building the
     * notification.
     */
    public AudioFloatsBo audioData;

    //悬浮窗动画状态
    public static final String FLOATS_STATE_SHOW = "floats_state_show";
    public static final String FLOATS_STATE_GONE = "floats_state_gone";
    /**
     * Names the direction of the last slide started by show() or hide().
     */
    public String floatsState = FLOATS_STATE_SHOW; //初始状态

    public AudioFloatsView(Context context) {
       this(context,null);
    }

    public AudioFloatsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AudioFloatsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflated with a null root and then added to this layout, so findViewById below searches
        // the added content.
        contentView = LayoutInflater.from(context).inflate(R.layout.audio_floats_layout, null);
        addView(contentView);
        headImage = findViewById(R.id.img_head);
        contentText = findViewById(R.id.tv_content);
        progressBar = findViewById(R.id.audio_progress_bar);
        playImage = findViewById(R.id.img_play);
        cancelLayout = findViewById(R.id.cancel_layout);
        playLayout = findViewById(R.id.play_layout);
        floatsLayout = findViewById(R.id.rl_floats);
    }

    /**
     * 显示暂停图标
     */
    public void showPauseIcon() {
        playImage.setBackgroundResource(R.mipmap.icon_audio_pause);
    }

    /**
     * 显示播放图标
     */
    public void showPlayIcon() {
        playImage.setBackgroundResource(R.mipmap.icon_audio_play);
    }

    public void setProgress(int total,int current){
        // Total and current go straight to the bar, and resetProgress passes 0 and 0.
        progressBar.setProgress(total, current);
    }

    /**
     * 重置播放进度
     */
    public void resetProgress() {
        progressBar.setProgress(0, 0);
    }

    /**
     * 滑动时显示悬浮窗
     */
    public void show() {
        // Trace: after resetPosition, hide() sets hidden and GONE and slides out. show() then
        // clears hidden, sets SHOW and slides in. A second show() stops at the hidden check.
        if (!hidden) {
            return;
        }
        hidden = false;
        if (FLOATS_STATE_SHOW.equals(floatsState)) { //当前状态为显示动画，不再重复
            return;
        }
        floatsState = FLOATS_STATE_SHOW;
        slideIn();
    }
    public void hide() {
        if (hidden) {
            return;
        }
        hidden = true;
        if (FLOATS_STATE_GONE.equals(floatsState)) { //当前状态为隐藏动画，不再重复
            return;
        }
        floatsState = FLOATS_STATE_GONE;
        slideOut();
    }

    /**
     * 复位悬浮球位置
     */
    public void resetPosition() {
        floatsState = FLOATS_STATE_SHOW;
        hidden = false;
        // A zero-length 0-to-0 animation puts the content back at once. It marks the state shown
        // and clears hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 0, 0).setDuration(0);
        animator.start();
    }
    /**
     * 显示动画
     */
    public final void slideIn() {
        // Height is 0 before layout, which makes the slide move nothing. Otherwise the content
        // starts one height below and rises to 0 in 500 ms.
        int height = contentView.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", height, 0).setDuration(500);
        animator.start();
    }

    /**
     * 隐藏动画
     */
    public void slideOut() {
        int height = contentView.getHeight();
        // Moves the content from 0 down by its own height over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 0, height).setDuration(500);
        animator.start();
    }

    public void setAudioData(AudioFloatsBo audioData) {
        // Stored before the null check, so passing null clears the data the manager later reads.
        this.audioData = audioData;
        if (audioData == null){
            return;
        }
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        builder.setUrl(audioData.thumbnail); //url
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        // The 4 dip corner radius is converted to pixels, and the placeholder shows until the
        // thumbnail loads.
        builder.build().loadRoundedCornersOnly(headImage, PhoneUtils.dip2px(Cxt.getAppContext(),4f));
        contentText.setText(audioData.title);
    }

    public void setCancelLayoutListener(OnClickListener listener){
        cancelLayout.setOnClickListener(listener);
    }

    public void setPlayLayoutListener(OnClickListener listener){
        playLayout.setOnClickListener(listener);
    }

    public void setFloatsLayoutListener(OnClickListener listener){
        floatsLayout.setOnClickListener(listener);
    }

    /**
     * Loads a thumbnail into the head image the same way setAudioData does, leaving the title and
     * stored data unchanged.
     */
    public void setImage(String thumbnail){
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        builder.setUrl(thumbnail); //url
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.build().loadRoundedCornersOnly(headImage, PhoneUtils.dip2px(Cxt.getAppContext(),4f));
    }
}
