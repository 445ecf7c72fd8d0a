/*
 * Butter Knife binding for ACT_LoginChoose. The constructor looks up each view in source, assigns
 * the activity's fields, and routes clicks on five views to onViewClicked through debouncing
 * listeners. The clickable views are also kept here so unbind can remove their listeners. unbind
 * nulls the activity's fields and these references, and works only once.
 */
package com.ixnolin.heji.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ACT_LoginChoose_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings were cleared.
   */
  public ACT_LoginChoose target;

  /**
   * The same view as accountLoginTv, kept so unbind can detach its click listener.
   */
  public View accountLoginTvView;

  public View wxLoginLayoutView;

  public View phoneLoginLayoutView;

  public View agreementLinkView;

  public View layoutAgreementView;

  @UiThread
  public ACT_LoginChoose_ViewBinding(ACT_LoginChoose target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw if the id is missing or the view has the wrong
    // type; the quoted text names the field or method in that error.
    target.versionCodeTv = Utils.findRequiredViewAsType(source, R.id.version_code_tv, "field 'versionCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_login_tv, "field 'accountLoginTv' and method 'onViewClicked'");
    target.accountLoginTv = Utils.castView(view, R.id.account_login_tv, "field 'accountLoginTv'", TextView.class);
    accountLoginTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_layout, "field 'wxLoginLayout' and method 'onViewClicked'");
    target.wxLoginLayout = Utils.castView(view, R.id.wx_login_layout, "field 'wxLoginLayout'", LinearLayout.class);
    wxLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_layout, "field 'phoneLoginLayout' and method 'onViewClicked'");
    target.phoneLoginLayout = Utils.castView(view, R.id.phone_login_layout, "field 'phoneLoginLayout'", LinearLayout.class);
    phoneLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.agreement_selected, "field 'agreementCheckBox'", CheckBox.class);
    // agreement_link and layout_agreement have no field on the activity; they are looked up only
    // to attach the click handler.
    view = Utils.findRequiredView(source, R.id.agreement_link, "method 'onViewClicked'");
    agreementLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agreement, "method 'onViewClicked'");
    layoutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_LoginChoose target = this.target;
    // A second unbind throws here instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionCodeTv = null;
    target.accountLoginTv = null;
    target.wxLoginLayout = null;
    target.phoneLoginLayout = null;
    target.agreementCheckBox = null;

    // Each stored view loses its listener, so no view keeps a listener that calls back into the
    // activity.
    accountLoginTvView.setOnClickListener(null);
    accountLoginTvView = null;
    wxLoginLayoutView.setOnClickListener(null);
    wxLoginLayoutView = null;
    phoneLoginLayoutView.setOnClickListener(null);
    phoneLoginLayoutView = null;
    agreementLinkView.setOnClickListener(null);
    agreementLinkView = null;
    layoutAgreementView.setOnClickListener(null);
    layoutAgreementView = null;
  }
}
