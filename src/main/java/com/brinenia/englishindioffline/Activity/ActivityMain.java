/*
 * Serves as the home screen. After the layout and three ad slots are set up, it binds its tiles
 * and buttons, and each tile opens another screen through AdHelper.launchWithAd. On first run it
 * stores a language preference chosen from the device locale, and it starts a background thread
 * that rebuilds the shared SoundPlayer pool and sound ids. The three quiz buttons write the level
 * into static AppUtils fields, then startQuiz runs WordLoadTask. That task fills quizQuestions
 * from the quiz database off the UI thread and, once done, hands the list to AppUtils and opens
 * the Question screen. initViews must run before setClickListeners, since the listeners are
 * attached to the fields it fills.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.dictionary.QuizDatabaseHelper;
import app.model2.WordTag;
import app.prefs.AppUtils;
import app.sound.SoundPlayer;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ActivityMain extends AppCompatActivity {
    /**
     * Static list of codes kept on the class; the language detection in initViews matches against
     * the R.array.language_codes resource, not this array.
     */
    public static String[] languageCodes = {"af", "agq", "ak", "am", "sq", "ar", "hy", "as", "asa", "az", "ksf", "bas", "bem", "bez", "bm", "eu", "bn", "br", "brx", "bs", "be", "bg", "my", "ca", "cgg", "chr", "zh-CN", "zh-TW", "tzm", "kw", "hr", "cs", "da", "nl", "dua", "en", "ebu", "ee", "ewo", "eo", "et", "fil", "fi", "ff", "fo", "fr", "gl", "ka", "de", "el", "gu", "lg", "guz", "ht", "iw", "hi", "ha", "haw", "hu", "is", "id", "ig", "ga", "it", "ln", "lag", "dyo", "ja", "kn", "ko", "nmg", "kok", "km", "kln", "kl", "kk", "ki", "khq", "kea", "kab", "kam", "la", "lv", "lt", "lu", "luo", "luy", "mr", "ml", "mua", "mgh", "mg", "mfe", "mer", "mas", "kde", "jmc", "gv", "mk", "ms", "mt", "naq", "nd", "ne", "nus", "nyn", "nb", "om", "or", "pa", "fa", "pl", "ps", "pt", "rm", "rn", "rof", "ro", "ru", "rw_RW", "rwk", "saq", "sbp", "seh", "sg", "si", "sn", "so", "gsw", "sr", "sk", "sl", "es", "ksb", "ii", "sw", "sv", "teo", "ti", "to", "ta", "te", "th", "tr", "twq", "shi", "dav", "bo", "uk", "ur", "uz", "xog", "vai", "vi", "vun", "cy", "yi", "yav", "yo", "dje", "zu"};
    /**
     * Filled from R.array.language_in on each initViews call; being static, it is shared by every
     * instance and overwritten each time.
     */
    public static String[] languageNames;
    public FrameLayout accountsFrame;
    public FrameLayout anatomyFrame;
    public FrameLayout businessFrame;
    public FrameLayout cameraFrame;
    public FrameLayout chemistryFrame;
    public FrameLayout ficFrame;
    public ImageView frm_dict_bookmarks;
    public ImageView frm_dict_search_history;
    public FrameLayout galleryFrame;
    public FrameLayout idiomsFrame;
    public ImageView phraseImage;
    public ImageView vocabularyImage;
    public ImageView searchWordImage;
    /**
     * Set only by the second language block in initViews, from the first configured locale on
     * Android N and later or from the older configuration field before that.
     */
    Locale locale;
    public FrameLayout medicineFrame;
    public FrameLayout methodsFrame;
    public FrameLayout voiceFrame;
    public FrameLayout wordBookFrame;
    public FrameLayout wordSearchFrame;
    /**
     * Rebuilt by loadWords on WordLoadTask's background thread, then handed to
     * AppUtils.quizQuestions in onPostExecute.
     */
    public ArrayList<WordTag> quizQuestions = new ArrayList<>();
    public ImageView easyButton;
    public ImageView hardButton;
    public ImageView mediumButton;
    /**
     * Result of the first-run search for the device language in R.array.language_codes; decides
     * whether that code or "hi" gets stored.
     */
    boolean languageSupported;

    /**
     * Every field used here is filled by initViews, so calling this first would throw
     * NullPointerException on the first setOnClickListener. Each tile goes through
     * AdHelper.launchWithAd instead of startActivity.
     */
    private void setClickListeners() {
        this.cameraFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera and gallery open the same crop screen; only the boolean "camera" extra
                // tells it which source to use.
                Intent intent = new Intent(ActivityMain.this, adb_MyCrop.class);
                intent.putExtra("camera", true);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.galleryFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, adb_MyCrop.class);
                intent.putExtra("camera", false);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.chemistryFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, chem_HomeActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.ficFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, Fic_HomeActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.businessFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, busi_HomeActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.anatomyFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, anato_HomeActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.accountsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, acc_HomeActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.medicineFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, medi_HomeActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.idiomsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, IdiomsActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.methodsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, methe_HomeActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.hardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // quizCategoryId serves as both the quiz category and the level, so it must
                // stay a numeric string: "1" easy, "2" normal, "3" hard.
                AppUtils.quizLevelName = "Hard";
                AppUtils.quizCategoryId = "3";
                // startQuiz reads quizCategoryId, so both static fields must be set before this
                // call.
                ActivityMain.this.startQuiz();
            }
        });
        this.easyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label and the numeric id are set as a pair; startQuiz parses the id, so "1"
                // becomes level 1.
                AppUtils.quizLevelName = "Easy";
                AppUtils.quizCategoryId = "1";
                ActivityMain.this.startQuiz();
            }
        });
        this.mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.quizLevelName = "Normal";
                AppUtils.quizCategoryId = "2";
                ActivityMain.this.startQuiz();
            }
        });
        this.voiceFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, Trasltor_MainActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.wordBookFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, ContentFragmentWBIndex.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.searchWordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, DicMainActivity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.vocabularyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, ContentFragmentListVocabulary.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.phraseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMain.this, ContentFragmentPhraseList.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.wordSearchFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared static language before launch, so the game screen starts with
                // "hindi" in place.
                AppUtils.language = "hindi";
                Intent intent = new Intent(ActivityMain.this, GamePlayActivity.class);
                // These two extras ask for an 8 by 8 grid; the receiving activity must read these
                // exact key strings, so a change to a key here must be matched there.
                intent.putExtra("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.ROW", 8);
                intent.putExtra("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.COL", 8);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }
        });
        this.frm_dict_search_history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, DicFragmentHistory.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);

            }
        });

        this.frm_dict_bookmarks.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, FavActiity.class);
                AdHelper.launchWithAd(ActivityMain.this, intent);
            }


        });

    }

    /**
     * Requires setContentView to have run, since each findViewById looks in the inflated layout;
     * an id missing from the layout gives null and a crash later in setClickListeners.
     */
    private void initViews() {
        this.searchWordImage = findViewById(R.id.ivsearchword);
        this.frm_dict_bookmarks = findViewById(R.id.frmfav);
        this.frm_dict_search_history = findViewById(R.id.frmhistory);
        this.phraseImage = findViewById(R.id.frmphrs);
        this.vocabularyImage = findViewById(R.id.frmvocu);
        this.voiceFrame = findViewById(R.id.btnvoice);
        this.wordBookFrame = findViewById(R.id.frmwordbook);
        this.cameraFrame = findViewById(R.id.camera);
        this.galleryFrame = findViewById(R.id.gallery);
        this.wordSearchFrame = findViewById(R.id.frmmwordsearch);
        this.hardButton = findViewById(R.id.hard);
        this.easyButton = findViewById(R.id.easy);
        this.mediumButton = findViewById(R.id.midum);
        this.chemistryFrame = findViewById(R.id.frmche);
        this.ficFrame = findViewById(R.id.frm2);
        this.businessFrame = findViewById(R.id.frm3);
        this.anatomyFrame = findViewById(R.id.frm5);
        this.accountsFrame = findViewById(R.id.frm6);
        this.medicineFrame = findViewById(R.id.frm7);
        this.idiomsFrame = findViewById(R.id.frm8);
        this.methodsFrame = findViewById(R.id.frm10);
        languageNames = getResources().getStringArray(R.array.language_in);
        // No language stored yet: store the device language if supported, otherwise Hindi
        if (AppUtils.readString(this, getResources().getString(R.string.pref_key_language), null) == null) {
            // This first block reads the older configuration locale field on every API level.
            String language = getResources().getConfiguration().locale.getLanguage();
            String[] stringArray = getResources().getStringArray(R.array.language_codes);
            int length = stringArray.length;
            int i = 0;
            // Linear search: with a device language of "fr", the loop stops at the first matching
            // entry and sets languageSupported true, while reaching the end without a match sets
            // it false.
            while (true) {
                if (i >= length) {
                    this.languageSupported = false;
                    break;
                } else if (stringArray[i].equals(language)) {
                    this.languageSupported = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!this.languageSupported) {
                language = "hi";
            }
            String string = getResources().getString(R.string.pref_key_language);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putString(string, language);
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the read a few lines below already sees the stored value.
            edit.apply();
        }
        // Sound loading runs on its own thread so the SoundPool loads do not block onCreate; it
        // starts whether or not a language was just stored.
        new Thread(new SoundLoader(this)).start();
        // Same search as above, but this branch falls back to "en" rather than "hi" and takes the
        // locale from getLocales() on Android N and later.
        if (AppUtils.readString(this, getResources().getString(R.string.pref_key_language), "en") == null) {
            Configuration configuration = getResources().getConfiguration();
            // getLocales() exists only from API 24, so older versions read the single
            // configuration locale instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.locale = getResources().getConfiguration().getLocales().get(0);
            } else {
                this.locale = configuration.locale;
            }
            String language = this.locale.getLanguage();
            String[] stringArray = getResources().getStringArray(R.array.language_codes);
            int length = stringArray.length;
            int i = 0;
            boolean found;
            while (true) {
                if (i >= length) {
                    found = false;
                    break;
                } else if (stringArray[i].equals(language)) {
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!found) {
                language = "en";
            }
            String string = getResources().getString(R.string.pref_key_language);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putString(string, language);
            edit.apply();
        }
    }

    /**
     * quizCategoryId is parsed as the level, so "2" gives 2. A non-numeric value would throw
     * NumberFormatException on the UI thread. The database read happens off the UI thread, in
     * WordLoadTask.
     */
    public void startQuiz() {
        // The shared quiz settings are written before the task starts, so anything reading them
        // after the launch sees the values for this run.
        AppUtils.quizQuestionLimit = 21;
        AppUtils.quizLevel = Integer.parseInt(AppUtils.quizCategoryId);
        // Starts the load with no arguments; the category comes from the static
        // AppUtils.quizCategoryId, not from the task parameters.
        new WordLoadTask().execute(new String[0]);
    }

    /**
     * Runs on WordLoadTask's background thread. Adds one WordTag per row of the category, with
     * columns 3 to 7 going to question, answer and distractors. Any exception is printed and
     * swallowed, so the list keeps the rows read before the failure.
     */
    public void loadWords() {
        // Cleared first so that a second quiz start does not append to the previous run's
        // questions.
        this.quizQuestions.clear();
        try {
            QuizDatabaseHelper quizDatabaseHelper = new QuizDatabaseHelper(this);
            // Rows are filtered by the same numeric string the buttons set, for example "3" for
            // the hard button.
            Cursor queryByCategory = quizDatabaseHelper.queryByCategory(AppUtils.quizCategoryId);
            // moveToFirst returns false on an empty result, so the list stays empty and the
            // Question screen still opens with no questions.
            if (queryByCategory.moveToFirst()) {
                do {
                    WordTag question = new WordTag();
                    // Positional reads tie this to the table's column order; reordering the schema
                    // would silently mix up the question, the answer and the distractors.
                    question.question = queryByCategory.getString(3);
                    question.answer = queryByCategory.getString(4);
                    question.distractorOne = queryByCategory.getString(5);
                    question.distractorTwo = queryByCategory.getString(6);
                    question.distractorThree = queryByCategory.getString(7);
                    this.quizQuestions.add(question);
                } while (queryByCategory.moveToNext());
            }
            // Closing both here releases the cursor and the database handle once all rows are
            // read.
            queryByCategory.close();
            quizDatabaseHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fullscreen flags are set before setContentView so the window is laid out without the
        // status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        FrameLayout nativeBannerContainer = findViewById(R.id.native_banner);
        // Each ad container gets its own AdLoader; the three calls load a large native template,
        // an adaptive banner and a small native template.
        AdLoader adHelper = new AdLoader(this);
        adHelper.loadLargeTemplateAd(nativeBannerContainer);

        FrameLayout bannerSmall = findViewById(R.id.small_banner);
        adHelper = new AdLoader(this);
        adHelper.loadAdaptiveBanner(bannerSmall);

        FrameLayout bannerBottom = findViewById(R.id.banner_container);
        adHelper = new AdLoader(this);
        adHelper.loadSmallTemplateAd(bannerBottom);
        // Order matters here: views must be found before listeners are attached to them.
        initViews();
        setClickListeners();
    }

    /**
     * Runnable started from initViews on a plain Thread; it writes only to the static SoundPlayer
     * fields, so any code using SoundPlayer sees the result.
     */
    public class SoundLoader implements Runnable {
        public Context context;

        public SoundLoader(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            SoundPool.Builder builder = new SoundPool.Builder();
            // Game usage and sonification content mark these as short interface effects for the
            // audio system.
            builder.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            SoundPool oldPool = SoundPlayer.soundPool;
            // The new pool is published before the old one is released, so the shared field never
            // points at a released pool.
            SoundPlayer.soundPool = builder.build();
            if (oldPool != null) {
                oldPool.release();
            }
            if (SoundPlayer.soundPool != null) {
                // Replacing the map rather than clearing it keeps ids from the old pool out of the
                // new map. Keys are raw resource ids and values are the ids returned by load; a
                // second put for the same resource replaces the first, so each key holds its
                // latest id.
                SoundPlayer.soundIds = new HashMap<>();
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.victory), SoundPlayer.soundPool.load(this.context, R.raw.victory, 1));
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.click), SoundPlayer.soundPool.load(this.context, R.raw.click, 1));
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.hint), SoundPlayer.soundPool.load(this.context, R.raw.hint, 1));
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.hint), SoundPlayer.soundPool.load(this.context, R.raw.hint, 1));
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.victory), SoundPlayer.soundPool.load(this.context, R.raw.victory, 1));
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.click), SoundPlayer.soundPool.load(this.context, R.raw.click, 1));
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.wrong), SoundPlayer.soundPool.load(this.context, R.raw.wrong, 1));
                SoundPlayer.soundIds.put(Integer.valueOf(R.raw.timeup), SoundPlayer.soundPool.load(this.context, R.raw.timeup, 1));
            }
            // Reads the "game_sound" preference and treats sound as enabled when it was never set.
            SoundPlayer.soundEnabled = AppUtils.getDefaultBoolean(this.context, "game_sound", true);
        }
    }

    /**
     * Runs loadWords off the UI thread, then in onPostExecute, back on the UI thread, publishes
     * the list and opens the quiz.
     */
    public class WordLoadTask extends AsyncTask<String, Void, String> {
        public WordLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String[] strArr) {
            try {
                ActivityMain.this.loadWords();
                return "Executed";
            } catch (Exception e) {
                Log.i("Thread Error", "Load data not completed");
                return "Executed";
            }
        }

        @Override
        public void onProgressUpdate(Void[] voidArr) {
        }

        @Override
        public void onPostExecute(String str) {
            try {
                Log.i("Thread", "Load complete in FINALLY");
                // Assigns the same list, not a copy, so AppUtils.quizQuestions reflects any later
                // changes to quizQuestions.
                AppUtils.quizQuestions = ActivityMain.this.quizQuestions;
                Intent intent = new Intent(ActivityMain.this, Question.class);
                // Opened through the ad helper like the other screens; an exception here is caught
                // and ignored, which leaves the user on this screen.
                AdHelper.launchWithAd(ActivityMain.this, intent);
            } catch (Exception unused) {
            }
        }
    }
}
