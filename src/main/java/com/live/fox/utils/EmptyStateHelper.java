/*
 * Inflates the shared empty layout and hands it to the quick adapter, which shows it in place of
 * rows while its list is empty.
 */
package com.live.fox.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;

/**
 * Puts the app's empty-list view into a list whose load brought nothing; rows already shown stay.
 */
public final class EmptyStateHelper {

    private EmptyStateHelper() {
    }

    public static void show(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        View emptyView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
    }

    public static void showEmpty(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        show(recyclerView, adapter);
    }
}
