/*
 * Holds an int tnum, a String temp and a ctime Date. It has the same shape as
 * JsonTempBean.JsonTempResultBean, except that ctime is a Date, not a String.
 */
package com.evvinex.smartbattery.bean;

import java.util.Date;

public class JsonTempResultBean {

    private int tnum;

    public void setTnum(int tnum) {
        this.tnum = tnum;
    }

    public int getTnum() {
        return this.tnum;
    }

    private String temp;

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTemp() {
        return this.temp;
    }

    private Date ctime;

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Date getCtime() {
        return this.ctime;
    }

}
