/*
 * Gives the pager one live list fragment per column, each titled with its column's name.
 */
package app.column;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.livelist.LiveListFragment;

import com.live.fox.data.entity.LiveColumn;

import java.util.List;

/**
 * One live list page per column of the live tabs; a page lists the rooms of the type given by its
 * column's position ("arg_type").
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    public final List<LiveColumn> columns;

    public ColumnPagerAdapter(FragmentManager fm, List<LiveColumn> columns) {
        // Only the page in view is resumed; the other pages stay at a lower lifecycle state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied, so getCount follows later changes to it once the pager is
        // told of them.
        this.columns = columns;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        // The page's position, not a field of the column, is passed as the type, so column 0 lists
        // type 0. Reordering the columns changes what each page lists.
        args.putInt("arg_type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getName();
    }
}
