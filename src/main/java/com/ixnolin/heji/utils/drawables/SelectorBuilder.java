/*
 * Assembles a StateListDrawable from optional per-state builders plus a required normal one, and
 * builds each child when build() runs. It does not implement DrawableBuilder, so it cannot be
 * nested as content.
 */
package com.ixnolin.heji.utils.drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorBuilder {

    public final DrawableBuilder normal;
    public DrawableBuilder pressed;
    public DrawableBuilder disabled;
    public DrawableBuilder selected;
    public DrawableBuilder checked;

    public SelectorBuilder(DrawableBuilder normal) {
        this.normal = normal;
    }

    /**
     * Rejects a null normal builder up front; the constructor itself does not check.
     */
    public static SelectorBuilder create(DrawableBuilder normal) {
        if (normal == null) {
            throw new IllegalArgumentException("Normal drawable can not be null");
        }
        return new SelectorBuilder(normal);
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the order sets precedence: a
     * pressed and disabled view shows pressed. The empty state set matches anything, which is why
     * normal goes last as the fallback.
     */
    public Drawable build() {
        StateListDrawable drawable = new StateListDrawable();
        if (pressed != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed.build());
        }
        if (disabled != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled.build());
        }
        if (checked != null) {
            drawable.addState(new int[]{android.R.attr.state_checked}, checked.build());
        }
        if (selected != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selected.build());
        }
        drawable.addState(new int[0], normal.build());
        return drawable;
    }

    public SelectorBuilder setSelected(DrawableBuilder selected) {
        this.selected = selected;
        return this;
    }

    public SelectorBuilder setDisabled(DrawableBuilder disabled) {
        this.disabled = disabled;
        return this;
    }
}
