/*
 * Plain holder for one dictionary entry. Its public fields are filled by whichever of four
 * constructors fits the data at hand, and any field a constructor does not take stays null.
 */
package app.model2;

public class WordDetail {

    public int id;
    public String word;
    public String translation;
    public String partOfSpeech;
    public String pronunciation;
    public String note;
    public String example;
    public String source;

    public WordDetail(int id, String word, String translation) {
        this.id = id;
        this.word = word;
        this.translation = translation;
    }


    /**
     * Overload with no word: it sets partOfSpeech and pronunciation next to the translation.
     */
    public WordDetail(int id, String partOfSpeech, String pronunciation,  String translation) {
        this.id = id;
        this.partOfSpeech = partOfSpeech;
        this.pronunciation = pronunciation;
        this.translation = translation;
    }

    /**
     * Leaves partOfSpeech, pronunciation and source null.
     */
    public WordDetail(int id, String word, String translation,String example, String note) {
        this.id = id;
        this.word = word;
        this.translation = translation;
        this.example = example;
        this.note = note;
    }

    /**
     * Sets id, partOfSpeech, example, note and source, and leaves word, translation and
     * pronunciation null.
     */
    public WordDetail(int id, String partOfSpeech,String example, String note, String extra, String source) {
        this.id = id;
        this.partOfSpeech = partOfSpeech;
        this.example = example;
        this.note = note;
        this.source = source;
    }

}
