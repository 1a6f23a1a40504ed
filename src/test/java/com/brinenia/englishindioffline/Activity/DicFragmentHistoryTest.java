package com.brinenia.englishindioffline.Activity;

import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.openDictionary;
import static com.brinenia.englishindioffline.Activity.DicMainActivityTest.typeAndPick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brinenia.englishindioffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DicFragmentHistoryTest {

    /** Opens the screen the dictionary's menu item starts. */
    static <T extends Activity> T openFromMenu(DicMainActivity dictionary, int itemId, Class<T> screen) {
        shadowOf(dictionary).clickMenuItem(itemId);
        Intent next = shadowOf(dictionary).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsLookedUpWordsFiltersAndDeletesAll() {
        DicMainActivity dictionary = openDictionary();
        typeAndPick(dictionary, "wat", "water");
        typeAndPick(dictionary, "app", "apple");

        DicFragmentHistory history = openFromMenu(dictionary, R.id.action_history, DicFragmentHistory.class);
        ListView list = history.findViewById(R.id.listViewSentence);
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) history.findViewById(R.id.editText)).setText("सेब");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("apple", history.adapter.words.get(0).word);

        history.findViewById(R.id.imageViewDeleteAll).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());

        DicFragmentHistory reopened = Robolectric.buildActivity(DicFragmentHistory.class).setup().get();
        assertEquals(0, reopened.adapter.getCount());
    }
}
