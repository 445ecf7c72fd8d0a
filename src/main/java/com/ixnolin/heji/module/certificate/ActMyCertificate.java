/*
 * Lists the current user's honour certificates and opens the detail screen for the one tapped.
 * initData2 attaches an adapter to the shared certificateList and calls loadCertificates, which
 * shows the loading view and asks the presenter for the honour book. The presenter reports back
 * through showHonorBook, which rebuilds the list with one or two entries and shows either the list
 * or the error layout. The error layout's reload button calls loadCertificates again.
 */
package com.ixnolin.heji.module.certificate;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CertificateListAdapter;
import com.ixnolin.heji.entity.bo.ManagerHonorBookBo;
import com.ixnolin.heji.entity.bo.MyCertificateData;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.recycleview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的证书
 */
@Route(path = "/user/MyCertificate")
public class ActMyCertificate extends BaseActivityNew<CertificateContract.ICertificatePresenter>
    implements CertificateContract.IMyCertificateView {


  @BindView(R.id.rv_certificate_list)
  public RecyclerView rvCertificateList;
  @BindView(R.id.net_out_of_work)
  public NetOutOfWorkLayout netOutOfWorkLayout;
  @BindView(R.id.loading_page)
  public LoadingPageLayout loadingPageLayout;

  public CertificateListAdapter adapter;
  /**
   * The adapter holds this same list, so showHonorBook clears and refills it instead of replacing
   * it.
   */
  public final List<MyCertificateData> certificateList = new ArrayList<>();

  @Nullable
  @Override
  public CertificateContract.ICertificatePresenter createPresenter() {
    return new CertificatePresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_my_certificate_layout;
  }


  @Override
  public void initData2() {
    super.initData2();
    adapter = new CertificateListAdapter(this, R.layout.act_my_certificate_list_item_layout, certificateList);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    rvCertificateList.setLayoutManager(manager);
    rvCertificateList.setAdapter(adapter);
    loadCertificates();
  }

  @Override
  public void initListeners() {
    // This uses the adapter created in initData2, so initData2 must already have run.
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // A two-item list has the manager certificate at position 0, which maps to type 3;
        // everything else maps to type 2. For example, with two items, position 0 gives 3 and
        // position 1 gives 2; with one item, position 0 gives 2.
        if (position == 0) {
          if (adapter.getItemCount() > 1) {
            navigateToDetail(3);
            YJReportTrack.trackOperation("btn_服务经理证书");
          } else {
            navigateToDetail(2);
            YJReportTrack.trackOperation("btn_客户经理证书");
          }
        } else {
          navigateToDetail(2);
          YJReportTrack.trackOperation("btn_客户经理证书");
        }

      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
      }
    });

    netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
      @Override
      public void onReload(View view) {
        loadCertificates();
      }
    });

  }

  /**
   * The org type is sent as an int under "NORMAL_KEY" for the detail screen to read.
   */
  public final void navigateToDetail(int orgType) {
    ARouter.getInstance().build("/user/CertificateDetail")
           .withInt("NORMAL_KEY", orgType)
           .navigation();
  }


  public final void loadCertificates() {
    // The loading view replaces whatever view was showing before the presenter's reply arrives.
    showStatusView(loadingPageLayout);
    getPresenter().loadHonorBook();
  }

  @Override
  public void showHonorBook(ManagerHonorBookBo bo) {
    // A missing response or a non-zero errorCode shows the reload layout, and the old list is left
    // untouched.
    if (bo == null || bo.errorCode != 0) {
      showStatusView(netOutOfWorkLayout);
      return;
    }
    UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
    if (bo.data == null || userInfo == null) {
      showStatusView(netOutOfWorkLayout);
      return;
    }

    certificateList.clear();
    // Only an org type of 2 is kept as 2; every other value becomes 1, so only org type 2 users
    // get the second certificate.
    int orgType = userInfo.getOrgType() == 2 ? 2 : 1;
    MyCertificateData parentCertificate = new MyCertificateData();
    // The entry name is the user's major identity with the certificate suffix appended.
    parentCertificate.certificateName = userInfo.getMajorIdent() + "荣誉证书";
    parentCertificate.gainDate = bo.data.parentGainDate;
    parentCertificate.certificateDrawable = R.mipmap.sale_manager_certificate_icon;

    MyCertificateData managerCertificate = null;
    if (orgType == 2) {
      managerCertificate = new MyCertificateData();
      managerCertificate.certificateName = userInfo.getHightMajorIdent() + "荣誉证书";
      managerCertificate.gainDate = bo.data.managerGainDate;
      managerCertificate.certificateDrawable = R.mipmap.service_manager_certificate_icon;
    }
    //服务经理证书在前
    if (managerCertificate != null) {
      certificateList.add(managerCertificate);
    }
    certificateList.add(parentCertificate);
    // The full refresh reflects both the clear and the new entries.
    adapter.notifyDataSetChanged();
    showStatusView(rvCertificateList);
  }

  /**
   * All three views are hidden and then one is shown, so at most one is visible at a time; the
   * argument should be one of those three.
   */
  public void showStatusView(View showView) {
    rvCertificateList.setVisibility(View.GONE);
    netOutOfWorkLayout.setVisibility(View.GONE);
    loadingPageLayout.setVisibility(View.GONE);
    showView.setVisibility(View.VISIBLE);
  }

  @Override
  public String getPageName() {
    return "我的_我的证书";
  }

  @Override
  public String getPageId() {
    // Page identifier, returned next to getPageName.
    return "40054";
  }
}
