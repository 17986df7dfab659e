/*
 * Draws one prize cell per string. "+" shows as plain text. A value with "#" shows the text before
 * the mark on a colored ball. Other values are drawn according to the game type given at
 * construction. For jsks and yuxx, values 1 to 6 each pick a picture, and for sd the value picks
 * red or white. Any other game type shows the number on the standard background.
 */
package com.live.fox.ui.adapter;

import android.widget.TextView;

import config.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;

import java.util.ArrayList;

public class PrizeShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Chooses the drawing rule for values without "#". It is fixed for the adapter's lifetime.
     */
    public final String gameType;

    public PrizeShowAdapter(ArrayList<String> data, String gameType) {
        super(R.layout.adapter_item_prizer, data);
        this.gameType = gameType;
    }


    @Override
    public final void convert(BaseViewHolder helper, String data) {
        TextView tvPrize = helper.getView(R.id.tvPrize);
        // The plus sign sits between numbers and has its background removed.
        if ("+".equals(data)) {
            tvPrize.setText(data);
            tvPrize.setBackground(null);
        } else {
            // In this form a code is expected after "#". For example, "07#2" shows 07 on green and
            // "07#3" shows 07 on blue, and any other code gives red.
            if (data.contains("#")) {
                String[] split = data.split("#");
                tvPrize.setText(split[0]);
                if ("3".equals(split[1])) {
                    tvPrize.setBackgroundResource(R.drawable.prizer_num_bg_blue);
                } else if ("2".equals(split[1])) {
                    tvPrize.setBackgroundResource(R.drawable.prizer_num_bg_green);
                } else {
                    tvPrize.setBackgroundResource(R.drawable.prizer_num_bg_red);
                }

            } else {
                // a missing game type falls through to the plain number style
                switch (gameType == null ? "" : gameType) {
                    // The value is shown only by a dot-face drawable, and no text is set.
                    case "jsks":
                        switch (data) {
                            case "1":
                                tvPrize.setBackgroundResource(R.drawable.dot01);
                                break;
                            case "2":
                                tvPrize.setBackgroundResource(R.drawable.dot02);
                                break;
                            case "3":
                                tvPrize.setBackgroundResource(R.drawable.dot03);
                                break;
                            case "4":
                                tvPrize.setBackgroundResource(R.drawable.dot04);
                                break;
                            case "5":
                                tvPrize.setBackgroundResource(R.drawable.dot05);
                                break;
                            case "6":
                                tvPrize.setBackgroundResource(R.drawable.dot06);
                                break;
                        }
                        break;
                    // The values 1 to 6 each pick one of six picture drawables, and no text is
                    // set.
                    case "yuxx":
                        switch (data) {
                            case "1":
                                BaseInfo baseInfo = AppConfig.baseInfo;
                                tvPrize.setBackgroundResource(R.drawable.flhu);
                                break;
                            case "2":
                                tvPrize.setBackgroundResource(R.drawable.flxie);
                                break;
                            case "3":
                                tvPrize.setBackgroundResource(R.drawable.frji);
                                break;
                            case "4":
                                tvPrize.setBackgroundResource(R.drawable.frfish);
                                break;
                            case "5":
                                tvPrize.setBackgroundResource(R.drawable.flpangxie);
                                break;
                            case "6":
                                tvPrize.setBackgroundResource(R.drawable.flxia);
                                break;
                        }
                        break;
                    // "1" gives the red piece and any other value gives the white piece.
                    case "sd":
                        if ("1".equals(data)) {
                            tvPrize.setBackgroundResource(R.drawable.sd_red);
                        } else {
                            tvPrize.setBackgroundResource(R.drawable.sd_white);
                        }
                        break;
                    // Unknown or missing game types show the number text on the standard prize
                    // background.
                    default:
                        tvPrize.setText(data);
                        tvPrize.setBackgroundResource(R.drawable.prize_number_bg);
                }
            }
        }
    }
}
