/*
 * Holds a generated board, its placed words and their solved flags, and decides which word a
 * player's answer claims. claimWord marks one matching unsolved word solved, and countSolved and
 * isComplete read those flags back.
 */
package app.model;

import app.grid.geom.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

public class Puzzle {
    private Tile board;
    private int size;
    private String name;
    private int id;
    private List<PlacedWord> words; //placed words

    public int countSolved() {
        int count = 0;
        for (PlacedWord word : words) {
            if (word.isSolved()) count++;
        }
        return count;
    }

    public Tile getBoard() {
        return board;
    }

    public Puzzle() {
        this(0, "", 0, null, new ArrayList<PlacedWord>());
    }

    public Puzzle(int size, String name, int id, Tile board, List<PlacedWord> words) {
        this.size = size;
        this.name = name;
        this.id = id;
        this.board = board;
        this.words = words;
    }

    public List<PlacedWord> getWords() {
        return words;
    }

    public int getSize() {
        return size;
    }

    /**
     * True at once for a puzzle with no words, since 0 equals 0.
     */
    public boolean isComplete() {
        return countSolved() == words.size();
    }

    /**
     * Matches ignore case; the reversed answer counts only when trytoReverse is set. With two
     * unsolved words "tea", one answer claims only the first in list order and the second stays
     * open. Returns null when nothing matches.
     */
    public PlacedWord claimWord(String userAnswer, PlacedWord.Placement placement, boolean trytoReverse) {
        String reverseOfClue = GeometryUtils.reverse(userAnswer);
        for (PlacedWord word : words) {
            if (word.isSolved()) continue;
            String answer = word.getText();
            if (answer.equalsIgnoreCase(userAnswer) || (answer.equalsIgnoreCase(reverseOfClue) && trytoReverse)) {
                word.setSolved(true);
                word.setPlacement(placement);
                return word;
            }
        }
        return null;
    }
}
