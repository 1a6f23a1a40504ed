/*
 * Plays the word search game through its screens. A game is started either from the category list
 * with a chosen mode or from the home tile. awaitBoard waits until the puzzle is ready and returns
 * its letter grid, find locates each listed word on that grid, and drag turns a start cell and an
 * end cell into down, move and up touches at cell centres. The assertions then read the word
 * chips, the found-word counter, the pixels the streak view draws and the dialogs shown at the
 * end.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.brinenia.englishindioffline.NewPuzzel.custom.LetterBoard;
import com.brinenia.englishindioffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.grid.geom.Direction;
import app.grid.geom.GeometryUtils;
import app.model.PlacedWord;
import app.model.Tile;
import app.sound.SoundLoader;
import app.sound.SoundPlayer;
import app.viewmodel.PuzzleViewModel;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

    /** Category list → Animals → classic mode → the game, every word found, half of them dragged backwards. */
    @Test
    public void playsACategoryGameToTheEnd() throws Exception {
        GamePlayActivity activity = startFromCategories(R.id.classic);
        Tile board = awaitBoard(activity);
        ViewGroup words = activity.findViewById(R.id.flow_layout);
        assertTrue(words.getChildCount() > 0);
        for (int i = 0; i < words.getChildCount(); i++) {
            TextView wordView = (TextView) words.getChildAt(i);
            PlacedWord word = (PlacedWord) wordView.getTag();
            int[] line = find(board, word.getText());
            // Even-indexed words are dragged from first cell to last and odd ones from last to
            // first, so both directions must count as finding the word.
            if (i % 2 == 0) drag(activity, board, line[0], line[1], line[2], line[3]);
            else drag(activity, board, line[2], line[3], line[0], line[1]);
            assertTrue(word.isSolved());
            // A found word's chip gets a background whose colour is not zero, that is, not fully
            // transparent.
            assertNotEquals(0, ((ColorDrawable) wordView.getBackground()).getColor());
            assertTrue((wordView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            // The counter is checked after every word; for example, it must read 3 after the
            // third.
            assertEquals(String.valueOf(i + 1), ((TextView) activity.findViewById(R.id.answered_text_count)).getText().toString());
        }
        // Finding the last word leaves the completion dialog as the latest one shown.
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete.isShowing());
        // The best time must be two digits, a colon and two digits, such as 01:05.
        assertTrue(((TextView) complete.findViewById(R.id.tvBestTime)).getText().toString().matches("\\d\\d:\\d\\d"));
    }

    /**
     * The home tile's Hindi game: a drag over no listed word leaves no line and counts nothing; a
     * word dragged backwards is found and its line stays; the finished game leads to the categories.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrongSelectionIsRemoved() throws Exception {
        ActivityMain home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // This tile starts the game straight away, without the category list or a mode dialog.
        home.findViewById(R.id.frmmwordsearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class, game).setup().get();
        Tile board = awaitBoard(activity);
        ViewGroup words = activity.findViewById(R.id.flow_layout);
        PlacedWord word = null;
        // a word with vowel signs, which stay with their letters when it is read backwards
        for (int i = 0; word == null || GeometryUtils.split(word.getText()).size() == word.getText().length(); i++) {
            // The loop goes on while split gives one unit per character. A word in which some sign
            // joins its letter gives fewer units than characters, and that stops the loop.
            word = (PlacedWord) words.getChildAt(i).getTag();
        }
        // The chosen word must lie in the Devanagari block of Unicode.
        assertTrue(word.getText().matches("[\\u0900-\\u097F]+"));
        int[] line = find(board, word.getText());

        // from the word's first letter to one before its last: no listed word
        drag(activity, board, line[0], line[1], line[2] - Integer.signum(line[2] - line[0]), line[3] - Integer.signum(line[3] - line[1]));
        // The drag above shortened the end by one step in each moving direction. A word from (2,1)
        // to (2,5) is dragged to (2,4), and for a vertical word the column's signum is 0, so the
        // column stays. The counter therefore stays at 0.
        assertEquals("0", ((TextView) activity.findViewById(R.id.answered_text_count)).getText().toString());
        // No streak remains at the first cell, so the wrong selection was removed.
        assertEquals(0, lineColourAt(activity, line[0], line[1]));

        // the whole word, dragged from its last letter to its first
        drag(activity, board, line[2], line[3], line[0], line[1]);
        assertEquals("1", ((TextView) activity.findViewById(R.id.answered_text_count)).getText().toString());
        // The backward drag leaves a coloured streak over the word's first cell.
        assertNotEquals(0, lineColourAt(activity, line[0], line[1]));

        // the rest found, "play again" opens the categories
        for (int i = 0; i < words.getChildCount(); i++) {
            PlacedWord next = (PlacedWord) words.getChildAt(i).getTag();
            if (next.isSolved()) continue;
            line = find(board, next.getText());
            drag(activity, board, line[0], line[1], line[2], line[3]);
        }
        // After the last word, the play-again button of the end dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.playagain).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Draws only the streak view into a bitmap and reads the colour at a cell's centre, where 0
     * means nothing was drawn. It relies on its caller's native graphics mode for real pixels.
     */
    private static int lineColourAt(GamePlayActivity activity, int row, int col) {
        LetterBoard letterBoard = activity.findViewById(R.id.letter_board);
        Bitmap bitmap = Bitmap.createBitmap(letterBoard.getWidth(), letterBoard.getHeight(), Bitmap.Config.ARGB_8888);
        letterBoard.getStreakView().draw(new Canvas(bitmap));
        // The cell size is the board width over 8. A 640 pixel board gives 80, so row 1, column 2
        // is sampled at (200, 120).
        float cell = letterBoard.getWidth() / 8f;
        return bitmap.getPixel((int) ((col + 0.5f) * cell), (int) ((row + 0.5f) * cell));
    }

    /** Time attack counts down from three minutes and then plays the time-up sound and shows the time-out dialog. */
    @Test
    public void timeAttackRunsOut() throws Exception {
        GamePlayActivity activity = startFromCategories(R.id.timeattack);
        awaitBoard(activity);
        new SoundLoader(activity).run(); // the sounds are loaded, as the home screen does at start
        // Advances the looper's clock by 170 seconds of the three minute countdown, which leaves
        // about 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(170));
        assertFalse(activity.timeOutDialog.isShowing());
        assertFalse(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.timeup));
        // Zero-padded mm:ss strings compare like times, so 00:10 sorts before 00:15.
        assertTrue(activity.timerView.getText().toString().compareTo("00:15") < 0);
        // Eleven more seconds take the clock to 181, past the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(activity.timeOutDialog.isShowing());
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.timeup));
    }

    private static GamePlayActivity startFromCategories(int mode) {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = categories.findViewById(R.id.recyclerViewCategory);
        // Idling above lets the list lay out; without it there would be no view holder at position
        // 0.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ANIMALS", ((TextView) first.findViewById(R.id.textViewCategoryName)).getText().toString());
        assertEquals("6 Words", ((TextView) first.findViewById(R.id.textViewCount)).getText().toString());
        // Tapping the category opens a dialog of game modes, and the given id picks one of its
        // buttons.
        first.findViewById(R.id.relativeLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent game = shadowOf(categories).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        return Robolectric.buildActivity(GamePlayActivity.class, game).setup().get();
    }

    /**
     * Polls up to 200 times with real 20 ms sleeps, about four seconds, until word chips appear.
     * The real sleep lets work off the main thread post its result.
     */
    private static Tile awaitBoard(GamePlayActivity activity) throws InterruptedException {
        ViewGroup words = activity.findViewById(R.id.flow_layout);
        for (int i = 0; i < 200 && words.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PuzzleViewModel.State state = ViewModelProviders.of(activity).get(PuzzleViewModel.class).getState().getValue();
        // The state is cast to the ready state, so this fails with a cast error if the puzzle
        // never arrived.
        return ((PuzzleViewModel.PuzzleReady) state).puzzle.getBoard();
    }

    /** Start and end cell (row, col, row, col) of word on the board. */
    private static int[] find(Tile board, String word) {
        // The upper-cased word is split into letter units, and each unit is compared with one
        // board cell.
        List<String> letters = GeometryUtils.split(word.toUpperCase());
        for (int row = 0; row < board.getRows(); row++) {
            for (int col = 0; col < board.getCols(); col++) {
                for (Direction d : Direction.values()) {
                    int n = 0;
                    // NONE is skipped, so n stays 0 and it never matches a non-empty word.
                    while (n < letters.size() && d != Direction.NONE) {
                        int r = row + n * d.dy, c = col + n * d.dx;
                        // Stops at the board edge or at the first letter that differs.
                        if (!board.contains(r, c) || !letters.get(n).equals(board.get(r, c))) break;
                        n++;
                    }
                    // When all letters match, the end cell is the start plus n-1 steps. Five
                    // letters from (1,2) going right end at (1,6).
                    if (n == letters.size()) return new int[]{row, col, row + (n - 1) * d.dy, col + (n - 1) * d.dx};
                }
            }
        }
        throw new AssertionError(word + " is not on the board");
    }

    private static void drag(GamePlayActivity activity, Tile board, int r0, int c0, int r1, int c1) {
        LetterBoard letterBoard = activity.findViewById(R.id.letter_board);
        // Cell sizes come from the view's size over the grid size, so the touches land at cell
        // centres.
        float cw = letterBoard.getWidth() / (float) board.getCols();
        float ch = letterBoard.getHeight() / (float) board.getRows();
        touch(letterBoard, MotionEvent.ACTION_DOWN, (c0 + 0.5f) * cw, (r0 + 0.5f) * ch);
        touch(letterBoard, MotionEvent.ACTION_MOVE, (c1 + 0.5f) * cw, (r1 + 0.5f) * ch);
        // The up event at the end cell completes the selection, and the idle lets the result show.
        touch(letterBoard, MotionEvent.ACTION_UP, (c1 + 0.5f) * cw, (r1 + 0.5f) * ch);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
