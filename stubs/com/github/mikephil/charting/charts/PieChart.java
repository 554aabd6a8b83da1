// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), own code: that library is not
// served by any Maven registry this build can use (it lives on JitPack only). A small pie chart with
// just the members the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Draws each entry of its data set as a slice (Canvas.drawArc) sized by its share of the total,
 * clockwise from the top, in the data set's colours; writes each slice's formatted value and, under
 * it, the entry's label. An optional hole is drawn in the middle. Legend and description are only
 * switches: nothing is drawn for them.
 */
public class PieChart extends View {
    /** Angle of the first slice's start: the top of the circle. */
    private static final float START_ANGLE = 270f;

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private float entryLabelTextSizeDp = 13f;
    private boolean drawHoleEnabled = true;
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;
    /** Share of each slice's angle drawn, 0..1; below 1 while animating. */
    private float phase = 1f;
    private ValueAnimator animator;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Text size of the entry labels, in dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        this.entryLabelTextSizeDp = sizeDp;
    }

    /** Hole radius, in percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    /** Grows the slices from nothing to their full angles over durationMillis, along easing. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) {
            animator.cancel();
        }
        phase = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            phase = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        int count = set.getEntryCount();
        float total = 0f;
        for (int i = 0; i < count; i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (total <= 0f || width <= 0f || height <= 0f) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float[] middles = new float[count];
        float[] sweeps = new float[count];
        float angle = START_ANGLE;
        for (int i = 0; i < count; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phase;
            sweeps[i] = sweep;
            middles[i] = angle + sweep / 2f;
            if (sweep > 0f) {
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, slicePaint);
            }
            angle += sweep;
        }

        float holeRadius = 0f;
        if (drawHoleEnabled) {
            holeRadius = radius * holeRadiusPercent / 100f;
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }

        // Texts sit in the middle of each slice's ring (60 % of the radius without a hole).
        float textRadius = drawHoleEnabled ? (radius + holeRadius) / 2f : radius * 0.6f;
        float density = getResources().getDisplayMetrics().density;
        valuePaint.setTextSize(set.getValueTextSize() * density);
        valuePaint.setColor(set.getValueTextColor());
        labelPaint.setTextSize(entryLabelTextSizeDp * density);
        ValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < count; i++) {
            if (sweeps[i] <= 0f) {
                continue;
            }
            PieEntry entry = set.getEntryForIndex(i);
            double rad = Math.toRadians(middles[i]);
            float x = cx + (float) (textRadius * Math.cos(rad));
            float y = cy + (float) (textRadius * Math.sin(rad));
            if (data.isDrawValuesEnabled()) {
                String text = formatter != null
                        ? formatter.getFormattedValue(entry.getValue())
                        : String.valueOf(entry.getValue());
                canvas.drawText(text, x, y, valuePaint);
                y += labelPaint.getTextSize() * 1.2f;
            }
            String label = entry.getLabel();
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, x, y, labelPaint);
            }
        }
    }
}
