/*
 * Runs a two-language translation screen: text typed into the editor, or heard through speech
 * recognition, is sent to a web translation endpoint, and each non-empty parsed reply becomes an
 * entry in a history list shown by a RecyclerView. The selected languages live in static codes
 * plus per-instance names and flag resources. The two search dialogs set them, the swap button
 * exchanges them, and translateFromInput decides which side is the source. TranslateTask captures
 * that direction, fetches and parses the reply off the main thread, then calls addTranslation on
 * the main thread, which appends an entry, refreshes the adapter and speaks the result. Tapping an
 * entry opens a dialog to copy, edit, delete or share it.
 */
package com.brinenia.englishindioffline.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TranslationAdapter;
import app.dictionary.TextShareHelper;
import app.model2.AppItem;
import app.prefs.AppUtils;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import searchdialog.SearchDialog;
import searchdialog.SelectionCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is also the TextToSpeech init listener and the adapter's item-action listener. The
 * same engine field and history list therefore back both the automatic speech after a translation
 * and the speak and click actions on list entries.
 */
public class Trasltor_MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TranslationAdapter.OnItemActionListener {
    /**
     * Holds the text of the raw languages resource read in onCreate, or "" when reading it fails.
     * Only its emptiness is checked here, and that decides whether the language pickers and the
     * swap button get listeners.
     */
    String languagesJson;
    /**
     * Static drawables that addTranslation rebuilds each time it makes an entry. Because they are
     * static, every instance of this activity shares and overwrites them.
     */
    public static Drawable inputFlag;
    public static Drawable outputFlag;
    /**
     * Labels showing the selected source and target names. Tapping each one opens its search
     * dialog, and the swap button exchanges their text.
     */
    public TextView inputLanguageView, outputLanguageView;
    /**
     * Position in languageNames last picked in the output dialog. It is set there and also passed
     * to AppUtils.saveOutputIndex; the swap button does not change this field.
     */
    public int outputLanguageIndex;
    /**
     * The defaults pair with the "English" and "Hindi" labels and with the english and hindi flag
     * resources set at startup. onCreate resets them with the labels, so a language picked
     * earlier does not carry over to a new instance of this activity.
     */
    public static String inputLanguageCode = "en";
    public static String outputLanguageCode = "hi";
    /**
     * The names are per instance and change together with the codes: the pickers set them from the
     * chosen label and the swap button exchanges them. inputText and translatedText hold the
     * request and the result that addTranslation and onInit read.
     */
    public String inputLanguageName, outputLanguageName, inputText, translatedText;
    public EditText inputEditText;
    /**
     * The two speaker buttons start speech recognition for the input side and the output side. The
     * translate button runs translateInput, and the swap button exchanges the two sides.
     */
    public ImageView inputSpeakerButton, outputSpeakerButton, translateButton, swapButton;
    /**
     * Direction flag. true translates from the input language into the output language, and false
     * translates the other way. It is set by translateInput, by each microphone button, and for
     * each entry just before addTranslation runs.
     */
    public boolean translateFromInput;
    /**
     * Collects the raw reply of the latest request. TranslateTask resets it to null at the start
     * of each request and replaces it once the connection's input stream opens.
     */
    public StringBuffer responseBuffer;
    /**
     * Created lazily by onItemSpeak on first use and then kept for later calls. Its init callback,
     * onInit, arrives once for that engine.
     */
    public TextToSpeech textToSpeech;
    public TextView spinnerLabel;
    public RecyclerView recyclerView;

    /**
     * Counts voice results that started a translation, from 1 up to 5 and then back to 1. Only
     * onActivityResult changes it. Because it is static, it keeps its value across instances in
     * the same process.
     */
    public static int rewardCounter = 1;
    public TranslationAdapter resultAdapter;
    /**
     * Helper used both to extract the translated text from the raw reply and to share an entry's
     * text.
     */
    public TextShareHelper translationParser;
    /**
     * Position last picked in the input dialog, which is also handed to AppUtils.saveInputIndex.
     * The swap button does not change this field.
     */
    public int selectedInputIndex = 0;
    /**
     * Flag resources for each side. They start as english and hindi to match the default labels,
     * the pickers replace them and the swap button exchanges them, and addTranslation turns them
     * into drawables for each new entry.
     */
    public int inputFlagRes = R.drawable.english;
    public int outputFlagRes = R.drawable.hindi;
    /**
     * History list shown by the RecyclerView. onCreate passes it to TranslationAdapter, and each
     * change made to it in this class is followed by notifyDataSetChanged. The positions passed to
     * onItemSpeak and onItemClick are indexes into this list.
     */
    public ArrayList<AppItem> items = new ArrayList<>();
    /**
     * Display names from R.array.language_in, in resource order. The positions returned by both
     * search dialogs are indexes into this list.
     */
    public ArrayList<String> languageNames = new ArrayList<String>();
    /**
     * Second list handed to TranslationAdapter; this class only creates it and passes it on.
     */
    public List<AppItem> savedTranslations = new ArrayList<AppItem>();

    /**
     * Speaks the entry's translated text, which is stored as className, in the language named by
     * its subtitle; addTranslation always sets the subtitle to the target code. view is not read,
     * which is why addTranslation can pass null. position must be a valid index into items, or get
     * throws.
     */
    public void onItemSpeak(View view, int position) {
        // The engine is built only when first needed. Its constructor registers this activity as
        // the init listener, so onInit runs later for this engine.
        if (this.textToSpeech == null) {
            this.textToSpeech = new TextToSpeech(getApplicationContext(), this);
        }
        // Locale.forLanguageTag accepts both bare and regional tags, such as "hi" from the startup
        // defaults or "hi-IN" from the pickers.
        this.textToSpeech.setLanguage(Locale.forLanguageTag(this.items.get(position).getSubtitle()));
        // QUEUE_ADD queues this behind any speech already playing
        // instead of interrupting it.
        this.textToSpeech.speak(this.items.get(position).getClassName(), TextToSpeech.QUEUE_ADD, null);
    }

    /**
     * Opens an edit dialog for one history entry, with copy, save, delete, share and close
     * buttons. position is captured when the dialog opens, so each button acts on that index of
     * items as the list stands at the moment of the click.
     */
    public void onItemClick(final int position) {
        final AppItem appItem = this.items.get(position);
        // A fresh Dialog is built on every tap, and nothing keeps a reference to it after it is
        // dismissed.
        final Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            // requestFeature must run before setContentView,
            // or the window throws because its content has already been set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.dialog_edit);
        final EditText editText = dialog.findViewById(R.id.edit_text);
        // append puts the stored translation into the empty field, so the dialog opens showing the
        // entry's current text.
        editText.append(this.items.get(position).getClassName());
        dialog.findViewById(R.id.btn_dialog_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy uses the text currently in the field, including edits that have not been
                // saved, and leaves the dialog open.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(Trasltor_MainActivity.this, "No Text Found", Toast.LENGTH_SHORT).show();
                } else if (dialog != null) {
                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                    // "Copied Text" is only the clip's label; the clip body is the field text.
                    ClipData clip = ClipData.newPlainText("Copied Text", editText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(Trasltor_MainActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.findViewById(R.id.btn_dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(Trasltor_MainActivity.this, "No Text Found", Toast.LENGTH_SHORT).show();
                } else if (dialog != null) {
                    // Save writes the edited text into the same AppItem object. Removing and
                    // reinserting it at position keeps the list order, so editing entry 2 of 5
                    // leaves it at index 2. The new text is what onItemSpeak speaks and share
                    // sends afterwards.
                    AppItem modifiedItem = items.get(position);
                    modifiedItem.setClassName(editText.getText().toString());
                    items.remove(position);
                    items.add(position,modifiedItem);
                    resultAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_dialog_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete removes the entry without confirmation and ignores the field text. Every
                // later entry moves down one index.
                Trasltor_MainActivity.this.items.remove(position);
                Trasltor_MainActivity.this.resultAdapter.notifyDataSetChanged();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_dialog_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share sends the entry's stored text, so edits not yet saved in the dialog are
                // not shared.
                Trasltor_MainActivity.this.translationParser.shareText(Trasltor_MainActivity.this.items.get(position).getClassName());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing discards any unsaved edit in the field.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Entry point for typed text, called from the translate button and from keyboard actions. Text
     * that is empty or only whitespace shows a toast and returns. Otherwise the untrimmed text is
     * sent and the direction is set to input-to-output.
     */
    public void translateInput() {
        if (this.inputEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this, "First write the text here", Toast.LENGTH_SHORT).show();
            return;
        }
        this.translateFromInput = true;
        this.inputText = this.inputEditText.getText().toString();
        // The task copies translateFromInput when it is constructed here, so the flag has to be
        // set before this line. The text travels to the task as strings[0].
        new TranslateTask().execute(new String[]{this.inputText});
        // The keyboard is hidden only when some view holds focus, because the window token comes
        // from that view.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Clearing the field after execute is harmless, because the task already holds the text
        // string it was given.
        this.inputEditText.setText("");
    }


    /**
     * Builds one history entry from the inputText and translatedText fields, appends it to items,
     * refreshes the list and speaks it. TranslateTask calls it on the main thread, after setting
     * both fields to its own request and result.
     */
    public void addTranslation(String str) {
        // packageName holds the source text and className the translation. summary and description
        // hold the source and target names, and label and subtitle hold the source and target
        // codes. In the false branch the names and codes come from the opposite sides: with
        // English and Hindi at startup and translateFromInput false, label becomes "hi" and
        // subtitle becomes "en".
        AppItem appItem = new AppItem();
        if (this.translateFromInput) {
            appItem.setPackageName(this.inputText);
            appItem.setClassName(this.translatedText);
            appItem.setSummary(this.inputLanguageName);
            appItem.setDescription(this.outputLanguageName);
            // The drawables are rebuilt from the current flag resources on every call. Each entry
            // therefore keeps the flag drawables it got here, even after the pickers or the swap
            // button change the resources.
            inputFlag = getResources().getDrawable(this.inputFlagRes);
            outputFlag = getResources().getDrawable(this.outputFlagRes);
            appItem.setIcon(inputFlag);
            appItem.setBanner(outputFlag);
            appItem.setSelected(false);
            appItem.setLabel(inputLanguageCode);
            appItem.setSubtitle(outputLanguageCode);
        } else {
            appItem.setPackageName(this.inputText);
            appItem.setClassName(this.translatedText);
            appItem.setSummary(this.outputLanguageName);
            appItem.setDescription(this.inputLanguageName);
            inputFlag = getResources().getDrawable(this.outputFlagRes);
            outputFlag = getResources().getDrawable(this.inputFlagRes);
            appItem.setIcon(outputFlag);
            appItem.setBanner(inputFlag);
            appItem.setSelected(false);
            appItem.setLabel(outputLanguageCode);
            appItem.setSubtitle(inputLanguageCode);
        }
        // New entries are always appended at the end of items.
        this.items.add(appItem);
        // This method runs on the main thread, so runOnUiThread runs the refresh at once, before
        // speaking starts.
        runOnUiThread(new RefreshRunnable());
        // The entry just added is at index size - 1; for example, the fourth entry has index 3.
        onItemSpeak(null, this.items.size() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code both microphone buttons use. A cancelled or
        // failed recognition does nothing. The translation direction was already set by whichever
        // microphone button started the recognition.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Only the first candidate is used.
            this.inputText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            if (!this.inputText.isEmpty()) {
                // The task captures translateFromInput now, using the value set by the microphone
                // button that started the recognition.
                new TranslateTask().execute(new String[]{this.inputText});
                // The counter cycles 1, 2, 3, 4, 5 and back to 1: at 5 it resets, otherwise it
                // increments. Only recognitions that start a translation advance it.
                if (rewardCounter == 5) {
                    rewardCounter = 1;
                } else
                    rewardCounter++;
            } else {
                Toast.makeText(this, "Input String not found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the screen in a fixed order: layout, ads, the language list, views, the default
     * English and Hindi state, the list adapter, and then listeners. The language pickers and the
     * swap button are wired only when the raw languages resource could be read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trasltor__main);
        // The fullscreen flags are applied to the window after its content view has been set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each of the two ad containers gets its own AdLoader: a large template ad goes in
        // native_banner, and an adaptive banner goes in small_banner.
        FrameLayout container = findViewById(R.id.native_banner);
        AdLoader nativeAdLoader = new AdLoader(this);
        nativeAdLoader.loadLargeTemplateAd(container);


        FrameLayout adContainer = findViewById(R.id.small_banner);
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadAdaptiveBanner(adContainer);

        // languageNames is filled before the dialogs that list it are created further down.
        for (String s : getResources().getStringArray(R.array.language_in)) {
            languageNames.add(s);

        }
        this.inputLanguageView = findViewById(R.id.sp_input_language);
        this.outputLanguageView = findViewById(R.id.sp_output_language);
        this.swapButton = findViewById(R.id.languageswap);
        this.inputEditText = findViewById(R.id.ContentText);
        this.spinnerLabel = findViewById(R.id.tvspinner);
        this.inputSpeakerButton = findViewById(R.id.iv_input_speaker);
        this.translateButton = findViewById(R.id.translate);
        this.outputSpeakerButton = findViewById(R.id.iv_output_speaker);
        this.recyclerView = findViewById(R.id.recycleView);

        // Labels, names and codes are reset together so that they agree with the english and hindi
        // flag resources set when the fields are initialised.
        inputLanguageView.setText("English");
        outputLanguageView.setText("Hindi");

        this.inputLanguageName = "English";
        this.outputLanguageName = "Hindi";
        inputLanguageCode = "en";
        outputLanguageCode = "hi";

        this.translationParser = new TextShareHelper(this);
        // false keeps the layout unreversed, so the
        // newest entry appears at the bottom.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets this activity as its listener, which is how speak and click actions on
        // entries reach onItemSpeak and onItemClick.
        this.resultAdapter = new TranslationAdapter(this, this.items, this.savedTranslations, this);
        this.recyclerView.setAdapter(this.resultAdapter);

        // Sets the direction before launching recognition, so the result handled in
        // onActivityResult is translated from the input language into the output language. The
        // recognizer is asked to listen for inputLanguageCode.
        this.inputSpeakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trasltor_MainActivity.this.translateFromInput = true;
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Trasltor_MainActivity.inputLanguageCode);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, Trasltor_MainActivity.this.getString(R.string.speech_prompt));
                try {
                    // If no activity can handle the recognition intent, startActivityForResult
                    // throws and a not-supported message is shown instead. translateFromInput
                    // keeps the value set above.
                    Trasltor_MainActivity.this.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Toast.makeText(Trasltor_MainActivity.this, Trasltor_MainActivity.this.getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Mirrors the input microphone with the direction set to false. Speech in the output
        // language is recognized with outputLanguageCode and translated back into the input
        // language.
        this.outputSpeakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trasltor_MainActivity.this.translateFromInput = false;
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Trasltor_MainActivity.outputLanguageCode);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, Trasltor_MainActivity.this.getString(R.string.speech_prompt));
                try {
                    Trasltor_MainActivity.this.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Toast.makeText(Trasltor_MainActivity.this, Trasltor_MainActivity.this.getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The editor's keyboard action key gives a second way to submit typed text besides the
        // translate button.
        this.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any of these keyboard actions starts the same translation as the
                // translate button.
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_SEARCH) {
                    Trasltor_MainActivity.this.translateInput();
                }
                // Returning false leaves the action unconsumed, so the keyboard's own handling of
                // it still runs after the translation starts.
                return false;
            }
        });


        this.translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trasltor_MainActivity.this.translateInput();
            }
        });
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like the system back button.
                Trasltor_MainActivity.this.onBackPressed();
            }
        });

        // Reads the raw languages resource into a string. On an IOException the stream is closed
        // and languagesJson becomes "", which skips all of the picker and swap setup below.
        InputStream inputStream = getResources().openRawResource(R.raw.languages);
        try {
            this.languagesJson = AppUtils.readStream(inputStream);
            // The stream is closed here on the success path; the IOException handler closes it on
            // the failure path.
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            this.languagesJson = "";
        } catch (Throwable th) {
        }


        // Without this text the labels stay at English and Hindi, tapping them does nothing, and
        // the swap button has no listener.
        if (!this.languagesJson.isEmpty()) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, this.languageNames);
            spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

            // Both dialogs list the same languageNames, so the position a selection reports
            // indexes straight back into that list.
            SearchDialog inputLanguageDialog = new SearchDialog(this, languageNames, "Select or Search City", R.raw.potato, "Close");
            inputLanguageDialog.setCallback(new SelectionCallback() {
                @Override
                public void onItemSelected(String item, int position) {
                    inputLanguageView.setText(languageNames.get(position));
                    selectedInputIndex = position;
                    AppUtils.saveInputIndex(Trasltor_MainActivity.this, position);
                    Log.e("@@", "Select");
                    // The names are compared without regard to case, and the chain stops at the
                    // first match. A name with no branch keeps the previous code and flag,
                    // although the label and the name still change. For example, "German" sets
                    // "de-DE" with the german flag, and "English" gives "en-US" rather than the
                    // "en" used at startup.
                    if (languageNames.get(position).equalsIgnoreCase("Amharic")) {
                        inputLanguageCode = "am";
                        inputFlagRes = R.drawable.amharic;
                    } else if (languageNames.get(position).equalsIgnoreCase("Afrikaans")) {
                        inputLanguageCode = "af-ZA";
                        inputFlagRes = R.drawable.afrikaans;

                    } else if (languageNames.get(position).equalsIgnoreCase("Arabic")) {
                        inputLanguageCode = "ar-SA";
                        inputFlagRes = R.drawable.saudia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Armenian")) {
                        inputLanguageCode = "hy-AM";
                        inputFlagRes = R.drawable.armenian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Azerbaijani")) {
                        inputLanguageCode = "az-AZ";
                        inputFlagRes = R.drawable.azerbaijan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Bangla")) {
                        inputLanguageCode = "bn-BD";
                        inputFlagRes = R.drawable.bengalia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Basque")) {
                        inputLanguageCode = "baq";
                        inputFlagRes = R.drawable.basque;

                    } else if (languageNames.get(position).equalsIgnoreCase("Belarusian")) {
                        inputLanguageCode = "be-BY";
                        inputFlagRes = R.drawable.belarusian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Bosnian")) {
                        inputLanguageCode = "bs-BA";
                        inputFlagRes = R.drawable.bosnia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Bulgarian")) {
                        inputLanguageCode = "bg-BG";
                        inputFlagRes = R.drawable.bulgarian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Burmese")) {
                        inputLanguageCode = "my-MM";
                        inputFlagRes = R.drawable.burmese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Catalan")) {
                        inputLanguageCode = "ca-ES";
                        inputFlagRes = R.drawable.catalan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Cebuano")) {
                        inputLanguageCode = "ceb";
                        inputFlagRes = R.drawable.cebuano;

                    } else if (languageNames.get(position).equalsIgnoreCase("Chinese")) {
                        // "Chinese" and "Chinese Simplified" both map to zh-CN; only "Chinese
                        // Traditional" uses zh-TW. All three use the china flag.
                        inputLanguageCode = "zh-CN";
                        inputFlagRes = R.drawable.china;

                    } else if (languageNames.get(position).equalsIgnoreCase("Chinese Simplified  ")) {
                        inputLanguageCode = "zh-CN";
                        inputFlagRes = R.drawable.china;

                    } else if (languageNames.get(position).equalsIgnoreCase("Chinese Traditional")) {
                        inputLanguageCode = "zh-TW";
                        inputFlagRes = R.drawable.china;

                    } else if (languageNames.get(position).equalsIgnoreCase("Corsican")) {
                        inputLanguageCode = "co";
                        inputFlagRes = R.drawable.corsican;

                    } else if (languageNames.get(position).equalsIgnoreCase("Croatian")) {
                        inputLanguageCode = "hr-HR";
                        inputFlagRes = R.drawable.croatian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Czech")) {
                        inputLanguageCode = "cs-CZ";
                        inputFlagRes = R.drawable.czech;

                    } else if (languageNames.get(position).equalsIgnoreCase("Danish")) {
                        inputLanguageCode = "da-DK";
                        inputFlagRes = R.drawable.danish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Dutch")) {
                        inputLanguageCode = "nl-NL";
                        inputFlagRes = R.drawable.dutch;

                    } else if (languageNames.get(position).equalsIgnoreCase("English")) {
                        inputLanguageCode = "en-US";
                        inputFlagRes = R.drawable.english;

                    } else if (languageNames.get(position).equalsIgnoreCase("Esperanto")) {
                        inputLanguageCode = "eo";
                        inputFlagRes = R.drawable.esperanto;

                    } else if (languageNames.get(position).equalsIgnoreCase("Estonian")) {
                        inputLanguageCode = "et-EE";
                        inputFlagRes = R.drawable.estonian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Filipino")) {
                        inputLanguageCode = "tl";
                        inputFlagRes = R.drawable.filipino;

                    } else if (languageNames.get(position).equalsIgnoreCase("Finnish")) {
                        inputLanguageCode = "fi-FI";
                        inputFlagRes = R.drawable.finnish;

                    } else if (languageNames.get(position).equalsIgnoreCase("French")) {
                        inputLanguageCode = "fr-FR";
                        inputFlagRes = R.drawable.french;

                    } else if (languageNames.get(position).equalsIgnoreCase("Galician")) {
                        inputLanguageCode = "gl";
                        inputFlagRes = R.drawable.galician;

                    } else if (languageNames.get(position).equalsIgnoreCase("Georgian")) {
                        inputLanguageCode = "ka-GE";
                        inputFlagRes = R.drawable.georgian;

                    } else if (languageNames.get(position).equalsIgnoreCase("German")) {
                        inputLanguageCode = "de-DE";
                        inputFlagRes = R.drawable.german;

                    } else if (languageNames.get(position).equalsIgnoreCase("Greek")) {
                        inputLanguageCode = "el-GR";
                        inputFlagRes = R.drawable.greek;

                    } else if (languageNames.get(position).equalsIgnoreCase("Gujarati")) {
                        // Several languages share a flag resource: Gujarati, Kannada, Malayalam,
                        // Marathi, Punjabi, Tamil and Telugu all use hindi, and Sindhi and Urdu
                        // both use pakistan.
                        inputLanguageCode = "gu-IN";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Haitian Creole")) {
                        inputLanguageCode = "ht";
                        inputFlagRes = R.drawable.haitiancreole;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hausa")) {
                        inputLanguageCode = "ha";
                        inputFlagRes = R.drawable.hausa;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hawaiian")) {
                        inputLanguageCode = "haw";
                        inputFlagRes = R.drawable.hawaiian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hebrew")) {
                        inputLanguageCode = "he-IL";
                        inputFlagRes = R.drawable.hebrew;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hindi")) {
                        inputLanguageCode = "hi-IN";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hmong")) {
                        inputLanguageCode = "hmn";
                        inputFlagRes = R.drawable.hmong;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hungarian")) {
                        inputLanguageCode = "hu-HU";
                        inputFlagRes = R.drawable.hungarian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Icelandic")) {
                        inputLanguageCode = "is-IS";
                        inputFlagRes = R.drawable.icelandic;

                    } else if (languageNames.get(position).equalsIgnoreCase("Igbo")) {
                        inputLanguageCode = "ig";
                        inputFlagRes = R.drawable.igbo;

                    } else if (languageNames.get(position).equalsIgnoreCase("Indonesian")) {
                        inputLanguageCode = "id-ID";
                        inputFlagRes = R.drawable.indonesian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Irish")) {
                        inputLanguageCode = "ga-IE";
                        inputFlagRes = R.drawable.irish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Italian")) {
                        inputLanguageCode = "it-IT";
                        inputFlagRes = R.drawable.italy;

                    } else if (languageNames.get(position).equalsIgnoreCase("Japanese")) {
                        inputLanguageCode = "ja-JP";
                        inputFlagRes = R.drawable.japan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Javanese")) {
                        inputLanguageCode = "jv";
                        inputFlagRes = R.drawable.javanese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kannada")) {
                        inputLanguageCode = "kn";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kazakh")) {
                        inputLanguageCode = "kk-KZ";
                        inputFlagRes = R.drawable.kazakh;

                    } else if (languageNames.get(position).equalsIgnoreCase("Khmer")) {
                        inputLanguageCode = "km-KH";
                        inputFlagRes = R.drawable.khmer;

                    } else if (languageNames.get(position).equalsIgnoreCase("Korean")) {
                        inputLanguageCode = "ko-KP";
                        inputFlagRes = R.drawable.korean;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kurdish")) {
                        inputLanguageCode = "ku-TR";
                        inputFlagRes = R.drawable.kurdish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kyrgyz")) {
                        inputLanguageCode = "ky";
                        inputFlagRes = R.drawable.kyrgyz;

                    } else if (languageNames.get(position).equalsIgnoreCase("Lao")) {
                        inputLanguageCode = "lo-LA";
                        inputFlagRes = R.drawable.lao;

                    } else if (languageNames.get(position).equalsIgnoreCase("Latin")) {
                        inputLanguageCode = "la";
                        inputFlagRes = R.drawable.latin;

                    } else if (languageNames.get(position).equalsIgnoreCase("Latvian")) {
                        inputLanguageCode = "lv-LV";
                        inputFlagRes = R.drawable.latvian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Lithuanian")) {
                        inputLanguageCode = "lt-LT";
                        inputFlagRes = R.drawable.lithuanian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Luxembourgish")) {
                        inputLanguageCode = "lb";
                        inputFlagRes = R.drawable.luxembourgish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Macedonian")) {
                        inputLanguageCode = "mk-MK";
                        inputFlagRes = R.drawable.macedonian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Malagasy")) {
                        inputLanguageCode = "mg";
                        inputFlagRes = R.drawable.malagasy;

                    } else if (languageNames.get(position).equalsIgnoreCase("Malay")) {
                        inputLanguageCode = "ms-MY";
                        inputFlagRes = R.drawable.malay;

                    } else if (languageNames.get(position).equalsIgnoreCase("Malayalam")) {
                        inputLanguageCode = "ml-IN";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Maltese")) {
                        inputLanguageCode = "mt-MT";
                        inputFlagRes = R.drawable.maltese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Maori")) {
                        inputLanguageCode = "mi";
                        inputFlagRes = R.drawable.maori;

                    } else if (languageNames.get(position).equalsIgnoreCase("Marathi")) {
                        inputLanguageCode = "mr-IN";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Mongolian")) {
                        inputLanguageCode = "mn-MN";
                        inputFlagRes = R.drawable.mongolian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Nepali")) {
                        inputLanguageCode = "ne-NP";
                        inputFlagRes = R.drawable.nepali;

                    } else if (languageNames.get(position).equalsIgnoreCase("Norwegian")) {
                        inputLanguageCode = "no-NO";
                        inputFlagRes = R.drawable.norway;

                    } else if (languageNames.get(position).equalsIgnoreCase("Nyanja")) {
                        inputLanguageCode = "ny";
                        inputFlagRes = R.drawable.nyanja;

                    } else if (languageNames.get(position).equalsIgnoreCase("Persian")) {
                        inputLanguageCode = "fa";
                        inputFlagRes = R.drawable.persian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Polish")) {
                        inputLanguageCode = "pl-PL";
                        inputFlagRes = R.drawable.polish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Portuguese")) {
                        inputLanguageCode = "pt-PT";
                        inputFlagRes = R.drawable.portuguese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Punjabi")) {
                        inputLanguageCode = "pa-IN";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Romanian")) {
                        inputLanguageCode = "ro-RO";
                        inputFlagRes = R.drawable.romanian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Russian")) {
                        inputLanguageCode = "ru-RU";
                        inputFlagRes = R.drawable.russian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Samoan")) {
                        inputLanguageCode = "sm";
                        inputFlagRes = R.drawable.samoa;

                    } else if (languageNames.get(position).equalsIgnoreCase("Scottish Gaelic")) {
                        inputLanguageCode = "gd";
                        inputFlagRes = R.drawable.scottishgaelic;

                    } else if (languageNames.get(position).equalsIgnoreCase("Serbian")) {
                        inputLanguageCode = "sr-RS";
                        inputFlagRes = R.drawable.serbian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Shona")) {
                        inputLanguageCode = "sn";
                        inputFlagRes = R.drawable.shona;

                    } else if (languageNames.get(position).equalsIgnoreCase("Sindhi")) {
                        inputLanguageCode = "sd";
                        inputFlagRes = R.drawable.pakistan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Sinhala")) {
                        inputLanguageCode = "si";
                        inputFlagRes = R.drawable.sinhala;

                    } else if (languageNames.get(position).equalsIgnoreCase("Slovak")) {
                        inputLanguageCode = "sk-SK";
                        inputFlagRes = R.drawable.slovak;

                    } else if (languageNames.get(position).equalsIgnoreCase("Slovenian")) {
                        inputLanguageCode = "sl-SI";
                        inputFlagRes = R.drawable.slovenian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Somali")) {
                        inputLanguageCode = "so-SO";
                        inputFlagRes = R.drawable.somalia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Southern Sotho")) {
                        inputLanguageCode = "st";
                        inputFlagRes = R.drawable.southernsotho;

                    } else if (languageNames.get(position).equalsIgnoreCase("Spanish")) {
                        inputLanguageCode = "es-ES";
                        inputFlagRes = R.drawable.spanish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Sundanese")) {
                        inputLanguageCode = "su";
                        inputFlagRes = R.drawable.sudan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Swahili")) {
                        inputLanguageCode = "sw";
                        inputFlagRes = R.drawable.swahili;

                    } else if (languageNames.get(position).equalsIgnoreCase("Swedish")) {
                        inputLanguageCode = "sv-SE";
                        inputFlagRes = R.drawable.swedish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Tajik")) {
                        inputLanguageCode = "tgk";
                        inputFlagRes = R.drawable.tajik;

                    } else if (languageNames.get(position).equalsIgnoreCase("Tamil")) {
                        inputLanguageCode = "ta-IN";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Telugu")) {
                        inputLanguageCode = "te-IN";
                        inputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Thai")) {
                        inputLanguageCode = "th-TH";
                        inputFlagRes = R.drawable.thai;

                    } else if (languageNames.get(position).equalsIgnoreCase("Turkish")) {
                        inputLanguageCode = "tr-TR";
                        inputFlagRes = R.drawable.turkish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Ukrainian")) {
                        inputLanguageCode = "uk-UA";
                        inputFlagRes = R.drawable.ukrainian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Urdu")) {
                        inputLanguageCode = "ur-PK";
                        inputFlagRes = R.drawable.pakistan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Uzbek")) {
                        inputLanguageCode = "uz-UZ";
                        inputFlagRes = R.drawable.uzbek;

                    } else if (languageNames.get(position).equalsIgnoreCase("Vietnamese")) {
                        inputLanguageCode = "vi-VN";
                        inputFlagRes = R.drawable.vietnamese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Welsh")) {
                        inputLanguageCode = "cy-GB";
                        inputFlagRes = R.drawable.zulu;

                    } else if (languageNames.get(position).equalsIgnoreCase("Western Frisian")) {
                        inputLanguageCode = "fy";
                        inputFlagRes = R.drawable.westernfrisian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Xhosa")) {
                        inputLanguageCode = "xho";
                        inputFlagRes = R.drawable.zulu;

                    } else if (languageNames.get(position).equalsIgnoreCase("Yiddish")) {
                        inputLanguageCode = "yi";
                        inputFlagRes = R.drawable.yiddish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Yorba")) {
                        inputLanguageCode = "yo-NG";
                        inputFlagRes = R.drawable.zulu;

                    } else if (languageNames.get(position).equalsIgnoreCase("Zulu")) {
                        inputLanguageCode = "zu-ZA";
                        inputFlagRes = R.drawable.zulu;

                    }
                    // The name is set last, from the same position, so it follows the label even
                    // when no branch matched.
                    inputLanguageName = languageNames.get(position);
                }
            });
            inputLanguageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap reopens the single dialog instance built above.
                    inputLanguageDialog.show();
                }
            });

            SearchDialog outputLanguageDialog = new SearchDialog(this, languageNames, "Select or Search City", R.raw.potato, "Close");
            outputLanguageDialog.setCallback(new SelectionCallback() {
                @Override
                public void onItemSelected(String item, int position) {
                    outputLanguageView.setText(languageNames.get(position));
                    outputLanguageIndex = position;
                    AppUtils.saveOutputIndex(Trasltor_MainActivity.this, position);

                    // This is the same first-match chain as the input side, so one name gives the
                    // same code on both sides. For example, "Japanese" yields "ja-JP" and the
                    // japan flag here, just as it does for the input.
                    if (languageNames.get(position).equalsIgnoreCase("Amharic")) {
                        outputLanguageCode = "am";
                        outputFlagRes = R.drawable.amharic;
                    } else if (languageNames.get(position).equalsIgnoreCase("Afrikaans")) {
                        outputLanguageCode = "af-ZA";
                        outputFlagRes = R.drawable.afrikaans;

                    } else if (languageNames.get(position).equalsIgnoreCase("Arabic")) {
                        outputLanguageCode = "ar-SA";
                        outputFlagRes = R.drawable.saudia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Armenian")) {
                        outputLanguageCode = "hy-AM";
                        outputFlagRes = R.drawable.armenian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Azerbaijani")) {
                        outputLanguageCode = "az-AZ";
                        outputFlagRes = R.drawable.azerbaijan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Bangla")) {
                        outputLanguageCode = "bn-BD";
                        outputFlagRes = R.drawable.bengalia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Basque")) {
                        outputLanguageCode = "baq";
                        outputFlagRes = R.drawable.basque;

                    } else if (languageNames.get(position).equalsIgnoreCase("Belarusian")) {
                        outputLanguageCode = "be-BY";
                        outputFlagRes = R.drawable.belarusian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Bosnian")) {
                        outputLanguageCode = "bs-BA";
                        outputFlagRes = R.drawable.bosnia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Bulgarian")) {
                        outputLanguageCode = "bg-BG";
                        outputFlagRes = R.drawable.bulgarian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Burmese")) {
                        outputLanguageCode = "my-MM";
                        outputFlagRes = R.drawable.burmese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Catalan")) {
                        outputLanguageCode = "ca-ES";
                        outputFlagRes = R.drawable.catalan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Cebuano")) {
                        outputLanguageCode = "ceb";
                        outputFlagRes = R.drawable.cebuano;

                    } else if (languageNames.get(position).equalsIgnoreCase("Chinese")) {
                        outputLanguageCode = "zh-CN";
                        outputFlagRes = R.drawable.china;

                    } else if (languageNames.get(position).equalsIgnoreCase("Chinese Simplified  ")) {
                        outputLanguageCode = "zh-CN";
                        outputFlagRes = R.drawable.china;

                    } else if (languageNames.get(position).equalsIgnoreCase("Chinese Traditional")) {
                        outputLanguageCode = "zh-TW";
                        outputFlagRes = R.drawable.china;

                    } else if (languageNames.get(position).equalsIgnoreCase("Corsican")) {
                        outputLanguageCode = "co";
                        outputFlagRes = R.drawable.corsican;

                    } else if (languageNames.get(position).equalsIgnoreCase("Croatian")) {
                        outputLanguageCode = "hr-HR";
                        outputFlagRes = R.drawable.croatian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Czech")) {
                        outputLanguageCode = "cs-CZ";
                        outputFlagRes = R.drawable.czech;

                    } else if (languageNames.get(position).equalsIgnoreCase("Danish")) {
                        outputLanguageCode = "da-DK";
                        outputFlagRes = R.drawable.danish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Dutch")) {
                        outputLanguageCode = "nl-NL";
                        outputFlagRes = R.drawable.dutch;

                    } else if (languageNames.get(position).equalsIgnoreCase("English")) {
                        outputLanguageCode = "en-US";
                        outputFlagRes = R.drawable.english;

                    } else if (languageNames.get(position).equalsIgnoreCase("Esperanto")) {
                        outputLanguageCode = "eo";
                        outputFlagRes = R.drawable.esperanto;

                    } else if (languageNames.get(position).equalsIgnoreCase("Estonian")) {
                        outputLanguageCode = "et-EE";
                        outputFlagRes = R.drawable.estonian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Filipino")) {
                        outputLanguageCode = "tl";
                        outputFlagRes = R.drawable.filipino;

                    } else if (languageNames.get(position).equalsIgnoreCase("Finnish")) {
                        outputLanguageCode = "fi-FI";
                        outputFlagRes = R.drawable.finnish;

                    } else if (languageNames.get(position).equalsIgnoreCase("French")) {
                        outputLanguageCode = "fr-FR";
                        outputFlagRes = R.drawable.french;

                    } else if (languageNames.get(position).equalsIgnoreCase("Galician")) {
                        outputLanguageCode = "gl";
                        outputFlagRes = R.drawable.galician;

                    } else if (languageNames.get(position).equalsIgnoreCase("Georgian")) {
                        outputLanguageCode = "ka-GE";
                        outputFlagRes = R.drawable.georgian;

                    } else if (languageNames.get(position).equalsIgnoreCase("German")) {
                        outputLanguageCode = "de-DE";
                        outputFlagRes = R.drawable.german;

                    } else if (languageNames.get(position).equalsIgnoreCase("Greek")) {
                        outputLanguageCode = "el-GR";
                        outputFlagRes = R.drawable.greek;

                    } else if (languageNames.get(position).equalsIgnoreCase("Gujarati")) {
                        outputLanguageCode = "gu-IN";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Haitian Creole")) {
                        outputLanguageCode = "ht";
                        outputFlagRes = R.drawable.haitiancreole;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hausa")) {
                        outputLanguageCode = "ha";
                        outputFlagRes = R.drawable.hausa;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hawaiian")) {
                        outputLanguageCode = "haw";
                        outputFlagRes = R.drawable.hawaiian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hebrew")) {
                        outputLanguageCode = "he-IL";
                        outputFlagRes = R.drawable.hebrew;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hindi")) {
                        outputLanguageCode = "hi-IN";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hmong")) {
                        outputLanguageCode = "hmn";
                        outputFlagRes = R.drawable.hmong;

                    } else if (languageNames.get(position).equalsIgnoreCase("Hungarian")) {
                        outputLanguageCode = "hu-HU";
                        outputFlagRes = R.drawable.hungarian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Icelandic")) {
                        outputLanguageCode = "is-IS";
                        outputFlagRes = R.drawable.icelandic;

                    } else if (languageNames.get(position).equalsIgnoreCase("Igbo")) {
                        outputLanguageCode = "ig";
                        outputFlagRes = R.drawable.igbo;

                    } else if (languageNames.get(position).equalsIgnoreCase("Indonesian")) {
                        outputLanguageCode = "id-ID";
                        outputFlagRes = R.drawable.indonesian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Irish")) {
                        outputLanguageCode = "ga-IE";
                        outputFlagRes = R.drawable.irish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Italian")) {
                        outputLanguageCode = "it-IT";
                        outputFlagRes = R.drawable.italy;

                    } else if (languageNames.get(position).equalsIgnoreCase("Japanese")) {
                        outputLanguageCode = "ja-JP";
                        outputFlagRes = R.drawable.japan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Javanese")) {
                        outputLanguageCode = "jv";
                        outputFlagRes = R.drawable.javanese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kannada")) {
                        outputLanguageCode = "kn";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kazakh")) {
                        outputLanguageCode = "kk-KZ";
                        outputFlagRes = R.drawable.kazakh;

                    } else if (languageNames.get(position).equalsIgnoreCase("Khmer")) {
                        outputLanguageCode = "km-KH";
                        outputFlagRes = R.drawable.khmer;

                    } else if (languageNames.get(position).equalsIgnoreCase("Korean")) {
                        outputLanguageCode = "ko-KP";
                        outputFlagRes = R.drawable.korean;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kurdish")) {
                        outputLanguageCode = "ku-TR";
                        outputFlagRes = R.drawable.kurdish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Kyrgyz")) {
                        outputLanguageCode = "ky";
                        outputFlagRes = R.drawable.kyrgyz;

                    } else if (languageNames.get(position).equalsIgnoreCase("Lao")) {
                        outputLanguageCode = "lo-LA";
                        outputFlagRes = R.drawable.lao;

                    } else if (languageNames.get(position).equalsIgnoreCase("Latin")) {
                        outputLanguageCode = "la";
                        outputFlagRes = R.drawable.latin;

                    } else if (languageNames.get(position).equalsIgnoreCase("Latvian")) {
                        outputLanguageCode = "lv-LV";
                        outputFlagRes = R.drawable.latvian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Lithuanian")) {
                        outputLanguageCode = "lt-LT";
                        outputFlagRes = R.drawable.lithuanian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Luxembourgish")) {
                        outputLanguageCode = "lb";
                        outputFlagRes = R.drawable.luxembourgish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Macedonian")) {
                        outputLanguageCode = "mk-MK";
                        outputFlagRes = R.drawable.macedonian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Malagasy")) {
                        outputLanguageCode = "mg";
                        outputFlagRes = R.drawable.malagasy;

                    } else if (languageNames.get(position).equalsIgnoreCase("Malay")) {
                        outputLanguageCode = "ms-MY";
                        outputFlagRes = R.drawable.malay;

                    } else if (languageNames.get(position).equalsIgnoreCase("Malayalam")) {
                        outputLanguageCode = "ml-IN";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Maltese")) {
                        outputLanguageCode = "mt-MT";
                        outputFlagRes = R.drawable.maltese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Maori")) {
                        outputLanguageCode = "mi";
                        outputFlagRes = R.drawable.maori;

                    } else if (languageNames.get(position).equalsIgnoreCase("Marathi")) {
                        outputLanguageCode = "mr-IN";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Mongolian")) {
                        outputLanguageCode = "mn-MN";
                        outputFlagRes = R.drawable.mongolian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Nepali")) {
                        outputLanguageCode = "ne-NP";
                        outputFlagRes = R.drawable.nepali;

                    } else if (languageNames.get(position).equalsIgnoreCase("Norwegian")) {
                        outputLanguageCode = "no-NO";
                        outputFlagRes = R.drawable.norway;

                    } else if (languageNames.get(position).equalsIgnoreCase("Nyanja")) {
                        outputLanguageCode = "ny";
                        outputFlagRes = R.drawable.nyanja;

                    } else if (languageNames.get(position).equalsIgnoreCase("Persian")) {
                        outputLanguageCode = "fa";
                        outputFlagRes = R.drawable.persian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Polish")) {
                        outputLanguageCode = "pl-PL";
                        outputFlagRes = R.drawable.polish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Portuguese")) {
                        outputLanguageCode = "pt-PT";
                        outputFlagRes = R.drawable.portuguese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Punjabi")) {
                        outputLanguageCode = "pa-IN";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Romanian")) {
                        outputLanguageCode = "ro-RO";
                        outputFlagRes = R.drawable.romanian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Russian")) {
                        outputLanguageCode = "ru-RU";
                        outputFlagRes = R.drawable.russian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Samoan")) {
                        outputLanguageCode = "sm";
                        outputFlagRes = R.drawable.samoa;

                    } else if (languageNames.get(position).equalsIgnoreCase("Scottish Gaelic")) {
                        outputLanguageCode = "gd";
                        outputFlagRes = R.drawable.scottishgaelic;

                    } else if (languageNames.get(position).equalsIgnoreCase("Serbian")) {
                        outputLanguageCode = "sr-RS";
                        outputFlagRes = R.drawable.serbian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Shona")) {
                        outputLanguageCode = "sn";
                        outputFlagRes = R.drawable.shona;

                    } else if (languageNames.get(position).equalsIgnoreCase("Sindhi")) {
                        outputLanguageCode = "sd";
                        outputFlagRes = R.drawable.pakistan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Sinhala")) {
                        outputLanguageCode = "si";
                        outputFlagRes = R.drawable.sinhala;

                    } else if (languageNames.get(position).equalsIgnoreCase("Slovak")) {
                        outputLanguageCode = "sk-SK";
                        outputFlagRes = R.drawable.slovak;

                    } else if (languageNames.get(position).equalsIgnoreCase("Slovenian")) {
                        outputLanguageCode = "sl-SI";
                        outputFlagRes = R.drawable.slovenian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Somali")) {
                        outputLanguageCode = "so-SO";
                        outputFlagRes = R.drawable.somalia;

                    } else if (languageNames.get(position).equalsIgnoreCase("Southern Sotho")) {
                        outputLanguageCode = "st";
                        outputFlagRes = R.drawable.southernsotho;

                    } else if (languageNames.get(position).equalsIgnoreCase("Spanish")) {
                        outputLanguageCode = "es-ES";
                        outputFlagRes = R.drawable.spanish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Sundanese")) {
                        outputLanguageCode = "su";
                        outputFlagRes = R.drawable.sudan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Swahili")) {
                        outputLanguageCode = "sw";
                        outputFlagRes = R.drawable.swahili;

                    } else if (languageNames.get(position).equalsIgnoreCase("Swedish")) {
                        outputLanguageCode = "sv-SE";
                        outputFlagRes = R.drawable.swedish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Tajik")) {
                        outputLanguageCode = "tgk";
                        outputFlagRes = R.drawable.tajik;

                    } else if (languageNames.get(position).equalsIgnoreCase("Tamil")) {
                        outputLanguageCode = "ta-IN";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Telugu")) {
                        outputLanguageCode = "te-IN";
                        outputFlagRes = R.drawable.hindi;

                    } else if (languageNames.get(position).equalsIgnoreCase("Thai")) {
                        outputLanguageCode = "th-TH";
                        outputFlagRes = R.drawable.thai;

                    } else if (languageNames.get(position).equalsIgnoreCase("Turkish")) {
                        outputLanguageCode = "tr-TR";
                        outputFlagRes = R.drawable.turkish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Ukrainian")) {
                        outputLanguageCode = "uk-UA";
                        outputFlagRes = R.drawable.ukrainian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Urdu")) {
                        outputLanguageCode = "ur-PK";
                        outputFlagRes = R.drawable.pakistan;

                    } else if (languageNames.get(position).equalsIgnoreCase("Uzbek")) {
                        outputLanguageCode = "uz-UZ";
                        outputFlagRes = R.drawable.uzbek;

                    } else if (languageNames.get(position).equalsIgnoreCase("Vietnamese")) {
                        outputLanguageCode = "vi-VN";
                        outputFlagRes = R.drawable.vietnamese;

                    } else if (languageNames.get(position).equalsIgnoreCase("Welsh")) {
                        outputLanguageCode = "cy-GB";
                        outputFlagRes = R.drawable.zulu;

                    } else if (languageNames.get(position).equalsIgnoreCase("Western Frisian")) {
                        outputLanguageCode = "fy";
                        outputFlagRes = R.drawable.westernfrisian;

                    } else if (languageNames.get(position).equalsIgnoreCase("Xhosa")) {
                        outputLanguageCode = "xho";
                        outputFlagRes = R.drawable.zulu;

                    } else if (languageNames.get(position).equalsIgnoreCase("Yiddish")) {
                        outputLanguageCode = "yi";
                        outputFlagRes = R.drawable.yiddish;

                    } else if (languageNames.get(position).equalsIgnoreCase("Yorba")) {
                        outputLanguageCode = "yo-NG";
                        outputFlagRes = R.drawable.zulu;

                    } else if (languageNames.get(position).equalsIgnoreCase("Zulu")) {
                        outputLanguageCode = "zu-ZA";
                        outputFlagRes = R.drawable.zulu;

                    }
                    // As on the input side, outputLanguageName follows the picked label whether or
                    // not a branch matched.
                    outputLanguageName = languageNames.get(position);
                }
            });
            outputLanguageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    outputLanguageDialog.show();
                }
            });

            // Exchanges all per-side state together: labels, static codes, flag resources, names,
            // then the stored indexes. For example, starting from English to Hindi, one tap leaves
            // Hindi as the input with code "hi" and English as the output with "en".
            // translateFromInput and existing entries are left untouched.
            this.swapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label text is held in label because the output label is overwritten on the
                    // next line.
                    String label = outputLanguageView.getText().toString();
                    outputLanguageView.setText(inputLanguageView.getText().toString());
                    inputLanguageView.setText(label);
                    // Each pair goes through a temporary variable, because the first assignment
                    // overwrites one side of the pair.
                    String code = inputLanguageCode;
                    inputLanguageCode = outputLanguageCode;
                    outputLanguageCode = code;
                    int flagRes = inputFlagRes;
                    inputFlagRes = outputFlagRes;
                    outputFlagRes = flagRes;
                    String name = inputLanguageName;
                    inputLanguageName = outputLanguageName;
                    outputLanguageName = name;
                    // Swap the stored input and output language indexes as well
                    int inputIndex = PreferenceManager.getDefaultSharedPreferences(Trasltor_MainActivity.this).getInt("pret_input", 8);
                    // The old input index has to be read into inputIndex before this write. Otherwise
                    // saveInputIndex would overwrite it, and both stored slots would end up
                    // holding the output index.
                    AppUtils.saveInputIndex(Trasltor_MainActivity.this, PreferenceManager.getDefaultSharedPreferences(Trasltor_MainActivity.this).getInt("pref_output", 8));
                    AppUtils.saveOutputIndex(Trasltor_MainActivity.this, inputIndex);
                }
            });
        }

    }

    @Override
    @SuppressLint({"NewApi"})
    public void onInit(int status) {
        // Any status but TextToSpeech.ERROR counts as ready. This speaks
        // translatedText with outputLanguageCode rather than with an entry's own subtitle. It runs
        // once per engine, right after the engine is first created in onItemSpeak.
        if (status != TextToSpeech.ERROR) {
            this.textToSpeech.setLanguage(Locale.forLanguageTag(outputLanguageCode));
            this.textToSpeech.speak(this.translatedText, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * Tells the adapter that items changed. It is posted through runOnUiThread so that the refresh
     * always runs on the main thread.
     */
    public class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            Trasltor_MainActivity.this.resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends one translation request off the main thread and turns the reply into a history entry.
     * strings[0] is the text to translate, and the direction is read from translateFromInput when
     * the request is made. A failure shows a network toast and adds nothing.
     */
    public class TranslateTask extends AsyncTask<String, Void, Void> {
        /**
         * Copied when the task object is constructed, on the thread that calls new
         * TranslateTask(). A later change to translateFromInput, for example the other microphone
         * being tapped before the reply arrives, therefore does not change this request's
         * direction or the entry it produces. The language codes, in contrast, are read only when
         * doInBackground runs.
         */
        final boolean fromInput = translateFromInput;

        @Override
        public Void doInBackground(final String[] strings) {
            responseBuffer = null;
            // text is final so the main-thread runnable below can store it as inputText.
            final String text = strings[0];
            URL url = null;
            // The source and target codes follow fromInput. With the English and Hindi defaults,
            // fromInput true puts sl=en&tl=hi in the query and false puts sl=hi&tl=en. The base
            // address comes from the translate_url preference, with a built-in default when that
            // preference is unset.
            String urlPrefix = ((PreferenceManager.getDefaultSharedPreferences(Trasltor_MainActivity.this).getString("translate_url", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl=" + (fromInput ? inputLanguageCode : outputLanguageCode)) + "&tl=") + (fromInput ? outputLanguageCode : inputLanguageCode);
            // The whole text is percent-encoded. Example: "good morning" is sent as
            // q=good%20morning, followed by the fixed ie and oe UTF-8 parameters.
            String requestUrl = ((urlPrefix + "&dt=t&q=") + Uri.encode(text.trim())) + "&ie=UTF-8&oe=UTF-8";
            Log.e("###", "flag=" + translateFromInput + "=In=" + inputLanguageCode + "=ou=" + outputLanguageCode);
            try {
                // A URL that fails to parse ends the task with no toast and no entry.
                url = new URL(requestUrl);
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The User-Agent header is set before getInputStream opens the connection, so it
                // goes out with the request.
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                responseBuffer = new StringBuffer();
                // readLine drops line breaks, so the reply lines are joined with no separator
                // before they are parsed.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        responseBuffer.append(readLine);
                    } else {
                        bufferedReader.close();
                        // The parser gets the whole joined reply. An empty result ends the task
                        // with no entry and no message.
                        final String translation = Trasltor_MainActivity.this.translationParser.parseJsonText(Trasltor_MainActivity.this.responseBuffer.toString());
                        if (!translation.isEmpty()) {
                            // The entry is added on the main thread, with this request's own text
                            // and direction.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // These writes and the addTranslation call happen together in
                                    // one main-thread runnable. addTranslation therefore sees this
                                    // request's text, direction and result, even if another
                                    // request or a tap changed those fields in the meantime.
                                    inputText = text;
                                    translateFromInput = fromInput;
                                    translatedText = translation;
                                    addTranslation(translation);
                                }
                            });
                        }
                        return null;
                    }
                }
            } catch (final IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Trasltor_MainActivity.this, "There seems to be a network issue!", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        }
    }


}
