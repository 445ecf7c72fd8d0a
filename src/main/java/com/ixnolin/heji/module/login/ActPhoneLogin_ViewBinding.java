/*
 * Connects ActPhoneLogin's fields and click handler to the views of a layout. The constructor
 * finds each required view by id, assigns it to the activity, and sends clicks from the six
 * clickable views to onViewClicked through debouncing listeners. It keeps its own references to
 * those six views so that unbind can remove their listeners after clearing the activity's fields.
 * unbind may run only once.
 */
package com.ixnolin.heji.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.CustomEditText;

public class ActPhoneLogin_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    public ActPhoneLogin target;

    /**
     * Kept apart from the activity's fields so the listeners can still be removed after those
     * fields are set to null.
     */
    public View viewPhoneCodeTv;
    public View viewPhoneDelImg;
    public View viewPhonecodeDelImg;
    public View viewGetPhonecodeTv;
    public View viewNotphonecodeTv;
    public View viewPhoneLoginTv;

    @UiThread
    public ActPhoneLogin_ViewBinding(final ActPhoneLogin target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.phone_code_tv, "field 'phoneCodeTv' and method 'onViewClicked'");
        target.phoneCodeTv = Utils.castView(view, R.id.phone_code_tv, "field 'phoneCodeTv'", TextView.class);
        viewPhoneCodeTv = view;
        // A debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The input fields have no click binding, so they are looked up and type-checked in a
        // single call.
        target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.phone_del_img, "field 'phoneDelImg' and method 'onViewClicked'");
        target.phoneDelImg = Utils.castView(view, R.id.phone_del_img, "field 'phoneDelImg'", ImageView.class);
        viewPhoneDelImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneCodeEt = Utils.findRequiredViewAsType(source, R.id.phone_code_et, "field 'phoneCodeEt'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.phonecode_del_img, "field 'phonecodeDelImg' and method 'onViewClicked'");
        target.phonecodeDelImg = Utils.castView(view, R.id.phonecode_del_img, "field 'phonecodeDelImg'", ImageView.class);
        viewPhonecodeDelImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_phonecode_tv, "field 'getPhonecodeTv' and method 'onViewClicked'");
        target.getPhonecodeTv = Utils.castView(view, R.id.get_phonecode_tv, "field 'getPhonecodeTv'", TextView.class);
        viewGetPhonecodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.notphonecode_tv, "field 'notphonecodeTv' and method 'onViewClicked'");
        target.notphonecodeTv = Utils.castView(view, R.id.notphonecode_tv, "field 'notphonecodeTv'", TextView.class);
        viewNotphonecodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_login_tv, "field 'phoneLoginTv' and method 'onViewClicked'");
        target.phoneLoginTv = Utils.castView(view, R.id.phone_login_tv, "field 'phoneLoginTv'", TextView.class);
        viewPhoneLoginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // phoneLayout is bound last. The activity's layout and countdown null checks depend on
        // this field.
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActPhoneLogin target = this.target;
        // A second call to unbind throws instead of clearing things again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting these to null is what makes the activity's null guards in the layout listener,
        // countdown and focus listener return early afterwards.
        target.phoneCodeTv = null;
        target.phoneNumEt = null;
        target.phoneDelImg = null;
        target.phoneCodeEt = null;
        target.phonecodeDelImg = null;
        target.getPhonecodeTv = null;
        target.notphonecodeTv = null;
        target.phoneLoginTv = null;
        target.phoneLayout = null;

        // Listeners are removed through the saved references, because the target's fields were
        // already set to null above.
        viewPhoneCodeTv.setOnClickListener(null);
        viewPhoneCodeTv = null;
        viewPhoneDelImg.setOnClickListener(null);
        viewPhoneDelImg = null;
        viewPhonecodeDelImg.setOnClickListener(null);
        viewPhonecodeDelImg = null;
        viewGetPhonecodeTv.setOnClickListener(null);
        viewGetPhonecodeTv = null;
        viewNotphonecodeTv.setOnClickListener(null);
        viewNotphonecodeTv = null;
        viewPhoneLoginTv.setOnClickListener(null);
        viewPhoneLoginTv = null;
    }
}
