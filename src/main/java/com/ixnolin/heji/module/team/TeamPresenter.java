/*
 * Presenter for the team main screen. Each load method returns early when no view was given;
 * otherwise it wraps the matching TeamMainModel request with bindToLifecycle for ON_DESTROY,
 * subscribes, and forwards the result to the matching ITeamMainView callback. On an error the same
 * callback runs with a default object of that type from ErrorBoCreater, so the view handles
 * success and failure in one method. The only state is the view, fixed at construction; the VIP
 * count consumers reach it through their presenter field.
 */
package com.ixnolin.heji.module.team;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.AllotOfficialInfo;
import com.ixnolin.heji.entity.bo.Assessment;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.entity.bo.FreeBossInfoBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.VipUserCount;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * Every load method discards the Disposable returned by subscribe; the CheckResult lint would flag
 * that, and this annotation suppresses it.
 */
@SuppressLint("CheckResult")
public class TeamPresenter extends AbsPresenter implements TeamContract.ITeamPresenter {

  /**
   * Final and set only in the constructor, so the null check in each load method guards against a
   * null view passed here.
   */
  public final TeamContract.ITeamMainView view;


  public TeamPresenter(TeamContract.ITeamMainView view) {
    this.view = view;
  }

  public void loadNewBoss(String userId, int orgType) {
    // With no view there is nothing to notify, so no request is made.
    if (view == null) {
      return;
    }
    bindToLifecycle(TeamMainModel.getNewBossInfo(userId,orgType), Lifecycle.Event.ON_DESTROY)
            .subscribe(bo -> {
              view.onNewBossLoaded(bo);
            }, throwable -> {
              // The view never receives the exception itself, only a NewBossBo built by
              // ErrorBoCreater.
              view.onNewBossLoaded(ErrorBoCreater.createDefaultErrorBo(NewBossBo.class));
            });
  }

  public void loadBPlanEntrance(String userId, int orgType,int showToday) {
    if (view == null) {
      return;
    }
    // showToday passes straight through to the bPlanEntrance query.
    bindToLifecycle(TeamMainModel.getBPlanEntrance(userId,orgType,showToday), Lifecycle.Event.ON_DESTROY)
            .subscribe(bo -> {
              view.onEntranceLoaded(bo);
            }, throwable -> {
              view.onEntranceLoaded(ErrorBoCreater.createDefaultErrorBo(BPlanEntrance.class));
            });
  }

  public void loadAllotOfficialInfo(String userId, int orgType) {
    if (view == null) {
      return;
    }
    bindToLifecycle(TeamMainModel.getAllotOfficialInfo(userId,orgType), Lifecycle.Event.ON_DESTROY)
            .subscribe(bo -> {
              view.onOfficialInfoLoaded(bo);
            }, throwable -> {
              view.onOfficialInfoLoaded(ErrorBoCreater.createDefaultErrorBo(AllotOfficialInfo.class));
            });
  }

  public void loadAssessment(String userId, int orgType) {
    if (view == null) {
      return;
    }
    bindToLifecycle(TeamMainModel.getAssessment(userId,orgType), Lifecycle.Event.ON_DESTROY)
            .subscribe(bo -> {
              view.onAssessmentLoaded(bo);
            }, throwable -> {
              view.onAssessmentLoaded(ErrorBoCreater.createDefaultErrorBo(Assessment.class));
            });
  }

  public void loadFreeBossInfo(String userId, int orgType) {
    if (view == null) {
      return;
    }
    bindToLifecycle(TeamMainModel.getFreeBossInfo(userId,orgType), Lifecycle.Event.ON_DESTROY)
            .subscribe(bo -> {
              view.onFreeBossLoaded(bo);
            }, throwable -> {
              view.onFreeBossLoaded(ErrorBoCreater.createDefaultErrorBo(FreeBossInfoBo.class));
            });
  }

  public void loadTeamDetail(String userId, int orgType) {
    if (view == null) {
      return;
    }
    bindToLifecycle(TeamMainModel.getTeamDetail(userId,orgType), Lifecycle.Event.ON_DESTROY)
            .subscribe(bo -> {
              view.onTeamDetailLoaded(bo);
            }, throwable -> {
              view.onTeamDetailLoaded(ErrorBoCreater.createDefaultErrorBo(TeamDetailBo.class));
            });
  }

  /**
   * presenter is a public field that must be set, and must hold a non-null view, before accept
   * runs; otherwise accept throws NullPointerException.
   */
  public static class VipCountConsumer implements Consumer<VipUserCount> {
    public TeamPresenter presenter;

    @Override
    public void accept(VipUserCount vipUserCount) {
      this.presenter.view.onVipCountLoaded(vipUserCount);
    }
  }

  /**
   * Replaces any Throwable with a default VipUserCount from ErrorBoCreater, so the view gets the
   * same callback type for both outcomes; the same presenter precondition applies.
   */
  public static class VipCountErrorConsumer implements Consumer<Throwable> {
    public TeamPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
      this.presenter.view.onVipCountLoaded(ErrorBoCreater.createDefaultErrorBo(VipUserCount.class));
    }
  }
}
