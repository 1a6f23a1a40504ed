/*
 * Builds a square word-search board from three stacked children: a view that draws the grid lines,
 * a PuzzleView that draws the streaks and reads the finger, and a LetterSelection that draws the
 * letters. setBoard hands one Tile to all three and redraws the grid, and the listener set here is
 * passed straight to the PuzzleView, which reports each selection through it.
 */
package com.brinenia.englishindioffline.NewPuzzel.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.model.Tile;

/**
 * A square board of three layers: the grid lines, the streak lines with the touch handling, and
 * the letters on top.
 */
public class LetterBoard extends FrameLayout {

    public interface LetterSelectionListener {
        void onSelectionStart(LetterSelection.LetterCell letterCell, String selection);

        void onSelectionChanged(LetterSelection.LetterCell letterCell, String selection);

        void onSelectionEnd(LetterSelection.LetterCell letterCell, String selection);
    }

    private final Paint gridPaint = new Paint();
    private final View gridLineBackground;
    private final PuzzleView streakView;
    private final LetterSelection letterGrid;
    private Tile board;

    public LetterBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.LTGRAY);
        // The grid has cols plus one vertical lines and rows plus one horizontal lines, spaced
        // over the width or height minus one so the last line falls on the last pixel; with width
        // 901 and 9 columns they sit at 0, 100 ... 900.
        gridLineBackground = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (board == null) return;
                for (int i = 0; i <= board.getCols(); i++) {
                    float x = i * (getWidth() - 1) / (float) board.getCols();
                    canvas.drawLine(x, 0, x, getHeight(), gridPaint);
                }
                for (int i = 0; i <= board.getRows(); i++) {
                    float y = i * (getHeight() - 1) / (float) board.getRows();
                    canvas.drawLine(0, y, getWidth(), y, gridPaint);
                }
            }
        };
        streakView = new PuzzleView(context);
        letterGrid = new LetterSelection(context);
        // Children draw in the order they are added, so the letters lie on top; as that top view
        // handles no touches, drags fall through to the streak view beneath it.
        addView(gridLineBackground);
        addView(streakView);
        addView(letterGrid);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as tall as it is wide
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setBoard(Tile board) {
        this.board = board;
        streakView.setBoard(board);
        letterGrid.setBoard(board);
        gridLineBackground.invalidate();
    }

    public PuzzleView getStreakView() {
        return streakView;
    }

    public View getGridLineBackground() {
        return gridLineBackground;
    }

    public void setOnLetterSelectionListener(LetterSelectionListener listener) {
        streakView.setListener(listener);
    }

    public void removeLastStreak() {
        streakView.removeLastStreak();
    }
}
