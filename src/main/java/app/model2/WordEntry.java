/*
 * Holds one word entry in public fields. The no-argument constructor leaves every field unset, and
 * the four-argument one leaves type null.
 */
package app.model2;

public class WordEntry {
    public int id;
    public String word;
    public String type;
    public String meaning;
    public String example;

    public WordEntry() {}

    public WordEntry(int id, String word, String meaning, String example) {
        this.id=id;
        this.word=word;
        this.meaning=meaning;
        this.example=example;
    }

    public WordEntry(int id, String word, String meaning, String example, String type) {
        this.id=id;
        this.word=word;
        this.meaning=meaning;
        this.example=example;
        this.type=type;
    }
}
