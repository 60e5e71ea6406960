/*
 * Adds every fragment to one container through a separate transaction each, hiding it at once,
 * then shows the fragment at index 0. selectFragment shows the fragment at the given position and
 * hides all others. Every transaction casts the manager to FragmentHostManagerImpl, so other
 * implementations throw ClassCastException.
 */
package app.tabs.pager;

import androidx.fragment.app.Fragment;

import support.fragment.FragmentHostManager;
import support.fragment.FragmentHostManagerImpl;
import support.fragment.FragmentOps;
import support.fragment.FragmentOpsRecord;

import java.util.ArrayList;

public class FragmentTabPager {
    public FragmentHostManager fragmentManager;
    public int containerId;
    public ArrayList<Fragment> fragments;


    public FragmentTabPager(FragmentHostManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;

        for (Fragment fragment : this.fragments) {
            FragmentOps ft = new FragmentOpsRecord((FragmentHostManagerImpl) this.fragmentManager);
            ft.add(this.containerId, fragment, null, 1);
            ft.hide(fragment);
            ft.commit();
        }

        // With an empty list this loops zero times, so nothing is shown.
        selectFragment(0);
    }


    /**
     * Commits one transaction per fragment. A position outside 0..size-1 matches no fragment and
     * leaves all of them hidden.
     */
    public void selectFragment(int position) {
        for (int i = 0; i < this.fragments.size(); i++) {
            FragmentOps ft = new FragmentOpsRecord((FragmentHostManagerImpl) fragmentManager);

            Fragment fragment = this.fragments.get(i);
            if (i == position) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }

            ft.commit();
        }
    }
}
