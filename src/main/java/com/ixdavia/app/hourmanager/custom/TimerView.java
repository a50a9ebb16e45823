package com.ixdavia.app.hourmanager.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixdavia.app.hourmanager.R;

/**
 * Round timer face: an arc from the top that grows with the seconds of the current turn.
 */
public class TimerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int secondsPerTurn = 60;
    private int second;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    // Sets how many seconds one whole turn of the face takes.
    public void start(int secondsPerTurn) {
        this.secondsPerTurn = secondsPerTurn;
        second = 0;
        invalidate();
    }

    // Moves the arc's end to that second of the turn.
    public void changeStart(int second) {
        this.second = second % secondsPerTurn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, 360f * second / secondsPerTurn, false, paint);
    }
}
