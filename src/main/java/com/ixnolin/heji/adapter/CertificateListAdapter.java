/*
 * Binds certificate rows by filling each row's icon, name and formatted gain date. A divider line
 * appears under every row except the last.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MyCertificateData;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class CertificateListAdapter extends CommonAdapter<MyCertificateData> {

    public CertificateListAdapter(Context context, int layoutId, List<MyCertificateData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MyCertificateData myCertificateData, int position) {
        ImageView imageIcon = (ImageView) holder.getView(R.id.iv_certificate);
        TextView name = holder.getTextView(R.id.tv_certification_name);
        TextView date = holder.getTextView(R.id.tv_certification_date);
        View lineView = holder.getView(R.id.v_line);

        imageIcon.setImageResource(myCertificateData.certificateDrawable);
        name.setText(myCertificateData.certificateName + "");
        date.setText(DateUtils.formatDotDateWithSuffix(myCertificateData.gainDate));
        // With three items, rows 0 and 1 show the line and row 2 hides it. Both branches set
        // visibility because holders are reused.
        if (position != getItemCount() - 1) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }
}
