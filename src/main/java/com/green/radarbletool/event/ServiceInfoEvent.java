/*
 * Holds service-level echo and filter parameters as a mutable bean with plain getters and setters,
 * no validation and no links between fields. echoExp, echoWinWidth, echoWinTime, echoScale,
 * changeRate, cfarWidth and cfarDB are text, while echoLock, oneFilter and twoFilter are boxed
 * Integer values.
 */
package com.green.radarbletool.event;

public class ServiceInfoEvent {
    private String echoExp;
    private String echoWinWidth;
    private String echoWinTime;
    private String echoScale;
    /**
     * Integer fields are null until their setters run, so a reader that unboxes them to int must
     * check first.
     */
    private Integer echoLock;
    private Integer oneFilter;
    private Integer twoFilter;
    /**
     * Text is kept exactly as given, and any numeric parsing is left to the reader.
     */
    private String changeRate;
    private String cfarWidth;
    private String cfarDB;

    public String getEchoExp() {
        return echoExp;
    }

    public void setEchoExp(String echoExp) {
        this.echoExp = echoExp;
    }

    public String getEchoWinWidth() {
        return echoWinWidth;
    }

    public void setEchoWinWidth(String echoWinWidth) {
        this.echoWinWidth = echoWinWidth;
    }

    public String getEchoWinTime() {
        return echoWinTime;
    }

    public void setEchoWinTime(String echoWinTime) {
        this.echoWinTime = echoWinTime;
    }

    public String getEchoScale() {
        return echoScale;
    }

    public void setEchoScale(String echoScale) {
        this.echoScale = echoScale;
    }

    public Integer getEchoLock() {
        return echoLock;
    }

    public void setEchoLock(Integer echoLock) {
        this.echoLock = echoLock;
    }

    public Integer getOneFilter() {
        return oneFilter;
    }

    public void setOneFilter(Integer oneFilter) {
        this.oneFilter = oneFilter;
    }

    public Integer getTwoFilter() {
        return twoFilter;
    }

    public void setTwoFilter(Integer twoFilter) {
        this.twoFilter = twoFilter;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public String getCfarWidth() {
        return cfarWidth;
    }

    public void setCfarWidth(String cfarWidth) {
        this.cfarWidth = cfarWidth;
    }

    public String getCfarDB() {
        return cfarDB;
    }

    public void setCfarDB(String cfarDB) {
        this.cfarDB = cfarDB;
    }
}
