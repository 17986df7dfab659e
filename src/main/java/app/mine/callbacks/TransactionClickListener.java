package app.mine.callbacks;

import android.view.View;

import com.live.fox.ui.mine.activity.TransactionActivity;

/**
 * Handles multiple click events within the TransactionActivity.
 * This class can be configured to act as a listener for:
 * 1. Showing a dialog/spinner for the transaction type.
 * 2. Showing a dialog/spinner for the transaction time.
 **/
public final class TransactionClickListener implements View.OnClickListener
{
    private final int mode;
    private final TransactionActivity activity;

    public TransactionClickListener(final TransactionActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (mode)
        {
            // Mode 0 goes back, mode 1 opens the type filter, and any other mode opens the time
            // filter.
            case 0:
            {
                activity.finish();
                break;
            }
            case 1:
            {
                // Handle the click to show the transaction TYPE dialog
                activity.styledView = activity.filterTypeView;
                // If the other filter panel is open, the first tap only closes it. A second tap is
                // needed to open this one.
                if (activity.timeFilterDialog.isAdded())
                {
                    activity.timeFilterDialog.dismiss();
                }
                else
                {
                    activity.updateFilterStyle(true);
                    // Both checks stop a second show of the same fragment, which would fail while
                    // it is already added.
                    if (!activity.typeFilterDialog.isVisible() && !activity.typeFilterDialog.isAdded())
                    {
                        activity.typeFilterDialog.show(activity.getSupportFragmentManager(), "type dialog");
                    }
                }
                break;
            }
            default:
            {
                // Handle the click to show the transaction TIME dialog
                activity.styledView = activity.filterTimeView;
                // This mirrors mode 1: an open type panel is closed first.
                if (activity.typeFilterDialog.isAdded())
                {
                    activity.typeFilterDialog.dismiss();
                }
                else
                {
                    activity.updateFilterStyle(true);
                    if (!activity.timeFilterDialog.isVisible() && !activity.timeFilterDialog.isAdded())
                    {
                        activity.timeFilterDialog.show(activity.getSupportFragmentManager(), "time dialog");
                    }
                }
                break;
            }
        }
    }
}
