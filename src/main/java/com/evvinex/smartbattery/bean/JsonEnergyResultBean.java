/*
 * Holds a double ecrv and a ctime Date. It uses the same field names as
 * JsonEnergyBean.JsonEnergyResultBean, but ctime is a Date rather than a String.
 */
package com.evvinex.smartbattery.bean;

import java.util.Date;

public class JsonEnergyResultBean {

    private double ecrv;

    public void setEcrv(double ecrv) {
        this.ecrv = ecrv;
    }

    public double getEcrv() {
        return this.ecrv;
    }

    private Date ctime;

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Date getCtime() {
        return this.ctime;
    }
}
