/*
 * Binds the dialog_operating_funds layout to six typed child views plus its ConstraintLayout root.
 * Both inflate overloads pass the inflated tree to bind. bind resolves each child by ID in a fixed
 * order. On the first miss it throws a NullPointerException carrying that ID's resource name;
 * otherwise it returns a holder whose fields are all final.
 */
package com.ixnolin.heji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnolin.heji.R;

public final class DialogOperatingFundsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final AppCompatImageView dialogHeadIv;

  @NonNull
  public final AppCompatTextView goBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  public DialogOperatingFundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull FrameLayout contentContainer,
      @NonNull CardView dialogContainer, @NonNull AppCompatImageView dialogHeadIv,
      @NonNull AppCompatTextView goBtn, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentContainer = contentContainer;
    this.dialogContainer = dialogContainer;
    this.dialogHeadIv = dialogHeadIv;
    this.goBtn = goBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperatingFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperatingFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_operating_funds, parent, false);
    // Attaching is done here rather than by the inflater, so the returned binding wraps the
    // inflated root and not the parent. parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperatingFundsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view. For
    // example, if closeBtn is present but contentContainer is missing, the error names
    // contentContainer and the later views are never searched.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = (AppCompatImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      CardView dialogContainer = (CardView) rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialogHeadIv;
      AppCompatImageView dialogHeadIv = (AppCompatImageView) rootView.findViewById(id);
      if (dialogHeadIv == null) {
        break missingId;
      }

      id = R.id.goBtn;
      AppCompatTextView goBtn = (AppCompatTextView) rootView.findViewById(id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = (AppCompatTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogOperatingFundsBinding((ConstraintLayout) rootView, closeBtn, contentContainer,
          dialogContainer, dialogHeadIv, goBtn, titleTv);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
