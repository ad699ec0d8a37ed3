/*
 * Onboarding screen that pages through four fragments in a ViewPager with a row of dot indicators.
 * The Next button advances one page; on the last page it is swapped for Go, which records that the
 * intro has been seen and opens MainActivity. On later launches onCreate forwards straight to
 * MainActivity. layoutIds only supplies the number of dots, so its length must match the number of
 * fragments added to the adapter.
 */
package com.pelreria.photomotion.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelreria.photomotion.R;

import java.util.ArrayList;
import java.util.List;

import common.IntroPreferences;

import app.binding.IntroScreenBinding;

import fragment.IntroFirstFragment;
import fragment.IntroSecondFragment;
import fragment.IntroThirdFragment;
import app.slides.VideoBindingFragment;

public class IntroscreenActivity extends AppCompatActivity {
    IntroPreferences introPrefs;
    private int[] layoutIds;
    View[] indicators;
    OnboardingPagerAdapter pagerAdapter;
    IntroScreenBinding binding;

    /**
     * Selecting a page redraws the dots; scrolling swaps the Next and Go buttons.
     */
    ViewPager.OnPageChangeListener pageChangeListener= new ViewPager.OnPageChangeListener() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onPageSelected(int position) {
            updateIndicators(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Index 3 is the last of the four pages, so Go shows only while that page is the one
            // being displayed.
            if (position==3){
                binding.btnGo.setVisibility(View.VISIBLE);
                binding.btnIn.setVisibility(View.GONE);
            }else {
                binding.btnGo.setVisibility(View.GONE);
                binding.btnIn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    /**
     * Rebuilds every dot on each call with new views, then restyles the one at position as active.
     * position must be less than layoutIds.length.
     */
    private void updateIndicators(int position) {
        indicators = new View[layoutIds.length];
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(25, 25);
        LinearLayout.LayoutParams viewActiveParams = new LinearLayout.LayoutParams(25, 25);
        viewParams.setMarginStart(15);
        viewActiveParams.setMarginStart(15);
        binding.layoutDots.removeAllViews();

        for (int i = 0; i < layoutIds.length; i++) {
            indicators[i] = new TextView(this);
            indicators[i].setLayoutParams(viewParams);

            indicators[i].setBackground(getDrawable(R.drawable.slideview));
            binding.layoutDots.addView(indicators[i]);
        }
        // Guards an empty layout list, where there is no dot to mark active.
        if (indicators.length > 0) {
            indicators[position].setLayoutParams(viewActiveParams);
            indicators[position].setBackground(getDrawable(R.drawable.slideactive));
        }
    }

    private int getCurrentPage() {
        return binding.viewPager.getCurrentItem();
    }

    private void finishIntro() {
        introPrefs.setFirstTimeLaunch(false);
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntroScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Intro prefs
        introPrefs = new IntroPreferences(getApplicationContext());
        // Skip the intro once it has been seen
        if (!introPrefs.isFirstTimeLaunch()) {
            introPrefs.setFirstTimeLaunch(false);
            Intent main = new Intent(this, MainActivity.class);
            startActivity(main);
            finish();
        }

        // layouts of all welcome sliders
        layoutIds = new int[]{
                R.layout.slide,
                R.layout.slide1,
                R.layout.slide2,
                R.layout.slide3
        };

        // adding bottom dots
        updateIndicators(0);

        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        pagerAdapter. addFragment(new IntroFirstFragment());
        pagerAdapter. addFragment(new IntroSecondFragment());
        pagerAdapter. addFragment(new IntroThirdFragment());
        // Insertion order is page order; this video fragment is page 3, the page on which Go
        // appears.
        pagerAdapter. addFragment(new VideoBindingFragment());

        binding.viewPager.setAdapter(pagerAdapter);

        binding. viewPager.addOnPageChangeListener(pageChangeListener);

        binding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishIntro();
            }
        });

        // Right after setAdapter the current item is 0 on a fresh create, so this normally
        // reselects page 0; the else branch runs only if the index is already 4 or more.
        int current = getCurrentPage();
        if (current < layoutIds.length) {
            binding. viewPager.setCurrentItem(current);
        } else {
            introPrefs.setFirstTimeLaunch(false);
        }

        binding.btnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 2 this moves to page 3; targets past the last page are clamped by
                // ViewPager.
                binding. viewPager.setCurrentItem(getCurrentPage() + 1, true);
            }
        });

    }

    /**
     * Keeps its fragments in a list in the order they were added; FragmentPagerAdapter asks
     * getItem for a page's fragment the first time that page is shown.
     */
    public class OnboardingPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public OnboardingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }
}
