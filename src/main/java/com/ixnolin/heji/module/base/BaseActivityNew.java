/*
 * Base activity that wires a presenter, ButterKnife view binding, page-view reporting, rapid-tap
 * filtering and runtime permission requests into the activity lifecycle. onCreate creates the
 * presenter, sets the layout, binds views and runs the init hooks in a fixed order. Each later
 * lifecycle callback is forwarded to the presenter when one exists. Permission requests go through
 * checkPermission, which stores a one-shot listener per request code. EasyPermissions results come
 * back through onPermissionsGranted or onPermissionsDenied, and dispatchPermissionResult delivers
 * them to that listener.
 */
package com.ixnolin.heji.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.stat.StatService;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.PermissionHandler;
import com.ixnolin.heji.utils.PermissionListCheckUtil;
import com.ixnolin.heji.utils.log.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public abstract class BaseActivityNew<T extends IPresenter> extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, ICheckPermission {

    public T presenter;
    public Unbinder unbinder;
    /**
     * When false, rapid-tap filtering in dispatchTouchEvent is skipped.
     */
    public boolean touchEnabled = true;
    /**
     * Time in milliseconds of the last touch-down that was let through; it is updated only when a
     * tap is not rapid.
     */
    public long lastTouchTime = 0;
    /**
     * One-shot listeners keyed by permission request code; a second request with the same code
     * replaces the earlier listener.
     */
    public SparseArray<PermissionHandler.CheckPermListener> permissionListeners = new SparseArray<>();

    public LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    public BaseActivityNew() {
        getClass().getSimpleName();
    }

    public abstract int getLayoutId();

    @Nullable
    public abstract T createPresenter();

    /**
     * 重写dispatchTouchEvent方法，处理连续点击事件
     * @param ev 事件
     * @return  是否拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // isRapidClick is evaluated only for down events while filtering is on. A down within 300
        // ms of the last accepted one is consumed here and never reaches the window's views.
        if (touchEnabled && ev.getAction() == MotionEvent.ACTION_DOWN && isRapidClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with ActivityManagers; onDestroy removes it again.
        ActivityManagers.getInstance().pushActivity(this);

        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // The presenter is created before the layout and hooks so initViews and the others can use
        // it. createPresenter may return null, and every later forward checks for that.
        this.presenter = createPresenter();
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding must follow setContentView, since ButterKnife looks up the views it injects in
        // the inflated layout.
        unbinder = ButterKnife.bind(this);
        initViews();
        initToolbar();
        initData2();
        initListeners();
        // The presenter's onCreate runs last, after all init hooks.
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    public void initViews() {
    }

    public void initToolbar() {
    }

    public void initData2() {
    }

    public void initListeners() {
    }

    public T getPresenter() {
        return this.presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        StatService.onResume(this);

        // Sends a page-load event on each resume. Page id and name are always put, even when
        // empty; point id and name are added only when non-empty.
        if (isReportEnabled()) {
            YJReportTrack.setDefaultPageId(getPageId());
            Map<String, String> map = new HashMap<String, String>();
            map.put("page_id", getPageId());
            map.put("page_name", getPageName());
            if (!TextUtils.isEmpty(getPointId())){
                map.put("point_id", getPointId());
            }
            if (!TextUtils.isEmpty(getPointName())){
                map.put("point_name", getPointName());
            }
            // Subclasses receive the same map before it is sent, so they can add keys or overwrite
            // the defaults here.
            appendReportParams(map);
            YJReportTrack.trackPageLoad(map);
        }
    }

    public boolean isReportEnabled() {
        return true;
    }

    public void appendReportParams(Map<String, String> map) {
    }

    public String getPageId() {
        return "";
    }

    public  String getPageName(){
        return "";
    }

    public String getPointId() {
        return "";
    }

    public String getPointName() {
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        StatService.onPause(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before views are unbound and before super.onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityManagers.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        KLog.log("onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        KLog.log("onRationaleDenied:" + requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {

        return false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has chosen not to be asked again, a dialog pointing to the app settings is
        // shown; the listener is told false either way.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setRationale("当前应用缺少必要权限。\n请点击设置-权限-打开所需权限。\n最后点击两次后退按钮，即可退出");
            builder.setTitle("提示");
            builder.setPositiveButton("设置");
            builder.setNegativeButton("取消");
            builder.setThemeResId(R.style.permission_dialog_theme);
            AppSettingsDialog appSettingsDialog = builder.build();
            appSettingsDialog.show();
        }
        dispatchPermissionResult(requestCode, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The result passed on is what PermissionListCheckUtil.isGroupSatisfied decides for the
        // code and granted list, not simply true. When one request yields both granted and denied
        // permissions, both callbacks can run, but only the first reaches the listener because
        // dispatch removes it.
        boolean isGroupSatisfied = PermissionListCheckUtil.isGroupSatisfied(requestCode, perms);
        dispatchPermissionResult(requestCode, isGroupSatisfied);
    }

    public void dispatchPermissionResult(int requestCode, boolean result) {
        // Delivers once and then removes the listener; results for unknown or already handled
        // codes are ignored.
        PermissionHandler.CheckPermListener checkPermListener = permissionListeners.get(requestCode, null);
        if (checkPermListener != null) {
            checkPermListener.onCheckResult(result);
            permissionListeners.remove(requestCode);
        }
    }

    /**
     * 是否快速点击
     *
     * @return 是否
     */
    public final boolean isRapidClick() {
        // Example: the last accepted tap was at 1000 ms. A tap at 1200 gives delT 200, so it is
        // rapid and lastTouchTime stays 1000. A tap at 1350 gives 350, so it is accepted and
        // becomes the new reference. A negative delT, from a clock moved back, counts as not rapid
        // and resets the reference.
        boolean bRet = false;
        long curTime = System.currentTimeMillis();
        long delT = curTime - lastTouchTime;
        if (delT >= 0 && delT <= 300) {
            bRet = true;
        } else {
            lastTouchTime = curTime;
        }
        return bRet;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkPermission(PermissionHandler.CheckPermListener listener, int requestCode, String permissionDef, String... permission) {
        // The listener is stored first so that the immediate dispatch below finds it when the
        // permissions are already held.
        permissionListeners.put(requestCode, listener);
        if (EasyPermissions.hasPermissions(this, permission)) {
            dispatchPermissionResult(requestCode, true);
        } else {
            // Otherwise the system request is shown with a rationale built from permissionDef, and
            // the answer returns through onRequestPermissionsResult.
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, requestCode, permission);
            builder.setRationale("应用需要申请" + permissionDef + "的权限");
            builder.setTheme(R.style.permission_dialog_theme);
            PermissionRequest permissionRequest = builder.build();
            EasyPermissions.requestPermissions(permissionRequest);
        }
    }

    /**
     * Alias of PermissionHandler.CheckPermListener with no added members.
     */
    public interface CheckPermListener extends PermissionHandler.CheckPermListener {

    }

}
