/*
 * Callbacks the puzzle view model fires when a word is found or a hint is shown.
 */
package app.callback;

import app.model.PlacedWord;

public interface PuzzleListener {
    interface HintInfo {}

    void onWordFound(PlacedWord word);

    void onHint(int clueId, HintInfo hint);
}
