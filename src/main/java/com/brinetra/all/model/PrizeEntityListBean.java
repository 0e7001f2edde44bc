/*
 * Serializable holder for three prize strings: a big icon and two illustration texts.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class PrizeEntityListBean implements Serializable {
    private String prizeBigIcon;
    /**
     * Because this field is named getIllustration, its getter is getGetIllustration(), while
     * getIllustration() returns the other field, illustration; mixing them up reads the wrong
     * text.
     */
    private String getIllustration;
    private String illustration;

    public String getPrizeBigIcon() {
        return prizeBigIcon;
    }

    public void setPrizeBigIcon(String prizeBigIcon) {
        this.prizeBigIcon = prizeBigIcon;
    }

    public String getGetIllustration() {
        return getIllustration;
    }

    public void setGetIllustration(String getIllustration) {
        this.getIllustration = getIllustration;
    }

    public String getIllustration() {
        return illustration;
    }

    public void setIllustration(String illustration) {
        this.illustration = illustration;
    }
}
