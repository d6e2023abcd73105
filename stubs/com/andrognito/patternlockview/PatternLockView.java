package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for PatternLockView (com.andrognito.patternlockview, aritraroy/PatternLockView), which Maven
 * Central does not serve: a 3x3 grid of dots drawn on a Canvas. A touch (DOWN, MOVE, UP) draws a pattern
 * through the dots it crosses, cell by cell of the view's measured size, adding a dot passed over between
 * two in line; the listeners are told onStarted, onProgress per dot, onComplete on UP and onCleared.
 * The view mode colours the pattern (WRONG in red). Keeps the one-letter names the app calls:
 * a(listener) = addPatternLockListener, b() = clearPattern. Layout attributes are not read.
 */
public class PatternLockView extends View {

    /** The view modes setViewMode takes. */
    public @interface PatternViewMode {
        int CORRECT = 0;
        int AUTO_DRAW = 1;
        int WRONG = 2;
    }

    private static final int DOT_COUNT = 3;
    /** The share of a cell, centred in it, that a touch must be in to hit its dot. */
    private static final float HIT_FACTOR = 0.6f;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>(DOT_COUNT * DOT_COUNT);
    private final boolean[][] drawLookup = new boolean[DOT_COUNT][DOT_COUNT];
    private int viewMode = PatternViewMode.CORRECT;
    private boolean inProgress;
    private float inProgressX;
    private float inProgressY;

    private final int normalColor = Color.parseColor("#BDBDBD");
    private final int correctColor = Color.parseColor("#1ABCFF");
    private final int wrongColor = Color.parseColor("#F4511E");
    private final float dotNormalSize;
    private final float dotSelectedSize;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotNormalSize = 10 * density;
        dotSelectedSize = 24 * density;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3 * density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** addPatternLockListener */
    public void a(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /** clearPattern */
    public void b() {
        resetPattern();
        notifyCleared();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    private void resetPattern() {
        pattern.clear();
        for (boolean[] row : drawLookup) {
            Arrays.fill(row, false);
        }
        viewMode = PatternViewMode.CORRECT;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                inProgress = false;
                addHit(event.getX(), event.getY());
                if (!inProgress) notifyCleared();
                moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addHit(event.getX(), event.getY());
                moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    notifyComplete();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                resetPattern();
                notifyCleared();
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float x, float y) {
        inProgressX = x;
        inProgressY = y;
        invalidate();
    }

    /** Adds the dot at (x, y) if it is not drawn yet, after the dot between it and the last one if any. */
    private void addHit(float x, float y) {
        int row = hitIndex(y, getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), getPaddingTop());
        int column = hitIndex(x, getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getPaddingLeft());
        if (row < 0 || column < 0 || drawLookup[row][column]) return;

        if (pattern.isEmpty()) {
            inProgress = true;
            viewMode = PatternViewMode.CORRECT;
            notifyStarted();
        } else {
            Dot last = pattern.get(pattern.size() - 1);
            int deltaRow = row - last.row;
            int deltaColumn = column - last.column;
            int gapRow = last.row;
            int gapColumn = last.column;
            if (Math.abs(deltaRow) == 2 && Math.abs(deltaColumn) != 1) gapRow += deltaRow > 0 ? 1 : -1;
            if (Math.abs(deltaColumn) == 2 && Math.abs(deltaRow) != 1) gapColumn += deltaColumn > 0 ? 1 : -1;
            if (!drawLookup[gapRow][gapColumn]) addDot(Dot.of(gapRow, gapColumn));
        }
        addDot(Dot.of(row, column));
    }

    private void addDot(Dot dot) {
        drawLookup[dot.row][dot.column] = true;
        pattern.add(dot);
        notifyProgress();
    }

    /** The cell (0-2) whose hit band holds position along a side of the given size, or -1. */
    private static int hitIndex(float position, int size, int padding) {
        float cell = size / (float) DOT_COUNT;
        float hitSize = cell * HIT_FACTOR;
        float offset = padding + (cell - hitSize) / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            float start = offset + cell * i;
            if (position >= start && position <= start + hitSize) return i;
        }
        return -1;
    }

    private float centerX(int column) {
        float cell = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
        return getPaddingLeft() + cell * column + cell / 2f;
    }

    private float centerY(int row) {
        float cell = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
        return getPaddingTop() + cell * row + cell / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int patternColor = viewMode == PatternViewMode.WRONG ? wrongColor : correctColor;
        if (!pattern.isEmpty()) {
            pathPaint.setColor(patternColor);
            Dot previous = pattern.get(0);
            for (int i = 1; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                canvas.drawLine(centerX(previous.column), centerY(previous.row),
                        centerX(dot.column), centerY(dot.row), pathPaint);
                previous = dot;
            }
            if (inProgress) {
                canvas.drawLine(centerX(previous.column), centerY(previous.row), inProgressX, inProgressY, pathPaint);
            }
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean drawn = drawLookup[row][column];
                dotPaint.setColor(drawn ? patternColor : normalColor);
                float size = drawn ? dotSelectedSize : dotNormalSize;
                canvas.drawCircle(centerX(column), centerY(row), size / 2f, dotPaint);
            }
        }
    }

    private void notifyStarted() {
        for (PatternLockViewListener listener : listeners) listener.b();
    }

    private void notifyProgress() {
        List<Dot> progress = Collections.unmodifiableList(new ArrayList<>(pattern));
        for (PatternLockViewListener listener : listeners) listener.b(progress);
    }

    private void notifyComplete() {
        List<Dot> complete = Collections.unmodifiableList(new ArrayList<>(pattern));
        for (PatternLockViewListener listener : listeners) listener.a(complete);
    }

    private void notifyCleared() {
        for (PatternLockViewListener listener : listeners) listener.a();
    }

    /** One dot of the grid: its row and its column. */
    public static class Dot {

        private static final Dot[][] DOTS = new Dot[DOT_COUNT][DOT_COUNT];

        static {
            for (int row = 0; row < DOT_COUNT; row++) {
                for (int column = 0; column < DOT_COUNT; column++) {
                    DOTS[row][column] = new Dot(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Dot of(int row, int column) {
            return DOTS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }
}
