/*
 * A Runnable that writes the column list as JSON under key "data" of the "homecolumn" preferences,
 * replacing what was cached there before.
 */
package home.ui;

import com.google.gson.Gson;
import com.live.fox.data.entity.HomeColumn;
import com.live.fox.utils.SpUtils;

import java.util.List;

/**
 * Writes a column list fetched from the server to its local cache, which HomeColumnCallback
 * reads when the server gives no data. kind 0 is the home column cache ("homecolumn").
 */
public final class ColumnCacheTask implements Runnable {
    public final List<HomeColumn> columns;
    public final int kind;

    public ColumnCacheTask(List<HomeColumn> columns, int kind) {
        this.columns = columns;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 writes nothing.
        if (kind == 0) {
            SpUtils.getInstance("homecolumn").putString("data", new Gson().toJson(columns));
        }
    }
}
