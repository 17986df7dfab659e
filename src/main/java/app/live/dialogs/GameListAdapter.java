/*
 * Binds each Game to an adapter_cp_item cell. Its getChinese text becomes the label, and its icon
 * is loaded into the image view with the owning dialog's context.
 */
package app.live.dialogs;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Game;
import com.live.fox.utils.ImageLoader;

import java.util.List;

/**
 * The cells of the game list dialog: each game's icon and name.
 */
public final class GameListAdapter extends BaseQuickAdapter<Game, BaseViewHolder> {

    /**
     * Used only for its context when icons are loaded.
     */
    public final GameListDialog dialog;

    public GameListAdapter(GameListDialog dialog, List<Game> data) {
        super(R.layout.adapter_cp_item, data);
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, Game item) {
        helper.setText(R.id.tvCp, item.getChinese());
        ImageView icon = helper.getView(R.id.ivShit);
        // requireContext throws if the dialog is detached, so cells must be bound while it is
        // attached.
        ImageLoader.loadGameIcon(dialog.requireContext(), item.getIcon(), icon);
    }
}
