/*
 * Draws each non-null letter of the Tile at the centre of its cell, with the text half the smaller
 * cell side, and defines LetterCell, the line record PuzzleView keeps for each drag.
 */
package com.brinenia.englishindioffline.NewPuzzel.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.model.Tile;

/**
 * Draws the board's letters, one centred in each cell.
 */
public class LetterSelection extends View {

    /**
     * One line on the board: its start and end cells and its colour.
     */
    public static class LetterCell implements PuzzleView.Selection {
        private final PuzzleView.Cell start;
        private final PuzzleView.Cell end;
        /**
         * Stays 0, which as an ARGB colour is fully transparent, until setColor is called, for
         * instance by a listener handed the cell when a drag starts.
         */
        private int color;

        /**
         * A new line begins and ends on the touched cell; PuzzleView later moves only the end's
         * row and column.
         */
        LetterCell(int row, int col) {
            start = new PuzzleView.Cell(row, col);
            end = new PuzzleView.Cell(row, col);
        }

        public void setColor(int color) {
            this.color = color;
        }

        @Override
        public PuzzleView.Cell getStart() {
            return start;
        }

        @Override
        public PuzzleView.Cell getEnd() {
            return end;
        }

        @Override
        public int getColor() {
            return color;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Tile board;

    public LetterSelection(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setBoard(Tile board) {
        this.board = board;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (board == null) return;
        float cw = getWidth() / (float) board.getCols();
        float ch = getHeight() / (float) board.getRows();
        paint.setTextSize(Math.min(cw, ch) * 0.5f);
        // the text's baseline sits below the cell centre by half the letters' height
        float shift = -(paint.ascent() + paint.descent()) / 2;
        for (int row = 0; row < board.getRows(); row++) {
            for (int col = 0; col < board.getCols(); col++) {
                String letter = board.get(row, col);
                if (letter != null) canvas.drawText(letter, (col + 0.5f) * cw, (row + 0.5f) * ch + shift, paint);
            }
        }
    }
}
