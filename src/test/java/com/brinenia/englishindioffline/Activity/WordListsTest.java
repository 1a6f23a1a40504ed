package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.PhraseAdapter;
import app.dictionary.BookmarkHistoryDatabase;
import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.wordbook.CategoryWBDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static ListView list(Activity activity) {
        ListView listView = activity.findViewById(R.id.listViewSentence);
        listView.measure(0, 0);
        listView.layout(0, 0, 480, 4000);
        return listView;
    }

    private static String rowText(ListView listView, int position, int id) {
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void vocabularyListsEveryWordAndFilters() {
        ContentFragmentListVocabulary activity = open(ContentFragmentListVocabulary.class);
        ListView listView = list(activity);
        assertEquals(16, listView.getAdapter().getCount());
        assertEquals("Apple", rowText(listView, 0, R.id.textViewEnglishVerb));
        assertEquals("सेब", rowText(listView, 0, R.id.textViewSentenceMeaning));

        EditText search = activity.findViewById(R.id.editText);
        search.setText("आम");
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Mango", rowText(listView, 0, R.id.textViewEnglishVerb));
        assertNotNull(search.getCompoundDrawables()[2]);
        search.layout(0, 0, 480, 60);
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 470, 30, 0));
        assertEquals("", search.getText().toString());
        assertNull(search.getCompoundDrawables()[2]);
        assertEquals(16, listView.getAdapter().getCount());
    }

    @Test
    public void phraseListSpeaksSharesAndAddsToFavouritesOnce() {
        ContentFragmentPhraseList activity = open(ContentFragmentPhraseList.class);
        ListView listView = list(activity);
        int all = listView.getAdapter().getCount();
        assertTrue(all > 3);
        String phrase = rowText(listView, 0, R.id.textViewEnglishVerb);
        String meaning = rowText(listView, 0, R.id.textViewSentenceMeaning);

        ((EditText) activity.findViewById(R.id.editText)).setText(phrase.substring(3, 12).toUpperCase());
        assertEquals(phrase, rowText(listView, 0, R.id.textViewEnglishVerb));
        assertTrue(listView.getAdapter().getCount() < all);

        View row = listView.getAdapter().getView(0, null, listView);
        // The engine's part: a real one reports that it is ready.
        shadowOf(PhraseAdapter.speaker.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row.findViewById(R.id.imageViewSay).performClick();
        assertEquals(phrase, shadowOf(PhraseAdapter.speaker.tts).getLastSpokenText());

        row.findViewById(R.id.imageViewShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(phrase + "\n" + meaning, send.getStringExtra(Intent.EXTRA_TEXT));

        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.string_successfully_added_favorite), ShadowToast.getTextOfLatestToast());
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.string_already_exists), ShadowToast.getTextOfLatestToast());
        android.database.Cursor cursor = new BookmarkHistoryDatabase(activity).db.rawQuery(
                "SELECT meaning FROM sortlistTbl WHERE sentence = ?", new String[]{phrase});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(meaning, cursor.getString(0));
        cursor.close();
    }

    @Test
    public void wordBookCategoryOpensItsWordsWithPictures() {
        ContentFragmentWBIndex index = open(ContentFragmentWBIndex.class);
        GridView grid = index.findViewById(R.id.grid_view);
        assertEquals(5, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Animals / जानवर", ((TextView) cell.findViewById(R.id.textViewTitleText)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.imageView)).getDrawable());

        cell.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(CategoryWBDetailsActivity.class.getName(), next.getComponent().getClassName());

        CategoryWBDetailsActivity details = Robolectric.buildActivity(CategoryWBDetailsActivity.class, next).setup().get();
        assertEquals("Animals", ((TextView) details.findViewById(R.id.txttitle)).getText().toString());
        ListView listView = list(details);
        assertEquals(3, listView.getAdapter().getCount());
        View cow = listView.getAdapter().getView(0, null, listView);
        assertEquals("गाय", ((TextView) cow.findViewById(R.id.textViewSentenceMeaning)).getText().toString());
        ImageView picture = cow.findViewById(R.id.imageViewWB);
        assertEquals(R.raw.pic_cow, shadowOf(picture.getDrawable()).getCreatedFromResId());
        View tiger = listView.getAdapter().getView(2, null, listView);
        assertEquals(R.drawable.not_available,
                shadowOf(((ImageView) tiger.findViewById(R.id.imageViewWB)).getDrawable()).getCreatedFromResId());

        picture.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.raw.pic_cow, shadowOf(((ImageView) dialog.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        ((EditText) details.findViewById(R.id.editText)).setText("हाथी");
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Elephant", rowText(listView, 0, R.id.textViewEnglishVerb));
    }
}
