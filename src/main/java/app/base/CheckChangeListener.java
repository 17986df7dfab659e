/*
 * Routes a radio group's check change to one of three screens, casting the stored target to the
 * type its kind names. Any other kind is ignored.
 */
package app.base;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

import live.kotlin.code.ui.thai_lottery.AfterOneFragment;
import live.kotlin.code.ui.thai_lottery.AfterThreeFragment;

/**
 * One radio-group listener for several screens; kind picks the target's type and what a new
 * check does.
 * 4: RechargeNewActivity, scratch-card type: the checked button's text becomes the card type.
 * 5: AfterOneFragment, first prize last one or extra two last one.
 * 6: AfterThreeFragment, first prize last three or extra three.
 * Either switches the fragment's odds list to the normal or the special odds.
 */
public final class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final Object target;
    private final int kind;

    public CheckChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 4: {
                // The checked button is looked up inside the group by the id the change reports.
                RadioButton button = group.findViewById(checkedId);
                ((RechargeNewActivity) target).reChargeCard = button.getText().toString();
                break;
            }
            case 5: {
                AfterOneFragment fragment = (AfterOneFragment) target;
                // Every button except first_after_one selects the special odds.
                boolean special = checkedId != R.id.first_after_one;
                fragment.setSpecialMode(special);
                // The pending index is the checked button's view id, not its position in the
                // group.
                fragment.setPendingIndex(checkedId);
                // Clearing the split input drops any numbers typed in the previous mode.
                fragment.getSplitEditText().setText("");
                fragment.getOddsAdapter().setOdds(special ? fragment.getSpecialOdds() : fragment.getNormalOdds());
                break;
            }
            case 6: {
                // Unlike kind 5, this leaves the pending index and any typed input as they were.
                AfterThreeFragment fragment = (AfterThreeFragment) target;
                // Every button except after_three_consistent_order selects the special odds.
                boolean special = checkedId != R.id.after_three_consistent_order;
                fragment.setSpecialMode(special);
                fragment.getOddsAdapter().setOdds(special ? fragment.getSpecialOdds() : fragment.getNormalOdds());
                break;
            }
            default:
                break;
        }
    }
}
