package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.cp.CpFactory;
import com.live.fox.data.entity.response.MinuteTabItem;
import com.live.fox.ui.adapter.OneMinuteAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.MinuteGameDialog;
import app.lottery.bet.GridTabCheckListener;

/**
 * One game's bet page inside a minute-game dialog: a radio button per play tab of the game
 * (tabName, the game's name) and a grid of the checked tab's bet items, laid out with the tab's
 * column count. TabRunnable re-enables the two page buttons tabLeft and tabRight, or asks the
 * dialog's presenter (gameDialog, set by the host) for the game's results.
 */
public class BetTabFragment extends Fragment {

    public String tabName;
    public MinuteGameDialog gameDialog;
    public List<MinuteTabItem> tabs = new ArrayList<>();
    public MinuteTabItem currentTab;
    public OneMinuteAdapter itemAdapter;
    public TextView tabLeft, tabRight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bet_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLeft = view.findViewById(R.id.bet_tab_left);
        tabRight = view.findViewById(R.id.bet_tab_right);
        RadioGroup tabGroup = view.findViewById(R.id.bet_tab_group);
        RecyclerView grid = view.findViewById(R.id.bet_tab_grid);
        itemAdapter = new OneMinuteAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(itemAdapter);
        if (tabName != null) {
            tabs = new CpFactory().createFactory(tabName).getCpVoByType(requireContext()).getTabItems();
        }
        // Each button's tag is its index into tabs, which GridTabCheckListener reads back.
        for (int i = 0; i < tabs.size(); i++) {
            RadioButton button = new RadioButton(requireContext());
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(tabs.get(i).getTabTitle());
            tabGroup.addView(button);
        }
        tabGroup.setOnCheckedChangeListener(new GridTabCheckListener(this, layoutManager));
        if (tabGroup.getChildCount() > 0) {
            ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
        }
    }
}
