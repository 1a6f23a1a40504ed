/*
 * Shows one swipeable page per idiom from a list passed in the launching intent, opening on the
 * entry whose word matches the "id" extra. onCreate copies the serialized "list" into the static
 * idioms list and idiomCount. IdiomPagerAdapter then creates one IdiomPageFragment per position,
 * and each fragment reads its entry back from that static list using the position in its
 * arguments. These static fields are the only link between the activity and its fragments, so they
 * must be filled before the adapter is attached.
 */
package com.brinenia.englishindioffline.scienceaccount.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model2.WordTranslation;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.ads.AdLoader;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {
    /**
     * Static so that IdiomPageFragment, a static nested class holding only a position, can reach
     * the data. It is cleared and refilled on each onCreate, so the most recently created
     * DetailActivity decides what every page shows.
     */
    public static ArrayList<WordTranslation> idioms = new ArrayList();
    /**
     * Page count reported by IdiomPagerAdapter. It stays equal to idioms.size() because it is
     * incremented once per entry copied in onCreate.
     */
    public static int idiomCount = 0;
    public IdiomPagerAdapter pagerAdapter;
    public String topicName;
    public ViewPager pager;

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            DetailActivity.this.pager.getCurrentItem();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    @Override
    public void onBackPressed() {
        // DetailTopicsActivity refreshes its grid only when the result code is RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout smallAdView = findViewById(R.id.small_banner);
        AdLoader adLoader = new AdLoader(DetailActivity.this);
        adLoader.loadAdaptiveBanner(smallAdView);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pager = findViewById(R.id.pager);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
        params.bottomMargin = 0;
        pager.setLayoutParams(params);
        pager.setOnPageChangeListener(new PageChangeListener());
        String id;
        int selection = 0;
        // Reset before copying, since the static list would otherwise still hold entries from an
        // earlier launch.
        idioms.clear();
        idiomCount = 0;
        id = getIntent().getStringExtra("id");
        topicName = getIntent().getStringExtra("name");
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(topicName);
        // The caller must supply a serializable "list" extra. The loop keeps the last index whose
        // word equals id, so with words A, B, A and id A, selection ends at 2; with no match, the
        // pager opens on page 0.
        ArrayList<WordTranslation> passedIdioms = (ArrayList) getIntent().getExtras().getSerializable("list");
        if (passedIdioms.size() > 0) {
            for (int j = 0; j < passedIdioms.size(); j++) {
                idioms.add(passedIdioms.get(j));
                idiomCount++;
                if (passedIdioms.get(j).getWord().equals(id)) {
                    selection = j;
                }
            }
        }
        // Attached only after idioms and idiomCount are filled, so getCount sees the final size.
        pagerAdapter = new IdiomPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(selection);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending the Up button through onBackPressed makes it return RESULT_OK as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no data of its own. When the pager recreates it, it rebuilds its view from the
     * "position" argument and the static list.
     */
    public static class IdiomPageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.idio_item_page, container, false);
            TextView tvTieuDe = rootView.findViewById(R.id.tvTieuDe);
            TextView tvTong = rootView.findViewById(R.id.tvTong);
            TextView tvMota = rootView.findViewById(R.id.tvMota);
            TextView tvVidu = rootView.findViewById(R.id.tvVidu);
            // Position n shows entry n's meaning, note and example plus the counter n+1 over the
            // list size, so position 0 of 12 shows 1/12. Any exception, such as an index past the
            // static list, is swallowed and leaves the layout's default text.
            try {
                int n = getArguments().getInt("position");
                tvTieuDe.setText(DetailActivity.idioms.get(n).getMeaning());
                tvTong.setText((n + 1) + "/" + DetailActivity.idioms.size());
                tvMota.setText(DetailActivity.idioms.get(n).getNote());
                tvVidu.setText(DetailActivity.idioms.get(n).getExample());
            } catch (Exception e) {
            }
            return rootView;
        }
    }

    /**
     * Creates a fresh fragment for each requested position. FragmentStatePagerAdapter saves and
     * destroys off-screen fragments, so each one stores only its position.
     */
    public class IdiomPagerAdapter extends FragmentStatePagerAdapter {
        public IdiomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = new IdiomPageFragment();
            Bundle b = new Bundle();
            b.putInt("position", position);
            frag.setArguments(b);
            return frag;
        }

        @Override
        public int getCount() {
            return DetailActivity.idiomCount;
        }
    }
}
