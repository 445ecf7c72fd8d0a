/*
 * Base fragment that builds its view, ButterKnife binding and presenter once per view lifetime and
 * forwards lifecycle callbacks to the presenter. It tracks visibility from setUserVisibleHint,
 * onHiddenChanged and resume/pause, and turns these into the lazyLoad, onVisible and onInvisible
 * hooks. Page-load reports are sent on resume and when the fragment is shown again after being
 * hidden, but only when getPageId returns a non-empty id.
 */
package com.ixnolin.heji.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.obleto.report.news.YJReportTrack;

import java.util.HashMap;

public abstract class BaseFragmentNew<T extends IPresenter> extends Fragment {

    public Activity attachedActivity;
    public T presenter;
    public Unbinder unbinder;

    /**
     * Cached inflated view; while it is set, onCreateView returns it again without rebuilding.
     */
    public View rootView;

    /**
     * True between onCreateView and onDestroyView; gates the lazy-load check and the visibility
     * hooks driven by setUserVisibleHint.
     */
    public boolean viewCreated = false;

    /**
     * Set once lazyLoad has run in the current view lifetime, so onInvisibleLazy only fires for a
     * fragment that was shown.
     */
    public boolean visibleReported = false;

    public Context context;

    public LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    public BaseFragmentNew() {
        getClass().getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.attachedActivity = activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        // A rebuild happens only on first creation or after onDestroyView has cleared rootView.
        // Any presenter from the previous view is destroyed before a new one is created.
        if(rootView == null) {
            if (presenter != null) {
                presenter.onDestroy();
            }
            this.presenter = createPresenter();
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Arguments are handled before context is assigned, so handleArguments cannot rely on
            // context, while initViews and initData can.
            handleArguments(getArguments());
            context = attachedActivity;
            initViews();
            initData();
            if (presenter != null) {
                presenter.onCreate();
            }
        }
        // Runs on every call, including when the cached view is reused.
        checkLazyLoad();
        return rootView;
    }

    public final void checkLazyLoad() {
        if(!viewCreated)
            return;
        // lazyLoad runs each time this check finds the fragment user-visible, not only once. For
        // example, a true hint at view creation followed by another setUserVisibleHint(true) calls
        // it twice.
        if(getUserVisibleHint()) {
            lazyLoad();
            visibleReported = true;
        } else if(visibleReported){
            onInvisibleLazy();
        }
    }

    public final void onVisibilityChanged(boolean visible) {
        if(visible) {
            // A visible change on a fragment not added to an activity is dropped; invisible
            // changes are always passed on.
            if(!isAdded()) {
                // fragment没有被添加到Activity中，不处理可见状态
                return;
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    public abstract int getLayoutId();

    public void handleArguments(Bundle arguments){};

    public void initViews(){};

    public void initData(){};

    public void lazyLoad(){}

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onInvisibleLazy() {
    }

    @Nullable
    public abstract T createPresenter();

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
        if(isReportEnabled()) {
            YJReportTrack.setDefaultPageId(getPageId());
            // Unlike the activity, nothing is reported when the page id is empty, though the
            // default page id is still set.
            if(!TextUtils.isEmpty(getPageId())){
                YJReportTrack.trackPageLoad(new HashMap<String, String>(){
                    {
                        put("page_id", getPageId());
                        put("page_name", getPageName());
                        if (!TextUtils.isEmpty(getPointId())) {
                            put("point_id", getPointId());
                        }
                        if (!TextUtils.isEmpty(getPointName())) {
                            put("point_name", getPointName());
                        }
                    }
                });
            }
        }
        if (presenter != null) {
            presenter.onResume();
        }
        // The fragment counts as visible only when it is not hidden and the user-visible hint is
        // true.
        if(!isHidden() && getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        // Only a fragment marked user-visible reports becoming invisible on pause.
        if(getUserVisibleHint()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            //当前的fragment变得可见时候上报页面
            if(isReportEnabled()) {
                YJReportTrack.setDefaultPageId(getPageId());
                if(!TextUtils.isEmpty(getPageId())){
                    YJReportTrack.trackPageLoad(new HashMap<String, String>(){
                        {
                            put("page_id", getPageId());
                            put("page_name", getPageName());
                            if (!TextUtils.isEmpty(getPointId())){
                                put("point_id", getPointId());
                            }
                            if (!TextUtils.isEmpty(getPointName())){
                                put("point_name", getPointName());
                            }
                            }
                    });
                }
            }
        }
        // The visibility hook fires whether or not reporting is enabled.
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these makes the next onCreateView rebuild the view and lets lazy loading run
        // again.
        viewCreated = false;
        visibleReported = false;
        rootView = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists. In that case checkLazyLoad returns early,
        // onVisibilityChanged is skipped, and onCreateView applies the hint later.
        checkLazyLoad();
        if(viewCreated){
            onVisibilityChanged(isVisibleToUser);
        }
    }

    public boolean isReportEnabled() {
        return true;
    }

    public String getPageId() {
        return "";
    }

    public String getPointId() {
        return "";
    }

    public String getPointName() {
        return "";
    }

    public String getPageName(){
        return "";
    }

    /**
     * Does nothing when getActivity() returns null, as when the fragment is detached.
     */
    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }


}
