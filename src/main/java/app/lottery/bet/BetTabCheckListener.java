/*
 * Reacts to radio-group changes on the chips settings screen, with the mode fixed at construction
 * choosing which group is meant. Modes 0 and 1 preset selections on the first tab's bet items and
 * reload the tens or units grid. Mode 2 writes a random number list into the result text, and mode
 * 3 records a multiplier in BetSlip and on the first item of three tabs. Mode 4 or any other value
 * switches the visible panel. Every branch that finds the checked button restyles it according to
 * whether fragment.style is 1.
 */
package app.lottery.bet;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.live.fox.R;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.utils.RandomUtils;

import app.gift.sync.BetSlip;

import java.util.ArrayList;
import java.util.List;

public final class BetTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final ChipsSettingsFragment fragment;
    public final int mode;

    public BetTabCheckListener(ChipsSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.mode) {
            case 0:
                // The grid is emptied before the checked button is looked up, so a missing button
                // leaves the tens grid empty.
                fragment.tensAdapter.getData().clear();
                RadioButton oddEvent = group.findViewById(checkedId);
                if (oddEvent != null) {
                    if (1 == fragment.style) {
                        oddEvent.setBackgroundResource(R.drawable.hn_tab_selector);
                    } else {
                        oddEvent.setBackgroundResource(R.drawable.hn_tab_selectorb);
                    }
                    // The button tag holds the preset: 0 checks all items, 1 checks indexes above
                    // 4, 2 checks indexes below 5, 3 checks odd indexes and 4 checks even indexes.
                    // Other values leave the flags as they were.
                    int type = Integer.parseInt(oddEvent.getTag().toString());
                    fragment.selectedTab = type;
                    List<MinuteTabItem> betItems = fragment.tabs.get(0).getBetItems();
                    switch (type) {
                        case 0:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).check = true;
                            }
                            break;
                        case 1:
                            for (int i = 0; i < betItems.size(); i++) {
                                // With ten items, indexes 5 to 9 end up checked here, and indexes
                                // 0 to 4 under preset 2.
                                betItems.get(i).check = (i <= 4 ? false : true);
                            }
                            break;
                        case 2:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).check = i < 5;
                            }
                            break;
                        case 3:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).check = false;
                            }
                            // Everything is cleared first, then every second item from index 1 is
                            // set, so ten items give 1, 3, 5, 7 and 9.
                            for (int i = 1; i < betItems.size(); i = i + 2) {
                                betItems.get(i).check = true;
                            }
                            break;
                        case 4:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).check = false;
                            }
                            for (int i = 0; i < betItems.size(); i = i + 2) {
                                betItems.get(i).check = true;
                            }
                    }
                    // The same item objects are added back, so the flags set above are what the
                    // grid shows.
                    fragment.tensAdapter.getData().addAll(betItems);
                    // The style is copied before notifyDataSetChanged so the rebind uses it.
                    fragment.tensAdapter.style = fragment.style;
                    fragment.tensAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                fragment.unitsAdapter.getData().clear();
                RadioButton oddEvent2 = group.findViewById(checkedId);
                if (oddEvent2 != null) {
                    if (1 == fragment.style) {
                        oddEvent2.setBackgroundResource(R.drawable.hn_tab_selector);
                    } else {
                        oddEvent2.setBackgroundResource(R.drawable.hn_tab_selectorb);
                    }
                    int type = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
                    // Units read the same first-tab list as tens but set hncheck, and unlike mode
                    // 0 this mode does not update selectedTab.
                    List<MinuteTabItem> betItems = fragment.tabs.get(0).getBetItems();
                    switch (type) {
                        case 0:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).hncheck = true;
                            }
                            break;
                        case 1:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).hncheck = i > 4;
                            }
                            break;
                        case 2:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).hncheck = i < 5;
                            }
                            break;
                        case 3:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).hncheck = false;
                            }
                            for (int i = 1; i < betItems.size(); i = i + 2) {
                                betItems.get(i).hncheck = true;
                            }
                            break;
                        case 4:
                            for (int i = 0; i < betItems.size(); i++) {
                                betItems.get(i).hncheck = false;
                            }
                            for (int i = 0; i < betItems.size(); i = i + 2) {
                                betItems.get(i).hncheck = true;
                            }
                    }
                    // The first tab's list is fetched again here; it is the same list the presets
                    // just changed.
                    fragment.unitsAdapter.getData().addAll(fragment.tabs.get(0).getBetItems());
                    fragment.unitsAdapter.style = fragment.style;
                    fragment.unitsAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                RadioButton oddEven = group.findViewById(checkedId);
                if (oddEven != null) {
                    if (1 == fragment.style) {
                        oddEven.setBackgroundResource(R.drawable.rb_ratio_check_selector);
                    } else {
                        oddEven.setBackgroundResource(R.drawable.rb_ratio_check_selectorb);
                    }
                    // The tag gives how many numbers to draw, each from
                    // RandomUtils.randomBetween(0, 99). Every value is followed by a comma, so a
                    // tag of 3 could give "12,7,85,".
                    int count = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
                    StringBuilder result = new StringBuilder();
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        list.add(RandomUtils.randomBetween(0, 99));
                    }
                    for (Integer l : list) {
                        result.append(l);
                        result.append(",");
                    }
                    // The text is replaced, not appended to, on each change.
                    fragment.resultText.setText(result.toString());
                }
                break;
            case 3:
                // Finds the checked child's position and stores it in BetSlip.count. The
                // multiplier comes from the button text with X removed, so a button reading "5X"
                // sets BetSlip.nextId to 5.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        RadioButton radioButton = (RadioButton) group.getChildAt(i);
                        BetSlip.count = i;
                        BetSlip.nextId = Integer.parseInt(radioButton.getText().toString().replace("X", ""));
                        break;
                    }
                }
                // A checkedId with no matching view ends this mode here without further changes.
                RadioButton oddEvenButton = group.findViewById(checkedId);
                if (oddEvenButton == null) {
                    break;
                }
                if (1 == fragment.style) {
                    oddEvenButton.setBackgroundResource(R.drawable.rb_ratio_check_selector);
                } else {
                    oddEvenButton.setBackgroundResource(R.drawable.rb_ratio_check_selectorb);
                }
                // A non-empty tag sets the same multiple on the first bet item of tabs 0, 1 and 2.
                String kind = group.findViewById(checkedId).getTag().toString();
                if (!TextUtils.isEmpty(kind)) {
                    fragment.tabs.get(0).getBetItems().get(0).mutiple = Integer.parseInt(kind);
                    fragment.tabs.get(1).getBetItems().get(0).mutiple = Integer.parseInt(kind);
                    fragment.tabs.get(2).getBetItems().get(0).mutiple = Integer.parseInt(kind);
                }
                break;
            // Mode 4 and every other mode value share this branch.
            case 4:
            default:
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton != null) {
                    if (1 == fragment.style) {
                        radioButton.setBackgroundResource(R.drawable.arb_tab_selector);
                    } else {
                        radioButton.setBackgroundResource(R.drawable.arb_tab_selectorb);
                    }
                    int type = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
                    fragment.selectedTab = type;
                    // Packs tab and style into one static value, with style in the tens place: tab
                    // 2 with style 1 gives 12.
                    ChipsSettingsFragment.playAndStyle = fragment.selectedTab + fragment.style * 10;
                    // Tag 1 shows only panelA, tag 2 only panelB, and every other tag only panelC.
                    if (1 == type) {
                        fragment.panelA.setVisibility(View.VISIBLE);
                        fragment.panelB.setVisibility(View.GONE);
                        fragment.panelC.setVisibility(View.GONE);
                    } else if (2 == type) {
                        fragment.panelA.setVisibility(View.GONE);
                        fragment.panelB.setVisibility(View.VISIBLE);
                        fragment.panelC.setVisibility(View.GONE);
                    } else {
                        fragment.panelA.setVisibility(View.GONE);
                        fragment.panelB.setVisibility(View.GONE);
                        fragment.panelC.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
