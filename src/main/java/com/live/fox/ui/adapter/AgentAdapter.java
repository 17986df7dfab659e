/*
 * Binds agent records to item_agent rows and leaves the contact actions to the caller. Each row
 * only shows text, and taps on the two contact icons go through the adapter's child-click
 * listener. SpaceDecoration is separate and only adds spacing between rows.
 */
package com.live.fox.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.response.AgentInfoVO;

import java.util.List;

import display.DensityUtils;

/**
 * Recharge agents: name and balance, with QQ and WeChat buttons to contact the agent.
 */
public class AgentAdapter extends BaseQuickAdapter<AgentInfoVO, BaseViewHolder> {

    public AgentAdapter(List<AgentInfoVO> data) {
        super(R.layout.item_agent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AgentInfoVO item) {
        holder.setText(R.id.tvAgentName, item.getAgentName());
        holder.setText(R.id.tvAgentBalance, item.getBalance());
        // Registering both icon ids sends a tap on either one to the item-child click listener
        // along with the view, so that listener tells QQ from WeChat by the view id.
        holder.addOnClickListener(R.id.ivQQ);
        holder.addOnClickListener(R.id.ivWechat);
    }

    /** Keeps 8dp between agent rows. */
    public static class SpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the bottom edge is set, so every row gets the gap, including the last, and the
            // top of the list gets none.
            outRect.bottom = DensityUtils.dp2px(view.getContext(), 8);
        }
    }
}
