/*
 * Binds ActMyCertificate's list, error and loading views from a source view and clears them on
 * unbind. Each required lookup fails at bind time if its id is missing or has the wrong type.
 * unbind throws if it is called twice and otherwise nulls every bound field.
 */
package com.ixnolin.heji.module.certificate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

public class ActMyCertificate_ViewBinding implements Unbinder {
  public ActMyCertificate target;

  @UiThread
  public ActMyCertificate_ViewBinding(ActMyCertificate target, View source) {
    this.target = target;

    // The field type fixes the cast that is checked for each lookup.
    target.rvCertificateList = Utils.findRequiredViewAsType(source, R.id.rv_certificate_list, "field 'rvCertificateList'", RecyclerView.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMyCertificate target = this.target;
    // The target is cleared first, so a repeated unbind reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCertificateList = null;
    target.netOutOfWorkLayout = null;
    target.loadingPageLayout = null;
  }
}
