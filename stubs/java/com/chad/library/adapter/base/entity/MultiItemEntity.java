// Stand-in for the refused BaseRecyclerViewAdapterHelper library: only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which row layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
