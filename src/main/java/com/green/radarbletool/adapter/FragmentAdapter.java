/*
 * Feeds a ViewPager2 with fragments from a list given through setFragmentList, and the page count
 * is the list size.
 */
package com.green.radarbletool.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList;

    private static final String TAG = "FragmentAdapter";

    public FragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // Only stores the reference, and no change notification is sent.
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A null list or a position past its end yields a new empty Fragment instead of an
        // exception, for example position 3 with 3 fragments.
        if(fragmentList !=null && fragmentList.size()>position){
            return fragmentList.get(position);
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as zero pages.
        return fragmentList ==null ? 0 : fragmentList.size();
    }
}
