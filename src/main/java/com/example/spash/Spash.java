package com.example.spash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.cartoon360.MainActivity;

/**
 * Launcher activity: opens the main screen and closes itself.
 */
public class Spash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
