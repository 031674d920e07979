package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;

import fragments.GeneralFragment;

/**
 * The logo categories as pages, one GeneralFragment each; the page shown is stored as the tab
 * position, which MainActivity maps back to the category.
 */
public class viewpager extends AppCompatActivity {
    /**
     * In TemplatesDesignActivity's category order: the bucket folder, the bucket folder listed
     * before the first download, and the bundled asset folder FrontActivity copies into storage.
     */
    static final String[] FOLDERS = {"BUSINESS", "FOODANDDRINK", "FASHION", "CREATIVE", "EDUCATION", "BIRTHDAY",
            "LIFESTYLE", "ICONIC", "HEARTS", "ABSTRACT", "ART", "ANIMALSBIRDS", "ALPHANUMERICS", "HEALTH", "SPORTS",
            "COLOURFUL", "ARCHITECTURE", "BLACKANDWHITE", "LAW", "BARBER"};
    static final String[] LOCAL_FOLDERS = {"localBusiness", "localFoodDrink", "localFashion", "localCreative",
            "localEducation", "localBirthday", "localLifeStyle", "localIconic", "localHeart", "localAbstract", "localArt",
            "localAnimalBirds", "localAlphanumeric", "localHealthFitness", "localSports", "localColorful",
            "localArchitecture", "localBlackWhite", "localLawAttorney", "localBarber"};
    static final String[] LOCAL_ASSETS = {"LOCALBUISNESS", "LOCALFOODANDDRINK", "LOCALFASHION", "LOCALCREATIVE",
            "LOCALEDUCATION", "LOCALBIRTHDAY", "LOCALLIFESTYLE", "LOCALICONIC", "LOCALHEARTS", "LOCALABSTRACT", "LOCALART",
            "LOCALANIMALBIRDS", "LOCALALPHANUMERICS", "LOCALHEALTH", "LOCALSPORTS", "LOCALCOLOURFUL",
            "LOCALARCHITECTURE", "LOCALBLACKANDWHITE", "LOCALLAW", "LOCALBARBER"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        showPages(findViewById(R.id.pager), new CategoryPagerAdapter(this, null, null), 0);
    }

    /**
     * Opens the pager at page and keeps the tab position in step with the page shown.
     */
    static void showPages(ViewPager pager, CategoryPagerAdapter adapter, int page) {
        pager.setAdapter(adapter);
        pager.setCurrentItem(page);
        SingeltonPattern.getInstance().setTab_position(page);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SingeltonPattern.getInstance().setTab_position(position);
            }
        });
    }

    /**
     * One page a category; with a company name the pages show it and its tagline on each logo.
     */
    static class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private String cname, tagline;

        CategoryPagerAdapter(AppCompatActivity activity, String cname, String tagline) {
            super(activity.getSupportFragmentManager());
            this.context = activity;
            this.cname = cname;
            this.tagline = tagline;
        }

        @Override
        public Fragment getItem(int position) {
            int localImages = 0;
            try {
                localImages = context.getAssets().list(LOCAL_ASSETS[position]).length;
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (cname == null) {
                return GeneralFragment.newInstance(FOLDERS[position], LOCAL_FOLDERS[position], localImages);
            }
            return GeneralFragment.newInstance(FOLDERS[position], LOCAL_FOLDERS[position], localImages, cname, tagline);
        }

        @Override
        public int getCount() {
            return FOLDERS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return FOLDERS[position];
        }
    }
}
