/*
 * Pairs an int sruntime with a String timer. It matches the nested
 * JsonTimeSrunBean.JsonTimeSrunResultBean field for field.
 */
package com.evvinex.smartbattery.bean;

public class JsonTimeSrunResultBean {

    private int sruntime;

    public void setSruntime(int sruntime) {
        this.sruntime = sruntime;
    }

    public int getSruntime() {
        return this.sruntime;
    }

    private String timer;

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getTimer() {
        return this.timer;
    }

}
