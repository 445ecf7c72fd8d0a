package com.ixnolin.heji.module.main.sales.net;

import android.annotation.SuppressLint;

import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.IPresenter;

@SuppressLint("CheckResult")
public class SalesPresenter extends AbsPresenter implements IPresenter {
    /**
     * Consumers deliver results here; several skip delivery while this is null.
     */
    public ISalesView view;

}
