/*
 * Queues push messages from the event bus and shows them one at a time as item views stacked in
 * this frame. While attached, a delayed loop takes the oldest queued message, shortens the user
 * name to fit beside the content and adds an item view. Items remove themselves after their
 * animation. removeView then resets them and stacks them for reuse by addItem. receiveBus is
 * delivered on the main thread.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.entity.bo.PushMsgBo;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.log.KLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushMsgScrollView extends FrameLayout {
    public final int maxWidth;
    public boolean detached;
    public int attaches;
    public final List<PushMsgBo> messages = new ArrayList<>();

    public PushMsgScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Width shared by name and content: screen width minus 135dp. For example, 1080 px at
        // density 3 gives 1080 - 405 = 675 px.
        maxWidth = PhoneUtils.getScreenWidth(Cxt.getAppContext())
                - PhoneUtils.dip2px(Cxt.getAppContext(), 135);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        final int attach = ++attaches;
        // Polls every 800 ms, taking at most one message per tick. It reposts itself even when the
        // queue is empty and stops once detached is set or a later attach has started its own loop.
        GoHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (detached || attach != attaches) return;
                if (!messages.isEmpty()) {
                    PushMsgBo pushMsgBo = messages.get(0);
                    messages.remove(pushMsgBo);

                    Rect contentRect = StringUtils.getTextBounds("" + pushMsgBo.getContent(), 12);
                    String userName = "";
                    if(pushMsgBo.getBody() != null){
                        userName = "" + pushMsgBo.getBody().userName;
                    }
                    // The name gets whatever width the content leaves, both measured at size 12.
                    // With maxWidth 675 and content 400 px wide, the name is ellipsized to 275 px.
                    int remanentWidth = maxWidth - contentRect.width();
                    String ellipsisUserName = StringUtils.ellipsize(userName, remanentWidth, 12);

                    String content = ellipsisUserName + pushMsgBo.getContent();
                    String headUrl = pushMsgBo.getBody() != null ? "" + pushMsgBo.getBody().headUrl : "";
                    addItem(content, headUrl);
                }
                GoHandler.getInstance().postDelayed(this, 800);
            }
        }, 800);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBus(List<PushMsgBo> mPushMsgBos) {
        if (mPushMsgBos == null) return;
        // With the hot-style switch off, incoming batches are dropped rather than queued, so
        // nothing builds up to show later.
        boolean hotStyleEffectivenessSwitch = HJPreferences.getInstance().isHotStyleEffectivenessSwitch();
        if(!hotStyleEffectivenessSwitch){
            return;
        }
        messages.addAll(mPushMsgBos);
    }

    public final void addItem(String content, String imgUrl) {
        PushMsgItemView itemView = null;
        try {
            // pop on an empty LinkedList throws NoSuchElementException, which is caught here, so
            // an empty stack falls through to creating a new item.
            itemView = recycledItems.pop();
            KLog.log("cacheMsg pop success");
        } catch (Exception e) {
            KLog.log("cacheMsg pop failure");
        }
        if (itemView == null) {
            itemView = new PushMsgItemView(getContext());
        }
        itemView.setContent("" + content);
        itemView.setImgUrl("" + imgUrl);
        addView(itemView);
    }

    public final LinkedList<PushMsgItemView> recycledItems = new LinkedList<>();

    @Override
    public void removeView(View view) {
        super.removeView(view);
        if (view == null) return;
        if (view instanceof PushMsgItemView) {
            PushMsgItemView itemView = (PushMsgItemView) view;
            // A finished item has alpha 0 from its fade. Resetting alpha and moving it 75dp down
            // prepares it for reuse, and its next attach restarts the slide. Only removals through
            // this overload are recycled.
            itemView.setAlpha(1.0f);
            itemView.setTranslationY(PhoneUtils.dip2px(Cxt.getAppContext(), 75));
            recycledItems.push(itemView);
        }
    }

}
