/*
 * Shows the help screen: onCreate lets the superclass restore state first, then inflates
 * activity_help, with no further input handling.
 */
package com.calretro.mezquitepianoaccordion.activities;

import android.os.Bundle;

import com.calretro.mezquitepianoaccordion.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Help screen: shows the help text.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
