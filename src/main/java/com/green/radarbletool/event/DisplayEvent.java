/*
 * Holds display settings: displayMode, unit and language as boxed Integer codes and lcdComp as
 * text. Each is changed only through a plain setter with no validation, and the Integer fields are
 * null until set, so a reader that unboxes them must check first.
 */
package com.green.radarbletool.event;

public class DisplayEvent {
    private Integer displayMode;
    private Integer unit;
    private Integer language;
    private String lcdComp;

    public Integer getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(Integer displayMode) {
        this.displayMode = displayMode;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public String getLcdComp() {
        return lcdComp;
    }

    public void setLcdComp(String lcdComp) {
        this.lcdComp = lcdComp;
    }
}
