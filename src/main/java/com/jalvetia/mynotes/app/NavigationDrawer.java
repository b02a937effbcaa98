/*
 * Builds an activity whose content sits in a drawer layout with a side navigation view, and wires
 * a DrawerToggle between the drawer and the inherited toolbar. onCreate inflates the layout and
 * then calls setupDrawer, which stores the drawer and navigation views in fields that
 * getDrawerLayout and the item handler read later. A tap on the rate item opens a text-share
 * chooser, and a tap on the about item opens a MessageDialog with contact and cancel buttons.
 * Every tap closes the drawer. onPrepareOptionsMenu swaps the toolbar's navigation icon for a
 * tinted palette drawable.
 */
package com.jalvetia.mynotes.app;

import app.backup.DismissListener;
import app.backup.MultiHandler;
import app.backup.SupportEmailListener;

import support.ToolbarDelegate;

import views.InsetsSupport;

import androidx.appcompat.app.ActionBar;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalvetia.mynotes.R;
import com.google.android.material.navigation.NavigationView;

import androidx.core.content.ContextCompat;

import fragments.FragmentHost;
import fragments.FragmentRegistry;

import core.DrawerToggle;

import ui.dialog.MessageDialog;

public class NavigationDrawer extends ToolbarMain implements NavigationView.OnNavigationItemSelectedListener
{
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public DrawerToggle actionBarDrawerToggle;
    public static final int defaultIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = R.layout.activity_navigation_drawer;
        // setContentView must run before setupDrawer, because setupDrawer looks up drawer_layout
        // and nav_view in this layout.
        setContentView(layout);
        setupDrawer();

    }

    public final void setupDrawer() {
        // The toolbar has to exist first, because the DrawerToggle below is built from
        // getToolbar().
        setupToolbar();

        DrawerLayout drawerLayout1 = findViewById(R.id.drawer_layout);
        // findViewById returns null when the layout has no such id, so this check fails at once
        // instead of leaving a null field.
        Intrinsics.checkNotNullParameter(drawerLayout1, "<set-?>");
        drawerLayout = drawerLayout1;

        NavigationView navigationView1 = findViewById(R.id.nav_view);
        Intrinsics.checkNotNullParameter(navigationView1, "<set-?>");
        navigationView = navigationView1;

        actionBarDrawerToggle = new DrawerToggle(this, getDrawerLayout(), getToolbar());

        // Registering the toggle as a drawer listener lets it follow later opening and closing.
        getDrawerLayout().addDrawerListener(actionBarDrawerToggle);

        DrawerToggle actionBarDrawerToggle = this.actionBarDrawerToggle;
        if (actionBarDrawerToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionBarDrawerToggle");
            throw null;
        }

        DrawerLayout drawerLayout = actionBarDrawerToggle.drawerLayout;
        // Syncs the toggle with the drawer's current state: position 1.0 when the start drawer is
        // already open, 0.0 otherwise.
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
        if (isDrawerOpen) {
            actionBarDrawerToggle.setPosition(1.0F);
        } else {
            actionBarDrawerToggle.setPosition(0.0F);
        }

        boolean isDrawerVisible = drawerLayout.isDrawerOpen(GravityCompat.START);
        final int newContentDescription;
        if(isDrawerVisible) {
            // An open drawer gets the close description, so the text names what a tap on the icon
            // would do.
            newContentDescription = actionBarDrawerToggle.closeDescription;
        } else {
            newContentDescription = actionBarDrawerToggle.openDescription;
        }

        // show the toggle's icon on the toolbar with the matching accessibility text
        ToolbarDelegate delegate = actionBarDrawerToggle.delegate;
        ((Toolbar) delegate.toolbar).setNavigationIcon(actionBarDrawerToggle.slider);
        delegate.setNavigationContentDescription(newContentDescription);

        ActionBar supportBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportBar);
        // getSupportActionBar returns null if no action bar was set, so each checkNotNull throws
        // rather than calling a method on null.
        supportBar.setDisplayShowHomeEnabled(true);

        ActionBar supportBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportBar2);
        supportBar2.setDisplayHomeAsUpEnabled(true);

        ActionBar supportBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportBar3);
        supportBar3.setHomeButtonEnabled(true);

        NavigationView navigationView2 = navigationView;
        if (navigationView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationView");
            throw null;
        }
        navigationView2.setNavigationItemSelectedListener(this);

        NavigationView navigationView3 = navigationView;
        if (navigationView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationView");
            throw null;
        }
        // The navigation view gets a MultiHandler built with 24 as its window-insets listener.
        MultiHandler multiHandler = new MultiHandler(24);
        InsetsSupport.setInsetsListener(navigationView3, multiHandler);

        // run the fragment manager's pending transactions
        FragmentHost host = ((FragmentHost) fragmentController.host);
        FragmentRegistry fragmentManager = host.fragmentManager;
        // Applies queued fragment transactions now, so fragments committed earlier are in place
        // when setup returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        final int wheelID = R.id.rate_app_button;
        final int aboutID = R.id.about_app_button;
        int itemID = item.getItemId();
        // wheelID holds the rate_app_button id, and that item shares a plain-text recommendation
        // through a chooser, with a store link built from this package name.
        if (itemID == wheelID) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "My App");
            String i = "\nLet me recommend you this application\n\n";
            i += "https://play.google.com/store/apps/details?id=" + getPackageName()+"\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, i);
            startActivity(Intent.createChooser(intent, "choose one"));
        }
        else if (itemID == aboutID){
            MessageDialog messageDialog = new MessageDialog(this);
            String string = getString(R.string.about_the_app);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            messageDialog.title = string;
            messageDialog.message = "This is a Simple Notes App. \n\n This is just the initial build of the app, " +
                    "I plan to include new feature if any users demands. \n\n"
                    +"Please don't hesitate to contact me to report any bugs or give any suggestion.";
            // Contact runs a SupportEmailListener tied to this activity, and Cancel runs a
            // DismissListener.
            SupportEmailListener supportEmailLab = new
                    SupportEmailListener(this, 1);
            messageDialog.positiveText = "Contact";
            messageDialog.positiveListener = supportEmailLab;
            DismissListener dismissLab = new DismissListener(1);
            messageDialog.negativeText = "Cancel";
            messageDialog.negativeListener = dismissLab;
            messageDialog.show();
        }
        DrawerLayout drawerLayout1 = getDrawerLayout();
        // Runs for every item, so ids matched by neither branch only close the drawer.
        drawerLayout1.closeDrawers();
        // The tapped item shows as selected.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        int icon = R.drawable.ic_design_pallete;

        // getDrawable can return null for a missing resource, hence the check before tinting.
        Drawable CustomMenuItem = ContextCompat.getDrawable(this, icon);
        Intrinsics.checkNotNull(CustomMenuItem);
        // iconColorRes comes from the parent class, and the tint is applied again each time the
        // menu is prepared.
        CustomMenuItem.setTint(ContextCompat.getColor(this, iconColorRes));

        Toolbar toolbar = getToolbar();
        // Replaces the navigation icon that setupDrawer set from the drawer toggle.
        toolbar.setNavigationIcon(CustomMenuItem);

        return true;
    }

    public final DrawerLayout getDrawerLayout() {
        DrawerLayout drawerLayout1 = drawerLayout;
        if (drawerLayout1 != null) {
            return drawerLayout1;
        } else {
            // Throws when called before setupDrawer has assigned the field.
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
    }
}
