/*
 * Shows the cocktail detail screen by inflating its layout, and adds no items of its own to the
 * options menu.
 */
package com.capstone.nik.mixology.Activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import com.capstone.nik.mixology.R;

public class ActivityDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown, but it stays empty because nothing is
        // inflated here.
        return true;
    }

}
