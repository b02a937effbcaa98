// Stands in for the drawer toggle with its parts in reach: hands on to appcompat's ActionBarDrawerToggle.
package core;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalvetia.mynotes.R;

import support.ToolbarDelegate;

public final class DrawerToggle extends ActionBarDrawerToggle {
    public final DrawerLayout drawerLayout;
    public final ToolbarDelegate delegate;
    public final DrawerArrowDrawable slider;
    public final int openDescription = R.string.navigation_drawer_open;
    public final int closeDescription = R.string.navigation_drawer_close;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout = drawerLayout;
        this.delegate = new ToolbarDelegate(toolbar);
        this.slider = getDrawerArrowDrawable();
    }

    /** 0 shows the burger, 1 the arrow; the arrow flips at the ends so it points the way the drawer goes. */
    public void setPosition(float position) {
        if (position == 1f) {
            slider.setVerticalMirror(true);
        } else if (position == 0f) {
            slider.setVerticalMirror(false);
        }
        slider.setProgress(position);
    }
}
