package com.lorbevik.maker.creator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorbevik.maker.creator.Language.LanguagesActivity;

import app.gallery.ClickAction;

/** Settings: the language choice; the toolbar's arrow goes back. */
public class SettingActivity extends AppCompatActivity {
    /** Read when the back arrow's listener runs (a leftover of the class's static set-up). */
    public static final int CLASS_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ClickAction(this, 10));
        // Opened from here, the language screen only applies the language and comes back.
        findViewById(R.id.language_setting).setOnClickListener(v ->
                startActivity(new Intent(this, LanguagesActivity.class).putExtra("fromsetting", true)));
    }
}
