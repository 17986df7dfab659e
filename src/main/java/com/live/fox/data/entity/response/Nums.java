package com.live.fox.data.entity.response;

/**
 * One number cell of the number picker; check marks it as picked.
 */
public class Nums {

    public boolean check;
    private int num;

    public int getNum() {
        return num;
    }
}
