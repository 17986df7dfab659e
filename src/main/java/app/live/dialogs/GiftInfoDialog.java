package app.live.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.data.entity.Gift;
import com.live.fox.utils.ImageLoader;

/**
 * Shows one shop item (the Gift passed as the "gift" argument): its picture, name, price and
 * description, with a button that closes the dialog.
 */
public class GiftInfoDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(R.layout.dialog_gift_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView cover = view.findViewById(R.id.gift_info_cover);
        TextView name = view.findViewById(R.id.gift_info_name);
        TextView price = view.findViewById(R.id.gift_info_price);
        TextView description = view.findViewById(R.id.gift_info_description);
        view.findViewById(R.id.gift_info_close).setOnClickListener(v -> dismiss());
        Bundle bundle = getArguments();
        Gift gift = bundle == null ? null : (Gift) bundle.getSerializable("gift");
        if (gift == null) {
            return;
        }
        ImageLoader.load(requireContext(), gift.getCover(), cover);
        name.setText(gift.getGname());
        price.setText(getString(R.string.gift_info_price, gift.getGoldCoin()));
        description.setText(gift.getDescript());
    }
}
