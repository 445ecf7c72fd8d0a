/*
 * A filter bar with a shopkeeper-type label and an up/down sort toggle for an influence list.
 * initView inflates the layout, binds the views, reads the user info and sets the defaults.
 * bindClickListeners then wires the two taps, so both must run in the constructor's order. The
 * sort toggle and the type popup both update sortType or userType, refresh their icons, and then
 * report the current pair to clickListener. The type popup is offered only to users whose org type
 * is 2.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.Objects;

public class InfluenceFilterLayout extends FrameLayout {

  @BindView(R.id.tv_shopkeeper) public TextView tvShopKeeper;
  @BindView(R.id.ll_influence) public LinearLayout llInfluence;
  @BindView(R.id.iv_up) public ImageView ivUp;
  @BindView(R.id.iv_down) public ImageView ivDown;

  /**
   * Never assigned, so it stays at the int default 0 and marks "sorted up". defaultSort is 1,
   * which the toggle treats as the down state.
   */
  public static int sortUp;
  public static int defaultSort = 1;

  public int sortType;
  public String userType;
  public ClickInfluenceListener clickListener;

  public UserInfoBo userInfo;

  public InfluenceFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
    bindClickListeners();
  }

  /**
   * Stores the sort and swaps the arrows: only the value equal to sortUp lights the up arrow, and
   * every other value lights the down arrow.
   */
  private void setSortType(int sort) {
    this.sortType = sort;
    if (sort == sortUp) {
      ivUp.setImageResource(R.mipmap.arrow_up_selected);
      ivDown.setImageResource(R.mipmap.arrow_down_unselected);
    } else {
      ivUp.setImageResource(R.mipmap.arrow_up_unselected);
      ivDown.setImageResource(R.mipmap.arrow_down_selected);
    }
  }

  private void setUserType(String type) {
    // Returns early when the type is unchanged, so the label text is rewritten only on a real
    // change. The first call in initView passes, because userType starts as null.
    if(Objects.equals(this.userType, type)) return;
    this.userType = type;
    if(Objects.equals(userType, "SHOW_SHOPKEEPER")) {
      tvShopKeeper.setText("会员姓名");
    } else {
      tvShopKeeper.setText("店长");
    }
  }

  public final void initView() {
    // The views must be inflated and bound before anything below touches tvShopKeeper or the
    // arrows.
    inflate(getContext(), R.layout.act_influence_filter_layout, this);
    ButterKnife.bind(this);
    userInfo = HJPreferences.getInstance().getUserInfo();
    // Only org type 2 gets a drop-down arrow beside the label. This matches the click rule that
    // opens the type popup.
    tvShopKeeper.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2 == userInfo.getOrgType() ?
        R.mipmap.arrow_down_unselected : 0, 0);
    // SHOW_SHOPKEEPER shows the member-name label. Any other type shows the shopkeeper label.
    setUserType("SHOW_SHOPKEEPER");
    setSortType(defaultSort);
  }

  public ClickInfluenceListener getClickInfluenceListener() {
    return clickListener;
  }

  public int getCurrentInfluenceSort() {
    return sortType;
  }

  public String getCurrentShopkeeperType() {
    return userType;
  }

  public final void bindClickListeners() {
    tvShopKeeper.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The label acts as a dropdown only for org type 2. For other users, tapping it does
        // nothing.
        if(userInfo != null && 2 == userInfo.getOrgType()) {
          showTypePopup();
        }
      }
    });
    llInfluence.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggles between the two values. 1 becomes 0 and 0 becomes 1, and any other value set
        // from outside goes to sortUp, for example 5 becomes 0.
        setSortType( sortType == sortUp ? defaultSort : sortUp);
        if (clickListener != null) {
          // The sort goes out as its decimal text, such as "0", together with the current type
          // string.
          clickListener.onInfluenceClick(sortType+"", userType);
        }
      }
    });
  }

  /**
   * Puts the check icon on whichever popup row matches userType and clears it on the other row. If
   * userType matches neither, both rows are left without an icon.
   */
  public final void updateTypeIcons(TextView tvShopKeeper, TextView tvMarketer) {
    tvShopKeeper.setCompoundDrawablesWithIntrinsicBounds(0, 0, Objects.equals(userType, "SHOW_SHOPKEEPER") ?
        R.mipmap.influence_selected_icon : 0, 0);
    tvMarketer.setCompoundDrawablesWithIntrinsicBounds(0, 0, Objects.equals(userType, "SHOW_MARKETER") ?
        R.mipmap.influence_selected_icon : 0, 0);
  }

  /**
   * Builds a fresh full-size popup on each call, marks the current type, and dismisses it on any
   * tap. Picking a row sets the type and notifies the listener with the new type and the unchanged
   * sort.
   */
  public final void showTypePopup() {
    HJPreferences.getInstance().setHotCakeRecommendStatus();
    View v = LayoutInflater.from(getContext()).inflate(R.layout.act_influence_show_type_list, null, false);
    // The last argument makes the popup focusable, so it takes touches and back presses. The
    // transparent background and outside-touchable settings let taps outside close it.
    PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setTouchable(true);

    // These are the popup's own rows, found in v. They are not the bar's bound tvShopKeeper field,
    // which this local name shadows.
    TextView tvShopKeeper = v.findViewById(R.id.tv_shopkeeper);
    TextView tvMarketer = v.findViewById(R.id.tv_marketer);
    tvShopKeeper.setSelected(Objects.equals(userType, "SHOW_SHOPKEEPER"));
    tvMarketer.setSelected(Objects.equals(userType, "SHOW_MARKETER"));
    updateTypeIcons(tvShopKeeper, tvMarketer);

    // A tap on the popup's backdrop, outside the two rows, just closes it.
    v.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    v.findViewById(R.id.tv_shopkeeper).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        setUserType("SHOW_SHOPKEEPER");
        updateTypeIcons(tvShopKeeper, tvMarketer);
        if (clickListener != null) {
          clickListener.onInfluenceClick(sortType+"", "SHOW_SHOPKEEPER");
        }
      }
    });

    v.findViewById(R.id.tv_marketer).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        setUserType("SHOW_MARKETER");
        updateTypeIcons(tvShopKeeper, tvMarketer);
        if (clickListener != null) {
          clickListener.onInfluenceClick(sortType+"", "SHOW_MARKETER");
        }
      }
    });

    // From Android N on, the height is cut to the space between this bar's bottom and the screen's
    // bottom. For example, a 1920 px screen with the bar ending at 400 gives 1520. On older
    // versions the popup keeps its MATCH_PARENT height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Rect rect = new Rect();
      getGlobalVisibleRect(rect);
      int h = getResources().getDisplayMetrics().heightPixels - rect.bottom;
      popupWindow.setHeight(h);
      // The popup is anchored under this bar, shifted down by 1 dp.
      popupWindow.showAsDropDown(this, 0, PhoneUtils.dip2px(getContext(), 1.0F));
    } else {
      popupWindow.showAsDropDown(this, 0, PhoneUtils.dip2px(getContext(), 1.0F));
    }
  }

  public void setClickInfluenceListener(
      ClickInfluenceListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * This only stores the value. The arrow icons stay as they are until the next toggle.
   */
  public void setCurrentInfluenceSort(int sortType) {
    this.sortType = sortType;
  }

  public void setCurrentShopkeeperType(String type) {
    // The label is not refreshed here. A later setUserType with this same value will then return
    // early and leave the label unchanged.
    this.userType = type;
  }

  public interface ClickInfluenceListener {
    /**
     * sort carries the sort value as text, and showUser carries one of the SHOW_ type strings.
     */
    void onInfluenceClick(String sort, String showUser);
  }

  public interface ShowUserType {
  }

}
