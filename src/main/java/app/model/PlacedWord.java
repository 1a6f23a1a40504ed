/*
 * A clue that can sit on the board and be marked solved. Its placement starts null and is set by
 * Puzzle.claimWord at the same moment the word is marked solved. The nested Placement keeps the
 * word's start and end cells and a colour as public fields, so any holder can change them.
 */
package app.model;

public class PlacedWord extends Clue {
    private Placement placement = null;
    private boolean solved = false;
    private boolean hinted = false;
    private int hintCount = 0;

    public PlacedWord(int id, String text) {
        super(id, text);
    }

    public Placement getPlacement() {
        return placement;
    }

    public boolean isSolved() {
        return solved;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }

    public static final class Placement {
        public int startRow;
        public int startCol;
        public int endRow;
        public int endCol;
        /**
         * Selection colour, copied by ResultMapper from the view's selection.
         */
        public int color;

        public Placement() {
            this(0, 0, 0, 0, 0);
        }

        public Placement(int startRow, int startCol, int endRow, int endCol, int color) {
            this.startRow = startRow;
            this.startCol = startCol;
            this.endRow = endRow;
            this.endCol = endCol;
            this.color = color;
        }

        /**
         * Shows only the end cells, e.g. "2,3:2,7"; color is left out.
         */
        public String toString() {
            return startRow + "," + startCol + ":" + endRow + "," + endCol;
        }
    }
}
