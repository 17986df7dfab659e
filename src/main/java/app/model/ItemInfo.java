/*
 * Read-only view of an item's type, label and sort order.
 */
package app.model;

public interface ItemInfo {
	int getType();
	String getLabel();
	int getSortOrder();
}
