/*
 * Serializable holder for a word with its meaning, part of speech, note and example. All five are
 * set once by the constructor and read through getters, except partOfSpeech, which has only its
 * public field.
 */
package app.model2;

import java.io.Serializable;

public class WordTranslation implements Serializable {
    public String word;
    public String meaning;
    public String partOfSpeech;
    public String note;
    public String example;

    public WordTranslation(String word, String meaning, String partOfSpeech, String note, String example) {
        this.word = word;
        this.meaning = meaning;
        this.partOfSpeech = partOfSpeech;
        this.note = note;
        this.example = example;
    }

    public String getNote() {
        return note;
    }

    public String getExample() {
        return example;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getWord() {
        return word;
    }
}
