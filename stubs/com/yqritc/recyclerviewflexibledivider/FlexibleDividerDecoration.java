// Stand-in for recyclerview-flexibledivider (com.yqritc.recyclerviewflexibledivider
// .FlexibleDividerDecoration), which no registry here serves.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of one colour and thickness drawn between the items of a list; none follows the last
 * item.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final Paint paint = new Paint();
    protected final int size;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    /**
     * True when a divider follows the item at this adapter position.
     */
    protected boolean hasDividerAfter(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        /**
         * Two pixels of light grey unless set.
         */
        private int color = Color.LTGRAY;
        private int size = 2;
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        /**
         * Sets the thickness from a dimension resource.
         */
        public T sizeResId(int sizeId) {
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return (T) this;
        }
    }
}
