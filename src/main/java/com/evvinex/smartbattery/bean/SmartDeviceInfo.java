/*
 * Holds five int counters (rttotal, rtthis, ccharge, cdischarge and eefficiency) and a ctime Date,
 * each with a getter and setter and no other logic. It has the same fields as
 * JsonSmartDeviceInfoBean.SmartDeviceInfo, but the two are distinct types. One cannot be assigned
 * to the other, so values must be copied field by field.
 */
package com.evvinex.smartbattery.bean;

import java.util.Date;

public class SmartDeviceInfo {

    private int rttotal;

    public void setRttotal(int rttotal) {
        this.rttotal = rttotal;
    }

    public int getRttotal() {
        return this.rttotal;
    }

    private int rtthis;

    public void setRtthis(int rtthis) {
        this.rtthis = rtthis;
    }

    public int getRtthis() {
        return this.rtthis;
    }

    private int ccharge;

    public void setCcharge(int ccharge) {
        this.ccharge = ccharge;
    }

    public int getCcharge() {
        return this.ccharge;
    }

    private int cdischarge;

    public void setCdischarge(int cdischarge) {
        this.cdischarge = cdischarge;
    }

    public int getCdischarge() {
        return this.cdischarge;
    }

    private int eefficiency;

    public void setEefficiency(int eefficiency) {
        this.eefficiency = eefficiency;
    }

    public int getEefficiency() {
        return this.eefficiency;
    }

    private Date ctime;

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Date getCtime() {
        return this.ctime;
    }

}
