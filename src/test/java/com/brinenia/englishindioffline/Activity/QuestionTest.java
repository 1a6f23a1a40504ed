/*
 * Tests the quiz started from the level buttons on the home screen. play builds the home activity
 * once per test, clicks a level and builds the Question activity from the started intent. option
 * finds the answer view whose text does or does not equal the current question's answer. Some
 * tests set or read the static AppUtils.quizQuestions list directly.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.dictionary.QuizDatabaseHelper;
import app.model2.WordTag;
import app.prefs.AppUtils;

import com.brinenia.englishindioffline.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private static final int[] OPTIONS = {R.id.quizAnsA, R.id.quizAnsB, R.id.quizAnsC, R.id.quizAnsD};

    /**
     * JUnit creates a new test instance for each test method, so each test builds its own home
     * activity on its first play.
     */
    private ActivityMain home;

    /** Taps a level on the home screen and opens the Question screen it starts. */
    private Question play(int button) {
        if (home == null) {
            // Makes async tasks run at once on the calling thread. It is set before the home
            // activity is built, so background work is done by the time a build returns.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        }
        home.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Question.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Question.class, started).setup().get();
    }

    private TextView option(Question q, boolean right) {
        for (int id : OPTIONS) {
            TextView v = q.findViewById(id);
            // With right set to false, this returns the first option whose text differs from the
            // answer, which is a distractor.
            if (v.getText().toString().equals(q.currentQuestion.answer) == right) {
                return v;
            }
        }
        throw new AssertionError("no such option");
    }

    private static String text(Question q, int id) {
        return ((TextView) q.findViewById(id)).getText().toString();
    }

    @Test
    public void easyRoundFromHomeEndsInScoreCard() {
        Question q = play(R.id.easy);
        assertEquals("Level: Easy", text(q, R.id.title));
        for (int n = 1; n <= 20; n++) {
            assertEquals(n + "/20", text(q, R.id.questionCount));
            assertTrue(text(q, R.id.quizQuestion).startsWith("Meaning of"));
            option(q, true).performClick();
            assertEquals(String.valueOf(n), text(q, R.id.rightAnsCount));
            // Next is pressed after the 20th answer too, and that ends the round with the score
            // dialog.
            q.findViewById(R.id.next).performClick();
        }
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("You Have 20 Correct Answers", ((TextView) card.findViewById(R.id.hi)).getText().toString());
        card.findViewById(R.id.ok).performClick();
        // OK on the score card starts the home screen and finishes the quiz.
        assertEquals(ActivityMain.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        assertTrue(q.isFinishing());
    }

    @Test
    public void wrongAnswerTurnsRedAndShowsTheRightOne() {
        Question q = play(R.id.midum);
        assertEquals("Level: Normal", text(q, R.id.title));
        TextView wrong = option(q, false);
        wrong.performClick();
        // Robolectric records which drawable resource each background was created from.
        assertEquals(R.drawable.bg_button_rounded_wrong, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_button_rounded_correct, shadowOf(option(q, true).getBackground()).getCreatedFromResId());
        assertEquals("1", text(q, R.id.wrongAnsCount));
        assertEquals("0", text(q, R.id.rightAnsCount));
        // After an answer, the right option is no longer clickable.
        assertFalse(option(q, true).isClickable());
        q.findViewById(R.id.next).performClick();
        assertEquals("2/20", text(q, R.id.questionCount));
        // Moving to the next question resets the option backgrounds to none.
        assertEquals(null, option(q, true).getBackground());
    }

    @Test
    public void secondLevelHoldsOnlyItsOwnQuestions() {
        play(R.id.easy).finish();
        play(R.id.hard);
        // Playing hard after easy leaves 20 questions, not 40, so the list is replaced for each
        // level.
        assertEquals(20, AppUtils.quizQuestions.size());
        assertEquals("Meaning of \"Perseverance\"?", AppUtils.quizQuestions.get(0).question);
    }

    @Test
    public void singleQuestionLevelIsAsked() {
        ArrayList<WordTag> one = new ArrayList<>();
        WordTag w = new WordTag();
        w.question = "Meaning of \"Sun\"?";
        w.answer = "सूरज";
        w.distractorOne = "चाँद";
        w.distractorTwo = "तारा";
        w.distractorThree = "बादल";
        one.add(w);
        // The list is set directly, and the activity is built without an intent, to check a level
        // that has one question.
        AppUtils.quizQuestions = one;
        Question q = Robolectric.buildActivity(Question.class).setup().get();
        assertEquals(w.question, text(q, R.id.quizQuestion));
    }

    @Test
    public void quizDatabaseKeepsAChangeWhenOpenedAgain() {
        play(R.id.easy).finish();
        QuizDatabaseHelper quiz = new QuizDatabaseHelper(home);
        ContentValues changed = new ContentValues();
        changed.put("question", "Meaning of \"Sun\"?");
        // Changes the question of every row whose cat_id equals the current quiz category id,
        // which the easy round set.
        quiz.getWritableDatabase().update("Question", changed, "cat_id = ?", new String[]{AppUtils.quizCategoryId});
        quiz.close();
        // Playing again reads the changed row back, so the database is not recreated over it.
        play(R.id.easy);
        assertEquals("Meaning of \"Sun\"?", AppUtils.quizQuestions.get(0).question);
    }
}
