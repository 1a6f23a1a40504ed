/*
 * Tests both tabs of the favourites screen and fills each one from the dictionary first. Phrases
 * are added as favourites by tapping sentence rows, and words are added with the bookmark button.
 * Helpers switch the pager to a tab, click a button inside a freshly built list row, and run a
 * shared filter, delete and clear sequence that uses the history test's confirm helper for each
 * dialog.
 */
package com.brinenia.englishindioffline.Activity;

import static com.brinenia.englishindioffline.Activity.DicFragmentHistoryTest.confirm;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.home;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.openDictionary;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.openTile;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.typeAndPick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brinenia.englishindioffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavActiityTest {

    static View tab(FavActiity favourites, int index) {
        // Idles after switching so the tab's fragment has created its view before it is read.
        favourites.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return favourites.pagerAdapter.fragments.get(index).getView();
    }

    static void clickInRow(ListView list, int position, int id) {
        // Builds a new row view from the adapter for that position, so the button's click handler
        // runs without the list having been laid out.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On a tab of two rows: filters to one, deletes it with its row button, checks that clearing
     * the filter does not bring it back, then deletes the rest.
     */
    static void deleteFilteredRowThenAll(View tab, String query, int deleteButton) {
        ListView list = tab.findViewById(R.id.listViewSentence);
        EditText filter = tab.findViewById(R.id.editText);
        assertEquals(2, list.getAdapter().getCount());

        filter.setText(query);
        assertEquals(1, list.getAdapter().getCount());
        clickInRow(list, 0, deleteButton);
        // Clearing the filter still shows one row, which proves the delete removed the stored item
        // and not only the filtered view.
        filter.setText("");
        assertEquals(1, list.getAdapter().getCount());

        tab.findViewById(R.id.imageViewDeleteAll).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void phrasesTabListsFavouritesAndDeletedRowStaysGone() {
        ActivityMain home = home();
        DicMainActivity dictionary = openDictionary(home);
        typeAndPick(dictionary, "wat", "water");
        ListView sentences = dictionary.findViewById(R.id.listViewSentence);
        for (int i = 0; i < 2; i++) {
            // Tapping a sentence row asks for confirmation. Both of water's phrases are added,
            // then the first one is tapped again and refused.
            sentences.getAdapter().getView(i, null, sentences).performClick();
            confirm();
            assertEquals(dictionary.getString(R.string.string_successfully_added_favorite), ShadowToast.getTextOfLatestToast());
        }
        sentences.getAdapter().getView(0, null, sentences).performClick();
        confirm();
        assertEquals(dictionary.getString(R.string.string_already_exists), ShadowToast.getTextOfLatestToast());

        FavActiity favourites = openTile(home, R.id.frmfav, FavActiity.class);
        View phrases = tab(favourites, 0);
        // Strict activity checking makes starting an intent that no installed activity handles
        // fail, as on a device without an email app, so the email button falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickInRow(phrases.findViewById(R.id.listViewSentence), 0, R.id.imageViewEmail);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
        // The query keeps one of the two saved phrases, and that phrase is then removed with its
        // row's delete button.
        deleteFilteredRowThenAll(phrases, "still", R.id.imageViewShotList);
    }

    @Test
    public void dictionaryTabListsBookmarksAndDeletedRowStaysGone() {
        ActivityMain home = home();
        DicMainActivity dictionary = openDictionary(home);
        typeAndPick(dictionary, "wat", "water");
        dictionary.findViewById(R.id.imageViewBookmark).performClick();
        typeAndPick(dictionary, "app", "apple");
        dictionary.findViewById(R.id.imageViewBookmark).performClick();

        FavActiity favourites = openTile(home, R.id.frmfav, FavActiity.class);
        View bookmarks = tab(favourites, 1);
        // The query wat leaves only water of the two bookmarked words.
        deleteFilteredRowThenAll(bookmarks, "wat", R.id.imageViewDelete);
        // Once the tab is emptied, its empty view is shown.
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.empty).getVisibility());
    }
}
