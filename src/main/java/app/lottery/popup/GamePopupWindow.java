/*
 * A full-width, focusable popup that lists text options in a horizontal three-row grid and
 * highlights the chosen one. When an item listener is set, a tap records the position, redraws the
 * grid and drives the MyGameRecordActivity reached through that listener. The activity's dateType
 * and selectedDate are set, and then its records are reloaded. On dismiss, the activity's header
 * text shows the selected date with an arrow. Both listener interfaces are empty, so each listener
 * must be a GameRecordRefreshListener for its cast to work.
 */
package app.lottery.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.ui.mine.activity.MyGameRecordActivity;
import app.mine.callbacks.GameRecordRefreshListener;
import app.ui.decor.SpacingDecoration;

import java.util.ArrayList;

public final class GamePopupWindow extends PopupWindow {
    /**
     * Items are bound with a CharSequence cast in convert, so the caller must fill the adapter
     * with text values.
     */
    public final BaseQuickAdapter adapter;

    public OnDismissClickListener dismissListener;
    public OnItemClickListener itemClickListener;
    
    /**
     * Position of the selected option. It starts at 0, so the first option is highlighted until a
     * tap moves it.
     */
    public int anInt = 0;

    public GamePopupWindow(Context context) {
        super(context);
        final int popupWindowItemRes = R.layout.game_popup_window;
        final View rootView = LayoutInflater.from(context).inflate(popupWindowItemRes, null);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setContentView(rootView);
        RecyclerView reList = rootView.findViewById(R.id.rv_window);
        // Three spans on a horizontal grid give three rows, filled column by column.
        reList.setLayoutManager(new GridLayoutManager(context,3,LinearLayoutManager.HORIZONTAL,false));
        reList.addItemDecoration(new SpacingDecoration(5));
        final int layoutResId = R.layout.item_offcial_recharge;
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(layoutResId,new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder helper, Object item) {
                TextView tv = helper.getView(R.id.cbOffcial);
                // The whole list is redrawn on each tap, so only the row at anInt keeps the
                // highlighted style.
                if (anInt == helper.getLayoutPosition()) {
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundResource(R.drawable.shape_them_radius_4);
                } else {
                    tv.setTextColor(Color.parseColor("#808080"));
                    tv.setBackgroundResource(R.drawable.shape_white_stroke_gray_radius_5);
                }
                tv.setText((CharSequence) item);
            }
        };
        reList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    // The selection moves only while an item listener is set; otherwise taps leave
                    // the grid unchanged.
                    anInt = position;
                    adapter.notifyDataSetChanged();
                    MyGameRecordActivity activity = ((GameRecordRefreshListener)itemClickListener).activity;
                    // Positions 2 and 3 use each other's record type
                    if (2 == position) {
                        activity.dateType = 3;
                    } else if (3 == position) {
                        activity.dateType = 2;
                    } else {
                        activity.dateType = position;
                    }
                    // dateOptions must have an entry at every position the grid shows.
                    activity.selectedDate = (String) activity.dateOptions.get(position);
                    activity.loadGameRecords();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The popup closes first; the header is updated only when a dismiss listener is set.
        super.dismiss();
        if (dismissListener != null) {
            MyGameRecordActivity activity = ((GameRecordRefreshListener)dismissListener).activity;
            Drawable drawable = activity.getResources().getDrawable(R.drawable.right_arrowa);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.rightHeadText.setText(activity.selectedDate);
            activity.rightHeadText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setOnDismissClickListener(OnDismissClickListener le) {
        this.dismissListener = le;
    }

    public void setOnItemClickListener(OnItemClickListener le) {
        this.itemClickListener = le;
    }

    public static interface OnDismissClickListener { }

    public static interface OnItemClickListener { }
}
