/*
 * Connects an ActSuggestionEdit to sixteen views of its layout, from the title bar and text input
 * to the picture list and loading view. Each view is looked up by id in a given root and stored in
 * the activity's public field. unbind reverses this by setting the same sixteen fields to null and
 * dropping the reference to the activity.
 */
package com.ixnolin.heji.module.suggestion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.CustomEditText;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

public class ActSuggestionEdit_ViewBinding implements Unbinder {
  public ActSuggestionEdit target;

  /**
   * The root must already hold the whole layout. ButterKnife's required lookup throws
   * IllegalStateException, naming the field from the description string, when an id is absent or
   * its view has another type.
   */
  @UiThread
  public ActSuggestionEdit_ViewBinding(ActSuggestionEdit target, View source) {
    this.target = target;

    // The title view and its right-hand text are looked up separately, both by id in the same
    // root.
    target.yjTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'yjTitleView'", YJTitleView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvTitleRight'", TextView.class);
    target.ivFeedbackRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_feedback_red_point, "field 'ivFeedbackRedPoint'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvFeedbackTip = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tip, "field 'tvFeedbackTip'", TextView.class);
    // etContent is typed as CustomEditText, so the view with this id must be of that type or the
    // lookup fails.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", CustomEditText.class);
    target.tvTextNumTip = Utils.findRequiredViewAsType(source, R.id.tv_text_num_tip, "field 'tvTextNumTip'", TextView.class);
    target.tvPhotoNumTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_num_tip, "field 'tvPhotoNumTip'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.rvFeedbackType = Utils.findRequiredViewAsType(source, R.id.rv_feedback_type, "field 'rvFeedbackType'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.llPicContainer = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'llPicContainer'", LinearLayout.class);
    target.flEdit = Utils.findRequiredViewAsType(source, R.id.fl_edit, "field 'flEdit'", FrameLayout.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
  }

  /**
   * The CallSuper mark requires any overriding unbind to call this one, so every field is still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActSuggestionEdit target = this.target;
    // A second call finds the reference already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; after this, the activity must not use any
    // of them.
    target.yjTitleView = null;
    target.tvTitleRight = null;
    target.ivFeedbackRedPoint = null;
    target.ivHeader = null;
    target.tvFeedbackTip = null;
    target.etContent = null;
    target.tvTextNumTip = null;
    target.tvPhotoNumTip = null;
    target.llTags = null;
    target.rvFeedbackType = null;
    target.tvCommit = null;
    target.rvPicture = null;
    target.llPicContainer = null;
    target.flEdit = null;
    target.netOutOfWorkLayout = null;
    target.loadingPageLayout = null;
  }
}
