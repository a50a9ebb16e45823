// Stand-in for the chart library, which no registry here serves: a view that draws one bar per
// entry, its height in proportion to the largest value, over the label of the entry's index.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "";
    // How far the bars have grown, from 0 to 1.
    private float phase = 1;
    private ValueAnimator animator;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    // Grows the bars from zero to their height over that many milliseconds.
    public void animateY(int durationMs) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0, 1).setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = paint.getTextSize();
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth(), getHeight() - text / 2, paint);
        // With no data this stops after the description, where the library chart shows its no-data
        // text instead.
        if (data == null) return;

        List<BarEntry> entries = data.getDataSet().getEntries();
        List<String> labels = data.getLabels();
        int slots = labels.size();
        float max = 0;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getValue());
            slots = Math.max(slots, entry.getIndex() + 1);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(data.getDataSet().getLabel(), 0, text, paint);
        if (slots == 0) return;

        // Draws no axes, grid lines, legend or value text, unlike the library chart, which draws
        // them by default.
        float top = text * 2, bottom = getHeight() - text * 3, slot = getWidth() / (float) slots;
        int[] colors = data.getDataSet().getColors();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float left = entry.getIndex() * slot;
            float height = max > 0 ? (bottom - top) * entry.getValue() / max * phase : 0;
            paint.setColor(colors[i % colors.length]);
            canvas.drawRect(left + slot * 0.15f, bottom - height, left + slot * 0.85f, bottom, paint);
            if (entry.getIndex() < labels.size()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(labels.get(entry.getIndex()), left + slot / 2, bottom + text * 1.2f, paint);
            }
        }
    }
}
