/*
 * Parse target for a response with an integer code and a list of results. Each result holds a
 * double ecrv and a ctime kept as a raw String. The nested result class is separate from the
 * top-level JsonEnergyResultBean, which stores ctime as a Date.
 */
package com.evvinex.smartbattery.bean;

import java.util.List;

public class JsonEnergyBean {

    private int code;

    /**
     * Stays null if setResult is never called, so readers should check it before iterating.
     */
    private List<JsonEnergyResultBean> result;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setResult(List<JsonEnergyResultBean> result) {
        this.result = result;
    }

    public List<JsonEnergyResultBean> getResult() {
        return this.result;
    }

    public static class JsonEnergyResultBean {

        private double ecrv;

        public void setEcrv(double ecrv) {
            this.ecrv = ecrv;
        }

        public double getEcrv() {
            return this.ecrv;
        }

        private String ctime;

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCtime() {
            return this.ctime;
        }

    }

}
