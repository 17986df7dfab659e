/*
 * A number cell whose num is fixed at construction, 0 with the no-argument constructor, and whose
 * public check flag any caller may flip.
 */
package com.live.fox.data.entity.response;

/**
 * One number cell of the number picker; check marks it as picked.
 */
public class Nums {

    public boolean check;
    private int num;

    public Nums() {
    }

    public Nums(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
