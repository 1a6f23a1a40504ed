/*
 * Tests the idioms screens: the category grid, its topic list, the paged detail view and the
 * search box in the action bar. follow checks which activity the last intent names and builds it
 * from that intent. row and tap work on freshly built grid rows. waitFor polls with real sleeps
 * while idling the main looper, because filtering finishes asynchronously.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.scienceaccount.Activity.DetailActivity;
import com.brinenia.englishindioffline.scienceaccount.Activity.DetailTopicsActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IdiomsTest {

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Only the intent recorded by startActivity is read here. A screen started for a result is
        // taken with getNextStartedActivityForResult instead, as the tests below do.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(GridView grid, int position) {
        // A null convertView makes the adapter inflate a new row for the position.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void tap(GridView grid, int position) {
        // The click is reported with the given position and an id of 0.
        grid.performItemClick(row(grid, position), position, 0);
    }

    /** Filters run on a worker thread and publish on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds, before the final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static EditText openSearch(AppCompatActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.timKiem);
        // Clicking the search menu item puts a custom view in the action bar, and the text box
        // inside it is returned.
        return activity.getSupportActionBar().getCustomView().findViewById(R.id.edtTimKiem);
    }

    @Test
    public void categoryOpensItsIdiomsAndThePager() {
        ActivityMain home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        home.findViewById(R.id.frm8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IdiomsActivity idioms = follow(home, IdiomsActivity.class);
        GridView categories = idioms.findViewById(R.id.gvList);
        assertEquals(5, categories.getAdapter().getCount());
        // The first category row shows Animals with four idioms, which matches the four rows of
        // its topic list below.
        assertEquals("Animals  (4)", text(row(categories, 0), R.id.tvName));
        assertEquals("1", text(row(categories, 0), R.id.tvNum));

        tap(categories, 0);
        DetailTopicsActivity topics = follow(idioms, DetailTopicsActivity.class);
        assertEquals("Animals", topics.getSupportActionBar().getTitle());
        GridView list = topics.findViewById(R.id.gvList);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Crocodile tears", text(row(list, 2), R.id.tvTieuDe));
        assertTrue(text(row(list, 2), R.id.tvMoTa).contains("घड़ियाली आँसू"));

        tap(list, 2);
        // The topic list starts the detail screen for a result, so its intent comes from the
        // for-result record.
        ShadowActivity.IntentForResult forResult = shadowOf(topics).getNextStartedActivityForResult();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, forResult.intent).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        // Idles so the pager creates its pages before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getAdapter().getCount());
        // The pager opens at the tapped position, 2.
        assertEquals(2, pager.getCurrentItem());
        View page = null;
        // The pager holds more than one page as children, so the test looks for the page whose
        // counter reads 3/4, which is position 2 of 4 counted from 1.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tvTong).equals("3/4")) page = pager.getChildAt(i);
        }
        assertEquals("Crocodile tears", text(page, R.id.tvTieuDe));
        assertTrue(text(page, R.id.tvMota).startsWith("दिखावटी आँसू"));
        assertEquals("The thief shed crocodile tears in front of the judge.", text(page, R.id.tvVidu));

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Back finishes the detail screen with RESULT_OK, which is handed to the topic screen; its
        // list still has all four rows afterwards.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(topics).receiveResult(forResult.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void searchFiltersCategoriesAndIdiomsAsTyped() throws InterruptedException {
        IdiomsActivity idioms = Robolectric.buildActivity(IdiomsActivity.class).setup().get();
        GridView categories = idioms.findViewById(R.id.gvList);
        EditText box = openSearch(idioms);
        // Opening the search sets the activity's searchActive flag.
        assertTrue(idioms.searchActive);

        box.setText("mo");
        waitFor(() -> categories.getCount() == 1);
        assertEquals("Money  (3)", text(row(categories, 0), R.id.tvName));
        tap(categories, 0);
        Intent opened = shadowOf(idioms).getNextStartedActivity();
        // Tapping the category passes its id and name as string extras.
        assertEquals("5", opened.getStringExtra("id"));
        assertEquals("Money", opened.getStringExtra("name"));

        // closing the search clears the query and brings every category back
        shadowOf(idioms).clickMenuItem(R.id.timKiem);
        // waitFor is needed again because restoring the full list also goes through the
        // asynchronous filter.
        waitFor(() -> categories.getCount() == 5);
        assertEquals("", box.getText().toString());

        // The intent from the Money tap is reused to open that category's topic list directly.
        DetailTopicsActivity topics = Robolectric.buildActivity(DetailTopicsActivity.class, opened).setup().get();
        GridView list = topics.findViewById(R.id.gvList);
        openSearch(topics).setText("belt");
        waitFor(() -> list.getCount() == 1);
        assertEquals("Tighten your belt", text(row(list, 0), R.id.tvTieuDe));
        tap(list, 0);
        Intent detail = shadowOf(topics).getNextStartedActivityForResult().intent;
        assertEquals("15", detail.getStringExtra("id"));
    }
}
