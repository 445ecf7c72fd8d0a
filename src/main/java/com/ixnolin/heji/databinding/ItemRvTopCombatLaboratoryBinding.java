/*
 * Data-binding base for one item layout: it keeps a final, public reference to each named view of
 * that layout. The generated subclass finds the views and passes them to the constructor, which
 * assigns them one by one. It holds no behaviour of its own, so callers read the fields directly.
 */
package com.ixnolin.heji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the laboratory top item layout. Each is set once in the constructor and never
 * null.
 */
public abstract class ItemRvTopCombatLaboratoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivColon1;

  @NonNull
  public final ImageView ivColon2;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivItemLeft;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftMask;

  @NonNull
  public final ImageView ivMessageHead;

  @NonNull
  public final ImageView ivShare;

  /**
   * The layout containers are typed LinearLayout here and RelativeLayout below. Each field's
   * declared type is the type callers get without casting.
   */
  @NonNull
  public final LinearLayout llButtom;

  @NonNull
  public final LinearLayout llDesposit;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeRight;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlSimgleProduct;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * rootLayout is a named view inside the layout, held apart from the root passed to the super
   * constructor.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * These text views are all plain TextView fields; nothing here sets their text.
   */
  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayHint;

  @NonNull
  public final TextView tvDesposit;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTimePre;

  @NonNull
  public final TextView tvTimeSaleEnd;

  /**
   * vLine is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final TextView yjMarketRelatedItemPrice;

  /**
   * Subclasses pass the views in this exact order. Changing it means changing the call in
   * ItemRvTopCombatLaboratoryBindingImpl too.
   */
  protected ItemRvTopCombatLaboratoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivColon1, ImageView ivColon2, ImageView ivItem, ImageView ivItemLeft,
      ImageView ivLeft, ImageView ivLeftMask, ImageView ivMessageHead, ImageView ivShare,
      LinearLayout llButtom, LinearLayout llDesposit, LinearLayout llLabel, LinearLayout llTime,
      LinearLayout llTimeRight, RelativeLayout rlContent, RelativeLayout rlMessage,
      RelativeLayout rlSimgleProduct, RelativeLayout rlTop, RelativeLayout rootLayout,
      TextView tvCommission, TextView tvDay, TextView tvDayHint, TextView tvDesposit,
      TextView tvHours, TextView tvItemName, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvMessage, TextView tvMinute, TextView tvNum,
      TextView tvPrice, TextView tvSecond, TextView tvTimePre, TextView tvTimeSaleEnd,
      View vLine, TextView yjMarketRelatedItemPrice) {
    // The fields below are assigned after super returns, so nothing that runs inside the super
    // constructor can see them yet.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes to the field of the same name. Many parameters share a type, so swapping
    // two same-typed arguments in the caller still compiles but binds the wrong view.
    this.ivColon1 = ivColon1;
    this.ivColon2 = ivColon2;
    this.ivItem = ivItem;
    this.ivItemLeft = ivItemLeft;
    this.ivLeft = ivLeft;
    this.ivLeftMask = ivLeftMask;
    this.ivMessageHead = ivMessageHead;
    this.ivShare = ivShare;
    this.llButtom = llButtom;
    this.llDesposit = llDesposit;
    this.llLabel = llLabel;
    this.llTime = llTime;
    this.llTimeRight = llTimeRight;
    this.rlContent = rlContent;
    this.rlMessage = rlMessage;
    this.rlSimgleProduct = rlSimgleProduct;
    this.rlTop = rlTop;
    this.rootLayout = rootLayout;
    this.tvCommission = tvCommission;
    this.tvDay = tvDay;
    this.tvDayHint = tvDayHint;
    this.tvDesposit = tvDesposit;
    this.tvHours = tvHours;
    this.tvItemName = tvItemName;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvMessage = tvMessage;
    this.tvMinute = tvMinute;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
    this.tvTimePre = tvTimePre;
    this.tvTimeSaleEnd = tvTimeSaleEnd;
    this.vLine = vLine;
    // Every final field must be assigned exactly once before the constructor returns. A new view
    // therefore needs a new parameter, field and assignment together.
    this.yjMarketRelatedItemPrice = yjMarketRelatedItemPrice;
  }
}
