/*
 * Binds each Kefu item into the item_kefu layout; the adapter base class inflates the rows and
 * calls convert for each one.
 */
package app.kefu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.Kefu;

import java.util.List;

/**
 * One grid cell a service contact: for type 2 (a web page) a web icon and label, for any other
 * type (a chat) a chat icon and label.
 */
public class KefuAdapter extends BaseQuickAdapter<Kefu, BaseViewHolder> {

    public KefuAdapter(List<Kefu> data) {
        super(R.layout.item_kefu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Kefu item) {
        // Only exactly 2 counts as web; any other value, unknown ones included, gets the chat
        // look.
        boolean web = item.getType() == 2;
        helper.setImageResource(R.id.iv_kefu_icon, web ? R.drawable.ic_kefu_web : R.drawable.ic_kefu_chat);
        helper.setText(R.id.tv_kefu_name, web ? R.string.kefu_web : R.string.kefu_chat);
    }
}
