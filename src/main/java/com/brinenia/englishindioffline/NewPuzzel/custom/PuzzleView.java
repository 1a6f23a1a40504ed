/*
 * Keeps the list of streaks drawn over the board and turns touch events into them. ACTION_DOWN
 * adds a one-cell LetterCell and makes it current; each move and the release call snapEnd, which
 * points the line's end along the nearest of eight directions and trims it to the board, and
 * textOf reads the letters the line covers for the listener. onDraw paints every stored line and
 * lets the current one follow the finger according to snapMode, while setBoard drops all lines.
 */
package com.brinenia.englishindioffline.NewPuzzel.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.geometry.Vector2;
import app.grid.geom.Direction;
import app.grid.geom.GeometryUtils;
import app.grid.geom.Point;
import app.model.Tile;

/**
 * Draws the lines (streaks) over the letter board and turns a drag into a straight selection of
 * cells: across, down or diagonal, cut short at the board's edge.
 */
public class PuzzleView extends View {

    /**
     * How the line follows the finger while dragging: NONE from the touch point to the finger,
     * START_END from the start cell's centre to the finger, ALWAYS from cell centre to cell centre.
     * A released line always joins the centres of its end cells.
     */
    public enum SnapMode {
        NONE, START_END, ALWAYS
    }

    /**
     * A straight run of cells from getStart to getEnd; getColor is the line's colour.
     */
    public interface Selection {
        Cell getStart();

        Cell getEnd();

        int getColor();
    }

    public static class Cell {
        public int row;
        public int col;

        Cell(int row, int col) {
            this.row = row;
            this.col = col;
        }
    }

    // angles of 0, 45, 90 ... degrees with y growing downward
    private static final Direction[] OCTANTS = {Direction.EAST, Direction.SOUTH_EAST, Direction.SOUTH,
            Direction.SOUTH_WEST, Direction.WEST, Direction.NORTH_WEST, Direction.NORTH, Direction.NORTH_EAST};

    /**
     * Holds every streak, including the one being dragged; removeLastStreak takes off the newest
     * and setBoard empties it.
     */
    private final List<LetterSelection.LetterCell> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Vector2 down = new Vector2();
    private final Vector2 touch = new Vector2();
    /**
     * Non-null only between an ACTION_DOWN on a board cell and the matching ACTION_UP or
     * ACTION_CANCEL.
     */
    private LetterSelection.LetterCell current;
    private LetterBoard.LetterSelectionListener listener;
    private Tile board;
    private SnapMode snapMode = SnapMode.START_END;
    private boolean interactive = true;
    private boolean overrideLineColor;
    private int overrideColor;

    public PuzzleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setEnableOverrideStreakLineColor(boolean enable) {
        overrideLineColor = enable;
        invalidate();
    }

    public void setOverrideStreakLineColor(int color) {
        overrideColor = color;
        invalidate();
    }

    public void setSnapToGrid(SnapMode snapMode) {
        this.snapMode = snapMode;
    }

    public void removeLastStreak() {
        if (!lines.isEmpty()) lines.remove(lines.size() - 1);
        invalidate();
    }

    void setListener(LetterBoard.LetterSelectionListener listener) {
        this.listener = listener;
    }

    void setBoard(Tile board) {
        this.board = board;
        lines.clear();
        invalidate();
    }

    private float cellWidth() {
        return getWidth() / (float) board.getCols();
    }

    private float cellHeight() {
        return getHeight() / (float) board.getRows();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN, here or below for a touch outside the board, means the
        // view gets no further events of that gesture.
        if (!interactive || board == null || listener == null) return false;
        touch.set(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The cell is found by truncating the position divided by the cell size: with
                // 100-pixel cells, a touch at (250, 130) is row 1, column 2.
                int row = (int) (touch.y / cellHeight());
                int col = (int) (touch.x / cellWidth());
                if (!board.contains(row, col)) return false;
                down.set(touch.x, touch.y);
                current = new LetterSelection.LetterCell(row, col);
                lines.add(current);
                listener.onSelectionStart(current, textOf(current));
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                String before = textOf(current);
                snapEnd();
                String after = textOf(current);
                // The listener hears of a move only when the covered letters differ, not on every
                // pixel the finger travels.
                if (!after.equals(before)) listener.onSelectionChanged(current, after);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) return false;
                snapEnd();
                // current is cleared before the listener runs, so onDraw treats this line as
                // finished and draws it between cell centres, and later moves are refused.
                LetterSelection.LetterCell done = current;
                current = null;
                listener.onSelectionEnd(done, textOf(done));
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Points the current line along the direction nearest the drag and as many cells as the drag
     * covers along it.
     */
    private void snapEnd() {
        float cw = cellWidth();
        float ch = cellHeight();
        Cell start = current.getStart();
        Vector2 drag = Vector2.subtract(touch, new Vector2((start.col + 0.5f) * cw, (start.row + 0.5f) * ch));
        Direction direction = Direction.NONE;
        int steps = 0;
        // A drag no farther than half the smaller cell side from the start cell's centre keeps
        // direction NONE and zero steps, so the end returns to the start cell.
        if (drag.length() > Math.min(cw, ch) / 2) {
            Vector2 unit = Vector2.normalize(drag);
            // Clamping keeps the argument inside acos's domain even if rounding pushes the dot
            // product past ±1; acos gives 0 to 180 degrees, and an upward drag (negative y) is
            // mirrored into 180 to 360.
            double angle = Math.toDegrees(Math.acos(Math.max(-1f, Math.min(1f, unit.dot(Vector2.unitX)))));
            if (unit.y < 0) angle = 360 - angle;
            // Rounding to the nearest 45 degrees picks the octant: 350 degrees rounds to 8, which
            // the modulo wraps to EAST, and a straight upward drag gives 270, index 6, NORTH.
            direction = OCTANTS[(int) Math.round(angle / 45) % 8];
            Vector2 step = new Vector2(direction.dx * cw, direction.dy * ch);
            // Projects the drag onto one cell step to count cells: with 100-pixel cells and an
            // eastward drag of (220, 10), steps is round(22000 / 10000) = 2.
            steps = Math.round(drag.dot(step) / step.dot(step));
        }
        // Shortens the line one cell at a time until its end lies on the board, so a drag past an
        // edge stops at the last cell in that direction.
        while (steps > 0 && !board.contains(start.row + steps * direction.dy, start.col + steps * direction.dx)) {
            steps--;
        }
        current.getEnd().row = start.row + steps * direction.dy;
        current.getEnd().col = start.col + steps * direction.dx;
    }

    private String textOf(Selection selection) {
        Point from = new Point(selection.getStart().row, selection.getStart().col);
        Point to = new Point(selection.getEnd().row, selection.getEnd().col);
        Direction direction = Direction.directionBetween(from, to);
        StringBuilder text = new StringBuilder();
        // Walks from the start cell one direction step at a time, for as many steps as the
        // Chebyshev distance between the cells, skipping null letters.
        for (int i = 0; i < GeometryUtils.chebyshevDistance(from, to); i++) {
            String letter = board.get(from.y + i * direction.dy, from.x + i * direction.dx);
            if (letter != null) text.append(letter);
        }
        return text.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (board == null) return;
        float cw = cellWidth();
        float ch = cellHeight();
        paint.setStrokeWidth(Math.min(cw, ch) * 0.8f);
        for (LetterSelection.LetterCell line : lines) {
            paint.setColor(overrideLineColor ? overrideColor : line.getColor());
            float startX = (line.getStart().col + 0.5f) * cw;
            float startY = (line.getStart().row + 0.5f) * ch;
            float endX = (line.getEnd().col + 0.5f) * cw;
            float endY = (line.getEnd().row + 0.5f) * ch;
            if (line == current && snapMode != SnapMode.ALWAYS) {
                endX = touch.x;
                endY = touch.y;
                if (snapMode == SnapMode.NONE) {
                    startX = down.x;
                    startY = down.y;
                }
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
