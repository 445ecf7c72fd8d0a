/*
 * Runs the influence list and search requests and sends each result to the attached view. A
 * success goes to the matching show method, and a failure goes to the same method with an object
 * from ErrorBoCreater, so the view handles both outcomes in one place. The two nested consumers do
 * the same for TodayInfluenceBo through a presenter reference they hold.
 */
package com.ixnolin.heji.module.influence;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.InfluenceListBoNew;
import com.ixnolin.heji.entity.bo.TodayInfluenceBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class InfluencePresenter extends AbsPresenter implements InfluenceContract.IInfluencePrecenter {
  /**
   * Set only by the constructor; both subscriptions call it from their callbacks, so it must not
   * be null when a request finishes.
   */
  InfluenceContract.IInfluenceView view;

  public InfluencePresenter(InfluenceContract.IInfluenceView view) {
    this.view = view;
  }

  @Override
  public void loadInfluenceList(String type, String orderBy, String pageIndex, String pageSize, String orgType) {
    // The request is first handed to bindToLifecycle together with ON_DESTROY. The class-level
    // suppression lets the returned Disposable be dropped without a lint warning.
    bindToLifecycle(InfluenceModel.fetchInfluenceList(type,orderBy,pageIndex,pageSize,orgType),Lifecycle.Event.ON_DESTROY)
            .subscribe(new Consumer<InfluenceListBoNew>() {
              @Override
              public void accept(InfluenceListBoNew influenceListBo) {
                view.showInfluenceList(influenceListBo);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                // On any error the view still gets a value of the expected type, created by
                // ErrorBoCreater.createDefaultErrorBo, rather than nothing.
                view.showInfluenceList(ErrorBoCreater.createDefaultErrorBo(InfluenceListBoNew.class));
              }
            });
  }

  @Override
  public void searchUserInfluence(String type, String orderBy, String pageIndex, String pageSize, String orgType, String keyName) {
    bindToLifecycle(InfluenceModel.searchUserInfluence(type,orderBy,pageIndex,pageSize,orgType,keyName),Lifecycle.Event.ON_DESTROY)
            .subscribe(new Consumer<InfluenceListBoNew>() {
              @Override
              public void accept(InfluenceListBoNew influenceListBo) {
                view.showSearchResult(influenceListBo);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                view.showSearchResult(ErrorBoCreater.createDefaultErrorBo(InfluenceListBoNew.class));
              }
            });
  }

  /**
   * The presenter field has no default, so it must be set before accept runs, or the call to
   * presenter.view throws.
   */
  static class TodayInfluenceConsumer implements Consumer<TodayInfluenceBo> {
    InfluencePresenter presenter;

    @Override
    public void accept(TodayInfluenceBo todayInfluenceBo) {
      this.presenter.view.showTodayInfluence(todayInfluenceBo);
    }
  }

  /**
   * Follows the same rule as TodayInfluenceConsumer: presenter must be set first. Errors are
   * turned into a TodayInfluenceBo from ErrorBoCreater.
   */
  static class TodayInfluenceErrorConsumer implements Consumer<Throwable> {
    InfluencePresenter presenter;

    @Override
    public void accept(Throwable throwable) {
      this.presenter.view.showTodayInfluence(ErrorBoCreater.createDefaultErrorBo(TodayInfluenceBo.class));
    }
  }
}
