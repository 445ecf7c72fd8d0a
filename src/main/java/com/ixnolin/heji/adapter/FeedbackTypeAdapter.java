/*
 * Lists feedback types as tappable rows with a selected or unselected icon. At most one type can
 * be selected, and a second tap clears it. A tap rewrites the flags across the whole list,
 * notifies the listener, then redraws every row.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FeedbackIndexBo.FeedbackType;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class FeedbackTypeAdapter extends CommonAdapter<FeedbackType> {
    /**
     * Optional; when null, selection changes are not reported.
     */
    public FeedbackItemClickListener clickListener;

    public FeedbackTypeAdapter(Context context, int layoutId, List<FeedbackType> mDatas) {
        super(context, layoutId, mDatas);

    }

    @Override
    public void convert(ViewHolder holder, final FeedbackType item, int position) {
        TextView type = (TextView) holder.getView(R.id.tv_type);
        type.setText(item.name + "");
        // The icon follows isSelected, which toggleSelection rewrites.
        type.setCompoundDrawablesWithIntrinsicBounds(item.isSelected ? R.mipmap.feedback_type_selected : R.mipmap.feedback_type_unselect, 0, 0, 0);
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(item);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Compares with equals: tapping B while A is selected clears A and sets B, and tapping B again
     * leaves nothing selected. The listener is told after every tap.
     */
    public final void toggleSelection(FeedbackType item) {
        List<FeedbackType> datas = getDatas();
        if (datas != null) {
            for (FeedbackType mData : datas) {
                if (item.equals(mData)) {
                    mData.isSelected = !mData.isSelected;
                } else
                    mData.isSelected = false;
            }
        }
        if (clickListener != null)
            clickListener.onSelectionChanged();
    }

    public void setItemClickListener(FeedbackItemClickListener listener) {
        clickListener = listener;
    }

    public interface FeedbackItemClickListener {
        void onSelectionChanged();
    }
}
