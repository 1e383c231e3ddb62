package com.calretro.mezquitepianoaccordion.activities;

import android.os.Bundle;

import com.calretro.mezquitepianoaccordion.R;

import g.g_2;

/**
 * Help screen: shows the help text.
 */
public class HelpActivity extends g_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
