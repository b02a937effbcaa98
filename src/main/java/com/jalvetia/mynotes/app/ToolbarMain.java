/*
 * Base activity for screens that show the app toolbar. A subclass sets its content view and then
 * calls setupToolbar; after that, getToolbar returns the installed toolbar. onCreateOptionsMenu
 * inflates main_menu, so a subclass that calls super first can then find, hide or wire those
 * items, as RvMain does with search.
 */
package com.jalvetia.mynotes.app;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvetia.mynotes.R;

import fragments.FragmentHost;
import fragments.FragmentRegistry;

/**
 * Activity with the app's toolbar as its action bar and the notes options menu on it.
 */
public class ToolbarMain extends AppCompatActivity {
    /** Tint of the toolbar's navigation icon. */
    public final int iconColorRes = R.color.iconColor;
    /**
     * Created with this activity when the object is constructed, before onCreate runs.
     */
    public final FragmentRegistry fragmentController = new FragmentHost(this).fragmentManager;
    private Toolbar toolbar;

    /** Needs the content view: the toolbar is looked up in it. */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Null until setupToolbar has run.
     */
    public final Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
}
