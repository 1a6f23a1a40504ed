/*
 * Drives the quiz screen: onCreate wires the views, reads the vibration setting and shows the
 * first question, and after that every tap arrives in onClick. An option tap goes to handleAnswer,
 * which locks the four options, marks the chosen one through applyAnswerFeedback, marks the
 * correct one when needed, updates the counts and unlocks Next. Next raises questionNumber and
 * either loads another question with fresh options or opens the score card dialog. correctAnswer,
 * vibrationSetting and the four option views are the state these steps share, and the answer check
 * relies on loadNextQuestion having run first.
 */
package com.brinenia.englishindioffline.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.model2.WordTag;
import app.prefs.AppUtils;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;
import java.util.Random;

/**
 * Runs a quiz. Each question is drawn at random from AppUtils.quizQuestions, its answer is placed in
 * one of four slots, right and wrong answers are counted, and points are added to a stored score.
 */
public class Question extends AppCompatActivity implements OnClickListener {
    public ArrayList<WordTag> questions;
    public int correctCount = 0;
    public int wrongCount;
    /**
     * One-based number of the question on screen; only the Next button raises it.
     */
    public int questionNumber = 1;
    public TextView rightCountView;
    public TextView wrongCountView;
    public TextView titleView;
    public Button nextButton;
    public Button quitButton;
    WordTag currentQuestion;
    /**
     * Compared by text with the chosen option, so any option whose text equals it counts as
     * correct.
     */
    public String correctAnswer;
    public TextView questionCountView;
    public String questionText;
    public String optionOne;
    public String optionTwo;
    public String optionThree;
    public String optionFour;
    public Animation zoomInAnimation;
    public Animation bounceAnimation;
    public Drawable rightIcon;
    public Drawable wrongIcon;
    /**
     * Holds vibon or viboff; read from preferences in onCreate and changed only by
     * VibrationToggleListener.
     */
    public String vibrationSetting;
    public ImageButton vibButton;
    public TextView answerOne;
    public TextView answerTwo;
    public TextView answerThree;
    public TextView answerFour;
    public TextView questionView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        FrameLayout adContainer = findViewById(R.id.banner_container);
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadSmallTemplateAd(adContainer);
        this.titleView = findViewById(R.id.title);
        this.titleView.setText("Level: " + AppUtils.quizLevelName);
        this.nextButton = findViewById(R.id.next);
        this.quitButton = findViewById(R.id.quit);
        this.vibButton = findViewById(R.id.vib);
        this.answerOne = findViewById(R.id.quizAnsA);
        this.answerTwo = findViewById(R.id.quizAnsB);
        this.answerThree = findViewById(R.id.quizAnsC);
        this.answerFour = findViewById(R.id.quizAnsD);
        this.questionView = findViewById(R.id.quizQuestion);
        this.questionCountView = findViewById(R.id.questionCount);
        this.rightCountView = findViewById(R.id.rightAnsCount);
        this.wrongCountView = findViewById(R.id.wrongAnsCount);
        // This is the same list object as AppUtils.quizQuestions; no copy is made here.
        this.questions = AppUtils.quizQuestions;
        // Runs before the animations start so they play on the first question's text; with an
        // empty list nothing is filled in.
        loadNextQuestion();
        this.zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        this.bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        this.questionView.startAnimation(this.zoomInAnimation);
        this.answerOne.startAnimation(this.bounceAnimation);
        this.answerTwo.startAnimation(this.bounceAnimation);
        this.answerThree.startAnimation(this.bounceAnimation);
        this.answerFour.startAnimation(this.bounceAnimation);
        this.nextButton.setOnClickListener(this);
        // Next stays locked until an answer is tapped; handleAnswer unlocks it.
        this.nextButton.setClickable(false);
        this.quitButton.setOnClickListener(this);
        this.rightCountView.setText(this.correctCount + "");
        this.wrongCountView.setText(this.wrongCount + "");
        this.answerOne.setOnClickListener(this);
        this.answerTwo.setOnClickListener(this);
        this.answerThree.setOnClickListener(this);
        this.answerFour.setOnClickListener(this);
        // The value is stored in the mysettings file under the key mystring; with nothing stored,
        // vibration starts on.
        this.vibrationSetting = getSharedPreferences("mysettings", Context.MODE_PRIVATE).getString("mystring", "vibon");
        if (this.vibrationSetting.equals("vibon")) {
            this.vibButton.setBackgroundResource(R.drawable.von);
        } else {
            this.vibButton.setBackgroundResource(R.drawable.voff);
        }
        this.vibButton.setOnClickListener(new VibrationToggleListener());
        this.rightIcon = getApplicationContext().getResources().getDrawable(R.drawable.right);
        // Both icons are loaded once here and reused for every answer's feedback.
        this.wrongIcon = getApplicationContext().getResources().getDrawable(R.drawable.wrong);
    }

    public void loadNextQuestion() {
        if (this.questions.size() != 0) {
            // The index runs from 0 to size - 1. Draws are independent, so a question can come up
            // again.
            int index = new Random().nextInt(this.questions.size());
            this.currentQuestion = this.questions.get(index);
            this.questionText = this.currentQuestion.question;
            this.correctAnswer = this.currentQuestion.answer;
            // The value from 1 to 4 is the slot of the correct answer: 1 puts it in A, 2 in B, 3
            // in C and anything else in D, with the three distractors spread over the other slots.
            // For example, 3 gives distractorOne, distractorThree, answer, distractorTwo.
            int i = randomOrder();
            if (i == 1) {
                this.optionOne = this.currentQuestion.answer;
                this.optionTwo = this.currentQuestion.distractorTwo;
                this.optionThree = this.currentQuestion.distractorThree;
                this.optionFour = this.currentQuestion.distractorOne;
            } else if (i == 2) {
                this.optionOne = this.currentQuestion.distractorTwo;
                this.optionTwo = this.currentQuestion.answer;
                this.optionThree = this.currentQuestion.distractorThree;
                this.optionFour = this.currentQuestion.distractorOne;
            } else if (i == 3) {
                this.optionOne = this.currentQuestion.distractorOne;
                this.optionTwo = this.currentQuestion.distractorThree;
                this.optionThree = this.currentQuestion.answer;
                this.optionFour = this.currentQuestion.distractorTwo;
            } else {
                this.optionOne = this.currentQuestion.distractorThree;
                this.optionTwo = this.currentQuestion.distractorOne;
                this.optionThree = this.currentQuestion.distractorTwo;
                this.optionFour = this.currentQuestion.answer;
            }
            this.questionView.setText(this.questionText);
            // The font is loaded from the assets folder again each time a question is shown.
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "font.ttf");
            this.answerOne.setText(this.optionOne);
            this.answerTwo.setText(this.optionTwo);
            this.answerThree.setText(this.optionThree);
            this.answerFour.setText(this.optionFour);
            // Clearing the transformation method shows each option exactly as set, without any
            // text transformation a style may apply.
            this.answerOne.setTransformationMethod(null);
            this.answerTwo.setTransformationMethod(null);
            this.answerThree.setTransformationMethod(null);
            this.answerFour.setTransformationMethod(null);
            this.answerOne.setTypeface(myCustomFont);
            this.answerTwo.setTypeface(myCustomFont);
            this.answerThree.setTypeface(myCustomFont);
            this.answerFour.setTypeface(myCustomFont);
            // The denominator is fixed at 20, while the quiz actually ends at
            // AppUtils.quizQuestionLimit.
            this.questionCountView.setText(this.questionNumber + "/20");
        }
    }

    public int randomOrder() {
        // nextInt(4) yields 0 to 3, so the result is 1 to 4 with equal chance.
        return new Random().nextInt(4) + 1;
    }

    public void showScoreCard() {
        final Dialog ScoreDialog = new Dialog(this);
        // The back key cannot dismiss the card, so the user leaves through one of its two buttons,
        // and both of them finish this activity.
        ScoreDialog.setCancelable(false);
        ScoreDialog.setContentView(R.layout.activity_mean11);
        ScoreDialog.setTitle("SCORE CARD");
        ((TextView) ScoreDialog.findViewById(R.id.hi)).setText("You Have " + this.correctCount + " Correct Answers");
        // The ok button opens ActivityMain and then finishes; the playagain button only finishes.
        ScoreDialog.findViewById(R.id.ok).setOnClickListener(new MainMenuClickListener());
        ScoreDialog.findViewById(R.id.playagain).setOnClickListener(new ExitClickListener());
        ScoreDialog.show();
    }

    public void saveScore() {
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("QuizLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // Each call adds 2 to the stored total, which starts from 0, so a stored 10 becomes 12.
        // commit writes at once and waits for the result.
        mEditor.putInt("login_score", mPrefs.getInt("login_score", 0) + 2);
        mEditor.commit();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // The number goes up before the check. For example, with quizQuestionLimit 21, questions
                // 1..20 are shown and the next press after that opens the score card.
                this.questionNumber++;
                if (this.questionNumber < AppUtils.quizQuestionLimit) {
                    loadNextQuestion();
                    setAnswersClickable(true);
                } else {
                    showScoreCard();
                }
                // Next is locked again in both branches until the new question is answered.
                this.nextButton.setClickable(false);
                // The entrance animations replay whenever the new number is 20 or below, whichever
                // branch ran above.
                if (this.questionNumber <= 20) {
                    this.questionView.startAnimation(this.zoomInAnimation);
                    this.answerOne.startAnimation(this.bounceAnimation);
                    this.answerTwo.startAnimation(this.bounceAnimation);
                    this.answerThree.startAnimation(this.bounceAnimation);
                    this.answerFour.startAnimation(this.bounceAnimation);
                    return;
                }
                return;
            case R.id.quit:
                if (this.questionNumber == 0) {
                    Toast.makeText(getApplicationContext(), "Attempted Atleast 1 Question..!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    finish();
                    return;
                }
            // The four option views share this listener, and each passes its own view to
            // handleAnswer.
            case R.id.quizAnsA:
                handleAnswer(this.answerOne);
                return;
            case R.id.quizAnsB:
                handleAnswer(this.answerTwo);
                return;
            case R.id.quizAnsC:
                handleAnswer(this.answerThree);
                return;
            case R.id.quizAnsD:
                handleAnswer(this.answerFour);
                return;
            default:
                return;
        }
    }

    public void handleAnswer(TextView textAnswer) {
        // Locking the options first keeps a second tap from scoring the same question again.
        setAnswersClickable(false);
        if (textAnswer.getId() == R.id.quizAnsA) {
            saveScore();
            applyAnswerFeedback(textAnswer);
        } else if (textAnswer.getId() == R.id.quizAnsB || textAnswer.getId() == R.id.quizAnsC || textAnswer.getId() == R.id.quizAnsD) {
            saveScore();
        }
        // A false result means the tapped text matched correctAnswer, so the right count grows.
        if (!applyAnswerFeedback(textAnswer)) {
            this.correctCount++;
            saveScore();
        } else {
            // Show which option was the correct one.
            if (highlightIfCorrect(this.answerOne) && highlightIfCorrect(this.answerTwo) && highlightIfCorrect(this.answerThree)) {
               // Reached only when none of the first three options held the answer;
               // highlightIfCorrect returns true for a view that does not match, so the chain
               // stops at the first match and only that view is marked.
               highlightIfCorrect(this.answerFour);
            }
            this.wrongCount++;
        }
        // Both counters are redrawn after every answer, whether it was right or wrong.
        this.rightCountView.setText(this.correctCount + "");
        this.wrongCountView.setText(this.wrongCount + "");
        // Next becomes usable only now, after one option has been judged.
        this.nextButton.setClickable(true);
    }

    // Returns true when the chosen answer is wrong.
    public boolean applyAnswerFeedback(TextView textView) {
        boolean z = true;
        // The check is made on the displayed text, so it depends on loadNextQuestion having set
        // the option strings unchanged.
        if (this.correctAnswer.equals(textView.getText().toString())) {
            // Durations are in milliseconds: 15 for a right answer, 55 for a wrong one, and 0 when
            // the setting is viboff.
            if (this.vibrationSetting.equals("viboff")) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(0);
            } else {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(15);
            }
            // The icon goes into the right-hand compound drawable slot; setAnswersClickable(true)
            // clears it again.
            textView.setBackgroundResource(R.drawable.bg_button_rounded_correct);
            Drawable drawable = this.rightIcon;
            z = false;
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            if (this.vibrationSetting.equals("viboff")) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(0);
            } else {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(55);
            }
            textView.setBackgroundResource(R.drawable.bg_button_rounded_wrong);
            Drawable drawable2 = this.wrongIcon;

            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
        return z;
    }

    // Marks the view if it holds the correct answer; returns false once marked.
    public boolean highlightIfCorrect(TextView textView) {
        // Views whose text differs keep their look, and the caller moves on to the next view.
        if (!this.correctAnswer.equals(textView.getText().toString())) {
            return true;
        }
        textView.setBackgroundResource(R.drawable.bg_button_rounded_correct);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.rightIcon, null);
        return false;
    }

    public void setAnswersClickable(boolean enabled) {
        this.answerOne.setClickable(enabled);
        this.answerTwo.setClickable(enabled);
        this.answerThree.setClickable(enabled);
        this.answerFour.setClickable(enabled);
        // Backgrounds and icons are reset only when enabling, so after an answer the marks stay
        // visible until Next loads the following question.
        if (enabled) {
            this.answerOne.setBackgroundResource(0);
            this.answerTwo.setBackgroundResource(0);
            this.answerThree.setBackgroundResource(0);
            this.answerFour.setBackgroundResource(0);
            this.answerOne.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.answerTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.answerThree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.answerFour.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public class VibrationToggleListener implements OnClickListener {
        public void onClick(View v) {
            SharedPreferences.Editor editor;
            SharedPreferences quizSettings = Question.this.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
            // Any value other than viboff counts as on, and the code below switches it off.
            if (Question.this.vibrationSetting.equals("viboff")) {
                Toast.makeText(Question.this.getApplicationContext(), "Vibration On", Toast.LENGTH_SHORT).show();
                editor = quizSettings.edit();
                editor.putString("mystring", "vibon");
                // apply stores the choice in the background; the field is updated as well, so the
                // next answer uses the new value without reading preferences again.
                editor.apply();
                Question.this.vibButton.setBackgroundResource(R.drawable.von);
                Question.this.vibrationSetting = "vibon";
                return;
            }
            Toast.makeText(Question.this.getApplicationContext(), "Vibration Off", Toast.LENGTH_SHORT).show();
            editor = quizSettings.edit();
            editor.putString("mystring", "viboff");
            editor.apply();
            Question.this.vibButton.setBackgroundResource(R.drawable.voff);
            Question.this.vibrationSetting = "viboff";
        }
    }

    public class MainMenuClickListener implements OnClickListener {
        public void onClick(View v) {
            Intent intentcv = new Intent();
            // Starts ActivityMain and finishes this activity, so going back does not return to the
            // ended quiz.
            intentcv.setClass(Question.this.getApplicationContext(), ActivityMain.class);
            Question.this.startActivity(intentcv);
            Question.this.finish();
        }
    }

    public class ExitClickListener implements OnClickListener {
        public void onClick(View v) {
            Question.this.finish();
        }
    }
}
