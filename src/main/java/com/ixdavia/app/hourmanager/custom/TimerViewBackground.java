/*
 * Draws a ring inset by half the stroke so it fits inside the view, with twelve inward ticks 30
 * degrees apart; start rotates every tick, so 15 puts them at 15, 45 and so on up to 345 degrees
 * from the top.
 */
package com.ixdavia.app.hourmanager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixdavia.app.hourmanager.R;

/**
 * The ring behind the TimerView, with twelve marks, the first at the start angle.
 */
public class TimerViewBackground extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startDegrees;

    public TimerViewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    // Degrees clockwise from the top at which the ring's marks begin.
    public void start(int startDegrees) {
        this.startDegrees = startDegrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY) - paint.getStrokeWidth() / 2;
        canvas.drawCircle(centerX, centerY, radius, paint);
        for (int mark = 0; mark < 12; mark++) {
            // Each tick is drawn at twelve o'clock on a canvas rotated about the center; save and
            // restore keep the rotations from adding up from tick to tick.
            canvas.save();
            canvas.rotate(startDegrees + mark * 30, centerX, centerY);
            // A tick spans the outer fifth of the radius.
            canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius * 0.8f, paint);
            canvas.restore();
        }
    }
}
