/*
 * Runs one word-search game screen by watching a PuzzleViewModel and showing what it reports: the
 * letter board, the list of words to find, and a timer that counts down in timed modes or counts
 * up as a Chronometer stopwatch otherwise. onCreate builds the views and dialogs, then asks the
 * view model for a hint or a new grid from the Intent extras. A finished swipe on the board is
 * sent to the view model, and the answer comes back through the result observer, which marks the
 * word. onPause stops the timer and saves where it was, and onResume restarts it after a short
 * delay unless the game has already ended. Solving the puzzle shows a dialog with the current and
 * best times, and best times are kept in default SharedPreferences.
 */
package com.brinenia.englishindioffline.Activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.state.Result;
import app.state.ViewModelFactory;
import app.settings.AppPreferences;
import app.viewmodel.PuzzleViewModel;
import app.viewmodel.ResultMapper;
import app.grid.geom.GeometryUtils;
import app.model.Clue;
import app.model.PlacedWord;
import app.model.Puzzle;
import app.prefs.AppUtils;
import app.sound.SoundPlayer;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.NewPuzzel.custom.LetterBoard;
import com.brinenia.englishindioffline.NewPuzzel.custom.LetterSelection;
import com.brinenia.englishindioffline.NewPuzzel.layout.FlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GamePlayActivity extends AppCompatActivity {


    View loadingView;
    View contentLayout;
    TextView answeredCountView;
    TextView wordsCountView;
    TextView selectionText;
    TextView loadingText;
    LetterBoard letterBoard;
    FlowLayout flowLayout;
    View selectionLayout;
    TextView finishedText;
    TextView durationText;
    ViewModelFactory factory;
    AppPreferences settings;

    private PuzzleViewModel viewModel;


    /**
     * Built anew on each solve by showCompleteDialog and never cancelable, so the player has to
     * choose home or play again.
     */
    Dialog completeDialog;

    /**
     * Starts true, so the first resetGame only builds the dialogs and sets the counters; onResume
     * starts the timer that first time.
     */
    public boolean firstLaunch=true;


    public long startTime;
    public long elapsedTime;
    /**
     * Milliseconds left on the countdown. Each tick overwrites it, so after onPause cancels the
     * timer a later startCountdown goes on from the last tick and not from the full limit.
     */
    public long timeLeft = 0;
    /**
     * Set once the puzzle is solved; the delayed runnable in onResume checks it so the timer does
     * not start again after the complete dialog.
     */
    public boolean timeUp=false;
    public Chronometer timerView;
    public CountDownTimer countDownTimer;
    /**
     * Chronometer base minus elapsedRealtime, taken in onPause. It is negative while time has
     * passed, and startStopwatch adds it back to the base so the clock goes on from the same
     * reading.
     */
    public long pausedOffset = 0;
    /**
     * Flipped on every countdown tick in the last 15 seconds.
     */
    public boolean blinkState;
    public Dialog pauseDialog;
    public Dialog timeOutDialog;
    public boolean timedMode;
    public String timeMode;
    public boolean escapeLetters;
    /**
     * False, so onResume waits 100 ms before restarting the timer.
     */
    public boolean skipDelay = false;
    /**
     * 11 maps to 180000 ms (three minutes) in getTimeLimit.
     */
    public int timeLimitMode = 11;



    /**
     * Shared by every instance; it turns the LetterCell from the end of a swipe into the position
     * argument that submitWord takes.
     */
    private static final ResultMapper positionMapper = new ResultMapper();



    /**
     * Has to run before anything reads settings or the views. It ends with setupTimerMode, which
     * calls resetGame and so builds the dialogs before onCreate goes on.
     */
    private void initViews() {
        durationText = findViewById(R.id.text_duration);
        letterBoard = findViewById(R.id.letter_board);
        flowLayout = findViewById(R.id.flow_layout);
        selectionLayout = findViewById(R.id.text_sel_layout);
        selectionText = findViewById(R.id.text_selection);
        answeredCountView = findViewById(R.id.answered_text_count);
        wordsCountView = findViewById(R.id.words_count);
        finishedText = findViewById(R.id.finished_text);
        loadingView = findViewById(R.id.loading);
        loadingText = findViewById(R.id.loadingText);
        contentLayout = findViewById(R.id.content_layout);
        timerView = findViewById(R.id.chrono);
        settings = new AppPreferences(this,PreferenceManager.getDefaultSharedPreferences(this));
        setupTimerMode();

    }

    /**
     * Scans the word list in order and matches each view's PlacedWord tag id against wordId.
     * Returns null when no view matches, and callers must check for that.
     */
    private TextView findWordView(int wordId) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView view = (TextView) flowLayout.getChildAt(i);
            Clue clue = (PlacedWord) view.getTag();
            if (clue != null && clue.getId() == wordId) return view;
        }
        return null;
    }






    private void setupTimerMode() {
        timeMode = AppUtils.getDefaultString(this,"time_mode", "no_time_limit");
        // Only "no_time_limit" and "missing_letter" are untimed and use the stopwatch; every other
        // stored value uses the countdown.
        timedMode = !(timeMode.equals("no_time_limit") || timeMode.equals("missing_letter"));
        if (timedMode) {
            timeLeft = getTimeLimit();
        }
        resetGame();
    }


    /**
     * Rebuilds the whole word list each time it is called, so a second PuzzleReady state replaces
     * the views and does not add to them.
     */
    private void showPuzzle(Puzzle puzzle) {
        // An already complete puzzle locks the board and shows the finished text before the board
        // is drawn.
        if (puzzle.isComplete()) showFinishedState();
        letterBoard.setBoard(puzzle.getBoard());
        flowLayout.removeAllViews();
        for (PlacedWord word : puzzle.getWords()) {
            TextView wordView = new TextView(this);
            List<String> letters = GeometryUtils.split(word.getText());
            StringBuilder text = new StringBuilder();
            // In hidden-letters mode every second letter shows as "_" until the word is found.
            for (int i = 0; i < letters.size(); i++) {
                // For example APPLE shows as A_P_E, since indexes 1 and 3 are hidden;
                // markWordAnswered later sets the full text.
                text.append(escapeLetters && i % 2 == 1 ? "_" : letters.get(i));
            }
            wordView.setText(text);
            // The PlacedWord tag is what findWordView and the answered count read back, so each
            // child of flowLayout must carry one.
            wordView.setTag(word);
            wordView.setTextSize(16);
            wordView.setPadding(12, 4, 12, 4);
            flowLayout.addView(wordView);
        }
        wordsCountView.setText(String.valueOf(puzzle.getWords().size()));
        answeredCountView.setText(String.valueOf(puzzle.countSolved()));
    }

    /**
     * Static and takes the activity as an argument, so it can be called from the runnables; ticks
     * come once a second from timeLeft down. A zero timeLeft starts nothing.
     */
    public static void startCountdown(final GamePlayActivity game, long timeLeft) {
        if (timeLeft == 0) return;
        game.countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisRemaining) {

                // Below 15 seconds the text turns red and flashes: each tick shows it and posts a
                // hide 500 ms later, so it is visible for about half of each second.
                if (millisRemaining < 15000) {
                    final int RED = ContextCompat.getColor(game, android.R.color.holo_red_dark);
                    if (game.timerView.getCurrentTextColor() != RED) {
                        game.timerView.setTextColor(RED);
                    }
                    // In the last second it stays visible so the timer is not left hidden at the
                    // finish.
                    if (millisRemaining <= 1000) {
                        game.timerView.setVisibility(View.VISIBLE);
                    } else {
                        boolean showIt = game.blinkState;
                        game.timerView.setVisibility(View.VISIBLE);
                        if (showIt) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    game.timerView.setVisibility(View.INVISIBLE);
                                }
                            }, 500);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    game.timerView.setVisibility(View.INVISIBLE);
                                }
                            }, 500);
                        }
                    }
                    game.blinkState = !game.blinkState;

                } else {
                    game.timerView.setTextColor(Color.parseColor("#ffffff"));
                }
                // Minutes and seconds are each taken within their unit, e.g. 75000 ms gives 1
                // minute and 75 - 60 = 15 seconds, shown as "01:15".
                game.timerView.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisRemaining) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisRemaining)),
                        TimeUnit.MILLISECONDS.toSeconds(millisRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisRemaining))));
                // Kept so onPause and a later restart go on from this point.
                game.timeLeft = millisRemaining;
            }

            @Override
            public void onFinish() {
                game.timerView.setVisibility(View.VISIBLE);
                SoundPlayer.play(game, R.raw.timeup);
                // Shows the time-out dialog only if setupDialogs has built it and it is not
                // already open; an exception from show is printed rather than thrown.
                try {
                    if (game.timeOutDialog != null && !game.timeOutDialog.isShowing()) {
                        game.timeOutDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void showFinishedState() {
        letterBoard.getStreakView().setInteractive(false);
        finishedText.setVisibility(View.VISIBLE);
    }

    /**
     * show completion dialog
     */
    private void showCompleteDialog(int puzzleSize) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_complete, null);

        CardView playAgain = dialogView.findViewById(R.id.playagain);
        CardView home = dialogView.findViewById(R.id.home);
        TextView tvCurrentTime = dialogView.findViewById(R.id.tvCurrentTime);
        TextView bestTime = dialogView.findViewById(R.id.tvBestTime);

        // Stops whichever timer is running, so the text read below stays fixed.
        if (timedMode) {
            if (countDownTimer != null) countDownTimer.cancel();

        } else {
            timerView.stop();
        }
        // Keeps onResume from restarting the timer while or after this dialog is shown.
        timeUp = true;



        String catName= AppUtils.getDefaultString(this,"catName","");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GamePlayActivity.this);
        // Best times are stored per time mode and category name, and 0 means nothing is stored
        // yet.
        Long getbestTime = prefs.getLong("best_time"+timeMode+catName,0);


        Date date = null;
        try
        {
            // Reads the timer text as mm:ss; for example "02:05" gives 2*60+5 = 125 seconds,
            // 125000 ms after the multiply below.
            date = new SimpleDateFormat("mm:ss").parse(timerView.getText().toString());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        long time=(date.getMinutes()*60)+date.getSeconds();

        time=time*1000;


        // In timed mode the text shows time left, so the time spent is a three-minute limit minus
        // it: "01:10" left gives 180000 - 70000 = 110000 ms, shown as "01:50".
        if (timedMode) {
            long timeLimit=3*60*1000;
            time=timeLimit-time;

        }


        // A lower time counts as better, so it replaces the stored one; the first finish in a mode
        // and category always saves.
        if(getbestTime==0||getbestTime>time){
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(GamePlayActivity.this);
            prefs1.edit().putLong("best_time"+timeMode+catName,time).commit();
            getbestTime=time;
        }



        bestTime.setText("" + String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(getbestTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(getbestTime)),
                TimeUnit.MILLISECONDS.toSeconds(getbestTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(getbestTime))));

        tvCurrentTime.setText("" + String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))));
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View do_done) {
                if (completeDialog != null) {
                    completeDialog.dismiss();
                }
                finish();
            }
        });
        playAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completeDialog != null) {
                    completeDialog.dismiss();
                }
                startActivity(new Intent(GamePlayActivity.this, CategoryActivity.class));
                finish();
            }
        });
        completeDialog = new Dialog(this);
        completeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        completeDialog.setContentView(dialogView);
        completeDialog.setCancelable(false);
        completeDialog.setCanceledOnTouchOutside(false);
        completeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        completeDialog.getWindow().setAttributes(getDialogParams(completeDialog));

        // The victory sound plays 300 ms after this point, while the dialog is shown right away.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                SoundPlayer.play(GamePlayActivity.this, R.raw.victory);

            }
        }, 300);
        if(completeDialog!=null&&!completeDialog.isShowing())
            completeDialog.show();

    }

    /**
     * Shows either the loading view and its text or the game content, never both; loadingText is
     * only read when isLoading is true.
     */
    private void setLoading(boolean isLoading, String loadingText) {
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
            this.loadingText.setVisibility(View.VISIBLE);

            contentLayout.setVisibility(View.GONE);
            this.loadingText.setText(loadingText);
        } else {
            loadingView.setVisibility(View.GONE);
            this.loadingText.setVisibility(View.GONE);

            contentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Records startTime for the elapsedTime sum in onPause. For example, paused at 30 s means
     * pausedOffset is about -30000, so the base is set 30 s in the past and the clock shows 00:30
     * again.
     */
    public static void startStopwatch(GamePlayActivity game) {
        if(game!=null) {
            game.startTime = System.currentTimeMillis();
            game.timerView.setBase(SystemClock.elapsedRealtime() + game.pausedOffset);
            game.timerView.start();
        }
    }

    /**
     * Maps timeLimitMode to a limit in milliseconds, e.g. 14 gives 600000 (ten minutes); any value
     * not listed gives 60000.
     */
    public long getTimeLimit() {
        if (timeLimitMode == 5) return 20000;
        if (timeLimitMode == 6) return 30000;
        if (timeLimitMode == 10 || timeLimitMode == 11) return 180000;
        if (timeLimitMode == 14) return 600000;
        if (timeLimitMode == 16) return 900000;
        if (timeLimitMode == 18) return 1200000;
        if (timeLimitMode == 20) return 1800000;
        return 60000;
    }


    /**
     * The view model's answer to a submitted swipe. A found word is looked up by
     * searchResult.position used as the word id, then shown in full, filled with its placement
     * color, struck through and animated.
     */
    public void markWordAnswered(PuzzleViewModel.SearchResult searchResult) {
        Result result;
        if (searchResult.found) {
            TextView wordView = findWordView(searchResult.position);
            if (wordView != null) {
                PlacedWord word = (PlacedWord) wordView.getTag();
                // In grayscale the placement color itself is replaced, so any later reader of that
                // color sees gray too.
                if (settings.isGrayscale()) {
                    word.getPlacement().color = ContextCompat.getColor(this, R.color.gray);
                }
                wordView.setBackgroundColor(word.getPlacement().color);
                wordView.setText(word.getText());
                wordView.setTextColor(Color.WHITE);
                wordView.setPaintFlags(wordView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                final Animator set = AnimatorInflater.loadAnimator(this, R.animator.zoom_in_out);
                set.setTarget(wordView);
                set.start();
            }
            result = Result.Correct;

        } else {
            // A miss removes the streak line just drawn and plays the wrong sound.
            letterBoard.removeLastStreak();
            result = Result.Wrong;
        }
        // Recounts solved words from the tags each time instead of adding one, so finding the same
        // word twice cannot raise the count.
        int answered = 0;
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (((PlacedWord) flowLayout.getChildAt(i).getTag()).isSolved()) answered++;
        }
        answeredCountView.setText(String.valueOf(answered));
        if (result == Result.Wrong) SoundPlayer.play(this, R.raw.wrong);
    }


    /**
     * Clears the loading view first, so only the Playing state leaves it up, with text such as
     * "Generating 10x10 grid".
     */
    public void onGameStateChanged(PuzzleViewModel.State state) {
        setLoading(false, null);
        if (state instanceof PuzzleViewModel.Playing) {
            PuzzleViewModel.Playing playingState = (PuzzleViewModel.Playing) state;
            setLoading(true, "Generating " + playingState.row + "x" + playingState.column + " grid");

        } else if (state instanceof PuzzleViewModel.Solved) {
            PuzzleViewModel.Solved solved = (PuzzleViewModel.Solved) state;
            showCompleteDialog(solved.puzzle.getSize());
        } else if (state instanceof PuzzleViewModel.Finished) {

        } else if (state instanceof PuzzleViewModel.PuzzleReady) {
            PuzzleViewModel.PuzzleReady ready = (PuzzleViewModel.PuzzleReady) state;
            showPuzzle(ready.puzzle);
        }
    }

    /**
     * set dialog params here
     */
    public WindowManager.LayoutParams getDialogParams(Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        lp.width = width - width / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Resets the time counters and reads hidden-letter and time-mode settings before building the
     * pause and time-out dialogs. It runs from resetGame during initViews, so escapeLetters is set
     * before the view model delivers a puzzle to showPuzzle.
     */
    public void setupDialogs() {
        elapsedTime = 0;
        startTime = 0;
        escapeLetters = AppUtils.getDefaultBoolean(this,"escape_letters", false);
        timerView.setBase(SystemClock.elapsedRealtime() + pausedOffset);
        timeMode = AppUtils.getDefaultString(this,"time_mode", "no_time_limit");
        timedMode = !(timeMode.equals("no_time_limit") || timeMode.equals("missing_letter"));
        if (timedMode) {
            timeLeft = getTimeLimit();
        }
        pausedOffset = 0;
        // timeLeft ends at getTimeLimit() in every mode; untimed modes never read it.
        timeLeft = getTimeLimit();

        // build pause dialog
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_exit, null);
        dialogView.findViewById(R.id.exitpuzzle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pauseDialog != null) {
                    pauseDialog.dismiss();
                }
                finish();
            }
        });
        CardView continueBtn = dialogView.findViewById(R.id.keepplaying);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pauseDialog != null) {
                    pauseDialog.dismiss();
                }
                // Keep playing calls onResume directly to restart the timer that onBackPressed
                // stopped with onPause.
                onResume();
            }
        });

        pauseDialog = new Dialog(this);
        pauseDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        pauseDialog.setContentView(dialogView);
        // Cancelling with back or a touch outside also restarts the timer through onResume.
        pauseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onResume();
            }
        });
        pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pauseDialog.getWindow().setAttributes(getDialogParams(pauseDialog));

        //build timeout dialog
        View dialogTimeOutView = getLayoutInflater().inflate(R.layout.dailog_time_out, null);
        dialogTimeOutView.findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeOutDialog != null) {
                    timeOutDialog.dismiss();
                }
                finish();
            }
        });
        CardView tryagain = dialogTimeOutView.findViewById(R.id.tryagain);
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeOutDialog != null) {
                    timeOutDialog.dismiss();
                }
                startActivity(new Intent(GamePlayActivity.this, CategoryActivity.class));
                finish();
            }
        });

        timeOutDialog = new Dialog(this);
        timeOutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        timeOutDialog.setContentView(dialogTimeOutView);
        // The time-out dialog cannot be dismissed, so the player must pick home or try again.
        timeOutDialog.setCancelable(false);
        timeOutDialog.setCanceledOnTouchOutside(false);
        timeOutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        timeOutDialog.getWindow().setAttributes(getDialogParams(timeOutDialog));
    }

    /**
     * runnable to carry on the process
     */
    public class ResumeRunnable implements Runnable {
        @Override
        public void run() {
            if (timedMode) {

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startCountdown(GamePlayActivity.this, timeLeft);
            } else {
                startStopwatch(GamePlayActivity.this);
            }
        }
    }


    /**
     * Later calls clear the ended state and timer text, rebuild the dialogs and restart the timer
     * 1200 ms later through ResumeRunnable.
     */
    public void resetGame() {
        if (firstLaunch){
            setupDialogs();
            firstLaunch = false;

        }
        else{
            timeUp=false;
            pausedOffset=0;
            timeLeft = 0;
            timerView.setText("00:00");
            timerView.setVisibility(View.VISIBLE);
            setupDialogs();

            new Handler().postDelayed(new ResumeRunnable(), 1200);
        }
    }



    /**
     * Stops the timer by calling onPause and then shows the pause dialog; if that dialog is
     * already open, this method does nothing.
     */
    @Override
    public void onBackPressed() {
        if (pauseDialog != null && !pauseDialog.isShowing()) {
            onPause();
            pauseDialog.show();
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_play);
        initViews();

        // Grayscale makes every streak line gray; the gray color is set whether or not that
        // override is turned on.
        letterBoard.getStreakView().setEnableOverrideStreakLineColor(settings.isGrayscale());
        letterBoard.getStreakView().setOverrideStreakLineColor(ContextCompat.getColor(this, R.color.gray));

        letterBoard.setOnLetterSelectionListener(new LetterBoard.LetterSelectionListener() {

            @Override
            public void onSelectionStart(LetterSelection.LetterCell letterCell, String selection) {
                // Each new swipe gets a fresh random color, passing 170 to randomColor.
                letterCell.setColor(GeometryUtils.randomColor(170));
                selectionLayout.setVisibility(View.VISIBLE);
                selectionText.setText(selection);
            }


            @Override
            public void onSelectionChanged(LetterSelection.LetterCell letterCell, String selection) {
                selectionText.setText(selection.isEmpty() ? "..." : selection);

            }

            @Override
            public void onSelectionEnd(LetterSelection.LetterCell letterCell, String selection) {
                // The answer comes back through the getResult observer below, which calls
                // markWordAnswered.
                viewModel.submitWord(selection, positionMapper.map(letterCell), settings.isReverseMatching());
                selectionLayout.setVisibility(View.GONE);
                selectionText.setText(selection);
            }
        });

        factory = new ViewModelFactory(this);
        viewModel = ViewModelProviders.of(this, factory).get(PuzzleViewModel.class);
        // Both observers are bound to this activity's lifecycle, so updates arrive only while it
        // is started.
        viewModel.getState().observe(this, new Observer<PuzzleViewModel.State>() {
            @Override
            public void onChanged(PuzzleViewModel.State state) {
                onGameStateChanged(state);
            }
        });
        viewModel.getResult().observe(this, new Observer<PuzzleViewModel.SearchResult>() {
            @Override
            public void onChanged(PuzzleViewModel.SearchResult foundItem) {
                markWordAnswered(foundItem);
            }
        });
        // With no extras, neither a hint nor a new game is asked for. An ID extra asks for a hint
        // by index; otherwise ROW and COL start a grid, and Bundle.getInt gives 0 when either is
        // missing.
        Bundle bData = getIntent().getExtras();
        if (bData != null) {
            if (bData.containsKey("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.ID")) {
                int index =bData.getInt("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.ID");
                viewModel.showHint(index);

            } else {
                int row = bData.getInt("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.ROW");
                int col = bData.getInt("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.COL");
                // The word language passed to the view model follows AppUtils.language: "hindi"
                // gives Hindi, any other value gives English.
                if(AppUtils.language.equals("hindi"))
                    viewModel.startGame(row, col, "Hindi");
                else
                    viewModel.startGame(row, col, "English");

            }
        }
        if(!settings.isShowGridLine()) {
            letterBoard.getGridLineBackground().setVisibility(View.INVISIBLE);
        } else {
            letterBoard.getGridLineBackground().setVisibility(View.VISIBLE);

        }
        letterBoard.getStreakView().setSnapToGrid(settings.getSnapToGrid());
        finishedText.setVisibility(View.GONE);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the view model release the puzzle it holds; the chronometer is stopped only in
        // untimed modes, since the countdown is already cancelled in onPause.
        viewModel.releasePuzzle();
        if (timerView != null && !timedMode)
            timerView.stop();

    }

    /**
     * Saves the timer so onResume can go on from the same point. The countdown is cancelled and
     * set to null, with timeLeft holding its last tick, while the stopwatch stores its offset in
     * pausedOffset.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timerView == null) return;
        if (timedMode) {
            elapsedTime += System.currentTimeMillis() - startTime;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } else {
            elapsedTime += System.currentTimeMillis() - startTime;
            pausedOffset = timerView.getBase() - SystemClock.elapsedRealtime();
            timerView.stop();
        }
    }


    /**
     * Restarts the timer after a 100 ms delay; the runnable reads timeUp when it runs, so a solved
     * game stays stopped.
     */
    @Override
    public void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timeUp) {
                    return;
                }
                if (timedMode) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    startCountdown(GamePlayActivity.this, timeLeft);
                } else {
                    startStopwatch(GamePlayActivity.this);
                }
            }
        }, skipDelay ? 0 : 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matched with clearState in onStop, so the view model's state is refreshed each time the
        // screen becomes visible again.
        viewModel.refreshState();

    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.clearState();
    }
}
