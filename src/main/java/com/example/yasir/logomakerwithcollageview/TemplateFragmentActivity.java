/*
 * Reads the company name and tagline from the launching intent and passes them both to a grid of
 * templates and to a category pager. A tapped grid cell opens the template editor with its grid
 * position as the template number. The pager starts on the page given by the extra "pos", or on
 * page 0 when it is absent.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Templates for a company name and tagline: the grid of vector templates, which opens the
 * template editor, and the category pages opened at the chosen category.
 */
public class TemplateFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_fragment);
        final String cname = getIntent().getStringExtra("cname");
        final String tagline = getIntent().getStringExtra("tagline");

        GridView gvDesigns = findViewById(R.id.gvDesigns);
        gvDesigns.setAdapter(new DesignTemplateAdapter(this, cname, tagline, TemplatesDesignActivity.logos));
        gvDesigns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is sent under "cname" but the tagline under "tagLine", with a capital
                // L, unlike the key read above.
                startActivity(new Intent(TemplateFragmentActivity.this, MainTemplateDesignActivity.class)
                        .putExtra("logo_number", position).putExtra("cname", cname).putExtra("tagLine", tagline));
            }
        });

        // A non-null cname makes every page put the name and tagline on its logos; showPages also
        // records the starting page as the tab position.
        viewpager.showPages(findViewById(R.id.pager),
                new viewpager.CategoryPagerAdapter(this, cname, tagline), getIntent().getIntExtra("pos", 0));
    }
}
