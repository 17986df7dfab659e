/*
 * Binds a list of ColumnItem rows into a RecyclerView. Each row is either a plain header text or a
 * menu row whose visible parts depend on the item's layoutType. Binding hides every optional view
 * first and then shows only the ones the type needs, because holders are reused for other items.
 * Clicks go through ColumnClickListener, which is attached only while an OnItemClickListener is
 * set; it reads the adapter's listener back and casts it to MineFragment.
 */
package app.mine.columns;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;

import java.util.ArrayList;
import java.util.List;

public final class ColumnAdapter extends RecyclerView.Adapter {

	public final Context	context;
	/**
	 * Kept by reference, so the caller's later edits to the list appear after a notify call; a
	 * null list yields zero rows.
	 */
	public final List<ColumnItem> items;

	public ColumnAdapter(FragmentActivity context, ArrayList<ColumnItem> items) {
		this.context = context;
		this.items = items;
	}

	public ColumnAdapter.OnItemClickListener listener;
	/**
	 * Has no methods; ColumnClickListener casts the instance set here to MineFragment.
	 */
	public interface OnItemClickListener {
	}

	public final
	class ViewHolder extends RecyclerView.ViewHolder {

		public final  ImageView      topLine;
		public final  TextView       titleView;
		public final    LinearLayout   divider;
		public final    TextView    title;
		public final    ImageView    leftIcon;
		public final    TextView     leftDesc;
		public final    ImageView    rightArrow;
		public final    TextView     rightDesc;
		public final    RelativeLayout   columnLayout;
		public final    ImageView    rightIcon;

		public ViewHolder(View view) {
			super(view);
			// View lookups happen once per holder, so binding does no searches.
			titleView = view.findViewById(R.id.tv_columntitle);
			columnLayout = view.findViewById(R.id.rl_columnlayout);
			topLine = view.findViewById(R.id.iv_topline);
			leftIcon = view.findViewById(R.id.iv_leftic);
			title = view.findViewById(R.id.tv_title);
			leftDesc = view.findViewById(R.id.tv_leftdes);
			rightArrow = view.findViewById(R.id.iv_rightarrow);
			rightDesc = view.findViewById(R.id.tv_rightdes);
			rightIcon = view.findViewById(R.id.iv_rightdes);
			divider = view.findViewById(R.id.view);

		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final Context context = this.context;
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_column, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;

		ColumnItem item = items.get(position);

		// Checked at bind time: rows bound before setOnItemClickListener get no click handler
		// until they are bound again. The handler keeps this position.
		if (this.listener != null) {
			ColumnClickListener listener = new ColumnClickListener(this, viewHolder, position);
			viewHolder.itemView.setOnClickListener(listener);
		}
		// The title is also the tag; ColumnClickListener ignores taps on rows whose tag is null,
		// so an item without a title is not clickable.
		viewHolder.itemView.setTag(item.title);

		// LayoutParams margins are in pixels, so a divider row gets a 24 px gap above the divider
		// view; both branches hide the top line.
		if (item.showDivider) {
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 24, 0, 0);
			viewHolder.divider.setLayoutParams(params);
			viewHolder.topLine.setVisibility(View.GONE);
		} else {
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			viewHolder.divider.setLayoutParams(params);
			viewHolder.topLine.setVisibility(View.GONE);
		}


		// Type 0 shows only the header text; any other value shows the column layout.
		if (item.layoutType == 0) {
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.columnLayout.setVisibility(View.GONE);
		} else {
			viewHolder.titleView.setVisibility(View.GONE);
			viewHolder.columnLayout.setVisibility(View.VISIBLE);
		}
		// Resets every optional view before the switch, so a recycled holder keeps nothing from
		// its previous item.
		viewHolder.title.setVisibility(View.GONE);
		viewHolder.leftIcon.setVisibility(View.GONE);
		viewHolder.leftDesc.setVisibility(View.GONE);
		viewHolder.rightDesc.setVisibility(View.GONE);
		viewHolder.rightArrow.setVisibility(View.GONE);

		viewHolder.rightDesc.setVisibility(View.GONE);
		viewHolder.rightIcon.setVisibility(View.GONE);
		{
			final int layoutType = item.layoutType;

			String title = item.title;
			String rightDesText = item.rightText;
			String leftDesText = item.leftText;
			int iconRes = item.iconRes;
			// Each base type n from 1 to 7 shares its branch with n*10+1, which only adds the
			// arrow below; for example, 51 shows the title, left icon, right text and arrow. A
			// type with no branch, such as 10, shows the column layout with every optional part
			// hidden.
			switch (layoutType) {
				case 1:
				case 11: {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.title.setText(title);
					break;
				}
				case 2:
				case 21: {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.leftDesc.setVisibility(View.VISIBLE);
					viewHolder.title.setText(title);
					viewHolder.leftDesc.setText(leftDesText);
					break;
				}
				case 3:
				case 31: {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.rightDesc.setVisibility(View.VISIBLE);
					viewHolder.title.setText(title);
					viewHolder.rightDesc.setText(rightDesText);
					break;
				}
				case 4:
				case 41: {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					viewHolder.title.setText(title);
					viewHolder.leftIcon.setImageResource(iconRes);
					break;
				}
				case 5:
				case 51: {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					viewHolder.rightDesc.setVisibility(View.VISIBLE);
					viewHolder.title.setText(title);
					viewHolder.leftIcon.setImageResource(iconRes);
					viewHolder.rightDesc.setText(rightDesText);
					break;
				}
				case 6:
				case 61: {
					viewHolder.leftDesc.setVisibility(View.VISIBLE);
					viewHolder.leftDesc.setText(leftDesText);
					break;
				}
				case 7:
				case 71: {
					viewHolder.leftDesc.setVisibility(View.VISIBLE);
					viewHolder.rightDesc.setVisibility(View.VISIBLE);
					viewHolder.leftDesc.setText(leftDesText);
					viewHolder.rightDesc.setText(rightDesText);
					break;
				}
				// Shows the right icon as the layout defines it, since no image is set here; only
				// the left icon gets iconRes.
				case 8: {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.rightIcon.setVisibility(View.VISIBLE);
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					viewHolder.leftIcon.setImageResource(iconRes);
					viewHolder.title.setText(title);
					break;
				}
				case 9: {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.rightDesc.setVisibility(View.VISIBLE);
					viewHolder.title.setText(title);
					viewHolder.rightDesc.setText(rightDesText);
					// Only type 9 applies the item's textColor, and only to the right text.
					viewHolder.rightDesc.setTextColor(item.textColor);
					break;
				}
				case 0: {
					viewHolder.titleView.setText(title);
					break;
				}
			}
			// Values above 10 show the arrow; lower values use INVISIBLE rather than GONE, so the
			// arrow's space is kept.
			if (layoutType > 10) {
				viewHolder.rightArrow.setVisibility(View.VISIBLE);
			} else {
				viewHolder.rightArrow.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final int getItemCount() {
		List<ColumnItem> items = this.items;
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	public void setOnItemClickListener(ColumnAdapter.OnItemClickListener listener) {
		this.listener = listener;
	}
}
