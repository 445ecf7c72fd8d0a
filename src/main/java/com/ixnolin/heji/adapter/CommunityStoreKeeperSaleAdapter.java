/*
 * Shows a storekeeper sales block made of a role-dependent header, a nested list of per-person
 * sales rows and a link to the full web page. The rows come from one
 * CommunityStoreKeeperSaleDetailAdapter, built once over detailList. setDetailList refills that
 * shared list and notifies this outer adapter. The convert that follows attaches the inner adapter
 * again and notifies it, which is how new rows reach the nested list.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交-店长销量
 */
public class CommunityStoreKeeperSaleAdapter extends BaseLinearAdapter<String> {
  public TextView readAllView;
  public RecyclerView recyclerView;

  /**
   * The inner adapter gets this same list instance, so rows must be changed in place rather than
   * by replacing the list.
   */
  public final List<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> detailList =
      new ArrayList<>();
  public final CommunityStoreKeeperSaleDetailAdapter detailAdapter;

  public CommunityStoreKeeperSaleAdapter(Activity activity, List<String> datas) {
    super(activity, new SingleLayoutHelper(), datas, R.layout.fragment_community_storekeeper_sale_layout);
    this.detailAdapter = new CommunityStoreKeeperSaleDetailAdapter(activity,
        R.layout.fragment_community_storekeeper_sale_item_layout, this.detailList);
  }

  @Override
  public void convert(ViewHolder holder, String bean, int position) {
    // The views must be bound before the RecyclerView setup and the click binding, because both
    // use the fields set here.
    bindViews(holder);
    setupRecyclerView();
    bindReadAllClick();
  }

  public final void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
    this.recyclerView.setLayoutManager(layoutManager);
    // Each convert runs this setup again; the check adds the divider only once, so dividers do not
    // pile up.
    if (this.recyclerView.getItemDecorationCount() <= 0) {
      this.recyclerView.addItemDecoration(
          new HorizontalDividerItemDecoration.Builder(this.activity)
              .color(ContextCompat.getColor(this.activity, R.color.color_F0F0F0))
              .sizeResId(R.dimen.divider)
              .build());
    }
    this.recyclerView.setAdapter(this.detailAdapter);
    // Notifies the inner adapter so that rows changed by setDetailList are drawn.
    this.detailAdapter.notifyDataSetChanged();
  }

  public final void bindReadAllClick() {
    CommonTools.setClickListener(this.readAllView, new Consumer() {
      @Override public void accept(Object obj) throws Exception {
        // Opens the full storekeeper sales page in a web view without a title bar.
        ACT_NoTitleWebView.launch(activity, CommonUrl.getStorekeeperSaleDetailUrl());
      }
    });
  }

  public final void bindViews(ViewHolder holder) {
    this.readAllView = (TextView) holder.getView(R.id.tv_read_all_storekeeper);
    this.recyclerView = (RecyclerView) holder.getView(R.id.rv_storekeeper_sale_container);

    // The labels use the user's majorIdent; for example, an ident of "店长" gives "查看全部店长". Without
    // stored user info the layout's own texts stay.
    UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
    if (userInfoBo != null) {
      String majorIdent = userInfoBo.getMajorIdent();
      this.readAllView.setText(String.format("查看全部%s", majorIdent));
      holder.setText(R.id.tvStorekeeperSaleTitle, String.format("%s销售明细", majorIdent));
      holder.setText(R.id.tvShopkeeperName, String.format("%s姓名", majorIdent));
    }
  }

  public void setDetailList(
      List<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> data) {
    // Null is ignored and the current rows stay; an empty list clears them.
    if (data == null) {
      return;
    }
    this.detailList.clear();
    this.detailList.addAll(data);
    notifyDataSetChanged();
  }
}
