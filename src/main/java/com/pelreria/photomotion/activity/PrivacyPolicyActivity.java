/*
 * Shows the privacy policy layout; its back button finishes the screen, and nothing else runs
 * here.
 */
package com.pelreria.photomotion.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelreria.photomotion.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
