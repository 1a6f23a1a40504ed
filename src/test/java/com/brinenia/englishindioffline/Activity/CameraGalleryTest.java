/*
 * Robolectric tests that feed a picture of printed words to the crop screen, from the camera and
 * from the gallery, rotate and crop it, and check that the words read from it reach the translate
 * page. picture() draws the image, rotateCropAndRead drives the crop screen's buttons and checks
 * the launched page, and one test carries that page on to a local translation server. Native
 * graphics mode makes drawing produce real pixels, so the drawn text is truly in the bitmap.
 */
package com.brinenia.englishindioffline.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.cameragallery.adb_TranslatePage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import translateservice.TranslateServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraGalleryTest {

    /** Printed words, turned a quarter left so the crop screen has to rotate them upright. */
    static File picture() throws Exception {
        // Text is drawn across a wide 800 by 240 canvas; the rotation below turns it into a 240 by
        // 800 portrait image.
        Bitmap bitmap = Bitmap.createBitmap(800, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(44);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("GOOD MORNING FRIEND", 400, 135, paint);
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "words.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(bitmap, 0, 0, 800, 240, matrix, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Rotates and crops the shown picture, and returns the translate page it opens with the words read. */
    static Intent rotateCropAndRead(adb_MyCrop crop) {
        crop.findViewById(R.id.btnrotate).performClick();
        crop.findViewById(R.id.btncrop).performClick();
        Intent page = shadowOf(crop).getNextStartedActivity();
        assertEquals(adb_TranslatePage.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("which", 0));
        assertEquals("GOOD MORNING FRIEND", page.getStringExtra("text").trim());
        return page;
    }

    @Test
    public void cameraPictureIsWrittenToTheOutputFileCroppedAndRead() throws Exception {
        adb_MyCrop crop = Robolectric.buildActivity(adb_MyCrop.class, TranslatorTest.fromHome(R.id.camera, adb_MyCrop.class)).setup().get();
        // The crop screen starts the camera for a result, naming the file it must write through
        // EXTRA_OUTPUT.
        Intent capture = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is copied to that file before the result arrives, since a capture with
        // EXTRA_OUTPUT returns its image in the file rather than in the result intent.
        Files.copy(picture().toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(crop).receiveResult(capture, Activity.RESULT_OK, null);
        rotateCropAndRead(crop);
    }

    @Test
    public void galleryPictureIsRotatedCroppedReadAndTranslated() throws Exception {
        adb_MyCrop crop = Robolectric.buildActivity(adb_MyCrop.class, TranslatorTest.fromHome(R.id.gallery, adb_MyCrop.class)).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A gallery pick returns the chosen image's uri as the result's data.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Intent page = rotateCropAndRead(crop);

        // Port 0 lets the server take any free port; the port it actually got is read back to
        // build translate_url.
        HttpServer server = TranslateServer.start(0, new File("stubs/glossary.tsv"));
        try {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("translate_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            // The page translates at once on creation, so row 0 holds the read words and their
            // translation.
            adb_TranslatePage translate = Robolectric.buildActivity(adb_TranslatePage.class, page).setup().get();
            View row = TranslatorTest.row(translate, 0);
            assertEquals("GOOD MORNING FRIEND", TranslatorTest.text(row, R.id.tv_input).trim());
            assertEquals("अच्छा सुबह दोस्त", TranslatorTest.text(row, R.id.tv_output));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void recreatedCropScreenKeepsThePictureAndOpensNoGalleryAgain() throws Exception {
        ActivityController<adb_MyCrop> controller = Robolectric.buildActivity(adb_MyCrop.class, TranslatorTest.fromHome(R.id.gallery, adb_MyCrop.class)).setup();
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Intents started so far are cleared, so the check after recreate sees only what the new
        // instance starts.
        shadowOf(controller.get()).clearNextStartedActivities();
        adb_MyCrop crop = controller.recreate().get();
        // The recreated screen must not ask for a picture again, and the picture it restored must
        // still rotate, crop and read.
        assertNull(shadowOf(crop).getNextStartedActivityForResult());
        rotateCropAndRead(crop);
    }
}
