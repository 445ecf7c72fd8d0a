/*
 * Stacks the drawables list into a LayerDrawable, pairing each layer with the LayerInset at the
 * same index. That LayerInset supplies the layer's insets and id and, on API 23 and above, its
 * gravity and size. Callers fill the two public lists in parallel. An empty drawables list yields
 * a transparent ColorDrawable instead of an empty layer stack.
 */
package com.ixnolin.heji.utils.drawables;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LayerListBuilder implements DrawableBuilder {

    public final List<Drawable> drawables = new ArrayList<>();
    public final List<LayerInset> insets = new ArrayList<>();

    @Override
    public Drawable build() {
        if (drawables.isEmpty()) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        LayerDrawable drawable = new LayerDrawable(drawables.toArray(new Drawable[drawables.size()]));
        for (int i = 0; i < drawables.size(); i++) {
            // insets must hold at least as many entries as drawables, since get(i) throws
            // otherwise; extra insets are ignored.
            LayerInset insets = this.insets.get(i);
            drawable.setLayerInset(i, LayerInset.getLeft(insets), LayerInset.getTop(insets), LayerInset.getRight(insets),
                    LayerInset.getBottom(insets));
            drawable.setId(i, LayerInset.getId(insets));
            // setLayerGravity and setLayerSize exist only from Android M, so older devices keep
            // just the inset and id of each layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                drawable.setLayerGravity(i, LayerInset.getGravity(insets));
                drawable.setLayerSize(i, LayerInset.getWidth(insets), LayerInset.getHeight(insets));
            }
        }
        return drawable;
    }

    /**
     * Plain holder for one layer's settings. Any field a caller leaves unset keeps its default:
     * zero insets, MATCH_PARENT width and height, NO_ID and NO_GRAVITY.
     */
    public static class LayerInset {
        public int left;
        public int right;
        public int top;
        public int bottom;

        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.MATCH_PARENT;

        public int id = View.NO_ID;

        public int gravity = Gravity.NO_GRAVITY;

        /**
         * These static accessors read the given instance's fields; build() calls them once per
         * layer.
         */
        public static int getLeft(LayerInset insets) {
            return insets.left;
        }

        public static int getTop(LayerInset insets) {
            return insets.top;
        }

        public static int getRight(LayerInset insets) {
            return insets.right;
        }

        public static int getBottom(LayerInset insets) {
            return insets.bottom;
        }

        public static int getId(LayerInset insets) {
            return insets.id;
        }

        public static int getGravity(LayerInset insets) {
            return insets.gravity;
        }

        public static int getWidth(LayerInset insets) {
            return insets.width;
        }

        public static int getHeight(LayerInset insets) {
            return insets.height;
        }
    }
}
