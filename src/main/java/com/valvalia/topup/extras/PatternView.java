package com.valvalia.topup.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvalia.topup.R;

import java.util.ArrayList;

/**
 * A 3x3 grid of dots to draw an unlock pattern on. When the finger lifts, the listener gets the
 * dots in the order they were joined, numbered 1 to 9 row by row, and the grid is cleared.
 */
public class PatternView extends View {

    public interface OnPatternListener {
        void onPatternDrawn(String pattern);
    }

    private final ArrayList<Integer> drawn = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius;
    private OnPatternListener listener;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(context.getColor(R.color.pattern_dot));
        selectedPaint.setColor(context.getColor(R.color.pattern_selected));
        selectedPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        setDotRadius(8);
    }

    /** The radius of each dot, in dp. */
    public void setDotRadius(int radius) {
        dotRadius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    private float centerX(int dot) {
        return getWidth() / 3f * (dot % 3 + 0.5f);
    }

    private float centerY(int dot) {
        return getHeight() / 3f * (dot / 3 + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < drawn.size(); i++) {
            int from = drawn.get(i - 1), to = drawn.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), selectedPaint);
        }
        for (int dot = 0; dot < 9; dot++) {
            canvas.drawCircle(centerX(dot), centerY(dot), dotRadius, drawn.contains(dot) ? selectedPaint : dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawn.clear();
                // fall through: the first touch may already be on a dot
            case MotionEvent.ACTION_MOVE: {
                // A dot is joined when the finger comes within a third of a cell of its centre.
                int column = (int) (event.getX() * 3 / getWidth());
                int row = (int) (event.getY() * 3 / getHeight());
                if (column >= 0 && column < 3 && row >= 0 && row < 3) {
                    int dot = row * 3 + column;
                    if (!drawn.contains(dot) && Math.hypot(event.getX() - centerX(dot), event.getY() - centerY(dot)) < getWidth() / 9f) {
                        drawn.add(dot);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                StringBuilder pattern = new StringBuilder();
                for (int dot : drawn) {
                    pattern.append(dot + 1);
                }
                drawn.clear();
                if (pattern.length() > 0 && listener != null) {
                    listener.onPatternDrawn(pattern.toString());
                }
                break;
            }
            default:
                break;
        }
        invalidate();
        return true;
    }
}
