/*
 * Source of clues for one language, read when a puzzle is built.
 */
package app.callback;

import app.model.Clue;

import java.util.List;

public interface WordSearcher {
    List<Clue> search(String language);
}
