/*
 * Gives long filter names two grid columns and all other names one column. For example, a
 * 16-character name gets span 2 and a 15-character name gets span 1.
 */
package app.live.dialogs;

import androidx.recyclerview.widget.GridLayoutManager;


public final class FilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FilterPanel panel;

    public FilterSpanSizeLookup(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public final int getSpanSize(int position) {
        return panel.filter.getFilterItems().get(position).getName().length() > 15 ? 2 : 1;
    }
}
