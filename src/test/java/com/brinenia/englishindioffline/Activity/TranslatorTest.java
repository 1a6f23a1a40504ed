/*
 * Tests the translator screen against a local HTTP server that translates from a glossary file.
 * Before each test, setUp starts the server on a free port and commits its URL under translate_url
 * in the default shared preferences. It then opens the screen from the intent the home tile
 * starts. Tests pick languages through a search dialog, type or dictate text, and press translate.
 * They then read the history row from the RecyclerView once the background request has added it to
 * items. tearDown stops the server, and one test stops it early to force a failed request.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinenia.englishindioffline.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import searchdialog.DialogIds;
import translateservice.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    HttpServer server;
    Trasltor_MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address below.
        server = TranslateServer.start(0, new File("stubs/glossary.tsv"));
        // commit writes synchronously, so the URL is stored before the screen is created on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("translate_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        activity = Robolectric.buildActivity(Trasltor_MainActivity.class, fromHome(R.id.btnvoice, Trasltor_MainActivity.class)).setup().get();
    }

    /** Taps a tile of the home screen and returns the intent it starts for the screen. */
    static Intent fromHome(int tile, Class<?> screen) {
        // Shared with other tests. Builds a fresh main screen, clicks the tile, and checks that
        // the started intent targets the expected class before returning it.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Picks a language in the search dialog that a language label opens. */
    static void pick(Activity activity, int label, String name) {
        // Clicking the label opens an AlertDialog whose list has the id DialogIds.listId. Each
        // item equal to the name is clicked, with both position and id set to its index.
        activity.findViewById(label).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = dialog.findViewById(DialogIds.listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    /** Waits for the translation task and returns history row i laid out. */
    static View row(Trasltor_MainActivity activity, int i) throws InterruptedException {
        // The translation runs off the main thread with the real executor, so this polls up to 200
        // times at 50 ms, about 10 s, until items holds more than i entries.
        for (int t = 0; t < 200 && activity.items.size() <= i; t++) {
            Thread.sleep(50);
        }
        // Delivers what the request posted to the main thread, such as adapter updates, before the
        // list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The RecyclerView creates view holders only during layout, so it is measured and laid out
        // at exactly 360x640. A row that has not been laid out has no holder, and
        // findViewHolderForAdapterPosition returns null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void typedTextIsTranslatedIntoAHistoryRowAndSpoken() throws Exception {
        // Picks English as output and Hindi as input, so the swap below makes English the input
        // with code en-US and Hindi the output with code hi-IN.
        pick(activity, R.id.sp_output_language, "English");
        pick(activity, R.id.sp_input_language, "Hindi");
        activity.findViewById(R.id.languageswap).performClick();
        assertEquals("English", text(activity.findViewById(android.R.id.content), R.id.sp_input_language));
        assertEquals("en-US", Trasltor_MainActivity.inputLanguageCode);
        assertEquals("hi-IN", Trasltor_MainActivity.outputLanguageCode);

        activity.findViewById(R.id.translate).performClick();
        // Translating with an empty text box only shows this toast and starts no request.
        assertEquals("First write the text here", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.ContentText)).setText("Good morning, friend");
        activity.findViewById(R.id.translate).performClick();

        View row = row(activity, 0);
        assertEquals("Good morning, friend", text(row, R.id.tv_input));
        assertEquals("अच्छा सुबह, दोस्त", text(row, R.id.tv_output));
        assertEquals("English", text(row, R.id.tv_languageinput));
        assertEquals("Hindi", text(row, R.id.tv_languageoutput));
        // Idles again so speech posted after the row was added has run, making the translation the
        // last text spoken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("अच्छा सुबह, दोस्त",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // The row's mic icon must speak in the output language, so the engine's language becomes
        // the hi-IN locale.
        row.findViewById(R.id.iv_mice).performClick();
        assertEquals(new Locale("hi", "IN"),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void pickedLanguagesUseTheirOwnCodes() {
        pick(activity, R.id.sp_input_language, "Japanese");
        pick(activity, R.id.sp_output_language, "Corsican");
        // Japanese carries a region, giving ja-JP, while Corsican maps to the bare code co.
        assertEquals("ja-JP", Trasltor_MainActivity.inputLanguageCode);
        assertEquals("co", Trasltor_MainActivity.outputLanguageCode);
    }

    @Test
    public void hindiIsTranslatedAfterASwapAndTheReopenedScreenTranslatesFromEnglish() throws Exception {
        // Swapping from the defaults makes Hindi the input and English the output, so the Hindi
        // sentence comes back in English.
        activity.findViewById(R.id.languageswap).performClick();
        ((TextView) activity.findViewById(R.id.ContentText)).setText("मेरा घर यहाँ है");
        activity.findViewById(R.id.translate).performClick();
        assertEquals("my house here is", text(row(activity, 0), R.id.tv_output));

        // The screen rebuilt from the home tile must translate English to Hindi again, even though
        // the static language codes were changed by the swap above.
        activity = Robolectric.buildActivity(Trasltor_MainActivity.class, fromHome(R.id.btnvoice, Trasltor_MainActivity.class)).setup().get();
        ((TextView) activity.findViewById(R.id.ContentText)).setText("good night");
        activity.findViewById(R.id.translate).performClick();
        assertEquals("अच्छा रात", text(row(activity, 0), R.id.tv_output));
    }

    @Test
    public void symbolsAreSentAsTyped() throws Exception {
        ((TextView) activity.findViewById(R.id.ContentText)).setText("water & book/house #2 + love");
        activity.findViewById(R.id.translate).performClick();
        assertEquals("पानी & किताब/घर #2 + प्यार", text(row(activity, 0), R.id.tv_output));
    }

    @Test
    public void failedRequestShowsANetworkMessage() throws Exception {
        // With the server stopped the request fails. The loop idles the main looper between sleeps
        // so the failure toast posted there can appear, for up to about 10 s.
        server.stop(0);
        ((TextView) activity.findViewById(R.id.ContentText)).setText("hello friend");
        activity.findViewById(R.id.translate).performClick();
        for (int t = 0; t < 200 && ShadowToast.getLatestToast() == null; t++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("There seems to be a network issue!", ShadowToast.getTextOfLatestToast());
        // A failed request adds no history row.
        assertEquals(0, activity.items.size());
    }

    @Test
    public void voiceResultIsTranslated() throws Exception {
        activity.findViewById(R.id.iv_input_speaker).performClick();
        // The speaker icon starts speech recognition for a result. Handing back a one-item results
        // list makes that text the input to translate.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", request.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add("hello friend");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results));

        assertEquals("नमस्ते दोस्त", text(row(activity, 0), R.id.tv_output));
    }

    @Test
    public void historyRowTogglesFavouriteSavesEditsAndDeletes() throws Exception {
        ((TextView) activity.findViewById(R.id.ContentText)).setText("water");
        activity.findViewById(R.id.translate).performClick();
        View row = row(activity, 0);

        // Each click on the favourite button toggles whether the row's item is in
        // savedTranslations.
        row.findViewById(R.id.btn_favorite).performClick();
        assertTrue(activity.savedTranslations.contains(activity.items.get(0)));
        row.findViewById(R.id.btn_favorite).performClick();
        assertFalse(activity.savedTranslations.contains(activity.items.get(0)));

        row.findViewById(R.id.btn_edit).performClick();
        // The edit button opens a dialog. Saving the text typed into edit_text replaces the row's
        // output, which row shows after the rebind.
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_text)).setText("जल");
        dialog.findViewById(R.id.btn_dialog_save).performClick();
        assertEquals("जल", text(row(activity, 0), R.id.tv_output));

        // The dropdown reveals the row's buttons. The delete icon must then have a width and end
        // inside its parent, and clicking it empties items.
        row(activity, 0).findViewById(R.id.btn_dropdown).performClick();
        View delete = row(activity, 0).findViewById(R.id.iv_delete);
        assertTrue(delete.getWidth() > 0 && delete.getRight() <= ((View) delete.getParent()).getWidth());
        delete.performClick();
        assertEquals(0, activity.items.size());
    }

    @Test
    public void requestsInFlightKeepTheirOwnTextAndOneRowIsExpandedAtATime() throws Exception {
        ArrayList<Runnable> requests = new ArrayList<>();
        // Collects the request tasks instead of running them, so both clicks queue a task before
        // either one runs.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        TextView input = activity.findViewById(R.id.ContentText);
        input.setText("water");
        activity.findViewById(R.id.translate).performClick();
        // The text is changed before the first request runs. Row 0 must still show "water", so
        // each request keeps the text it had when its button was clicked.
        input.setText("house");
        activity.findViewById(R.id.translate).performClick();
        for (Runnable request : requests) {
            // Each task runs on its own thread and is joined before the next starts, so the rows
            // are added in click order.
            Thread worker = new Thread(request);
            worker.start();
            worker.join();
        }
        assertEquals("water", text(row(activity, 0), R.id.tv_input));
        assertEquals("पानी", text(row(activity, 0), R.id.tv_output));
        assertEquals("house", text(row(activity, 1), R.id.tv_input));

        // Opening row 1's dropdown after row 0's collapses row 0, leaving at most one row's
        // buttons visible.
        row(activity, 0).findViewById(R.id.btn_dropdown).performClick();
        row(activity, 1).findViewById(R.id.btn_dropdown).performClick();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.layout_buttons).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.layout_buttons).getVisibility());
    }
}
