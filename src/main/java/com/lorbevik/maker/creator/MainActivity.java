package com.lorbevik.maker.creator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The home screen: one card per feature. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
