/*
 * Menu row model that ColumnAdapter reads, ordered by its order field through compareTo.
 */
package app.mine.columns;

public final class ColumnItem implements Comparable {
	public int layoutType = 1;
	public int iconRes = -1;
	public int order;
	@Override
	public final int compareTo(Object other) {
		final int newVar = this.order;
		final ColumnItem otherItem = (ColumnItem) other;
		return Integer.compare(newVar, otherItem.order);
	}

	public String title;
	public String leftText = "";
	public String rightText = "";

	public final int textColor = -1;
	public boolean showDivider = false;

	public ColumnItem() {
	}

	/**
	 * Layout type 41 shows the title, the left icon and the arrow.
	 */
	public ColumnItem(int iconRes, String title) {
		this.layoutType = 41;
		this.iconRes = iconRes;
		this.title = title;
		this.leftText = "";
		this.rightText = "";
	}
}
