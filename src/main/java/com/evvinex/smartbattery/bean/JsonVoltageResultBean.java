/*
 * Holds a double tvol, an int vnum, a String svol and a ctime Date. It matches
 * JsonVoltageBean.JsonVoltageResultBean except that ctime is a Date. Fields that are never set
 * read as 0, 0.0 or null.
 */
package com.evvinex.smartbattery.bean;

import java.util.Date;

public class JsonVoltageResultBean {

    private double tvol;

    public void setTvol(double tvol) {
        this.tvol = tvol;
    }

    public double getTvol() {
        return this.tvol;
    }

    private int vnum;

    public void setVnum(int vnum) {
        this.vnum = vnum;
    }

    public int getVnum() {
        return this.vnum;
    }

    private String svol;

    public void setSvol(String svol) {
        this.svol = svol;
    }

    public String getSvol() {
        return this.svol;
    }

    private Date ctime;

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Date getCtime() {
        return this.ctime;
    }

}
