package com.example.yasir.logomakerwithcollageview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher: the first launch shows the intro slide and records that it was shown; every later
 * launch opens the front screen directly.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefManager prefManager = new PrefManager(this);
        if (!prefManager.isFirstTimeLaunch()) {
            startActivity(new Intent(this, FrontActivity.class));
            finish();
            return;
        }
        prefManager.setFirstTimeLaunch(false);
        setContentView(R.layout.activity_welcome);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.welcome_container, new FirstSlideFragment()).commit();
        }
    }
}
