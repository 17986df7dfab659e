/*
 * Base of the per-lottery factories: the lottery code is fixed at construction, and a subclass
 * turns it, together with a Context, into a LotteryCpVO of tabs.
 */
package com.live.fox.data.entity.cp;

import android.content.Context;

import com.live.fox.data.entity.response.LotteryCpVO;

/**
 * Builds the bet screen data (tabs and their bet items) of one lottery kind; type is the lottery's
 * code, handed on to the formatters.
 */
public abstract class LotteryTypeFactory {

    protected final String type;

    public LotteryTypeFactory(String type) {
        this.type = type;
    }

    public abstract LotteryCpVO getCpVoByType(Context context);
}
