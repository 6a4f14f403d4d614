/*
 * Holds three float amounts, fee, realprice and saleprice, with no link between them. Each starts
 * at 0.0, and the setters store values as given, negatives included.
 */
package com.valdatro.handneartech.info;

public class PayableInfo {
    private float fee;
    private float realprice;
    private float saleprice;

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public float getRealprice() {
        return realprice;
    }

    public void setRealprice(float realprice) {
        this.realprice = realprice;
    }

    public float getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }
}
