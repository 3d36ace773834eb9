/*
 * Pairs an int with a boxed Boolean flag, which can be set through either constructor or the
 * setters.
 */
package com.quanelin.hxx.beans;

public class DAti_TOP_RV_bean {
    private int localnum;
    /**
     * Boxed, so it can be null. After the no-arg constructor it is null, and using getHasChecked()
     * directly in a condition then throws NullPointerException on unboxing.
     */
    private Boolean hasChecked;

    public DAti_TOP_RV_bean() {
    }

    public Boolean getHasChecked() {
        return hasChecked;
    }

    public int getLocalnum() {
        return localnum;
    }

    public void setHasChecked(Boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    public void setLocalnum(int localnum) {
        this.localnum = localnum;
    }

    @Override
    public String toString() {
        return "DAti_TOP_RV_bean{" +
                "localnum=" + localnum +
                ", hasChecked=" + hasChecked +
                '}';
    }

    public DAti_TOP_RV_bean(int localnum, Boolean hasChecked) {
        this.localnum = localnum;
        this.hasChecked = hasChecked;
    }
}
