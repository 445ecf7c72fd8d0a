/*
 * Finds the pick, take-photo and cancel views in a PictureSelectDialog's root view, casts each one
 * to TextView and assigns it to the dialog's field. It also routes their clicks to the dialog's
 * buttonClick. The views are kept here as well, so unbind can detach the listeners it installed.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class PictureSelectDialog_ViewBinding implements Unbinder {
  public PictureSelectDialog target;

  public View pickView;

  public View takePhotoView;

  public View cancelView;

  @UiThread
  public PictureSelectDialog_ViewBinding(PictureSelectDialog target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing; the description names both the field and the method that need
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_pick, "field 'tvPick' and method 'buttonClick'");
    target.tvPick = Utils.castView(view, R.id.tv_pick, "field 'tvPick'", TextView.class);
    pickView = view;
    // ButterKnife's debouncing listener drops clicks that follow too quickly, so a fast double tap
    // reaches buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto' and method 'buttonClick'");
    target.tvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'buttonClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPick = null;
    target.tvTakePhoto = null;
    target.tvCancel = null;

    // Removing the listeners drops each view's reference to the anonymous listener classes, which
    // hold the dialog.
    pickView.setOnClickListener(null);
    pickView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
