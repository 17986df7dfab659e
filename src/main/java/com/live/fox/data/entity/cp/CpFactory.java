/*
 * Maps a game type string to its output factory and offers two helpers for four-element code
 * strips: one colours four views, one splits a comma string into a list.
 */
package com.live.fox.data.entity.cp;

import android.view.View;

import com.live.fox.R;

import java.util.Arrays;
import java.util.List;

public class CpFactory {
    /**
     * Comparisons start from the literal, so a null type matches nothing and, like any unknown
     * type, falls back to TxOrSscOutputFactory, the same factory returned for "txssc" and "ssc".
     */
    public LotteryTypeFactory createFactory(String type) {
        if ("txssc".equals(type) || "ssc".equals(type)) {
            return new TxOrSscOutputFactory(type);
        } else if ("pk10".equals(type)) {
            return new PkOutputFactory(type);
        } else if ("xyft10".equals(type)) {
            return new YfktOutputFactory(type);
        } else if ("jsks".equals(type)) {
            return new JsksOutputFactory(type);
        } else if ("gxks".equals(type)) {
            return new GxksOutputFactory(type);
        } else if ("bj28".equals(type)) {
            return new Bj28OutputFactory(type);
        } else if ("jx11".equals(type)) {
            return new Jx11OutputFactory(type);
        } else if ("js11".equals(type)) {
            return new Js11OutputFactory(type);
        } else if ("yflhc".equals(type)) {
            return new LHCOutputFactory(type);
        } else if ("yn_hncp".equals(type)) {
            return new HNCPOutputFactory(type);
        } else if ("yuxx".equals(type)) {
            return new FFOutputFactory(type);
        }

        return new TxOrSscOutputFactory(type);
    }

    /**
     * Acts only when codes is non-null with exactly four entries and exactly four views are given;
     * a code of 1 gives sd_red, any other value sd_white, position by position.
     */
    public static void showSeDie(List<Integer> codes, View... views) {
        if (codes != null && codes.size() == 4 && views.length == 4) {
            views[0].setBackgroundResource(codes.get(0) == 1 ? R.drawable.sd_red : R.drawable.sd_white);
            views[1].setBackgroundResource(codes.get(1) == 1 ? R.drawable.sd_red : R.drawable.sd_white);
            views[2].setBackgroundResource(codes.get(2) == 1 ? R.drawable.sd_red : R.drawable.sd_white);
            views[3].setBackgroundResource(codes.get(3) == 1 ? R.drawable.sd_red : R.drawable.sd_white);
        }
    }

    /**
     * Appends the comma-separated parts of type to codes in their original order, for example
     * "1,0,1" adds "1", "0", "1"; existing entries of codes are kept.
     */
    public static void sortSeDie(String type, List<String> codes) {
        codes.addAll(Arrays.asList(type.split(",")));
    }
}
