/*
 * Carries one read of advanced settings to AdvancedSettingFragment.onAdvEvent, which gets it on
 * the main thread through EventBus and copies each field into a view. The fields are plain mutable
 * values with getters and setters and no checks.
 */
package com.green.radarbletool.event;

public class AdvEvent {
    /**
     * falseEchoS, falseEchoE, distanceOffset and currentSim must hold numeric text, because
     * onAdvEvent parses each one with Double.valueOf and divides it by 1000. For example, "1500"
     * is shown as 1.5.
     */
    private String falseEchoS;
    private String falseEchoE;
    private String falseEchoR;
    private String distanceOffset;
    private String hartAddr;
    /**
     * outputSet and currentFun are used directly as spinner positions, 0 to 1 for outputSet and 0
     * to 2 for currentFun. They must be non-null, since setSelection takes an int.
     */
    private Integer outputSet;
    private String currentSim;
    private Integer currentFun;

    public String getFalseEchoS() {
        return falseEchoS;
    }

    public void setFalseEchoS(String falseEchoS) {
        this.falseEchoS = falseEchoS;
    }

    public String getFalseEchoE() {
        return falseEchoE;
    }

    public void setFalseEchoE(String falseEchoE) {
        this.falseEchoE = falseEchoE;
    }

    public String getFalseEchoR() {
        return falseEchoR;
    }

    public void setFalseEchoR(String falseEchoR) {
        this.falseEchoR = falseEchoR;
    }

    public String getDistanceOffset() {
        return distanceOffset;
    }

    public void setDistanceOffset(String distanceOffset) {
        this.distanceOffset = distanceOffset;
    }

    public String getHartAddr() {
        return hartAddr;
    }

    public void setHartAddr(String hartAddr) {
        this.hartAddr = hartAddr;
    }

    public Integer getOutputSet() {
        return outputSet;
    }

    public void setOutputSet(Integer outputSet) {
        this.outputSet = outputSet;
    }

    public String getCurrentSim() {
        return currentSim;
    }

    public void setCurrentSim(String currentSim) {
        this.currentSim = currentSim;
    }

    public Integer getCurrentFun() {
        return currentFun;
    }

    public void setCurrentFun(Integer currentFun) {
        this.currentFun = currentFun;
    }
}
