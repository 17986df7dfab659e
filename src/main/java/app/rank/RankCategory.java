/*
 * Shows the top three ranks of one section and period in fixed slots and opens the full list on a
 * tap. newInstance stores type and rankType as arguments, and onCreateView reads them back, binds
 * the slot views by index and draws any ranks it already holds. setRanks can run before or after
 * the view exists. The list is always kept, but showRanks only draws once rootView is set and the
 * fragment is added, so whichever of the two calls comes later does the drawing.
 */
package app.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.rank.RankDetaiActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ImageLoader;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the ranking screen: the first three entries of one section (type 1 to 4) for one
 * period (rankType). A tap on the page opens RankDetaiActivity with the same type and rankType.
 */
public class RankCategory extends BaseFragment {
    public int type;
    public int rankType;
    /**
     * Never null after setRanks, and starts empty so that showRanks can run before any data has
     * arrived.
     */
    public List<Rank> ranks = new ArrayList<>();
    /**
     * The four view arrays are filled by index in onCreateView: 0 is first place, 1 second and 2
     * third.
     */
    public final LinearLayout[] slots = new LinearLayout[3];
    public final ImageView[] avatars = new ImageView[3];
    public final TextView[] names = new TextView[3];
    public final TextView[] values = new TextView[3];
    public TextView emptyText;

    public static RankCategory newInstance(int type, int rankType) {
        RankCategory fragment = new RankCategory();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("rankType", rankType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup containView, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.rank_category_fragment, containView, false);
        this.rootView = inflate;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0.
            type = arguments.getInt("type");
            rankType = arguments.getInt("rankType");
        }
        slots[0] = inflate.findViewById(R.id.ll_rank1);
        slots[1] = inflate.findViewById(R.id.ll_rank2);
        slots[2] = inflate.findViewById(R.id.ll_rank3);
        avatars[0] = inflate.findViewById(R.id.iv_rank1);
        avatars[1] = inflate.findViewById(R.id.iv_rank2);
        avatars[2] = inflate.findViewById(R.id.iv_rank3);
        names[0] = inflate.findViewById(R.id.tv_name1);
        names[1] = inflate.findViewById(R.id.tv_name2);
        names[2] = inflate.findViewById(R.id.tv_name3);
        values[0] = inflate.findViewById(R.id.tv_value1);
        values[1] = inflate.findViewById(R.id.tv_value2);
        values[2] = inflate.findViewById(R.id.tv_value3);
        emptyText = inflate.findViewById(R.id.tv_empty);
        // The whole page is the tap area, and type and rankType are read when the tap happens.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RankDetaiActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("rankType", rankType);
                startActivity(intent);
            }
        });
        // Draws any ranks that setRanks delivered before the view was created.
        showRanks();
        return this.rootView;
    }

    /** Keeps the list and, once the page's view exists, shows its first three entries. */
    public final void setRanks(List<Rank> list) {
        this.ranks = list == null ? new ArrayList<Rank>() : list;
        showRanks();
    }

    public final void showRanks() {
        if (rootView == null || !isAdded()) {
            return;
        }
        // The empty text shows only for an empty list; with one or two ranks it stays hidden and
        // only the unused slots disappear.
        emptyText.setVisibility(ranks.isEmpty() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < slots.length; i++) {
            if (i >= ranks.size()) {
                // INVISIBLE rather than GONE keeps the slot's space, so the remaining places stay
                // put; for example, two ranks fill slots 0 and 1 and leave slot 2 blank.
                slots[i].setVisibility(View.INVISIBLE);
                continue;
            }
            Rank rank = ranks.get(i);
            slots[i].setVisibility(View.VISIBLE);
            // Any rankHidden other than 0 hides the person: the name becomes the mysterious-man
            // text and the avatar a fixed picture, while the value is still shown.
            if (rank.getRankHidden() == 0) {
                names[i].setText(rank.getNickname());
                ImageLoader.load(getActivity(), rank.getAvatar(), avatars[i]);
            } else {
                names[i].setText(getString(R.string.mysteriousMan));
                avatars[i].setImageResource(R.drawable.ic_shenmi);
            }
            values[i].setText(ClickUtils.formatCount(rank.getRankValue()));
        }
    }
}
