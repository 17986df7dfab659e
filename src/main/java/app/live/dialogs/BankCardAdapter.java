/*
 * Binds each BankInfo entry into an item_my_bankcard row for the bank card dialog, showing the
 * bank name, the formatted card number and the logo. The row whose card number equals the host's
 * cardNo gets the highlighted background, and every other row gets the plain rounded one.
 */
package app.live.dialogs;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.BankInfo;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;

public final class BankCardAdapter extends BaseQuickAdapter {

    public final BankCardDialogFragment host;

    public BankCardAdapter(BankCardDialogFragment _h, ArrayList data) {
        super(R.layout.item_my_bankcard, data);
        host = _h;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {

        BankInfo bank = (BankInfo) item;

        // host.cardNo must be non-null, since equals is called on it.
        if (host.cardNo.equals(bank.getCardNo())) {
            helper.getView(R.id.ll_p).setBackgroundResource(R.drawable.bankbgb);
        } else {
            helper.getView(R.id.ll_p).setBackgroundResource(R.drawable.shape_white_radius_20);
        }

        // Each bind overwrites these two host fields with values from the entry being bound, so
        // after a pass they hold the last bound row's values.
        host.bankName = bank.getMobile();
        host.bankCode = bank.getTrueName();

        helper.setText(R.id.tv_bankname, bank.getBankName());
        helper.setText(R.id.tv_cardtopno, StringUtils.formatCardNo(bank.getCardNo()));

        ImageView logo = (ImageView) helper.getView(R.id.iv_);
        ImageLoader.load(host.requireContext(), bank.getLogs(), logo);
    }

}
