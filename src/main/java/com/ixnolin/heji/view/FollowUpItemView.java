/*
 * Row that inflates a follow-up item layout and fills its icon, title, description and jump label
 * from XML attributes at construction. The same setters can be called later to change each part,
 * and every child lookup goes through a GenericViewHolder built on this view.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.GlideUtils;

public class FollowUpItemView extends LinearLayout {

    /**
     * Created during field initialization, before readAttributes inflates the children.
     */
    private final GenericViewHolder viewHolder = new GenericViewHolder(this);

    public FollowUpItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FollowUpItemView);
        String icon = typedArray.getString(R.styleable.FollowUpItemView_follow_item_icon);
        String title = typedArray.getString(R.styleable.FollowUpItemView_follow_item_title);
        String desc = typedArray.getString(R.styleable.FollowUpItemView_follow_item_desc);
        String jump = typedArray.getString(R.styleable.FollowUpItemView_follow_item_jump);
        // Values are copied into locals and the array is recycled before inflating, so the setters
        // below use plain strings.
        typedArray.recycle();
        // Must come before the setters, which look up child views by id.
        inflate(getContext(), R.layout.fragment_main3_follow_up_item_layout, this);
        setIcon(icon);
        setTitle(title);
        setDesc(desc);
        setJump(jump);
    }

    public void setIcon(String icon) {
        GlideUtils.Builder builder = new GlideUtils.Builder();
        // "" + icon turns a missing attribute into the URL string "null" rather than null.
        builder.setUrl("" + icon);
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.build()
                .loadDefaultImage(viewHolder.findImageView(R.id.iv_follow_item_icon));
    }

    public void setTitle(String title) {
        // A null title is shown as empty text; setDesc and setJump behave the same.
        viewHolder.findTextView(R.id.tv_follow_item_title).setText(title);
    }

    public void setDesc(String desc) {
        viewHolder.findTextView(R.id.tv_follow_desc).setText(desc);
    }

    public void setFollowCount(String followCount) {
        // Null or empty hides the count with INVISIBLE, so it keeps its space and the row does not
        // shift.
        if (TextUtils.isEmpty(followCount)) {
            viewHolder.findTextView(R.id.tv_follow_count).setVisibility(INVISIBLE);
        } else {
            viewHolder.findTextView(R.id.tv_follow_count).setVisibility(VISIBLE);
            viewHolder.findTextView(R.id.tv_follow_count).setText(followCount);
        }
    }

    public void setJump(String jump) {
        viewHolder.findTextView(R.id.tv_follow_item_jump).setText(jump);
    }

    public void setShowBottomLine(boolean isHidden) {
    }
}
