/*
 * Category list that leads into a puzzle game. When the adapter reports a pick, the category name
 * is saved under "catName" and a centred mode dialog opens. Choosing a mode stores a time_mode
 * string and an escape_letters flag through AppUtils, sets AppUtils.language to English and starts
 * GamePlayActivity with 8 rows and 8 columns via AdHelper.launchWithAd. The dialog is built once
 * in onCreate and reused for every pick.
 */
package com.brinenia.englishindioffline.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.grid.ResultListener;
import app.prefs.AppUtils;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdHelper;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryActivity extends AppCompatActivity {
    public CategoryAdapter adapter;
    public AVLoadingIndicatorView loadingIndicator;
    public RecyclerView recyclerView;
    public Dialog modeDialog;
    /**
     * Shared by the three mode buttons: it dismisses the dialog first, then maps the clicked id to
     * preferences. An id outside the three cases leaves the earlier preferences in place but still
     * launches the game.
     */
    public View.OnClickListener modeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            modeDialog.dismiss();
            switch (view.getId()) {
                case  R.id.classic:
                    AppUtils.putString(CategoryActivity.this, "time_mode", "no_time_limit");
                    AppUtils.putBoolean(CategoryActivity.this, "escape_letters", false);
                    break;
                case R.id.hiddenletters:
                    AppUtils.putString(CategoryActivity.this, "time_mode", "missing_letter");
                    AppUtils.putBoolean(CategoryActivity.this, "escape_letters", true);
                    break;
                case R.id.timeattack:
                    AppUtils.putString(CategoryActivity.this, "time_mode", "time_limited");
                    AppUtils.putBoolean(CategoryActivity.this, "escape_letters", false);
                    break;

            }
            // Show and hide run in the same click call on the UI thread, so the indicator is
            // hidden again before this handler returns.
            loadingIndicator.setVisibility(View.VISIBLE);
            loadingIndicator.show();
            AppUtils.language = "English";
            Intent intent = new Intent(CategoryActivity.this, GamePlayActivity.class);
            // These full key strings must match what GamePlayActivity reads; by their names, they
            // set an 8 by 8 grid.
            intent.putExtra("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.ROW", 8);
            intent.putExtra("com.brinenia.englishindioffline.NewPuzzel.features.gameplay.GamePlayActivity.COL", 8);
            AdHelper.launchWithAd(CategoryActivity.this, intent);

            loadingIndicator.hide();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadingIndicator = findViewById(R.id.loading);
        this.adapter = new CategoryAdapter(this);
        this.recyclerView = findViewById(R.id.recyclerViewCategory);
        // false means items are not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        // With a null parent, the root's layout parameters are not applied, which is why the
        // dialog window is sized by hand below.
        View dailog_mode = getLayoutInflater().inflate(R.layout.dailog_mode, null);

        dailog_mode.findViewById(R.id.hiddenletters).setOnClickListener(this.modeClickListener);
        dailog_mode.findViewById(R.id.timeattack).setOnClickListener(this.modeClickListener);
        dailog_mode.findViewById(R.id.classic).setOnClickListener(this.modeClickListener);
        this.modeDialog = new Dialog(this);
        // FEATURE_NO_TITLE must be requested before the dialog's
        // setContentView.
        this.modeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.modeDialog.setContentView(dailog_mode);
        // Only the inflated layout's own background shows.
        this.modeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings, so only width,
        // height and gravity change.
        layoutParams.copyFrom(this.modeDialog.getWindow().getAttributes());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Width is 80% of the screen; for example, 1080 px gives 1080 - 216 = 864 px.
        layoutParams.width = width - (width / 5);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        this.modeDialog.getWindow().setAttributes(layoutParams);
        // The dialog already exists when this listener is attached. A second pick while the dialog
        // is open only updates catName, because show runs only when the dialog is hidden.
        this.adapter.listener = new ResultListener() {
            @Override
            public void onResult(int pos, String resultValue) {
                AppUtils.putString(CategoryActivity.this, "catName", resultValue);
                if (CategoryActivity.this.modeDialog != null && !CategoryActivity.this.modeDialog.isShowing()) {
                    CategoryActivity.this.modeDialog.show();
                }
            }
        };
    }

}
