/*
 * Pages through a caller-supplied list of fragments inside a host fragment, using the host's child
 * fragment manager and lifecycle.
 */
package app.backups;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListPagerAdapter extends FragmentStateAdapter {
    /**
     * Kept by reference, so the page count follows later changes to the caller's list.
     */
    public final List fragments;

    public FragmentListPagerAdapter(Fragment fragment, ArrayList fragmentList) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.fragments = fragmentList;
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
