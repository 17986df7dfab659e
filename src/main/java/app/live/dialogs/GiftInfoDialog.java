/*
 * Reads the Gift from the arguments in onViewCreated and dismisses at once if there is none;
 * otherwise it fills the views and wires both buttons. A buy tap posts the gift id. On success it
 * writes the returned balance onto the current user and closes with a toast.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.data.entity.Gift;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;

import java.util.HashMap;

import app.base.HttpCallback;
import app.user.UserManager;
import api.ApiConfig;

/**
 * A shop prop (argument "gift"): cover, name, description and price, with a button that buys it
 * with the balance and one that closes the dialog (/center-client/user/prop/buyCar). The server refuses when the balance is
 * short; its message is shown and the dialog stays open.
 */
public class GiftInfoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null until onViewCreated. onClick uses it unchecked, which works because the buy button is
     * only wired after the null check.
     */
    public Gift gift;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gift_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gift = getArguments() == null ? null : (Gift) getArguments().getSerializable("gift");
        if (gift == null) {
            dismiss();
            return;
        }
        ImageLoader.load(requireContext(), gift.getCover(), (ImageView) view.findViewById(R.id.gift_info_cover));
        ((TextView) view.findViewById(R.id.gift_info_name)).setText(gift.getGname());
        ((TextView) view.findViewById(R.id.gift_info_description)).setText(gift.getDescript());
        ((TextView) view.findViewById(R.id.gift_info_price)).setText(getString(R.string.gift_info_price, gift.getGoldCoin()));
        view.findViewById(R.id.gift_info_buy).setOnClickListener(this);
        view.findViewById(R.id.gift_info_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils reports a fast click, so rapid repeat taps do not send the
        // purchase again.
        if (ClickUtils.isFastClick()) {
            return;
        }
        String url = UrlBuilder.build(new StringBuilder(), "/center-client/user/prop/buyCar");
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("gid", gift.getGid());
        ApiConfig.request("", url, params, new HttpCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // Any nonzero code is a refusal: the server's message is shown and the dialog is
                // left open for another try.
                if (code != 0) {
                    ToastUtils.show(msg);
                    return;
                }
                // The answer is the balance left after paying.
                if (data != null && UserManager.getInstance().getUser() != null) {
                    // For example, an answer of "120.5" sets the balance to 120.5. Nothing is
                    // written when the answer is null or no user is logged in.
                    UserManager.getInstance().getUser().setGoldCoin(Double.parseDouble(data));
                }
                // The reply may arrive after the dialog is gone. getString and dismiss need it
                // attached, so both are skipped then, while the balance above is still updated.
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.gift_info_bought));
                    dismiss();
                }
            }
        });
    }
}
