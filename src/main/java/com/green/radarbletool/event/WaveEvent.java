/*
 * Immutable pair of a num value and a wave string, both fixed by the constructor with no null
 * checks.
 */
package com.green.radarbletool.event;

public class WaveEvent {
    private Integer num;
    private String wave;

    public WaveEvent(Integer num, String wave) {
        this.num = num;
        this.wave = wave;
    }

    public Integer getNum() {
        return num;
    }

    public String getWave() {
        return wave;
    }
}
