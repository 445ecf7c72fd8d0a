/*
 * Binds the dialog_funds_rv_item layout. inflate builds the view tree and passes it to bind. bind
 * looks up three text views by ID and stores them in final fields, together with the
 * ConstraintLayout root. The first view that is not found stops binding with a
 * NullPointerException that names its resource.
 */
package com.ixnolin.heji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnolin.heji.R;

public final class DialogFundsRvItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rewardNameTv;

  @NonNull
  public final AppCompatTextView rewardValTv;

  @NonNull
  public final AppCompatTextView validityTimeTv;

  public DialogFundsRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rewardNameTv, @NonNull AppCompatTextView rewardValTv,
      @NonNull AppCompatTextView validityTimeTv) {
    this.rootView = rootView;
    this.rewardNameTv = rewardNameTv;
    this.rewardValTv = rewardValTv;
    this.validityTimeTv = validityTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFundsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and the item
    // root is returned rather than the parent. A non-null parent is required whenever
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_funds_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFundsRvItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the missing view; for
    // example, if rewardValTv is absent, the error message names rewardValTv.
    int id;
    missingId: {
      id = R.id.rewardNameTv;
      AppCompatTextView rewardNameTv = (AppCompatTextView) rootView.findViewById(id);
      if (rewardNameTv == null) {
        break missingId;
      }

      id = R.id.rewardValTv;
      AppCompatTextView rewardValTv = (AppCompatTextView) rootView.findViewById(id);
      if (rewardValTv == null) {
        break missingId;
      }

      id = R.id.validityTimeTv;
      AppCompatTextView validityTimeTv = (AppCompatTextView) rootView.findViewById(id);
      if (validityTimeTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new DialogFundsRvItemBinding((ConstraintLayout) rootView, rewardNameTv, rewardValTv,
          validityTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
