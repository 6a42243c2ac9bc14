/*
 * Holds factory-level parameters as one mutable bean, where each field has a plain getter and
 * setter with no validation, defaults or links between fields. Most values are kept as String,
 * while algorithm, workMode, smoothingFactor, factorySettings and powerStreng are boxed Integer,
 * so every field reads null until its setter runs. Setting a value only changes this object;
 * nothing here sends or persists it.
 */
package com.green.radarbletool.event;

public class FactoryEvent {
    /**
     * Text fields store whatever string the setter received. Nothing here checks that it parses as
     * a number, so any reader converting one must handle both null and NumberFormatException.
     */
    private String sampleNum;
    private String currentOffset;
    /**
     * Boxed Integer: null until set. Unboxing it to int, for example to pass it as a list
     * position, throws NullPointerException when it was never set.
     */
    private Integer algorithm;
    private String conflevel;
    private String vate;
    private String peakWidth;
    private String peakDiff;
    private String narrowEcho;
    private String confidenceL;
    private String confidenceA;
    private String similar;
    private String headRange;
    private String bottom;
    private Integer workMode;
    private String barStreng;
    /**
     * barStartPos and barEndPos are stored independently, and nothing here keeps the start before
     * the end.
     */
    private String barStartPos;
    private String barEndPos;
    private Integer smoothingFactor;
    /**
     * factorySettings is stored like the other Integer codes; assigning it has no side effect
     * beyond this field.
     */
    private Integer factorySettings;
    private Integer powerStreng;

    public Integer getPowerStreng() {
        return powerStreng;
    }

    public void setPowerStreng(Integer powerStreng) {
        this.powerStreng = powerStreng;
    }

    public String getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(String currentOffset) {
        this.currentOffset = currentOffset;
    }

    public String getSampleNum() {
        return sampleNum;
    }

    public void setSampleNum(String sampleNum) {
        this.sampleNum = sampleNum;
    }

    public Integer getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(Integer algorithm) {
        this.algorithm = algorithm;
    }

    public String getConflevel() {
        return conflevel;
    }

    public void setConflevel(String conflevel) {
        this.conflevel = conflevel;
    }

    public String getVate() {
        return vate;
    }

    public void setVate(String vate) {
        this.vate = vate;
    }

    public String getPeakWidth() {
        return peakWidth;
    }

    public void setPeakWidth(String peakWidth) {
        this.peakWidth = peakWidth;
    }

    public String getPeakDiff() {
        return peakDiff;
    }

    public void setPeakDiff(String peakDiff) {
        this.peakDiff = peakDiff;
    }

    public String getNarrowEcho() {
        return narrowEcho;
    }

    public void setNarrowEcho(String narrowEcho) {
        this.narrowEcho = narrowEcho;
    }

    public String getConfidenceL() {
        return confidenceL;
    }

    public void setConfidenceL(String confidenceL) {
        this.confidenceL = confidenceL;
    }

    public String getConfidenceA() {
        return confidenceA;
    }

    public void setConfidenceA(String confidenceA) {
        this.confidenceA = confidenceA;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public String getHeadRange() {
        return headRange;
    }

    public void setHeadRange(String headRange) {
        this.headRange = headRange;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public Integer getWorkMode() {
        return workMode;
    }

    public void setWorkMode(Integer workMode) {
        this.workMode = workMode;
    }

    public String getBarStreng() {
        return barStreng;
    }

    public void setBarStreng(String barStreng) {
        this.barStreng = barStreng;
    }

    public String getBarStartPos() {
        return barStartPos;
    }

    public void setBarStartPos(String barStartPos) {
        this.barStartPos = barStartPos;
    }

    public String getBarEndPos() {
        return barEndPos;
    }

    public void setBarEndPos(String barEndPos) {
        this.barEndPos = barEndPos;
    }

    public Integer getSmoothingFactor() {
        return smoothingFactor;
    }

    public void setSmoothingFactor(Integer smoothingFactor) {
        this.smoothingFactor = smoothingFactor;
    }

    public Integer getFactorySettings() {
        return factorySettings;
    }

    public void setFactorySettings(Integer factorySettings) {
        this.factorySettings = factorySettings;
    }
}
