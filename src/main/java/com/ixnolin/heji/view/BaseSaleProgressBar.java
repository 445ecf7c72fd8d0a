/*
 * Abstract horizontal sales bar: the constructor builds two ring dots and two paints, then calls
 * the subclass's setupLabels, and onDraw paints a gray background bar, the orange progress bar and
 * the subclass's labels in that order. setBaseProgram takes a program's marks and sales, replacing
 * the default marks 0 and 500 only when the new list has the same size. setProgressValue turns
 * sales into the progress bar's right edge through the subclass's calculateRatio and redraws.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSaleProgressBar extends View {

    public Bitmap orangeDot;
    public Bitmap grayDot;
    public Paint textPaint;
    public Paint progressPaint;
    public SalaryInfoBo.BaseProgram mBaseProgram;
    public float progressScale = 0.311f;
    public double progressRatio;
    public float currentProgress;

    /**
     * Label text for each mark, starting as "0" and "500"; setBaseProgram refills this same list.
     */
    public List<String> pointTextList = new ArrayList<String>(2) {
        {
            clear();
            add("0");
            add("500");
        }
    };

    /**
     * Mark values; a program's list replaces them only when the sizes match.
     */
    public List<Integer> progressList = new ArrayList<Integer>() {
        {
            clear();
            add(0);
            add(500);
        }
    };

    public List<Float> pointPositions = new ArrayList<>(2);

    /**
     * The bar spans 13dp to 17dp vertically, a 4dp strip running from x = 0 to the given right
     * edge in pixels.
     */
    public final RectF createProgressRect(float progressScale) {
        RectF rectF = new RectF();
        rectF.top = PhoneUtils.dip2px(Cxt.getAppContext(),13);
        rectF.left = 0;
        rectF.right = progressScale;
        rectF.bottom = PhoneUtils.dip2px(Cxt.getAppContext(),17);
        return rectF;
    }

    /**
     * A colored circle is drawn, then a white circle 1dp smaller on top, leaving a 1dp colored
     * ring.
     */
    public final Bitmap createDotBitmap(int width, int height, int cx, int cy,
                                   int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        canvas.drawCircle(cx, cy, radius - PhoneUtils.dip2px(Cxt.getAppContext(),1), paint);
        return bitmap;
    }

    public abstract void setupLabels();

    public final void drawProgress(Canvas canvas) {
        // Nothing is drawn when the ratio is exactly 0.
        if (progressRatio == 0) return;
        progressPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_FFA375));
        // progressRatio is used directly as the right edge in pixels, so calculateRatio must
        // return a pixel x position; the corner radius is 5px.
        canvas.drawRoundRect(createProgressRect((float) this.progressRatio), 5, 5, this.progressPaint);
    }

    public abstract void drawLabels(Canvas canvas,Paint textPaint);

    public final void drawBackground(Canvas canvas) {
        progressPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_EBEBEB));
        // The background's right edge is currentProgress, in pixels.
        canvas.drawRoundRect(createProgressRect(this.currentProgress), 5, 5, this.progressPaint);
    }

    public final void initPaints() {
        // Dots are 10dp square, with a 5dp radius centered in the bitmap.
        int dotDiameter = PhoneUtils.dip2px(Cxt.getAppContext(),10);
        int color = ContextCompat.getColor(getContext(), R.color.color_FFA375);
        orangeDot = createDotBitmap(dotDiameter, dotDiameter, dotDiameter / 2,
                dotDiameter / 2, dotDiameter / 2, color);

        color = ContextCompat.getColor(getContext(), R.color.color_EBEBEB);
        grayDot = createDotBitmap(dotDiameter, dotDiameter, dotDiameter / 2,
                dotDiameter / 2, dotDiameter / 2, color);

        this.textPaint = new Paint();
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(PhoneUtils.sp2px(getContext(),12));
        this.textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        this.textPaint.setAntiAlias(true);

        this.progressPaint = new Paint();
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setAntiAlias(true);

        // Runs last, once both paints and both dots exist.
        setupLabels();
    }

    public SalaryInfoBo.BaseProgram getBaseProgram(){
        return mBaseProgram;
    }

    public abstract double calculateRatio(float sales);

    public final void setProgressValue(float value) {
        // The ratio is stored for the next draw; invalidate schedules that draw.
        this.progressRatio = calculateRatio(value);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawLabels(canvas,textPaint);
    }

    public BaseSaleProgressBar(Context context) {
        this(context,null);
    }

    public BaseSaleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setBaseProgram(SalaryInfoBo.BaseProgram baseProgram) {
        this.mBaseProgram = baseProgram;
        // With no program, no list, or a list whose size differs from the current marks, the marks
        // stay as they are and only the sales are applied. For example, a three-entry list against
        // the two default marks keeps "0" and "500".
        if(mBaseProgram == null || mBaseProgram.progressList == null || mBaseProgram.progressList.size() != progressList.size()){
            if (baseProgram != null) {
                setProgressValue((float) baseProgram.sales);
            }
            return;
        }
        // The program's own list object is kept, not a copy.
        progressList = baseProgram.progressList;
        List<String> stringList = new ArrayList<>();
        for(Integer in : progressList){
            // Each mark's label text comes from NumUtils.formatMoneyWan.
            stringList.add(NumUtils.formatMoneyWan(in));
        }
        // The label list is cleared and refilled in place, so the same list object remains.
        pointTextList.clear();
        pointTextList.addAll(stringList);
        String message = "pointTextList: " + stringList.toString();
        setProgressValue((float) baseProgram.sales);
    }
}
