/*
 * Provides a screen for viewing and editing the user's community name. During data setup it reads
 * the isFromAchievement flag and asks the presenter to load the current name. The presenter then
 * calls showCommunityName, which fills the text box. Typing toggles the clear icon and the save
 * button. Saving sends the non-blank text to the presenter's bindCommunityName. On success,
 * showCommunityNameResult returns the saved name as a RESULT_OK extra under NORMAL_KEY.
 */
package com.ixnolin.heji.module.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.InputFilterUtils;

@Route(path = "/user/CommunityName")
public class ActCommunityName extends BaseActivityNew<UserContract.IUserPresenter> implements
        UserContract.ICommunityNameView {


    @BindView(R.id.iv_left) public ImageView ivLeft;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_save) public TextView tvSave;
    @BindView(R.id.et_content) public EditText etContent;
    @BindView(R.id.iv_clear) public ImageView ivClear;
    /**
     * Set only by saveCommunityName, so the result callback can return the exact text that was
     * submitted.
     */
    public String communityName;

    /**
     * Only the value 1 routes to the main screen after saving. Any other value, including the
     * default 0, just finishes the screen.
     */
    @Autowired(name = "isFromAchievement") public int fromAchievement;

    @Override public int getLayoutId() {
        return R.layout.act_community_name;
    }

    @Override public void initData2() {
        super.initData2();
        // Reads the extra with a default of 0 before ARouter injection, which then uses this value
        // as its own default.
        fromAchievement = getIntent().getIntExtra("isFromAchievement",0);
        ARouter.getInstance().inject(this);
        requestCommunityName();
    }

    @Nullable @Override public UserContract.IUserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override public void initListeners() {

        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // The trimmed check also rejects whitespace-only input. For example, typing "  "
                // hides the clear icon and disables save.
                if (!TextUtils.isEmpty(etContent.getText().toString()) && !TextUtils.isEmpty(
                        etContent.getText().toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                    tvSave.setEnabled(true);
                } else {
                    ivClear.setVisibility(View.GONE);
                    tvSave.setEnabled(false);
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                etContent.setText("");
            }
        });


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                saveCommunityName();
            }
        });

        etContent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
    }

    @Override public void initToolbar() {
        super.initToolbar();
        // Adds the symbol filter and a length filter built with 20 to every edit of the field.
        etContent.setFilters(new InputFilter[]{ InputFilterUtils.createSymbolFilter(),
                InputFilterUtils.createLengthFilter(20) });
    }

    @OnClick(R.id.iv_left) public void ivBackPressed(View view) {
        super.onBackPressed();
    }

    private void saveCommunityName() {
        String content = etContent.getText().toString();
        // Text that is blank once trimmed is rejected with a toast. Otherwise the untrimmed text
        // is sent, so " abc " keeps its spaces.
        if (TextUtils.isEmpty(content.trim())) {
            CommonToast.showShortToast("请输入社群名称");
        } else {
            communityName = content;
            getPresenter().bindCommunityName(communityName);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Sends the page report on every resume, not only on the first display.
        ReportNewUtils.getInstance().sendBasicReport("page-40010");
    }

    private void requestCommunityName() {
        getPresenter().loadCommunityName();
    }

    @Override public void showCommunityName(CommunityNameBoNew cnbn) {
        if (cnbn != null) {
            // An errorCode of 0 means success, and any other code clears the field. A null
            // response leaves the field unchanged.
            if (cnbn.errorCode == 0) {
                if (cnbn != null && !TextUtils.isEmpty(cnbn.data.communityName)) {
                    etContent.setText(cnbn.data.communityName+"");
                    // Puts the cursor after the loaded name so typing continues at the end.
                    etContent.setSelection(etContent.getText().length());
                } else {
                    etContent.setText("");
                }
            } else {
                etContent.setText("");
            }
        }
    }

    @Override public void showCommunityNameResult(BaseYJBo bo) {
        if (bo != null) {
            if (bo.errorCode == 0) {
                Intent intent = new Intent();
                intent.putExtra("NORMAL_KEY",communityName+"");
                setResult(Activity.RESULT_OK,intent);
                // The result is set in both branches. With the flag set to 1, the app goes to the
                // main route and this screen is not finished.
                if(fromAchievement ==1){
                    ARouter.getInstance().build("/main/Main").navigation();
                }else{
                    finish();
                }
            } else {
                // A failed save shows the server's errorMessage. A null response does nothing.
                CommonToast.showShortToast(bo.errorMessage + "");
            }
        }
    }

}
