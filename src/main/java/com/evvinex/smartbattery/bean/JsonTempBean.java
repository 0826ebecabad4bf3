/*
 * Parse target for a response with an integer code, a public msg string and a list of results.
 * Each result holds an int tnum, with temp and ctime as Strings. msg is a public field without
 * accessors, while code and result go through getters and setters.
 */
package com.evvinex.smartbattery.bean;

import java.util.List;

public class JsonTempBean {

    private int code;

    public String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    private List<JsonTempResultBean> result;

    public void setResult(List<JsonTempResultBean> result) {
        this.result = result;
    }

    public List<JsonTempResultBean> getResult() {
        return this.result;
    }

    public static class JsonTempResultBean {

        private int tnum;

        public void setTnum(int tnum) {
            this.tnum = tnum;
        }

        public int getTnum() {
            return this.tnum;
        }

        /**
         * Kept as a String, so any numeric use needs the reader to parse it.
         */
        private String temp;

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getTemp() {
            return this.temp;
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
