/*
 * Runs one word-search game for the UI: startGame builds a puzzle from the searcher's clues on an
 * io thread and hands it to the main thread, submitWord checks answers, and showHint reports
 * hints. Progress is published as State objects through LiveData, with the last one also kept in a
 * field for the guards. submitWord needs a loaded puzzle, so it belongs after PuzzleReady.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.PuzzleListener;
import app.callback.WordSearcher;
import app.grid.geom.GeometryUtils;
import app.grid.geom.ValueHolder;
import app.model.Clue;
import app.model.PlacedWord;
import app.model.Puzzle;
import app.model.Tile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PuzzleViewModel extends ViewModel {
    private Puzzle puzzle;
    private int solvedCount;
    private WordSearcher searcher;
    private PuzzleListener listener;

    private MutableLiveData<State> stateData;
    private ValueHolder<SearchResult> resultData;
    /**
     * Last state set; the guards read it, while stateData is for observers.
     */
    private State state;

    public PuzzleViewModel(WordSearcher searcher, PuzzleListener listener) {
        this.searcher = searcher;
        this.listener = listener;
        stateData = new MutableLiveData<>();
        resultData = new ValueHolder<>();
    }

    /**
     * Leaves the Finished state and a null puzzle, which submitWord cannot use until the next
     * load.
     */
    public void releasePuzzle() {
        puzzle = null;
        clearState();
    }

    public static class Finished extends State {
    }

    public static class PuzzleReady extends State {
        public Puzzle puzzle;
    }

    public static class Solved extends State {
        public Puzzle puzzle;

        private Solved(Puzzle puzzle) {
            this.puzzle = puzzle;
        }
    }

    /**
     * position holds the claimed word's id, or -1 when nothing matched.
     */
    public static class SearchResult {
        public int position;
        public boolean found;

        SearchResult(boolean found, int position) {
            this.found = found;
            this.position = position;
        }
    }

    public static class HintShown extends State {
        int hintIndex;

        private HintShown(int hintIndex) {
            this.hintIndex = hintIndex;
        }
    }

    public static class Playing extends State {
        public int row;
        public int column;
        public String word;

        private Playing(int row, int column, String word) {
            this.row = row;
            this.column = column;
            this.word = word;
        }
    }

    public static abstract class State {
    }

    /**
     * Keeps the field and the LiveData in step; LiveData.setValue must be called on the main
     * thread.
     */
    private void setState(State state) {
        this.state = state;
        stateData.setValue(state);
    }

    public void clearState() {
        setState(new Finished());
    }

    /**
     * Publishes a fresh Finished only when already finished; any other state is left as it is.
     */
    public void refreshState() {
        if (state instanceof Finished) {
            clearState();
        }
    }

    public LiveData<State> getState() {
        return stateData;
    }

    public LiveData<SearchResult> getResult() {
        return resultData;
    }

    /**
     * Playing is set before loading starts, so repeat calls return early. The load runs on an io
     * thread and its result is handled on the main thread.
     */
    public void startGame(int rows, int cols, String language) {
        if (state instanceof Playing) {
            return;
        }
        setState(new Playing(rows, cols, "Play me"));
        Observable.create(new ObservableOnSubscribe<Puzzle>() {
            @Override
            public void subscribe(ObservableEmitter<Puzzle> emitter) {
                try {
                    // A throw from generation goes to onError, so the error consumer below clears
                    // the state.
                    searchInBackground(language, rows, cols, emitter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    emitter.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Puzzle>() {
                    @Override
                    public void accept(Puzzle puzzle) {
                        try {
                            onPuzzleLoaded(puzzle);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // a failed load ends the Playing state, so the game can be started again
                        clearState();
                    }
                });
    }

    public void submitWord(String word, PlacedWord.Placement placement, boolean reverse) {
        // Example: answer "CAT" claims an unsolved word "cat" with id 4, giving SearchResult(true,
        // 4); an unmatched answer gives (false, -1).
        PlacedWord claimWord = puzzle.claimWord(word, placement, reverse);
        boolean solved = claimWord != null;
        // The result is published before the listener runs and before any Solved state.
        resultData.setValue(new SearchResult(solved, solved ? claimWord.getId() : -1));
        if (solved) {
            listener.onWordFound(claimWord);
            // Solved follows only the claim that leaves no word open.
            if (puzzle.isComplete())
                setState(new Solved(puzzle));
        }
    }


    public void searchInBackground(String language, int rows, int cols, ObservableEmitter<Puzzle> emitter) {
        List<Clue> clues = searcher.search(language);
        Tile board = new Tile(rows, cols);
        List<PlacedWord> words = new ArrayList<>();
        List<String> pool = new ArrayList<>();
        // a word that finds no room on the board is left out of the puzzle
        for (Clue clue : clues) {
            // Cells are split from the upper-cased text while PlacedWord keeps the clue's own
            // case; claimWord ignores case, so both still match.
            List<String> cells = GeometryUtils.split(clue.getText().toUpperCase());
            if (board.place(cells)) {
                words.add(new PlacedWord(clue.getId(), clue.getText()));
                // The filler pool takes letters only from placed words, so fill repeats their
                // letters; with no word placed the pool is empty and fill leaves the cells null.
                pool.addAll(cells);
            }
        }
        board.fill(pool);
        // The language becomes the puzzle name; size is the row count and the id is 0.
        emitter.onNext(new Puzzle(rows, language, 0, board, words));
        emitter.onComplete();
    }

    public void onPuzzleLoaded(Puzzle puzzle) {
        solvedCount = 0;
        this.puzzle = puzzle;
        PuzzleReady ready = new PuzzleReady();
        ready.puzzle = puzzle;
        setState(ready);
    }

    public void showHint(int clueId) {
        // Hints are ignored while a game is loading.
        if (state instanceof Playing) {
            return;
        }
        setState(new HintShown(clueId));
        // The listener gets an empty HintInfo with no fields.
        listener.onHint(clueId, new PuzzleListener.HintInfo() {
        });
    }
}
