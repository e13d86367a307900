/*
 * Changes MainActivity's toolbar each time the navigation destination changes. The first if-chain
 * sets the left container, the right action, the navigation icon and the icon's string tag
 * ("back", "close" or "home"). The second chain then overrides the title for four destinations,
 * and every other destination keeps its title unless the fallback branch resets it.
 */
package com.calverel.smsrecovery.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.calverel.ez.recover.deleted.messages.R;

public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavigationDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int destinationId = destination.getId();
        if (destinationId == R.id.settingsFragment || destinationId == R.id.backupDetailFragment || destinationId == R.id.backUpListFragment) {
            activity.binding.leftContainer.setVisibility(View.VISIBLE);
            activity.binding.rightAction.setVisibility(View.GONE);
            activity.binding.navIcon.setImageResource(R.drawable.ic_arrow_left);
            activity.binding.navIcon.setTag("back");
        } else if (destinationId == R.id.selectionFragment || destinationId == R.id.myBackupsFragment || destinationId == R.id.setupFragmentTwo || destinationId == R.id.setupFragmentThree || destinationId == R.id.setupFragmentOne || destinationId == R.id.successFragment) {
            activity.binding.leftContainer.setVisibility(View.VISIBLE);
            activity.binding.rightAction.setVisibility(View.GONE);
            activity.binding.navIcon.setImageResource(R.drawable.cross_icon);
            activity.binding.navIcon.setTag("close");
        } else if (destinationId == R.id.disclaimerFragment || destinationId == R.id.permissionFragment || destinationId == R.id.selectLanguageFragment) {
            activity.binding.leftContainer.setVisibility(View.GONE);
        } else if (destinationId == R.id.conversationFragment) {
            activity.binding.navIcon.setImageResource(R.drawable.ic_arrow_left);
            activity.binding.navIcon.setTag("back");
            activity.binding.rightAction.setVisibility(View.VISIBLE);
        } else {
            activity.binding.leftContainer.setVisibility(View.VISIBLE);
            activity.binding.rightAction.setVisibility(View.GONE);
            activity.binding.navIcon.setImageResource(R.drawable.menu_icon);
            activity.binding.navIcon.setTag("home");
            // Only this fallback resets the title, so other screens keep the last title unless the
            // chain below sets one.
            activity.binding.titleText.setText(activity.getResources().getString(R.string.app_name));
        }
        // Runs after the first chain, so settingsFragment, for example, gets the back arrow from
        // above and the "settings" title here.
        int id = destination.getId();
        if (id == R.id.myBackupsFragment) {
            activity.binding.titleText.setText(R.string.my_backups);
        } else if (id == R.id.selectionFragment) {
            activity.binding.titleText.setText(R.string.setup_backup);
        } else if (id == R.id.settingsFragment) {
            activity.binding.titleText.setText(R.string.settings);
        } else if (id == R.id.setupFragmentThree) {
            activity.binding.titleText.setText(R.string.manage_schedule);
        }
    }
}
