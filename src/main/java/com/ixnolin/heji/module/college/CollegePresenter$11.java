package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.ClassClicksBo;

import io.reactivex.functions.Consumer;

public class CollegePresenter$11 implements Consumer<ClassClicksBo> {
  public int position;
  public CollegePresenter presenter;

  @Override
  public void accept(ClassClicksBo bo) {
    // Copies the stored position onto the result so the view can tell which item the clicks belong
    // to.
    bo.position = this.position;
    // Either view may be null and is then skipped.
    if (null != CollegePresenter.getChannelListView(this.presenter))
      CollegePresenter.getChannelListView(this.presenter).showClassClicks(bo); 
    if (null != CollegePresenter.getInstituteFragmentView(this.presenter))
      CollegePresenter.getInstituteFragmentView(this.presenter).showClassClicks(bo); 
  }
}
