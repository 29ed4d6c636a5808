package com.talriza.diary.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock pattern pad: nine points in a 3 x 3 grid, numbered 0 to 8 row by row. A finger going
 * down and moving touches points in turn; the drawn pattern is the touched points' indices, e.g.
 * "0,1,2,5,8".
 */
public class LocusPassWordView extends View {
    private final List<Integer> touched = new ArrayList<Integer>();
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint touchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.GRAY);
        touchedPaint.setColor(0xFF1E6FD9);
        linePaint.setColor(0xFF1E6FD9);
        linePaint.setStrokeWidth(8);
    }

    /** Side of one grid cell: the grid is the largest square that fits, centred in the view. */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centreX(int point) {
        return (getWidth() - 3 * cell()) / 2 + cell() * (point % 3 + 0.5f);
    }

    private float centreY(int point) {
        return (getHeight() - 3 * cell()) / 2 + cell() * (point / 3 + 0.5f);
    }

    /** The point whose touch circle holds (x, y), or -1 between points. */
    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centreX(i), y - centreY(i)) <= cell() / 3) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A new stroke starts a new pattern.
        if (action == MotionEvent.ACTION_DOWN) {
            touched.clear();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int point = pointAt(event.getX(), event.getY());
            if (point >= 0 && !touched.contains(point)) {
                touched.add(point);
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < touched.size(); i++) {
            int from = touched.get(i - 1);
            int to = touched.get(i);
            canvas.drawLine(centreX(from), centreY(from), centreX(to), centreY(to), linePaint);
        }
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centreX(i), centreY(i), cell() / 6,
                    touched.contains(i) ? touchedPaint : pointPaint);
        }
    }

    /** The drawn pattern, e.g. "0,1,2,5,8"; empty when nothing is drawn. */
    public String getPassword() {
        return TextUtils.join(",", touched);
    }

    public void clearPassword() {
        touched.clear();
        invalidate();
    }
}
