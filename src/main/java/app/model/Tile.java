package app.model;

import app.grid.geom.Direction;
import app.grid.geom.GeometryUtils;

import java.util.List;

/**
 * The letter grid of a puzzle, row by row. A cell holds one letter with its combining marks, so a
 * Hindi letter keeps its vowel signs; empty cells hold null until fill is called.
 */
public class Tile {
    private final String[][] cells;

    public Tile(int rows, int cols) {
        cells = new String[rows][cols];
    }

    public int getRows() {
        return cells.length;
    }

    public int getCols() {
        return cells[0].length;
    }

    public String get(int row, int col) {
        return cells[row][col];
    }

    public boolean contains(int row, int col) {
        return row >= 0 && col >= 0 && row < getRows() && col < getCols();
    }

    /**
     * Tries random start cells and directions; a word may cross another only on an equal letter.
     * Returns false when no try fits.
     */
    public boolean place(List<String> letters) {
        Direction[] directions = Direction.values();
        for (int attempt = 0; attempt < 200; attempt++) {
            // index 0 is NONE, which is no direction
            Direction direction = directions[1 + GeometryUtils.randomNonNegative() % (directions.length - 1)];
            int row = GeometryUtils.randomNonNegative() % getRows();
            int col = GeometryUtils.randomNonNegative() % getCols();
            if (fits(letters, row, col, direction)) {
                for (int i = 0; i < letters.size(); i++) {
                    cells[row + i * direction.dy][col + i * direction.dx] = letters.get(i);
                }
                return true;
            }
        }
        return false;
    }

    private boolean fits(List<String> letters, int row, int col, Direction direction) {
        for (int i = 0; i < letters.size(); i++) {
            int r = row + i * direction.dy;
            int c = col + i * direction.dx;
            if (!contains(r, c)) return false;
            if (cells[r][c] != null && !cells[r][c].equals(letters.get(i))) return false;
        }
        return true;
    }

    /**
     * Fills every empty cell with a random letter of pool.
     */
    public void fill(List<String> pool) {
        if (pool.isEmpty()) return;
        for (String[] row : cells) {
            for (int c = 0; c < row.length; c++) {
                if (row[c] == null) row[c] = pool.get(GeometryUtils.randomNonNegative() % pool.size());
            }
        }
    }
}
