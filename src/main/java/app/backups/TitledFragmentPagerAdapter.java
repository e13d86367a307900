/*
 * Pages through fragments that are added one at a time, each with a title. The fragments and
 * titles are kept in two lists that addFragment fills together, so an index matches in both. Each
 * add tells the pager that the data changed.
 */
package app.backups;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;

public final class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final ArrayList fragments;
    public final ArrayList titles;

    public TitledFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        // A position past the end returns null instead of throwing. getPageTitle likewise returns
        // an empty title, so after two adds getPageTitle(5) gives "".
        if (this.fragments.size() > position) {
            fragment = (Fragment) this.fragments.get(position);
        } else {
            fragment = null;
        }

        return fragment;
    }

    public final void addFragment(DaggerFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        CharSequence title;
        if (this.titles.size() > position) {
            title = (CharSequence) this.titles.get(position);
        } else {
            title = "";
        }

        return title;
    }
}
