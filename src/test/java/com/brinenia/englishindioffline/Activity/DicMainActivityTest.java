/*
 * Tests the dictionary screen opened from the home tile, and holds the navigation helpers that the
 * other screen tests import. home builds the main activity. openTile clicks a tile, checks which
 * activity the recorded intent names and builds that activity from the intent. typeAndPick types
 * into the search box, waits until the expected suggestion comes first and commits it. The helpers
 * idle the main looper after each action so posted work finishes before assertions run.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bookmark.DictionarySearchFragment;
import app.bookmark.SearchFragment;

import com.brinenia.englishindioffline.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DicMainActivityTest {

    static ActivityMain home() {
        ActivityMain home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps a tile of the home screen and opens the screen it starts. */
    static <T extends Activity> T openTile(ActivityMain home, int tile, Class<T> screen) {
        // Robolectric records the started intent instead of launching anything, so the activity is
        // built below from that same intent.
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Delivers window focus after setup, as a real launch would, so the returned screen is
        // resumed and focused.
        T activity = Robolectric.buildActivity(screen, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static DicMainActivity openDictionary(ActivityMain home) {
        return openTile(home, R.id.ivsearchword, DicMainActivity.class);
    }

    /** Types the text, waits for the suggestions and picks the first one. */
    static void typeAndPick(Activity activity, String typed, String expectedSuggestion) {
        AutoCompleteTextView search = activity.findViewById(R.id.searchAutoComplete);
        search.requestFocus();
        search.setText(typed);
        // the suggestions are filtered on a worker thread and posted back to the main looper
        for (int i = 0; i < 200 && !expectedSuggestion.equals(search.getAdapter().getItem(0)); i++) {
            // Polls up to 200 times at 10 ms, about two seconds of real time, idling in between so
            // the filtered results posted back get applied.
            SystemClock.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here, rather than picking a wrong word, if the expected suggestion never came
        // first.
        assertEquals(expectedSuggestion, search.getAdapter().getItem(0));
        // The drop-down must be showing for the commit below to pick from the suggestion list.
        search.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // picks the first suggestion as a tap on it (or the keyboard's completion) does
        search.onCommitCompletion(new CompletionInfo(0, 0, null));
        // Idles again so the screen's reaction to the picked word, such as filling in the meaning,
        // is done when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Fragment shown(DicMainActivity activity) {
        // The fragment now placed in the frame container, which tells the English and Hindi search
        // modes apart.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void englishToHindiShowsEveryMeaningPictureAndPhrases() {
        DicMainActivity activity = openDictionary(home());
        assertTrue(shown(activity) instanceof DictionarySearchFragment);

        typeAndPick(activity, "wat", "water");

        // Each meaning is followed by a newline, so the two meanings of water give a text that
        // ends in a line break.
        assertEquals("पानी\nजल\n", text(activity, R.id.textViewMeaning));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewMeaningPic).getVisibility());
        ListView sentences = activity.findViewById(R.id.listViewSentence);
        assertEquals(2, sentences.getAdapter().getCount());
    }

    @Test
    public void titleSwitchesToHindiToEnglishWhichFallsBackToSentences() {
        DicMainActivity activity = openDictionary(home());
        DictionarySearchFragment english = (DictionarySearchFragment) shown(activity);
        // the first tap only arms the switch; the second one switches
        activity.findViewById(R.id.toolbar_title).performClick();
        activity.findViewById(R.id.toolbar_title).performClick();
        // Idles so the fragment replacement from the second tap has taken place.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SearchFragment);
        // the replaced fragment's speech engine is shut down with its view
        assertTrue(shadowOf(english.tts).isShutdown());
        // The toolbar title changes to the Hindi to English wording along with the fragment.
        assertEquals(activity.getString(R.string.title_name_others_to_eng), text(activity, R.id.toolbar_title));

        typeAndPick(activity, "पे", "पेड़");

        assertEquals("tree\n", text(activity, R.id.textViewMeaning));
        ListView sentences = activity.findViewById(R.id.listViewSentence);
        // tree has no phrase, so its example sentences are shown
        assertEquals(2, sentences.getAdapter().getCount());

        SearchFragment hindi = (SearchFragment) shown(activity);
        // From Hindi mode a single tap switches back, unlike the two taps needed from English
        // mode.
        activity.findViewById(R.id.toolbar_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof DictionarySearchFragment);
        assertTrue(shadowOf(hindi.tts).isShutdown());
    }

    @Test
    public void bookmarkingTwiceSaysItAlreadyExists() {
        DicMainActivity activity = openDictionary(home());
        activity.findViewById(R.id.imageViewBookmark).performClick();
        // With nothing looked up yet, bookmarking only shows a toast saying there is no word.
        assertEquals(activity.getString(R.string.string_dic_no_word_for_bookmark), ShadowToast.getTextOfLatestToast());

        typeAndPick(activity, "app", "apple");
        activity.findViewById(R.id.imageViewBookmark).performClick();
        assertEquals(activity.getString(R.string.string_dic_bookmark_successfully), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.imageViewBookmark).performClick();
        // A second bookmark of the same word is refused with the already-exists toast.
        assertEquals(activity.getString(R.string.string_dic_already_exists_bookmark), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceInputFillsTheSearchBox() {
        DicMainActivity activity = openDictionary(home());
        activity.findViewById(R.id.imageViewSpeak).performClick();

        // The speech button starts the recognizer for a result, and the test answers that request
        // itself with one recognized phrase.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add("house");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));

        assertEquals("house", text(activity, R.id.searchAutoComplete));
    }
}
