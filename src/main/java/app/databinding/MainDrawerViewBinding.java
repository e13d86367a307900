/*
 * Base type for the main activity binding. The subclass passes the drawer layout, its navigation
 * view and the toolbar pieces (navigation icon, premium icon, ad-free frame, left container, right
 * action and title texts) to the public constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Base of the activity_main binding. The views come in the order the implementation passes them (by id).
 */
public abstract class MainDrawerViewBinding extends ViewDataBinding {
    /**
     * drawerLayout is the DrawerLayout itself, so opening or closing the drawer goes through this
     * field. navigationView is the material NavigationView placed in it.
     */
    public final DrawerLayout drawerLayout;
    public final FrameLayout btnAdFree;
    public final ImageView navIcon;
    public final ImageView icPremium;
    public final View leftContainer;
    public final NavigationView navigationView;
    /**
     * toolbarMain is a ConstraintLayout; the icons and texts below are kept as separate fields
     * rather than reached through it.
     */
    public final ConstraintLayout toolbarMain;
    public final TextView rightAction;
    public final TextView titleText;

    public MainDrawerViewBinding(Object bindingComponent, View root, DrawerLayout drawerLayout, FrameLayout btnAdFree, ImageView navIcon, ImageView icPremium, View leftContainer, NavigationView navigationView, ConstraintLayout toolbarMain, TextView rightAction, TextView titleText) {
        // The 0 means no observable fields, so the title and action texts are not bound to any
        // model here.
        super(bindingComponent, root, 0);
        this.drawerLayout = drawerLayout;
        this.btnAdFree = btnAdFree;
        this.navIcon = navIcon;
        this.icPremium = icPremium;
        this.leftContainer = leftContainer;
        this.navigationView = navigationView;
        this.toolbarMain = toolbarMain;
        this.rightAction = rightAction;
        this.titleText = titleText;
    }
}
