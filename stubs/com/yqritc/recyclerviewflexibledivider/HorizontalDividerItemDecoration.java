// Stand-in for recyclerview-flexibledivider (com.yqritc.recyclerviewflexibledivider
// .HorizontalDividerItemDecoration), which no registry here serves.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal lines under the items of a vertical list.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Without a set colour the stub paints light grey; the library draws the theme's listDivider
     * drawable.
     */
    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // No divider follows the last item; the library's Builder can turn one on with
        // showLastDivider.
        outRect.set(0, 0, 0, hasDividerAfter(parent, parent.getChildAdapterPosition(view)) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerAfter(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = (int) (child.getBottom() + params.bottomMargin + child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
