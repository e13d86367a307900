package com.calverel.smsrecovery.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Sets the toolbar for each destination. navIcon's tag ("back", "close" or "home") records which
 * action the current icon stands for.
 */
public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavigationDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        TextView textView = MainActivity.selectAllView;
        MainActivity context = this.activity;
        context.getClass();
        int destinationId = destination.getId();
        if (destinationId == R.id.settingsFragment || destinationId == R.id.backupDetailFragment || destinationId == R.id.backUpListFragment) {
            context.binding.leftContainer.setVisibility(View.VISIBLE);
            context.binding.rightAction.setVisibility(View.GONE);
            context.binding.navIcon.setImageResource(R.drawable.ic_arrow_left);
            context.binding.navIcon.setTag("back");
        } else if (destinationId == R.id.selectionFragment || destinationId == R.id.myBackupsFragment || destinationId == R.id.setupFragmentTwo || destinationId == R.id.setupFragmentThree || destinationId == R.id.setupFragmentOne || destinationId == R.id.successFragment) {
            context.binding.leftContainer.setVisibility(View.VISIBLE);
            context.binding.rightAction.setVisibility(View.GONE);
            context.binding.navIcon.setImageResource(R.drawable.cross_icon);
            context.binding.navIcon.setTag("close");
        } else if (destinationId == R.id.disclaimerFragment || destinationId == R.id.permissionFragment || destinationId == R.id.selectLanguageFragment) {
            // Only the left container is hidden here; the right action, icon and title keep
            // whatever state they had before.
            context.binding.leftContainer.setVisibility(View.GONE);
        } else if (destinationId == R.id.conversationFragment) {
            // The left container's visibility and the title are left as they were before this
            // destination.
            context.binding.navIcon.setImageResource(R.drawable.ic_arrow_left);
            context.binding.navIcon.setTag("back");
            context.binding.rightAction.setVisibility(View.VISIBLE);
        } else {
            context.binding.leftContainer.setVisibility(View.VISIBLE);
            context.binding.rightAction.setVisibility(View.GONE);
            context.binding.navIcon.setImageResource(R.drawable.menu_icon);
            context.binding.navIcon.setTag("home");
            context.binding.titleText.setText(context.getResources().getString(R.string.app_name));
        }
        // A second pass that overrides the title for four destinations. Every other destination
        // keeps its earlier title, and only the default branch above resets it to the app name.
        int id = destination.getId();
        if (id == R.id.myBackupsFragment) {
            context.binding.titleText.setText(R.string.my_backups);
        } else if (id == R.id.selectionFragment) {
            context.binding.titleText.setText(R.string.setup_backup);
        } else if (id == R.id.settingsFragment) {
            context.binding.titleText.setText(R.string.settings);
        } else if (id == R.id.setupFragmentThree) {
            context.binding.titleText.setText(R.string.manage_schedule);
        }
    }
}
