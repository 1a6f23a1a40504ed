/*
 * Checks seven subject dictionaries end to end. Every test walks the same path: build the main
 * screen, click a subject tile, assert the started intent's target, then build that home screen
 * from the intent. From there a prefix is typed, the single matching row is opened in a details
 * screen, and that screen is closed. The SUBJECTS table drives every test, so adding a subject
 * means adding one row there. A content provider registered under provider.example serves task
 * rows from a static list. The last two tests read that list to see which task a home screen
 * selects and which row a details screen updates when a package is installed between a pause and a
 * resume.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.beans.TaskContract;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.scienceaccount.Activity.Fic_Details;
import com.brinenia.englishindioffline.scienceaccount.Activity.acc_Details;
import com.brinenia.englishindioffline.scienceaccount.Activity.anato_Details;
import com.brinenia.englishindioffline.scienceaccount.Activity.busi_Details;
import com.brinenia.englishindioffline.scienceaccount.Activity.chem_Details;
import com.brinenia.englishindioffline.scienceaccount.Activity.medi_Details;
import com.brinenia.englishindioffline.scienceaccount.Activity.methe_Details;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubjectDictionariesTest {

    // home tile, home class, details class, typed prefix, the one term it matches, its Hindi meaning
    private static final Object[][] SUBJECTS = {
            {R.id.frmche, chem_HomeActivity.class, chem_Details.class, "Cat", "Catalyst", "उत्प्रेरक"},
            {R.id.frm2, Fic_HomeActivity.class, Fic_Details.class, "Div", "Dividend", "लाभांश"},
            {R.id.frm3, busi_HomeActivity.class, busi_Details.class, "Part", "Partnership", "साझेदारी"},
            {R.id.frm5, anato_HomeActivity.class, anato_Details.class, "Kid", "Kidney", "गुर्दा, वृक्क"},
            {R.id.frm6, acc_HomeActivity.class, acc_Details.class, "Led", "Ledger", "खाता बही"},
            {R.id.frm7, medi_HomeActivity.class, medi_Details.class, "Vac", "Vaccine", "टीका"},
            {R.id.frm10, methe_HomeActivity.class, methe_Details.class, "Tri", "Triangle", "त्रिभुज"},
    };

    @Before
    public void runSearchesInline() {
        // Swaps the AsyncTask executor for one that runs each task on the calling thread. A search
        // started by typing has therefore finished before the next assertion reads the adapter.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Clicks and text changes post their work to the paused main looper, so helpers call this
        // before reading any result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity openHome(int tile, Class<?> home) {
        // A new main screen is built for each call, so no click or started intent from an earlier
        // subject can leak into this one.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(tile).performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(home.getName(), started.getComponent().getClassName());
        // The home screen is built from the exact intent the tile started, so it receives what it
        // would receive at run time.
        Activity activity = Robolectric.buildActivity(home.asSubclass(Activity.class), started).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity home, String text) {
        ((EditText) home.findViewById(R.id.input)).setText(text);
        idle();
    }

    @Test
    public void eachTileListsSearchesAndOpensTermDetails() {
        for (Object[] s : SUBJECTS) {
            String name = ((Class<?>) s[1]).getSimpleName();
            Activity home = openHome((Integer) s[0], (Class<?>) s[1]);
            ListView list = home.findViewById(R.id.list_item);
            // With an empty query each home screen lists ten terms.
            assertEquals(name, 10, list.getAdapter().getCount());

            // Each prefix is chosen to match exactly one term. For example, "Cat" in chemistry
            // leaves only Catalyst, so the count below must drop from 10 to 1.
            type(home, (String) s[3]);
            // Read again after typing, so the count comes from whatever adapter the list holds
            // once the filter has been applied.
            ListAdapter adapter = list.getAdapter();
            assertEquals(name, 1, adapter.getCount());
            // Inflates row 0 directly with no recycled view. The view with id english holds the
            // term and the view with id bangla holds its Hindi meaning.
            View row = adapter.getView(0, null, list);
            assertEquals(name, s[4], ((TextView) row.findViewById(R.id.english)).getText().toString());
            assertEquals(name, s[5], ((TextView) row.findViewById(R.id.bangla)).getText().toString());
            // The empty view stays hidden while at least one row matches.
            assertEquals(name, View.GONE, home.findViewById(R.id.empty).getVisibility());

            row.findViewById(R.id.cardview).performClick();
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(name, ((Class<?>) s[2]).getName(), next.getComponent().getClassName());
            // The details screen is built from the intent the row click started. Its title must
            // show the term and its english view must show the meaning carried over from the row.
            Activity details = (Activity) Robolectric.buildActivity(((Class<?>) s[2]).asSubclass(Activity.class), next).setup().get();
            assertEquals(name, s[4], ((TextView) details.findViewById(R.id.title)).getText().toString());
            assertEquals(name, s[5], ((TextView) details.findViewById(R.id.english)).getText().toString());
            details.findViewById(R.id.back_img).performClick();
            // The back image must finish the details screen rather than start another one.
            assertTrue(name, details.isFinishing());
        }
    }

    @Test
    public void unknownPrefixShowsEmpty() {
        Activity home = openHome(R.id.frm7, medi_HomeActivity.class);
        type(home, "Zebra");
        // "Zebra" matches no medicine term, so the adapter is empty and the empty view becomes
        // visible.
        assertEquals(0, ((ListView) home.findViewById(R.id.list_item)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty).getVisibility());
    }

    // The task app's provider: rows by id, in TaskContract's columns.
    public static class TaskProvider extends ContentProvider {
        /**
         * The order of this array is the cursor's column order. query fills each row in this
         * order, so a key a row lacks comes out as null in that column.
         */
        static final String[] COLUMNS = {"id", "task_name", "package_name", "task_date", "total_click",
                "total_impressions", "total_download", "task_amount", "remain_click", "remain_impressions",
                "remain_download", "is_full", "is_banner_click"};
        /**
         * Static, so every provider instance and every test shares one list; taskRows clears it
         * before refilling.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (ContentValues row : rows) {
                Object[] values = new Object[COLUMNS.length];
                for (int i = 0; i < COLUMNS.length; i++) values[i] = row.get(COLUMNS[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int count = 0;
            for (ContentValues row : rows) {
                if (row.getAsString("id").equals(args[0])) {
                    row.putAll(values);
                    count++;
                }
            }
            return count;
        }
    }

    // An old task of this app, today's task of another app, then today's task of this app.
    private static void taskRows() {
        // Creates the provider and registers it under the authority provider.example, so content
        // URIs with that authority resolve to it.
        Robolectric.buildContentProvider(TaskProvider.class).create("provider.example");
        // Today's date in the same yyyy-MM-dd form as the dates stored below. Of the three rows,
        // only id 3 has both this app's package and today's date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String[][] rows = {{"1", "com.brinenia.englishindioffline", "2000-01-01"}, {"2", "other.app", today},
                {"3", "com.brinenia.englishindioffline", today}};
        TaskProvider.rows.clear();
        for (String[] r : rows) {
            ContentValues row = new ContentValues();
            row.put("id", r[0]);
            row.put("package_name", r[1]);
            row.put("task_date", r[2]);
            // Every row starts with 5 total downloads and 1 remaining, so any change to
            // remain_download is visible against 1.
            row.put("total_download", "5");
            row.put("remain_download", "1");
            TaskProvider.rows.add(row);
        }
    }

    @Test
    public void homeTakesTodaysTaskOfThisApp() {
        taskRows();
        for (Object[] s : SUBJECTS) {
            openHome((Integer) s[0], (Class<?>) s[1]);
            // Each of the seven home screens must choose row 3. Row 1 is this app's task but is
            // dated 2000-01-01, and row 2 is today's task but belongs to other.app.
            assertEquals(((Class<?>) s[1]).getSimpleName(), "3", TaskContract.currentRecord.taskId);
        }
    }

    @Test
    public void detailsCreditAnAppInstalledBetweenResumesToTodaysTask() {
        // Built but not set up; it is used only to reach shared preferences and the package
        // manager.
        Activity any = Robolectric.buildActivity(ActivityMain.class).get();
        for (int i = 0; i < SUBJECTS.length; i++) {
            String name = ((Class<?>) SUBJECTS[i][2]).getSimpleName();
            taskRows();
            // Clears the "pref" preferences and resets the rows, so each subject starts with no
            // state left by the previous iteration.
            any.getSharedPreferences("pref", 0).edit().clear().commit();
            ActivityController<? extends Activity> details =
                    Robolectric.buildActivity(((Class<?>) SUBJECTS[i][2]).asSubclass(Activity.class)).setup();
            PackageInfo installed = new PackageInfo();
            // Uses a distinct name per subject, so each iteration installs a package that is new
            // to the package manager.
            installed.packageName = "installed.app" + i;
            installed.applicationInfo = new ApplicationInfo();
            installed.applicationInfo.packageName = installed.packageName;
            shadowOf(any.getPackageManager()).installPackage(installed);
            // The package is installed while the screen is running and before the pause and
            // resume, so the resume has a newly installed app to act on.
            details.pause().resume();
            // Row index 2 is id 3, today's task of this app, and its remain_download must go from
            // 1 to 2. Row index 0, the old task, must stay at 1.
            assertEquals(name, "2", TaskProvider.rows.get(2).getAsString("remain_download"));
            assertEquals(name, "1", TaskProvider.rows.get(0).getAsString("remain_download"));
        }
    }
}
