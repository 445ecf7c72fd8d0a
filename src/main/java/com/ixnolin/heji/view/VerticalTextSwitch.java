/*
 * Shows a list of strings one line at a time in a TextSwitcher, with a vertical slide between
 * them. A Handler drives the cycle: each message 1 advances index, shows the next string modulo
 * the list size and, unless paused, schedules itself again after stillTime ms. Attaching to a
 * window starts the cycle, paused if there is only one string, and detaching drops pending
 * messages. Set the text style before setAnimTime, because setAnimTime installs the factory, and
 * makeView reads textSize, textColor and textPadding at that moment.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;

import java.util.ArrayList;

public class VerticalTextSwitch extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public Context context;
    public final ArrayList<String> textList;
    /**
     * -1 means nothing has been shown yet; the first tick raises it to 0. It keeps growing, and
     * readers take it modulo the list size.
     */
    public int index = -1;
    public boolean paused;//是否暂停动画
    /**
     * Delay in ms between ticks; the default 0 posts the next tick at once.
     */
    public long stillTime;//文字停留时间
    public Handler mHandler;

    public VerticalTextSwitch(Context context) {
        this(context, null);
        this.context = context;
    }


    /**
     * Clears any pending tick and posts one at once, so the next string shows right away even when
     * pausing. With paused true, that tick does not reschedule, so the text stays fixed.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (mHandler != null) {
            mHandler.removeMessages(-1);
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        }
    }

    public void stopAutoSwitch() {
        if (mHandler != null) {
            mHandler.removeMessages(-1);
            mHandler.removeMessages(1);
        }
    }

    public VerticalTextSwitch(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
        // The no-argument Handler binds to the looper of the thread running the constructor.
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        try{
                            // An empty list skips the text change but still reschedules, so
                            // strings set later appear on the next tick.
                            if (textList.size() > 0) {
                                index++;
                                // For example, with three strings, index 4 shows item 1.
                                setText(textList.get(index % textList.size()));
                            }
                            if (!paused) {
                                mHandler.sendEmptyMessageDelayed(1, stillTime);
                            }
                        }catch (Exception e){

                        }
                    }

                }
            };
        }
    }

    @Override
    public View makeView() {
        // setFactory calls this once for each of the switcher's two child views, so style values
        // are captured at that moment.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        TextView tv_item = new TextView(context);
        tv_item.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv_item.setEllipsize(TextUtils.TruncateAt.END);
        tv_item.setSingleLine();
        tv_item.setTextColor(textColor);
        tv_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_item.setPadding(textPadding, 0, textPadding, 0);
        tv_item.setClickable(true);
        tv_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports index modulo the size, which is the string set most recently. It skips
                // clicks before the first tick.
                if (onItemClickListener != null && textList.size() > 0 && index != -1){
                    onItemClickListener.onItemClick(index%textList.size());
                }
            }
        });
        tv_item.setLayoutParams(params);
        return tv_item;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (textList != null && !textList.isEmpty()) {
            // A single string never needs to rotate; pausing still posts one tick to show it, but
            // that tick doesn't repeat.
            setPaused(textList.size() == 1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Pending ticks are removed before the view leaves the window, so none of them sets text
        // afterwards.
        stopAutoSwitch();
        super.onDetachedFromWindow();
    }

    /**
     * 设置切换动画时间
     *
     * @param time 切换时间
     */
    public void setAnimTime(long time) {
        this.setFactory(this);

        // The slide distance in px equals the time value. With time 300, new text slides up from
        // 300px below over 300 ms while old text moves 300px up.
        TranslateAnimation set1 = new TranslateAnimation(0, 0, time, 0);
        set1.setDuration(time);
        set1.setInterpolator(new LinearInterpolator());

        TranslateAnimation set2 = new TranslateAnimation(0, 0, 0, -time);
        set2.setDuration(time);
        set2.setInterpolator(new LinearInterpolator());

        setInAnimation(set1);
        setOutAnimation(set2);

    }

    public float textSize = 13;
    public int textColor = Cxt.getColor(R.color.color_333333);
    public int textPadding;

    /**
     * Size in dp, left and right padding in dp, colour value; like the other text settings, set
     * before setAnimTime.
     */
    public void setTextStyle(float textSize, int paddingDp, int textColor) {
        this.textSize = textSize;
        // Converts dp to px once here; for example, 8dp at density 2 gives 16px.
        this.textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, getResources().getDisplayMetrics());
        this.textColor = textColor;
    }

    public void setTextList(ArrayList<String> textList) {
        this.textList.clear();
        // The strings are copied, so later changes to the caller's list are not seen. Resetting
        // index makes the next tick show item 0.
        this.textList.addAll(textList);
        index = -1;
    }

    //设置文字停留时间
    public void setTextStillTime(long time) {
        // Applies from the next reschedule; a tick already posted keeps its old delay.
        stillTime = time;
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int index);
    }

}
