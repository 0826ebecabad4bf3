/*
 * Parse target for a response with an integer code and a list of results. Each result holds a
 * double tvol, an int vnum, and svol and ctime as Strings. This file uses the nested
 * JsonVoltageResultBean, not the top-level class of the same name, whose ctime is a Date.
 */
package com.evvinex.smartbattery.bean;

import java.util.List;

public class JsonVoltageBean {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    private List<JsonVoltageResultBean> result;

    public void setResult(List<JsonVoltageResultBean> result) {
        this.result = result;
    }

    public List<JsonVoltageResultBean> getResult() {
        return this.result;
    }

    public static class JsonVoltageResultBean {

        /**
         * A double, while svol below is a String, so the two values arrive in different forms.
         */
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

        /**
         * A String rather than a number, so readers must parse it before doing arithmetic.
         */
        private String svol;

        public void setSvol(String svol) {
            this.svol = svol;
        }

        public String getSvol() {
            return this.svol;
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
