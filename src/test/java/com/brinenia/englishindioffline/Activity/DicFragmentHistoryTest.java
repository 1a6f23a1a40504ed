/*
 * Drives the history screen end to end. Two words are looked up in the dictionary, then the
 * history tile is opened, its list is filtered and emptied, and a newly opened history screen
 * checks that the deletion persisted. The confirm helper presses the positive button of the latest
 * alert dialog, and the favourites tests use it too.
 */
package com.brinenia.englishindioffline.Activity;

import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.home;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.openDictionary;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.openTile;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.typeAndPick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brinenia.englishindioffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DicFragmentHistoryTest {

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the positive button posts has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsLookedUpWordsFiltersAndDeletesAll() {
        ActivityMain home = home();
        DicMainActivity dictionary = openDictionary(home);
        typeAndPick(dictionary, "wat", "water");
        typeAndPick(dictionary, "app", "apple");

        DicFragmentHistory history = openTile(home, R.id.frmhistory, DicFragmentHistory.class);
        ListView list = history.findViewById(R.id.listViewSentence);
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) history.findViewById(R.id.editText)).setText("सेब");
        // The Hindi query leaves one row, the apple entry, so the filter also matches on an
        // entry's Hindi text.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("apple", history.adapter.words.get(0).word);

        history.findViewById(R.id.imageViewDeleteAll).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());

        // A second, newly created history screen starts empty, which shows the delete-all removed
        // the stored rows and not only the list.
        DicFragmentHistory reopened = openTile(home, R.id.frmhistory, DicFragmentHistory.class);
        assertEquals(0, reopened.adapter.getCount());
    }
}
