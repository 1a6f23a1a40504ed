/*
 * Pair of a numeric id and its text, fixed after construction; the no-argument form gives id -1.
 */
package app.model;

public class Clue {

    private int id;
    private String text;

    public Clue() {
        this(-1, "");
    }

    public Clue(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
