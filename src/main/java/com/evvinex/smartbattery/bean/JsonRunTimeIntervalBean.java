/*
 * Holds a server reply that lists run periods, each entry giving the start and end text of one
 * run, with setters a JSON parser can fill.
 */
package com.evvinex.smartbattery.bean;

import java.util.List;

/**
 * 运行时间段
 **/
public class JsonRunTimeIntervalBean {

    /**
     * Stays null until setResult runs, as when the JSON has no result key, so check for null
     * before looping.
     */
    private List<JsonIntervalResultBean> result;

    public void setResult(List<JsonIntervalResultBean> result) {
        this.result = result;
    }

    public List<JsonIntervalResultBean> getResult() {
        return this.result;
    }

    /**
     * Start and end of one run, both "yyyy-MM-dd HH:mm:ss".
     */
    public static class JsonIntervalResultBean {

        private String stime;

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getStime() {
            return this.stime;
        }

        private String etime;

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getEtime() {
            return this.etime;
        }

    }

}
