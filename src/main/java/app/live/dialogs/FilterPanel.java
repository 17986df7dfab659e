/*
 * Takes its filter from the fragment arguments when present and lists that filter's items in a
 * three-column RecyclerView grid whose span sizes come from FilterSpanSizeLookup. Each cell's
 * highlight comes from the item's own select flag, not from selectedIndex. Item taps are not
 * handled here: DispatchingCallback gets this fragment, so its handler can reach filter,
 * selectedIndex and listener. onStart then widens the window to the full screen width and pins it
 * to the top.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.FilterDialogEntity;
import com.live.fox.data.entity.FilterItemEntity;

import app.dispatch.DispatchingCallback;

/**
 * A panel dropped under a filter bar: the filter's items (the argument "filter dialog position",
 * a FilterDialogEntity) in a three-column grid, the selected one highlighted. A tap on an item
 * goes to DispatchingCallback kind 25, which applies it to the screen that shows the panel.
 */
public class FilterPanel extends DialogFragment {

    /** A screen that pages through records filtered by the panel. */
    public interface Listener {
    }

    /** The filter shown: its items and which is selected. */
    public FilterDialogEntity filter = new FilterDialogEntity();
    /** Position of the selected item. */
    public int selectedIndex;
    /** The screen told when another item is picked; null where the host applies it itself. */
    public Listener listener;

    /**
     * Returns the field itself, so once onViewCreated has run a caller sees the entity the grid
     * was built from.
     */
    public FilterDialogEntity getFilterData() {
        return filter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_filter_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument replaces the default only when it is present; without it the grid is built
        // from the empty entity the field starts with.
        if (getArguments() != null && getArguments().getParcelable("filter dialog position") != null) {
            filter = getArguments().getParcelable("filter dialog position");
        }
        RecyclerView list = view.findViewById(R.id.filter_panel_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // Each item's span is decided by the lookup, which receives this fragment.
        layoutManager.setSpanSizeLookup(new FilterSpanSizeLookup(this));
        list.setLayoutManager(layoutManager);
        BaseQuickAdapter<FilterItemEntity, BaseViewHolder> adapter =
                new BaseQuickAdapter<FilterItemEntity, BaseViewHolder>(R.layout.item_filter_panel, filter.getFilterItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, FilterItemEntity item) {
                        helper.setText(R.id.filter_panel_item, item.getName());
                        helper.getView(R.id.filter_panel_item).setSelected(item.getSelect());
                    }
                };
        // The adapter is kept in no field; the click handler receives it as the callback's adapter
        // argument.
        adapter.setOnItemClickListener(new DispatchingCallback(this, 25));
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and the window change is
        // skipped then.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
    }
}
