package app.mine.callbacks;

import android.view.View;

import com.live.fox.ui.mine.activity.TransactionDetailActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;

/**
 * Handles various interactions within the TransactionDetailActivity.
 * This class can be configured via the 'mode' parameter to act as a listener for:
 * 1. Copying the transaction reference number.
 * 2. Contacting customer support.
 * 3. Closing the activity.
 */
public final class TransactionDetailClickListener implements View.OnClickListener
{
    private final int mode;
    private final TransactionDetailActivity activity;

    public TransactionDetailClickListener(final TransactionDetailActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Mode 0 closes the screen, mode 1 copies the reference number, and any other mode opens
        // customer support.
        switch (mode) {
            case 0: {
                // Handle close button click
                activity.finish();
                break;
            }
            case 1: {
                // Handle copy reference number click
                activity.copyText(String.valueOf(activity.transactionDetail.getTrn()));
                break;
            }
            default: {
                // Handle contact customer support click
                ServicesActivity.start(activity);
                break;
            }
        }
    }
}
