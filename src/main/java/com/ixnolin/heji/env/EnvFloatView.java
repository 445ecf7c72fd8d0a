/*
 * Draws a draggable floating bubble that shows the current environment's name and, when tapped,
 * grows into a centered 200dp panel of environment options. ViewDragHelper moves the collapsed
 * bubble through the intercept and touch overrides and dragCallback. On release the callback picks
 * a snap position and records gravity and the margins list, which collapse() writes into the
 * bubble's layout params the next time it runs. The expanded and collapsed looks are two
 * ConstraintSets on the same root layout: the expanded one is captured once after inflation, and
 * the collapsed one is rebuilt on every collapse. The expanded flag is shared by the drag, click
 * and dispatch paths; it blocks dragging while the panel is open and makes an outside touch
 * collapse it. Tapping an option hands its Env to EnvManager.switchEnv and, once the switch is
 * saved, schedules an activity launch and kills the process.
 */
package com.ixnolin.heji.env;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;

/**
 * Description：环境切换浮动布局
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class EnvFloatView extends FrameLayout {
    public TextView testEnvText;
    public TextView gammaEnvText;
    public TextView devEnvText;
    public TextView releaseEnvText;
    public TextView dockerEnvText;
    public TextView centerText;
    /**
     * These three TextViews from the layout get no environment; initEnvViews sets each of them
     * GONE.
     */
    public TextView hiddenText2;
    public TextView hiddenText5;
    public TextView hiddenText7;

    /**
     * Shared by the expand click and by animated collapse, so both run the same 200 ms
     * fast-out-slow-in change.
     */
    public final AutoTransition transition = new AutoTransition();

    public ConstraintLayout rootLayout;

    /**
     * Snapshot of the layout's original constraints and child visibilities, taken in initView
     * after initEnvViews has hidden the unused views; the expand click reapplies it to undo what
     * collapse() changed.
     */
    public final ConstraintSet expandedConstraints = new ConstraintSet();

    /**
     * Rebuilt from the current layout on each collapse(): every child is pinned to the parent's
     * four sides with zero margins and hidden, then the center label is shown again.
     */
    public final ConstraintSet collapsedConstraints = new ConstraintSet();
    /**
     * 拖动辅助
     */
    public ViewDragHelper dragHelper;
    /**
     * 拖动距边缘预留值
     */
    public final int edgeMargin = PhoneUtils.dpToPx(Cxt.getAppContext(), 10.0F);
    /**
     * 屏幕边距，用来做展开收缩的margin值取数
     * 0,  left margin
     * 1,  top margin
     * 2,  right margin
     * 3,  bottom margin
     */
    public final ArrayList<Integer> margins = new ArrayList<Integer>() {{
        add(0);
        add(0);
        add(0);
        //底边距初始值为70dp
        add(PhoneUtils.dpToPx(Cxt.getAppContext(), 70.0F));
    }};
    /**
     * Gravity for the collapsed bubble's FrameLayout params, set in onViewReleased and applied by
     * collapse(). BOTTOM has no horizontal bit, so FrameLayout lays the first bubble out at the
     * left; with the 70dp bottom margin it sits 70dp above the bottom-left corner.
     */
    public int gravity = Gravity.BOTTOM;

    /**
     * 是否处于展开状态
     */
    public boolean expanded = false;

    public EnvFloatView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Order matters: views are looked up before initEnvViews binds them, and expandedConstraints
     * is cloned last so its snapshot includes the GONE visibilities set there.
     */
    public final void initView() {
        setFitsSystemWindows(true);
        LayoutInflater.from(getContext()).inflate(R.layout.inflate_env_float, this);

        rootLayout = findViewById(R.id.clRoot);
        testEnvText = findViewById(R.id.tv1);
        hiddenText2 = findViewById(R.id.tv2);
        gammaEnvText = findViewById(R.id.tv3);
        devEnvText = findViewById(R.id.tv4);
        hiddenText5 = findViewById(R.id.tv5);
        releaseEnvText = findViewById(R.id.tv6);
        hiddenText7 = findViewById(R.id.tv7);
        dockerEnvText = findViewById(R.id.tv8);
        centerText = findViewById(R.id.center);


        // 展开收缩动画
        transition.setDuration(200);
        transition.setOrdering(AutoTransition.ORDERING_TOGETHER);
        transition.setInterpolator(new FastOutSlowInInterpolator());

        rootLayout.setBackgroundResource(R.drawable.bg_d9000000_rounded_18dp);
        centerText.setBackgroundResource(R.drawable.bg_changed_env);


        // dragCallback is declared further down, but as a field initializer it is already set
        // before the constructor body calls initView, so the helper gets a non-null callback.
        dragHelper = ViewDragHelper.create(this, dragCallback);

        initEnvViews();
        // 展开的约束集合
        expandedConstraints.clone(rootLayout);//获取控件上的约束集
    }

    /**
     * Five option views get an environment through bindEnv, but the dev option is then set GONE,
     * so four options are visible when expanded.
     */
    public final void initEnvViews() {
        bindEnv(testEnvText, EnvManager.Env.TEST);
        hiddenText2.setVisibility(GONE);

        bindEnv(gammaEnvText, EnvManager.Env.GAMMA);
        bindEnv(devEnvText, EnvManager.Env.DEV);
        devEnvText.setVisibility(GONE);
        hiddenText5.setVisibility(GONE);

        hiddenText7.setVisibility(GONE);
        bindEnv(releaseEnvText, EnvManager.Env.RELEASE);
        bindEnv(dockerEnvText, EnvManager.Env.DOCKER);

        // The label shows the name of the Env whose code matches getCurrentEnvCode(); when ofEnv
        // finds no match it returns null and the label keeps its layout text.
        final EnvManager.Env currentEnv = EnvManager.Env.ofEnv(EnvManager.getCurrentEnvCode());
        if (currentEnv != null) {
            centerText.setText(EnvManager.Env.ofEnv(EnvManager.getCurrentEnvCode()).getEvnName());
        }
        // Expands the bubble: it animates the root to a 200dp square centered with no margins and
        // reapplies the saved expanded constraints, which bring back the options that collapse()
        // hid. Setting expanded stops dragging and arms the outside-touch collapse in
        // dispatchTouchEvent.
        centerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TransitionManager.beginDelayedTransition(EnvFloatView.this, transition);
                // This cast to FrameLayout.LayoutParams works because rootLayout was inflated
                // directly into this FrameLayout.
                LayoutParams rootLayoutParams = (LayoutParams) rootLayout.getLayoutParams();
                rootLayoutParams.height = PhoneUtils.dpToPx(getContext(), 200.0F);
                rootLayoutParams.width = PhoneUtils.dpToPx(getContext(), 200.0F);
                rootLayoutParams.setMargins(0, 0, 0, 0);
                rootLayoutParams.gravity = Gravity.CENTER;
                rootLayout.setLayoutParams(rootLayoutParams);
                expandedConstraints.applyTo(rootLayout);
                expanded = true;
            }
        });
    }

    /**
     * The Env is stored as the view tag so the one shared envClickListener can tell which option
     * was tapped.
     */
    public final void bindEnv(TextView envText, EnvManager.Env env) {
        envText.setText(env.getEvnName());
        envText.setTag(env);
        envText.setOnClickListener(envClickListener);
    }

    /**
     * Collapses without animation, using the initial gravity and margins, so the bubble first
     * appears at its default spot.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //初始化收缩状态
        collapse(Boolean.FALSE);
    }


    /**
     * Steps the settle animation that onViewReleased starts with settleCapturedViewAt, posting
     * another frame until the helper reports the view has arrived.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(EnvFloatView.this);// 如果返回true，动画还需要继续进行
        }
    }

    /**
     * Lets the drag helper take a gesture away from the children once it has captured rootLayout
     * and passed touch slop, so a drag can start on a clickable label.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * Touch coordinates are in this view's space. Returning true for touches inside rootLayout
     * keeps the rest of the gesture coming here, so later move events reach the drag helper;
     * touches elsewhere fall through to FrameLayout's default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //交给拖动辅助处理
        dragHelper.processTouchEvent(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean isInView = x >= rootLayout.getLeft() && x <= rootLayout.getRight()
                && y >= rootLayout.getTop()
                && y <= rootLayout.getBottom();
        // 消费掉触摸事件，以免传递到视图下的其他元素
        if (isInView) {
            return true;
        }
        return super.onTouchEvent(ev);
    }


    public final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View view, int pointerId) {
            // 展开状态下不允许拖动
            return !expanded && view == rootLayout;
        }

        // The bubble may overshoot each parent edge by edgeMargin. With a 1080 px wide parent, a
        // 150 px bubble and edgeMargin 30, left is held to -30..960, so a drag to 1000 stops at
        // 960.
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int leftBound = -edgeMargin;
            int rightBound = EnvFloatView.this.getWidth() - child.getWidth() + edgeMargin;
            // 边界处理，避免滑出边界
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        // Same rule vertically: between -edgeMargin and the parent height minus the child height
        // plus edgeMargin.
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int topBound = -edgeMargin;
            int bottomBound = EnvFloatView.this.getHeight() - child.getHeight() + edgeMargin;
            // 边界处理，避免滑出边界
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        // A non-zero range tells ViewDragHelper the child can move on this axis; with both ranges
        // at zero it will not intercept a drag that starts on a clickable child.
        @Override
        public int getViewHorizontalDragRange(View child) {
            return EnvFloatView.this.getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return EnvFloatView.this.getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            //获取视图到父视图四个边的距离
            int top = releasedChild.getTop();
            // Each value is the distance from one parent edge; a negative value means the bubble
            // was released overhanging that edge, which the clamp allows by up to edgeMargin.
            int bottom = EnvFloatView.this.getMeasuredHeight() - releasedChild.getBottom();
            int left = releasedChild.getLeft();
            int right = EnvFloatView.this.getMeasuredWidth() - releasedChild.getRight();

            int finalX = left;
            int finalY = top;

            // Gravity and all four margins are rebuilt from scratch on every release. They are not
            // applied here but by collapse() the next time it runs, while the drag helper only
            // moves the view to finalX and finalY.
            gravity = 0;

            //清空边距数据
            for (int i = 0; i < margins.size(); i++) {
                margins.set(i, 0);
            }

            // Fully inside: snap to the single closest edge and keep the other coordinate.
            // Example: top 400, bottom 900, left 20, right 910 makes left the unique minimum, so
            // gravity is LEFT, the top margin is 400, finalX is 0 and finalY stays 400.
            if (top > 0 && bottom > 0 && left > 0 && right > 0) {
                //完全在父布局内
                if (top < bottom && top < left && top < right) {
                    //靠近上边
                    gravity = gravity | Gravity.TOP;
                    // Only the offset along the chosen edge is stored: the left margin for the top
                    // and bottom edges, the top margin for the left and right edges; the other
                    // margins stay zero.
                    margins.set(0, left);
                    finalY = 0;
                } else if (bottom < top && bottom < left && bottom < right) {
                    //靠近下边
                    gravity = gravity | Gravity.BOTTOM;
                    margins.set(0, left);
                    finalY = EnvFloatView.this.getMeasuredHeight() - releasedChild.getMeasuredHeight();
                } else if (left < top && left < bottom && left < right) {
                    //靠近左边
                    gravity = gravity | Gravity.LEFT;
                    margins.set(1, top);
                    finalX = 0;
                } else if (right < top && right < bottom && right < left) {
                    //靠近右边
                    gravity = gravity | Gravity.RIGHT;
                    margins.set(1, top);
                    finalX = EnvFloatView.this.getMeasuredWidth() - releasedChild.getMeasuredWidth();
                } else {
                    //没有唯一最近的边，回到左上角
                    finalX = 0;
                    // A tie for the smallest distance, such as top equal to left, fails every
                    // strict comparison, so gravity stays 0, all margins stay zero and the bubble
                    // settles at the top-left.
                    finalY = 0;
                }
            } else {
                //超出边缘

                //上下边
                if (top < 0) {
                    //靠近上边
                    gravity = gravity | Gravity.TOP;
                    // Overhanging: each axis is decided on its own. Example: top -20, left 300,
                    // right 630 gives gravity TOP|LEFT, top margin 0, left margin 300, finalY 0
                    // and finalX unchanged at 300.
                    margins.set(1, 0);
                    finalY = 0;
                } else if (bottom < 0) {
                    //靠近下边
                    gravity = gravity | Gravity.BOTTOM;
                    margins.set(3, 0);
                    finalY = EnvFloatView.this.getMeasuredHeight() - releasedChild.getMeasuredHeight();
                } else {
                    //按上边距定位
                    gravity = gravity | Gravity.TOP;
                    margins.set(1, top);
                }

                //左右边
                if (left < 0) {
                    //靠近左边
                    gravity = gravity | Gravity.LEFT;
                    margins.set(0, 0);
                    finalX = 0;
                } else if (right < 0) {
                    //靠近右边
                    gravity = gravity | Gravity.RIGHT;
                    margins.set(2, 0);
                    finalX = EnvFloatView.this.getMeasuredWidth() - releasedChild.getMeasuredWidth();
                } else {
                    //按左边距定位
                    gravity = gravity | Gravity.LEFT;
                    margins.set(0, left);
                }
            }

            //移动到指定位置
            dragHelper.settleCapturedViewAt(finalX, finalY);
            // settleCapturedViewAt only starts the move; invalidate leads to computeScroll, which
            // steps it frame by frame.
            invalidate();

        }
    };

    /**
     * animate is unboxed, so a null argument would throw; callers pass Boolean.TRUE or
     * Boolean.FALSE. The collapsed set is cloned from whatever constraints are current, possibly
     * the expanded ones, but hideChild then overwrites every child's connections and margins, so
     * the result does not depend on the previous state.
     */
    public final void collapse(Boolean animate) {
        if (animate) {
            TransitionManager.beginDelayedTransition(this, transition);
        }
        LayoutParams collapsedLayoutParams = (LayoutParams) rootLayout.getLayoutParams();
        collapsedLayoutParams.height = PhoneUtils.dpToPx(Cxt.getAppContext(), 50.0F);
        collapsedLayoutParams.width = PhoneUtils.dpToPx(Cxt.getAppContext(), 50.0F);
        collapsedLayoutParams.gravity = gravity;
        collapsedLayoutParams.leftMargin = margins.get(0);
        collapsedLayoutParams.topMargin = margins.get(1);
        collapsedLayoutParams.rightMargin = margins.get(2);
        collapsedLayoutParams.bottomMargin = margins.get(3);
        rootLayout.setLayoutParams(collapsedLayoutParams);

        collapsedConstraints.clone(rootLayout);

        for (int i = 0, z = rootLayout.getChildCount(); i < z; i++) {
            View child = rootLayout.getChildAt(i);
            hideChild(collapsedConstraints, child);
        }
        // The center label is shown again after the loop, because hideChild made it INVISIBLE with
        // everything else; pinned to all four sides, it sits centered in the 50dp square.
        collapsedConstraints.setVisibility(centerText.getId(), VISIBLE);
        collapsedConstraints.applyTo(rootLayout);
        expanded = false;
    }


    /**
     * Views that are already GONE stay GONE and take no space; every other child becomes INVISIBLE
     * and, pinned to the parent, sits in the center until the expanded set is applied.
     */
    public final void hideChild(ConstraintSet collapsedConstraints, View child) {
        int childViewId = child.getId();

        // 四边约束到父布局
        connectToParent(collapsedConstraints, childViewId);
        // 避免之前已经设置过margin，需要同步清零
        clearMargins(collapsedConstraints, childViewId);
        if (child.getVisibility() != View.GONE) {
            collapsedConstraints.setVisibility(childViewId, View.INVISIBLE);
        }
    }

    /**
     * Connecting both opposite sides to the parent centers the child on each axis.
     */
    public final void connectToParent(ConstraintSet collapsedConstraints, int childViewId) {
        // 四边约束到父布局
        collapsedConstraints.connect(childViewId, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        collapsedConstraints.connect(childViewId, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END);
        collapsedConstraints.connect(childViewId, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        collapsedConstraints.connect(childViewId, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START);
    }

    public final void clearMargins(ConstraintSet collapsedConstraints, int childViewId) {
        collapsedConstraints.setMargin(childViewId, ConstraintSet.TOP, 0);
        collapsedConstraints.setMargin(childViewId, ConstraintSet.BOTTOM, 0);
        collapsedConstraints.setMargin(childViewId, ConstraintSet.START, 0);
        collapsedConstraints.setMargin(childViewId, ConstraintSet.END, 0);
    }

    /**
     * Runs before the children or the drag helper see the event. While expanded, a qualifying
     * outside touch collapses the panel with animation and is consumed, so nothing under it,
     * including the option labels, reacts to that touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (expanded && shouldCollapseOnTouch(getContext(), ev)) {
            collapse(Boolean.TRUE);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * ACTION_OUTSIDE counts whatever its coordinates; ACTION_DOWN counts only when isTouchOutside
     * agrees. Moves and ups never trigger a collapse.
     */
    public final boolean shouldCollapseOnTouch(Context context, MotionEvent ev) {
        return (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(context, ev))
                || ev.getAction() == MotionEvent.ACTION_OUTSIDE;

    }

    /**
     * A touch counts as outside when it lies more than the window touch slop beyond any side of
     * rootLayout, or more than slop above or left of this view. Example: with the root spanning x
     * 440..1040 and slop 48, x 400 is inside because it is not below 392, while x 380 is outside.
     */
    public final boolean isTouchOutside(Context context, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        return (x < -slop) || (y < -slop) || x > rootLayout.getRight() + slop || y > rootLayout.getBottom() + slop
                || x < rootLayout.getLeft() - slop || y < rootLayout.getTop() - slop;
    }

    /**
     * Shared by every bound option, with the view tag holding its Env. The restart below runs only
     * if switchEnv calls back, which happens after the new settings are saved.
     */
    @SuppressLint("WrongConstant")
    public final OnClickListener envClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof EnvManager.Env) {
                EnvManager.Env env = (EnvManager.Env) tag;
                EnvManager.switchEnv(getContext(), env, new EnvManager.EnvCallBack() {
                    @Override
                    public void onEnvSwitched() {
                        Toast.makeText(getContext(), "切换成功，请等待应用重启", Toast.LENGTH_SHORT).show();
                        try {
                            // The 500 ms delay lets the toast appear before the process is killed.
                            // An exact alarm at the current time starts the activity named by the
                            // class string right away, so after killProcess the app opens on that
                            // screen. If anything here throws, such as the class failing to load,
                            // the stack trace is printed and the process keeps running.
                            GoHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Intent welcomeIntent = new Intent(getContext(), Class.forName("com.ixnolin.heji.module.welcome.ActWelcome"));
                                        AlarmManager mgr = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
                                        PendingIntent restartIntent = PendingIntent.getActivity(getContext(), 0, welcomeIntent, PendingIntent.FLAG_IMMUTABLE);
                                        // From API 23 setExactAndAllowWhileIdle lets the alarm
                                        // fire even while the device is idle; older releases use
                                        // setExact.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            mgr.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis(),
                                                    restartIntent);
                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            mgr.setExact(AlarmManager.RTC, System.currentTimeMillis(),
                                                    restartIntent);
                                        } else {
                                            mgr.set(AlarmManager.RTC, System.currentTimeMillis(),
                                                    restartIntent);
                                        }
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    };

}
