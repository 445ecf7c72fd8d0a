/*
 * Hosts a Flutter page chosen by an integer page type and bridges it to native code. start packs
 * the page type and immersive flag into the Intent; initViews reads them, creates the FlutterView
 * for the mapped route, and keeps its parent hidden until the first frame is drawn. setupChannels
 * then attaches one BaseChannelHandler to both the base and image channels. Back presses go to
 * Flutter's route stack, and the activity closes when Flutter calls onBackPress.
 */
package com.ixnolin.heji.module.flutter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.StatusBarUtil;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.view.FlutterView;

import java.util.HashMap;
import java.util.Map;

public class FlutterEnterActivity extends BaseActivityNew {

    protected int pageType;
    private FlutterView flutterView;

    /**
     * Maps page types to Flutter route names. A type with no entry yields a null route in
     * initViews.
     */
    private Map<Integer,String> pageRoutes = new HashMap<Integer,String>(){
        {
            put(1,"user.MyCertificate");
            put(2,"user.MyAchievement");
            put(3,"sale.TodayHotSale");
        }
    };

    /**
     * The extras written here are read back in initViews under the same keys.
     */
    public static void start(Context context, int type, int immersive) {
        Intent intent = new Intent(context, FlutterEnterActivity.class);
        intent.putExtra("pageType", type);
        intent.putExtra("isImmersive", immersive);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only the value 1 turns on the translucent status bar; a missing extra defaults to 0.
        if (getIntent().getIntExtra("isImmersive",0) == 1) {
            StatusBarUtil.setTranslucentStatus(this);
        }
        // A missing extra falls back to 1, the first route in pageRoutes.
        pageType = getIntent().getIntExtra("pageType", 1);
        flutterView = Flutter.createView(this, getLifecycle(), pageRoutes.get(pageType));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(flutterView, layoutParams);
        // The parent is hidden until Flutter draws its first frame, then made visible in the
        // listener below.
        ViewParent parent = flutterView.getParent();
        setParentVisibility(parent,View.INVISIBLE);
        flutterView.addFirstFrameListener(new FlutterView.FirstFrameListener() {
            @Override
            public void onFirstFrame() {
                setParentVisibility(parent,View.VISIBLE);
            }
        });

        //flutter --> android
        setupChannels();
    }

    private void setupChannels() {
        // One handler instance serves both channels, so both reply through the same activity.
        BaseChannelHandler channelHandler = new BaseChannelHandler(this);
        MethodChannel methodChannel = new MethodChannel(flutterView,BaseChannelHandler.BASE_CHANNEL);
        methodChannel.setMethodCallHandler(channelHandler);

        // StandardMessageCodec delivers byte arrays as byte[], which BaseChannelHandler.onMessage
        // checks for.
        BasicMessageChannel<Object> messageChannel = new BasicMessageChannel<>(flutterView,BaseChannelHandler.IMAGE_CHANNEL, StandardMessageCodec.INSTANCE);
        messageChannel.setMessageHandler(channelHandler);
    }

    private void setParentVisibility(ViewParent parent,int visibility){
        if(parent != null && parent instanceof ViewGroup){
            ((ViewGroup)parent).setVisibility(visibility);
        }
    }


    @Override
    public void onBackPressed() {
        // When a Flutter view exists, back pops a Flutter route instead of closing the activity.
        if (flutterView != null) {
            flutterView.popRoute();
        } else {
            super.onBackPressed();
        }
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // No presenter is used; the content is the FlutterView added in initViews.
        return null;
    }

    @Override
    public int getLayoutId() {
        // Returns 0, meaning no layout resource; the screen content comes from addContentView.
        return 0;
    }
}
