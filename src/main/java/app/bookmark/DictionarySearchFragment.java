/*
 * Runs the dictionary lookup screen: an auto-complete box suggests words from the dictionary
 * table, and picking a suggestion fills in the meanings, an optional picture, example sentences
 * and a history entry. onCreateView loads and de-duplicates all words for the suggestion adapter,
 * creates the text-to-speech engine and attaches handlers for the picture, pronunciation, bookmark
 * and voice-input icons. Voice input starts the speech recognizer with request code 60, and
 * onActivityResult puts the top result back into the search box. The clear icon inside the box
 * resets the text, the result panel and the sentence list, and tts is shut down in onDestroyView.
 */
package app.bookmark;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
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
import android.widget.Button;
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
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DictionarySearchFragment extends Fragment implements
		TextToSpeech.OnInitListener {

	public AutoCompleteTextView inputSearch;
	public TextView textView1, textView2,meaningTxt,synonymTxt,antonymTxt;
	public ImageView displayPics,speakVoice,bookmark,play;

	public ArrayList<WordDetail> sen = new ArrayList<>();
	public TextToSpeech tts;
	public LinearLayout linearLayout1;

	public int resourceId;
	public Context context;
	public ListView lv1;
	public WordEntry we;
	public String[] words;
	public SentenceAdapter wAdapter;
	public ArrayAdapter<String> adapter;
	public BookmarkHistoryDatabase myDbHelper;
	public Drawable x ;
	public CharSequence contxt= "";



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 60 is the request code the microphone handler passes to startActivityForResult, so only
		// speech results land here; the recognizer lists its best match first.
		if (requestCode == 60  && resultCode == Activity.RESULT_OK
				&& data != null) {

			List<String> text = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			inputSearch.setText(text.get(0));

		}
	}

	@Override
	public void onInit(int status) {
		// Runs once the engine created in onCreateView is ready; the play icon is enabled only
		// when US English is usable, and contxt is spoken right away, which is empty on first
		// start.
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.US);

			if (result != TextToSpeech.LANG_MISSING_DATA
					&& result != TextToSpeech.LANG_NOT_SUPPORTED) {

				play.setEnabled(true);
				tts.speak(contxt, TextToSpeech.QUEUE_FLUSH, null, "id1");

			}

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		tts.shutdown();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dic_fragment_en, container,
				false);

		context=requireContext();

		inputSearch = rootView
				.findViewById(R.id.searchAutoComplete);

		textView1 = rootView.findViewById(R.id.textViewMeaning);
		displayPics = rootView
				.findViewById(R.id.imageViewMeaningPic);

		meaningTxt = rootView.findViewById(R.id.textViewPso);

		speakVoice = rootView.findViewById(R.id.imageViewSpeak);
		bookmark = rootView.findViewById(R.id.imageViewBookmark);
		play = rootView.findViewById(R.id.imageViewPronuntion);
		textView2 = rootView.findViewById(R.id.textViewDefinition);

		synonymTxt = rootView.findViewById(R.id.textViewSynonym);
		antonymTxt = rootView.findViewById(R.id.textViewAntonym);

		linearLayout1 = rootView
				.findViewById(R.id.linearLayoutBody);
		
		lv1 = rootView.findViewById(R.id.listViewSentence);

		we = new WordEntry();

		myDbHelper = new BookmarkHistoryDatabase(context);
		// all dictionary words for the suggestions
		Cursor cursor = myDbHelper.db.query(myDbHelper.engTable, new String[]{myDbHelper.wordColumn},
				null, null, null, null, null);
		// With no rows the suggestion adapter gets an empty array instead of one sized from the
		// cursor.
		if(cursor.getCount()<=0){
			words=new String[0];
		}else{
			String[] stringArray= new String[cursor.getCount()];
			int i = 0;
			while(cursor.moveToNext()){
				String title = cursor.getString(cursor.getColumnIndex(myDbHelper.wordColumn));
				stringArray[i] = title;
				i++;
			}
			// Passing the words through a HashSet drops duplicates, so a word stored with several
			// meanings appears once among the suggestions, which are then ordered by
			// WordLengthComparator.
			Set<String> myMutableSet = new HashSet<>(Arrays.asList(stringArray)); // Create a new HashSet
			words=myMutableSet.toArray(new String[0]);
			Arrays.sort(words, new BookmarkHistoryDatabase.WordLengthComparator(myDbHelper));
		}
		cursor.close();


		SharedPreferences pref = context.getSharedPreferences(
				"mypreferences", Context.MODE_PRIVATE);
		pref.edit().commit();






		tts = new TextToSpeech(requireContext(), DictionarySearchFragment.this);
		// The result panel stays hidden until a suggestion is picked.
		linearLayout1.setVisibility(View.INVISIBLE);

		adapter = new ArrayAdapter<>(requireContext(),
				android.R.layout.simple_spinner_dropdown_item, words);
		inputSearch.setAdapter(adapter);
		// Suggestions appear after the first typed character.
		inputSearch.setThreshold(1);
		inputSearch.setOnItemClickListener(new SuggestionClickListener());
		inputSearch.setText("");
		// Set the drawable to use for the close/delete button
		x = ContextCompat.getDrawable(context, R.drawable.clear);
		inputSearch.setCompoundDrawables(null, null, null, null);
		// Fixed 35 by 35 pixel bounds are needed because setCompoundDrawables draws with the
		// drawable's own bounds.
		x.setBounds(0, 0, 35, 35);

		// if the clear button is pressed, clear it. Otherwise do nothing, usual
		// stuff happens
		inputSearch.setOnTouchListener(new SearchClearTouchListener());

		// show the clear button only while there is text
		inputSearch.addTextChangedListener(new SearchClearWatcher());
		


		// image is clicked
		displayPics.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.listview_item_dialog_wb);
				dialog.setTitle(inputSearch.getText().toString());
				ImageView d_ImageView = dialog
						.findViewById(R.id.imageView);

				// resourceId is the raw resource found for the last picked word, so the enlarged
				// picture matches the one in the panel.
				d_ImageView.setImageResource(resourceId);
				
				Button dialogCancelBtn = dialog
						.findViewById(R.id.buttonClose);
				dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Speaks whatever is in the search box, not only a picked suggestion; QUEUE_FLUSH
				// drops any speech still queued.
				contxt = inputSearch.getText().toString();
				tts.speak(contxt, TextToSpeech.QUEUE_FLUSH, null, "id1");
			}
		});

		bookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String mn = textView1.getText().toString();

				// textView1 holds the meanings of the last picked word, so an empty value means
				// nothing has been looked up yet.
				if (mn.length() < 1) {

					Toast toast = Toast.makeText(
							context,
							context.getString(R.string.string_dic_no_word_for_bookmark),
							Toast.LENGTH_SHORT);

					toast.show();

				} else {

					BookmarkHistoryDatabase db = myDbHelper;
					String w = inputSearch.getText().toString();
					String e = meaningTxt.getText().toString();

					ContentValues values = new ContentValues();
					// The word comes from the search box, the part-of-speech column takes the text
					// of meaningTxt, and the sentence column gets a single space.
					values.put(db.wordColumn, w);
					values.put(db.meaningColumn, mn);
					values.put(db.posColumn, e);
					values.put(db.sentenceColumn, " ");
					long insert = db.db.insert(db.bookmarkTable, null, values);

					// SQLiteDatabase.insert returns -1 when the row could not be written, and that
					// case is reported as the bookmark already existing.
					if (insert != -1) {
						Toast toast = Toast.makeText(
								context,
								context.getString(R.string.string_dic_bookmark_successfully),
								Toast.LENGTH_LONG);

						toast.show();
					} else {
						Toast toast = Toast
								.makeText(
										context,
										context.getString(R.string.string_dic_already_exists_bookmark),
										Toast.LENGTH_SHORT);

						toast.show();
					}

				}

			}
		});

		speakVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The box is cleared first so the spoken result replaces any old text when it
				// comes back.
				inputSearch.getText().clear();

				Fragment fragment = DictionarySearchFragment.this;

				if (fragment != null) {
					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
							fragment.requireContext().getString(R.string.speech_prompt));

					DictionarySearchFragment.this.startActivityForResult(intent,
							60);

				}
			}
		});


		// title of a action bar

		requireActivity().setTitle("");
		return rootView;
	}


	public class SearchClearWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			// Do nothing, do you?

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// show the x button if there is text in the field
			inputSearch.setCompoundDrawables(null, null,
					inputSearch.getText().toString().equals("") ? null : x, null);
			x.setBounds(0, 0, 35, 35);


		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Do nothing, for real :)

		}

	}

	public class SearchClearTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Index 2 is the right-hand drawable, which is present only while the box has text.
			if (inputSearch.getCompoundDrawables()[2] != null) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A lift within the icon's intrinsic width of the right padding edge counts as
					// a tap on the icon; for example, width 500, padding 10 and icon width 48
					// accept any x above 442.
					boolean clearButtonClicked = (event.getX() > (inputSearch.getWidth()
							- inputSearch.getPaddingRight() - x
							.getIntrinsicWidth()));

					if (clearButtonClicked) {

						inputSearch.setText("");
						inputSearch.setCompoundDrawables(null, null, null, null);
						// Besides the text, the result panel, the part-of-speech text and the
						// sentence list are reset; the new adapter gets blank filler strings for
						// the word and meaning.
						linearLayout1.setVisibility(View.INVISIBLE);
						meaningTxt.setText("");
						sen.clear();

						wAdapter = new SentenceAdapter(
								context,
								sen, "    ", "    ");

						lv1.setAdapter(wAdapter);

					}

				}

			}
			// Returning false lets the box still handle the touch itself.
			return false;


		}

	}

	public class SuggestionClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// pass the search text
			String search = inputSearch.getText().toString();

			linearLayout1.setVisibility(View.VISIBLE);

			BookmarkHistoryDatabase db= myDbHelper;
			String[] projection = {db.wordColumn, db.meaningColumn};
			// The search text is bound as the LIKE pattern without wildcards, so it matches the
			// whole word, and in SQLite case-insensitively for ASCII letters.
			String selection = db.wordColumn + " LIKE? ";
			String[] selectionArgs = {search};
			WordEntry wordEntry = null;
			Cursor cursor = db.db.query(db.engTable, projection, selection, selectionArgs,
					null, null, null);
			// Every matching row contributes one meaning through AppUtils.concat.
			if (cursor.moveToFirst()) {
				String meaning = "";
				do {
					meaning  = AppUtils.concat(meaning,
							cursor.getString(cursor.getColumnIndexOrThrow(db.meaningColumn)),"\n");
				} while (cursor.moveToNext());
				wordEntry = new WordEntry();
				wordEntry.meaning = meaning;

			}
			cursor.close();


			textView1.setText(wordEntry.meaning);

			// picture is shown inside a imageView



			resourceId = context.getResources().getIdentifier(
					search.toLowerCase().trim(), "raw", context.getPackageName());
			// getIdentifier returns 0 when no raw resource is named by the lowercased, trimmed
			// search text, and in that case the picture is hidden; for example, "Apple " looks up
			// "apple".
			if (resourceId > 1) {

				displayPics.setVisibility(View.VISIBLE);
				displayPics.setScaleType(ImageView.ScaleType.FIT_XY);
				displayPics.setImageResource(resourceId);
			} else {
				displayPics.setVisibility(View.GONE);

			}
			

			// Only the first comma-separated meaning is used for the phrase lookup; for example,
			// "book, volume" gives "book".
			String[] split = wordEntry.meaning.split(",");
			String meaningWords = split[0].trim().toLowerCase();
			sen = myDbHelper.searchPhrases(search, meaningWords);

			// When searchPhrases finds nothing, findSentences is tried with the word alone.
			if(sen.size()<1){
				sen = myDbHelper.findSentences(search);

			}

			wAdapter = new SentenceAdapter(
					context,
					sen, search, meaningWords);

			lv1.setAdapter(wAdapter);

			parent.getItemAtPosition(position);

			// toggle the soft keyboard
			((InputMethodManager)context. getSystemService(
					Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
							InputMethodManager.SHOW_FORCED, 0);

			// add the searched words in the search history

			we = new WordEntry(1, search, wordEntry.meaning, " ");
			// Every lookup made through a suggestion is recorded in history with the word and its
			// joined meanings.
			myDbHelper.insertHistory(we);

		}

	}

}
