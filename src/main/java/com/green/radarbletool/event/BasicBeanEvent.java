/*
 * Holds a set of basic settings as mutable fields with plain getters and setters and no
 * validation. lowCalib, highCalib, rangeSet, fadeZone and damping are kept as text, while
 * mediaType and containerType are boxed Integer values, so every field reads null until its setter
 * is called.
 */
package com.green.radarbletool.event;

public class BasicBeanEvent {

    private String lowCalib;
    private String highCalib;
    private String rangeSet;
    private String fadeZone;
    private String damping;
    /**
     * Boxed, so an unset value stays null; a reader that unboxes it to int would throw.
     */
    private Integer mediaType;
    private Integer containerType;

    public String getLowCalib() {
        return lowCalib;
    }

    public void setLowCalib(String lowCalib) {
        this.lowCalib = lowCalib;
    }

    public String getHighCalib() {
        return highCalib;
    }

    public void setHighCalib(String highCalib) {
        this.highCalib = highCalib;
    }

    public String getRangeSet() {
        return rangeSet;
    }

    public void setRangeSet(String rangeSet) {
        this.rangeSet = rangeSet;
    }

    public String getFadeZone() {
        return fadeZone;
    }

    public void setFadeZone(String fadeZone) {
        this.fadeZone = fadeZone;
    }

    public String getDamping() {
        return damping;
    }

    public void setDamping(String damping) {
        this.damping = damping;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public Integer getContainerType() {
        return containerType;
    }

    public void setContainerType(Integer containerType) {
        this.containerType = containerType;
    }


}
