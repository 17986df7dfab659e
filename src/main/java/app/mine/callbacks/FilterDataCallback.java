package app.mine.callbacks;

import android.os.Bundle;
import android.view.View;

import com.live.fox.data.entity.FilterItemEntity;
import com.live.fox.ui.mine.activity.TransactionActivity;

import app.base.HttpCallback;
import app.live.dialogs.FilterPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the result of the API call that fetches filter options for the transaction list.
 * Once the filter data is received, this callback initializes the UI elements (dialogs and
 * selected items) and then kicks off the first API call to get the transaction list.
 */
public final class FilterDataCallback extends HttpCallback<List<FilterItemEntity>>
{
    private final TransactionActivity activity;

    public FilterDataCallback(final TransactionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final String msg, final List<FilterItemEntity> obj)
    {
        final List<FilterItemEntity> data = obj;
        // Without filter options the screen cannot work, so a null or empty result closes it.
        if (data == null || data.size() == 0)
        {
            activity.finish();
        }
        else
        {
            activity.typeFilterDialog = new FilterPanel();
            activity.timeFilterDialog = new FilterPanel();
            final Bundle bundle = new Bundle();

            final ArrayList<FilterItemEntity> left = new ArrayList<>();
            final ArrayList<FilterItemEntity> right = new ArrayList<>();

            // Sort the filter items into two lists based on their query type.
            for (FilterItemEntity item : data)
            {
                // Query type 1 goes to the type filter, and every other query type goes to the
                // time filter.
                if (item.getQueryType() == 1)
                {
                    left.add(item);
                }
                else
                {
                    right.add(item);
                }
            }

            activity.typeFilterEntity.setFilterItems(left);
            activity.timeFilterEntity.setFilterItems(right);
            // Both panels read their filter from this same argument key, so each needs its own
            // Bundle.
            bundle.putParcelable("filter dialog position", activity.typeFilterEntity);
            activity.typeFilterDialog.setArguments(bundle);
            Bundle b = new Bundle();
            b.putParcelable("filter dialog position", activity.timeFilterEntity);
            activity.timeFilterDialog.setArguments(b);

            // Set the first item in each filter list as the default selection.
            if (!left.isEmpty())
            {
                activity.assetRecord.setType(left.get(0).getType());
                activity.filterTypeView.setText(left.get(0).getName());
            }
            if (!right.isEmpty())
            {
                activity.assetRecord.setTimeType(right.get(0).getType());
                activity.filterTimeView.setText(right.get(0).getName());
                activity.headTimeView.setText(right.get(0).getName());
            }
            activity.filterTypeView.setVisibility(View.VISIBLE);
            activity.filterTimeView.setVisibility(View.VISIBLE);

            // Initial fetch of transaction data.
            activity.loadRecords();

            // Show placeholder amounts.
            final String defaultAmount = "-.-";
            // "-.-" is shown until the amounts arrive.
            activity.showTotals(defaultAmount, defaultAmount, false);
        }
    }
}
