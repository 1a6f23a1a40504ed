/*
 * Looks words up in a local database. An autocomplete box offers every distinct value of the
 * meaning column. Picking a suggestion queries the rows whose meaning matches and shows the joined
 * word values. It also shows an optional raw image named after the first comma-separated part of
 * that text, plus example sentences, and then records the lookup in history. Text-to-speech reads
 * the shown text aloud, and a bookmark button stores that text with the typed word. The database
 * and speech engine are created in onCreateView, and the engine is shut down in onDestroyView.
 */
package app.bookmark;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brinenia.englishindioffline.R;

import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;
import app.model2.WordEntry;
import app.prefs.AppUtils;
import app.sentence.SentenceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class SearchFragment extends Fragment implements TextToSpeech.OnInitListener {
    public ImageView meaningImage;
    public TextView meaningText;
    public TextView exampleText;
    public ImageView bookmarkButton;
    public ImageView pronounceButton;
    public BookmarkHistoryDatabase wordDb;
    public String[] words;
    public AutoCompleteTextView searchInput;
    public LinearLayout resultsLayout;
    public TextView partOfSpeechText;
    public ArrayAdapter<String> wordAdapter;
    /**
     * Starts empty, so the first successful onInit speaks an empty string. The pronounce button
     * refreshes it from meaningText before each speak.
     */
    public CharSequence speechText = "";
    public Context context;
    public TextToSpeech tts;
    /**
     * Replaced with a fresh list on each suggestion pick and emptied when the clear icon is
     * tapped.
     */
    public ArrayList<WordDetail> sentences = new ArrayList<>();
    public ListView sentenceList;
    public SentenceAdapter meaningAdapter;
    public Drawable clearIcon;
    public WordEntry lastEntry;
    /**
     * Set on each pick from getIdentifier (0 when no raw resource matches); the image dialog reads
     * it when the picture is tapped.
     */
    public Integer imageResId;

    @Override
    public void onInit(int status) {
        // Called by the engine after its construction in onCreateView; the pronounce button is
        // enabled only when US English is usable.
        if (status == TextToSpeech.SUCCESS) {

            int result = this.tts.setLanguage(Locale.US);
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                this.pronounceButton.setEnabled(true);
                // QUEUE_FLUSH drops any queued utterance so only the current text is heard.
                this.tts.speak(this.speechText, TextToSpeech.QUEUE_FLUSH, null, "id1");

            }

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the engine; a new one is built the next time onCreateView runs.
        this.tts.shutdown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dic_fragment_lang_2nd, container, false);
        this.context = this.requireContext();

        //views initialize
        searchInput = rootView.findViewById(R.id.searchAutoComplete);
        meaningText = rootView.findViewById(R.id.textViewMeaning);
        partOfSpeechText = rootView.findViewById(R.id.textViewPso);
        exampleText = rootView.findViewById(R.id.textViewSentence);
        pronounceButton = rootView.findViewById(R.id.imageViewPronuntion);
        bookmarkButton = rootView.findViewById(R.id.imageViewBookmark);
        meaningImage = rootView.findViewById(R.id.imageViewMeaningPic);
        sentenceList = rootView.findViewById(R.id.listViewSentence);
        resultsLayout = rootView.findViewById(R.id.linearLayoutBody);
        lastEntry = new WordEntry();
        this.wordDb = new BookmarkHistoryDatabase(this.context);

        // load every suggestion word, without duplicates and sorted
        Cursor cursor = this.wordDb.db.query(this.wordDb.engTable,
                new String[]{this.wordDb.meaningColumn}, null, null, null, null, null);
        String[] allWords;
        // An empty table yields an empty array, so the adapter offers no suggestions.
        if (cursor.getCount() <= 0) {
            allWords = new String[0];
        } else {
            String[] rawWords = new String[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                rawWords[index] = cursor.getString(cursor.getColumnIndex(this.wordDb.meaningColumn));
                index++;
            }
            // The HashSet drops duplicates but loses cursor order, so the sort that follows
            // restores a fixed order using the database's comparator. For example, the values a,
            // b, a become two entries.
            allWords = new HashSet<>(Arrays.asList(rawWords)).toArray(new String[0]);
            Arrays.sort(allWords, new BookmarkHistoryDatabase.WordLengthComparator(this.wordDb));
        }
        cursor.close();
        this.words = allWords;
        this.context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE).edit().commit();
        // Passing this as the listener means onInit runs later, once the engine is ready.
        this.tts = new TextToSpeech(this.requireContext(), this);
        // The results stay hidden but keep their layout space until a
        // suggestion is picked.
        this.resultsLayout.setVisibility(View.INVISIBLE);
        // start word suggestions
        this.wordAdapter = new ArrayAdapter<>(this.requireContext(), android.R.layout.simple_spinner_dropdown_item, words);
        this.searchInput.setAdapter(this.wordAdapter);
        // With a threshold of 1, suggestions appear after the first typed character.
        this.searchInput.setThreshold(1);
        this.searchInput.setOnItemClickListener(this.new ItemClickListener());
        this.searchInput.setText("");
        //end word suggestions
        //start  of search input clear icon
        this.clearIcon = ContextCompat.getDrawable(context, R.drawable.clear);
        // The clear icon starts detached. setCompoundDrawables draws using the drawable's bounds,
        // which is why they are set on the next line.
        searchInput.setCompoundDrawables(null, null, null, null);
        this.clearIcon.setBounds(0, 0, 35, 35);
        this.searchInput.setOnTouchListener(new ClearTouchListener());
        // end of clear icon

        searchInput.addTextChangedListener(new SearchTextWatcher());

        this.meaningImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(SearchFragment.this.context);
                dialog.setContentView(R.layout.listview_item_dialog_wb);
                dialog.setTitle(SearchFragment.this.searchInput.getText().toString());
                ((ImageView) dialog.findViewById(R.id.imageView)).setImageResource(SearchFragment.this.imageResId);
                dialog.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.pronounceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Re-reads the shown meaning on each tap, so the most recent lookup is what gets
                // spoken.
                SearchFragment.this.speechText = SearchFragment.this.meaningText.getText().toString();
                SearchFragment.this.tts.speak(SearchFragment.this.speechText, TextToSpeech.QUEUE_FLUSH, null, "id1");
            }
        });
        this.bookmarkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String langMeaningText = SearchFragment.this.meaningText.getText().toString();
                Context context;
                int stringRes;
                // With no meaning shown, nothing is inserted and only the no-word message appears.
                if (langMeaningText.length() < 1) {
                    context = SearchFragment.this.context;
                    stringRes = R.string.string_dic_no_word_for_bookmark;
                } else {
                    BookmarkHistoryDatabase wordDb = SearchFragment.this.wordDb;
                    String word = SearchFragment.this.searchInput.getText().toString();
                    ContentValues values = new ContentValues();
                    values.put(wordDb.wordColumn, word);
                    values.put(wordDb.meaningColumn, langMeaningText);
                    // Part of speech and sentence are stored as single spaces in bookmarks.
                    values.put(wordDb.posColumn, " ");
                    values.put(wordDb.sentenceColumn, " ");
                    // insert returns -1 on any failure, and every such failure is reported with
                    // the already-exists message.
                    if (wordDb.db.insert(wordDb.bookmarkTable, null, values) != -1) {
                        context = SearchFragment.this.context;
                        stringRes = R.string.string_dic_bookmark_successfully;
                    } else {
                        context = SearchFragment.this.context;
                        stringRes = R.string.string_dic_already_exists_bookmark;
                    }
                }
                Toast.makeText(context, context.getString(stringRes), Toast.LENGTH_SHORT).show();
            }
        });

        this.requireActivity().setTitle("");
        return rootView;
    }

    public class ClearTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 is the right drawable, which is non-null only while text is present.
            if (SearchFragment.this.searchInput.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() > SearchFragment.this.searchInput.getWidth() - SearchFragment.this.searchInput.getPaddingRight() - SearchFragment.this.clearIcon.getIntrinsicWidth()) {
                SearchFragment.this.searchInput.setText("");
                SearchFragment.this.searchInput.setCompoundDrawables(null, null, null, null);
                SearchFragment.this.resultsLayout.setVisibility(TextView.INVISIBLE);
                SearchFragment.this.sentences.clear();
                // Rebuilding the adapter over the emptied list clears the visible sentences; the
                // four-space strings fill the word and key arguments.
                SearchFragment.this.meaningAdapter = new SentenceAdapter(SearchFragment.this.context, SearchFragment.this.sentences, "    ", "    ");
                SearchFragment.this.sentenceList.setAdapter(SearchFragment.this.meaningAdapter);
            }

            // Returning false lets the text box still handle the touch itself, for cursor
            // placement and focus.
            return false;
        }
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the box text, which the autocomplete has already replaced with the picked
            // suggestion.
            String wordSearchKey = SearchFragment.this.searchInput.getText().toString();

            SearchFragment.this.resultsLayout.setVisibility(TextView.VISIBLE);

            BookmarkHistoryDatabase wordDb = SearchFragment.this.wordDb;
            String[] columns = {wordDb.wordColumn, wordDb.meaningColumn};
            // The key is passed to LIKE without wildcards, so it must match a whole meaning value;
            // SQLite's LIKE ignores ASCII case.
            Cursor cursor = wordDb.db.query(wordDb.engTable, columns, wordDb.meaningColumn + " LIKE? ",
                    new String[]{wordSearchKey}, null, null, null, null);
            WordEntry searchResult;
            if (cursor.moveToFirst()) {
                // join all matching words, one per line
                String detailedMeaning = "";
                do {
                    detailedMeaning = AppUtils.concat(detailedMeaning,
                            cursor.getString(cursor.getColumnIndexOrThrow(wordDb.wordColumn)), "\n");
                } while (cursor.moveToNext());
                searchResult = new WordEntry();
                searchResult.meaning = detailedMeaning;
            } else {
                searchResult = null;
            }
            cursor.close();


            String detailedMeaning222 = searchResult.meaning;


            // Splitting on commas lets the first part serve as a single lookup word. For example,
            // "book, novel" gives "book".
            String[] dlist = detailedMeaning222.split(",");

            SearchFragment.this.meaningText.setText(searchResult.meaning);

            // This trimmed first part names the raw image resource and keys the phrase and
            // sentence searches.
            String imageName = dlist[0].trim();

            // getIdentifier returns 0 when no raw resource has that lowercase name, which hides
            // the image below.
            SearchFragment.this.imageResId = SearchFragment.this.context.getResources().getIdentifier(imageName.toLowerCase().trim(), "raw", SearchFragment.this.context.getPackageName());
            if (SearchFragment.this.imageResId > 1) {
                SearchFragment.this.meaningImage.setVisibility(View.VISIBLE);
                SearchFragment.this.meaningImage.setScaleType(ImageView.ScaleType.FIT_XY);
                SearchFragment.this.meaningImage.setImageResource(SearchFragment.this.imageResId);
            } else {
                SearchFragment.this.meaningImage.setVisibility(View.GONE);
            }

            // Phrases matching both the first part and the typed key are tried first.
            sentences = SearchFragment.this.wordDb.searchPhrases(imageName, wordSearchKey);

            if (sentences.size() < 1) {
                // When no phrase matches, falls back to sentences found for the first part alone.
                sentences = SearchFragment.this.wordDb.findSentences(imageName);
            }

            // A new adapter is built on each pick so the list shows only this lookup's sentences.
            SearchFragment.this.meaningAdapter = new SentenceAdapter(SearchFragment.this.context, SearchFragment.this.sentences, imageName, wordSearchKey);

            SearchFragment.this.sentenceList.setAdapter(SearchFragment.this.meaningAdapter);
            parent.getItemAtPosition(position);
            InputMethodManager inputManager = (InputMethodManager) SearchFragment.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            SearchFragment.this.lastEntry = new WordEntry(1, wordSearchKey, searchResult.meaning, " ");
            // Each pick is written to history, with id 1, the typed key, the joined meaning and a
            // space for part of speech.
            SearchFragment.this.wordDb.insertHistory(SearchFragment.this.lastEntry);

        }
    }

    public class SearchTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear icon only while the box holds text, which is the condition
            // ClearTouchListener checks at index 2.
            searchInput.setCompoundDrawables(null, null, searchInput.getText().toString().equals("") ? null : clearIcon, null);
            // Resizes the shared icon to 45 on every change, replacing the 35 set in onCreateView.
            clearIcon.setBounds(0, 0, 45, 45);
        }


        @Override
        public void afterTextChanged(Editable s) {

        }

    }


}
