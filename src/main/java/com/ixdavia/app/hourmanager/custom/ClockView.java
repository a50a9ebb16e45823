/*
 * Draws an analog face: a ring and three hands whose angles come from the held Calendar. A static
 * clock keeps the time the view was created at. A live one resets the Calendar to now on each draw
 * and posts a redraw one second later, a loop that setStatic(true) ends after one more draw.
 */
package com.ixdavia.app.hourmanager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixdavia.app.hourmanager.R;

import java.util.Calendar;

/**
 * Analog clock face. A static clock shows the time it was made at; otherwise the hands follow the
 * current time and the face redraws every second.
 */
public class ClockView extends View {
    // A color resource id, resolved when drawing.
    public int color = R.color.colorPrimary;
    private boolean isStatic = true;
    private final Calendar time = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStatic) {
            time.setTimeInMillis(System.currentTimeMillis());
            postInvalidateDelayed(1000);
        }
        paint.setColor(ContextCompat.getColor(getContext(), color));
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY) * 0.9f;
        paint.setStrokeWidth(radius / 20);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Seconds are folded into the minute, so at 3:30:00 the minute hand sits at 30 * 6 = 180
        // degrees and the hour hand at (3 + 0.5) * 30 = 105.
        float minutes = time.get(Calendar.MINUTE) + time.get(Calendar.SECOND) / 60f;
        drawHand(canvas, (time.get(Calendar.HOUR) + minutes / 60) * 30, radius * 0.5f);
        drawHand(canvas, minutes * 6, radius * 0.75f);
        paint.setStrokeWidth(radius / 40);
        drawHand(canvas, time.get(Calendar.SECOND) * 6, radius * 0.85f);
    }

    private void drawHand(Canvas canvas, float degrees, float length) {
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        double radians = Math.toRadians(degrees);
        // Degrees run clockwise from the top; cosine is subtracted because screen y grows
        // downward.
        canvas.drawLine(centerX, centerY, centerX + (float) (length * Math.sin(radians)),
                centerY - (float) (length * Math.cos(radians)), paint);
    }
}
