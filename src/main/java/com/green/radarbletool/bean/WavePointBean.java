package com.green.radarbletool.bean;

/**
 * One point of the echo curve: poA is the threshold byte and poB the echo byte.
 */
public class WavePointBean {
    private int poA;
    private int poB;

    public int getPoA() {
        return poA;
    }

    public void setPoA(int poA) {
        this.poA = poA;
    }

    public int getPoB() {
        return poB;
    }

    public void setPoB(int poB) {
        this.poB = poB;
    }
}
