/*
 * Shows incoming push messages as a growing list of text rows. While setting up its views the
 * activity registers with the default EventBus, and it unregisters in onDestroy. Each
 * PushMsgEventBus delivered on the main thread appends its content to the messages list, which the
 * adapter reads directly, and then redraws the RecyclerView. No presenter is used.
 */
package com.ixnolin.heji.module.test;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.eventbus.PushMsgEventBus;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.view.YJTitleView;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushMsgListActivity extends BaseActivityNew {

    @BindView(R.id.yj_title)
    YJTitleView       yjTitle;
    @BindView(R.id.rv_msg_list)
    RecyclerView      rvMsgList;
    /**
     * The adapter holds this same list instance, so adding to it is enough to add a row once
     * notifyDataSetChanged follows.
     */
    private final List<String> messages = new ArrayList<>();
    private CommonAdapter<String> adapter;

    /**
     * Any Context can start the screen; no extras are passed.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, PushMsgListActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_push_msg_list_layout;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Registration is paired with the unregister in onDestroy, so the default bus drops its
        // reference to this activity when it ends.
        EventBus.getDefault().register(this);
        adapter = new CommonAdapter<String>(this, R.layout.act_push_msg_list_item_layout, messages) {
            // Concatenating with an empty string shows a null message as the text "null" instead
            // of passing null to setText.
            @Override
            public void convert(ViewHolder holder, String bean, int position) {
                ((TextView) holder.getView(R.id.tv_msg)).setText("" + bean);
            }
        };
        rvMsgList.setLayoutManager(new LinearLayoutManager(this));
        rvMsgList.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(PushMsgEventBus eventBus) {
        // A null event is ignored, so no row and no refresh.
        if (eventBus == null) {
            return;
        }
        // ThreadMode.MAIN delivers this on the UI thread, so the list and adapter are changed on
        // the same thread that draws them.
        messages.add(eventBus.content);
        adapter.notifyDataSetChanged();
    }

}
