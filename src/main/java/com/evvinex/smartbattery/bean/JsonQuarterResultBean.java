/*
 * Four int fields, qa through qd, each with a getter and setter and each defaulting to 0.
 * JsonQuarterRunTimeBean has its own nested class with this name and shape, and its result field
 * uses that one instead of this.
 */
package com.evvinex.smartbattery.bean;

public class JsonQuarterResultBean {

    private int qa;

    public void setQa(int qa) {
        this.qa = qa;
    }

    public int getQa() {
        return this.qa;
    }

    private int qb;

    public void setQb(int qb) {
        this.qb = qb;
    }

    public int getQb() {
        return this.qb;
    }

    private int qc;

    public void setQc(int qc) {
        this.qc = qc;
    }

    public int getQc() {
        return this.qc;
    }

    private int qd;

    public void setQd(int qd) {
        this.qd = qd;
    }

    public int getQd() {
        return this.qd;
    }
}
