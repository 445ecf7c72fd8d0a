/*
 * Shows a list of date options as text: each item is an epoch-millisecond string formatted as
 * month and day, except the literal "全部日期", which is shown as-is. A tap passes the raw item
 * string, not the formatted title, to the optional clickListener.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.utils.CommonTools;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HotItemDateAdapter extends CommonBaseQuickAdapter<String,BaseViewHolder> {


    /**
     * May be null; it receives the raw item, either a millisecond string or "全部日期".
     */
    public Consumer clickListener;

    public HotItemDateAdapter(Activity activity, @Nullable List<String> data) {
        super(R.layout.item_hot_textview, data);
    }

    @Override
    public void convertHolder(BaseViewHolder helper, final String item) {
        TextView tv =  helper.getView(R.id.tv);
        String titleStr = "";
        if(!"全部日期".equals(item)){
            // Any item other than that literal must be numeric, or parseLong throws and binding
            // fails.
            long s = Long.parseLong(item);
            Date date = new Date(s);
            titleStr =new SimpleDateFormat("MM月dd日").format(date);

            tv.setText(titleStr);
        }else{
            tv.setText(item);
        }


        // Set again on each bind, so the closure forwards the item currently bound to this holder.
        CommonTools.setThrottledClickListener(tv, 1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if(clickListener != null){
                    clickListener.accept(item);
                }
            }
        });
    }

    public void setClickListener(Consumer clickListener){
        this.clickListener = clickListener;
    }
}
