package com.ixnolin.heji.module.base;

/**
 * The lifecycle calls that BaseActivityNew and BaseFragmentNew pass on to their presenter.
 */
public interface IPresenter {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
