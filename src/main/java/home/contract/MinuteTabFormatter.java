/*
 * Expands one tab item, by type and base name, into a list of tab items.
 */
package home.contract;

import com.live.fox.data.entity.response.MinuteTabItem;

import java.util.List;

public interface MinuteTabFormatter {
    public List<MinuteTabItem> outPut(MinuteTabItem tab, int type, String baseName);
}
