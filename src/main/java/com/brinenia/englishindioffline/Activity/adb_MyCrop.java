/*
 * Lets the user take a photo or pick one from the gallery, crop it, and turns the cropped picture
 * into text for adb_TranslatePage. onCreate chooses the source from the boolean extra "camera" and
 * starts that app with request code 11 or 10. onActivityResult then loads the returned image into
 * cropView, whose load callback stores its Uri in imageUri. The crop button asks cropView for the
 * cropped bitmap, and CropCompleteListener runs text recognition on it and opens the translate
 * page with the joined text. imageFile is shared between onCreate and onActivityResult, and
 * imageUri between the load callback, onSaveInstanceState and a recreated onCreate.
 */
package com.brinenia.englishindioffline.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;
import com.brinenia.englishindioffline.cameragallery.adb_TranslatePage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * Opens the camera or the gallery as soon as it is first created, shows the image for cropping,
 * and sends the text read from the cropped result on to adb_TranslatePage.
 */
public class adb_MyCrop extends AppCompatActivity {
    /**
     * The activity itself, used by the inner listeners for toasts and for the Intent to the
     * translate page.
     */
    public Context context = this;
    public CropImageView cropView;
    public LinearLayout cropButton, rotateButton;
    public ImageView backButton;
    /**
     * Request code of the camera launch; the gallery launch uses 10, and onActivityResult tells
     * the two results apart by these values.
     */
    public int requestCamera = 11;
    /**
     * Where the camera app writes the photo. onCreate sets it on the camera path every time, also
     * after recreation, so onActivityResult can still build its Uri.
     */
    public File imageFile;
    /** The image shown for cropping, kept so a recreated screen shows it again. */
    public Uri imageUri;

    /**
     * Called when cropView finishes loading an image. A failed load only shows the error text and
     * leaves imageUri as it was; a good one records the Uri for onSaveInstanceState.
     */
    public class SetImageUriListener implements CropImageView.OnSetImageUriCompleteListener {
        @Override
        public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
            if (error != null) {
                Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            } else {
                imageUri = uri;
            }
        }
    }

    /**
     * Receives the cropped image asked for by the crop button and hands its recognized text to the
     * translate page.
     */
    public class CropCompleteListener implements CropImageView.OnCropImageCompleteListener {


        @Override
        public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
            final StringBuilder sb = new StringBuilder();
            // A new recognizer is built for every crop.
            TextRecognizer textRecognizer = new TextRecognizer.Builder(adb_MyCrop.this).build();
            // When the recognizer can't run, a short toast is shown and the screen stays open with
            // nothing sent.
            if (!textRecognizer.isOperational()) {
                Toast.makeText(adb_MyCrop.this.getApplicationContext(), "/:", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Blocks are read in the SparseArray's index order and each is followed by a
                // newline, so blocks "Hi" and "there" give "Hi", newline, "there", newline; an
                // image with no text yields an empty string, which is still sent.
                SparseArray<TextBlock> textBlocks = textRecognizer.detect(new Frame.Builder().setBitmap(result.getBitmap()).build());
                for (int i = 0; i < textBlocks.size(); i++) {
                    TextBlock b = textBlocks.valueAt(i);
                    sb.append(b.getValue());
                    sb.append("\n");

                }
                // The text leaves under the extra "text" together with "which" set to 3; finish
                // closes this screen so going back skips the crop step.
                Intent intent = new Intent(context, adb_TranslatePage.class);
                intent.putExtra("which",3);
                intent.putExtra("text", sb.toString());
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick must carry a data Uri, but a camera result needs none
        // because the photo goes to imageFile.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            uri.toString();
            // setImageUriAsync loads in the background and reports the outcome to
            // SetImageUriListener.
            this.cropView.setImageUriAsync(uri);
        }
        else if (requestCode == requestCamera && resultCode == RESULT_OK) {
            // The camera was given this same file through EXTRA_OUTPUT, so its Uri points at the
            // new photo.
            this.cropView.setImageUriAsync(Uri.fromFile(this.imageFile));
        }else{
            // Any other case, including a cancel from either app, closes the screen since there is
            // nothing to crop.
            Toast.makeText(context,"Selection Cancel",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adb__my_crop);
        FrameLayout banner_container = findViewById(R.id.banner_container);
        AdLoader adLoader = new AdLoader(this);
        // Fills banner_container with an ad from AdLoader.
        adLoader.loadSmallTemplateAd(banner_container);
        cropButton = findViewById(R.id.btncrop);
        rotateButton = findViewById(R.id.btnrotate);
        cropView = findViewById(R.id.setImage);

        backButton = findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent;
        int requestCode;

        // Without the "camera" extra, or with it false, the gallery is used.
        if (getIntent().getBooleanExtra("camera", false)) {
            // The photo goes to the root of external storage when it is mounted, otherwise to the
            // app's private files folder; the name tmp.jpeg is reused, so each capture replaces
            // the last.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                imageFile = new File(Environment.getExternalStorageDirectory(), "tmp.jpeg");
            } else {
                imageFile = new File(getFilesDir(), "tmp.jpeg");
            }
            // relaxed VM policy so a file:// Uri can be handed to the camera app
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            requestCode = requestCamera;

        } else {
            // Picks from images of any type; the result carries the chosen Uri and comes back with
            // code 10.
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            requestCode = 10;

        }
        // The image arrives only later through onActivityResult, so cropView is empty until then.
        // A recreated screen launches nothing again and gets its image back below.
        if (savedInstanceState == null) {
            startActivityForResult(intent, requestCode);
        }

        // Both listeners are set here, before any image can arrive, since results only come after
        // onCreate returns.
        this.cropView.setOnCropImageCompleteListener(new CropCompleteListener());
        this.cropView.setOnSetImageUriCompleteListener(new SetImageUriListener());
        // A saved Uri means an image had loaded before recreation; a null one, saved when no load
        // had finished, skips this.
        if (savedInstanceState != null && savedInstanceState.getParcelable("imageUri") != null) {
            cropView.setImageUriAsync(savedInstanceState.getParcelable("imageUri"));
        }
        rotateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap turns the image by 90 degrees, so four taps bring it back to where it
                // started.
                cropView.rotateImage(90);
            }
        });
        cropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rotation is turned off once a crop is requested; the cropped bitmap comes back
                // through CropCompleteListener.
                rotateButton.setEnabled(false);
                cropView.getCroppedImageAsync();

            }
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores imageUri under "imageUri", null if no image has loaded yet, for the check in
        // onCreate.
        outState.putParcelable("imageUri", imageUri);
    }

}
