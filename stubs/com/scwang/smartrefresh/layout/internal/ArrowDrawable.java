// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.ArrowDrawable), which no registry here serves.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * An arrow pointing down, filling the bounds: a shaft with a triangular head.
 */
public class ArrowDrawable extends PaintDrawable {
    private final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        float shaft = width / 8;
        float headTop = bounds.top + height * 0.5f;
        float centerX = bounds.exactCenterX();
        path.reset();
        path.moveTo(centerX - shaft, bounds.top);
        path.lineTo(centerX + shaft, bounds.top);
        path.lineTo(centerX + shaft, headTop);
        path.lineTo(bounds.right, headTop);
        path.lineTo(centerX, bounds.bottom);
        path.lineTo(bounds.left, headTop);
        path.lineTo(centerX - shaft, headTop);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
