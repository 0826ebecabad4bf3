/*
 * Parse target for a response with an integer code and a list of results, each pairing an int
 * sruntime with a String timer. The nested result class is a separate type from the top-level
 * JsonTimeSrunResultBean, although both have the same fields.
 */
package com.evvinex.smartbattery.bean;

import java.util.List;

/**
 * 即将使用时间
 **/
public class JsonTimeSrunBean {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    private List<JsonTimeSrunResultBean> result;

    public void setResult(List<JsonTimeSrunResultBean> result) {
        this.result = result;
    }

    public List<JsonTimeSrunResultBean> getResult() {
        return this.result;
    }

    public static class JsonTimeSrunResultBean {

        private int sruntime;

        public void setSruntime(int sruntime) {
            this.sruntime = sruntime;
        }

        public int getSruntime() {
            return this.sruntime;
        }

        /**
         * Kept as the raw String; nothing in this class parses it.
         */
        private String timer;

        public void setTimer(String timer) {
            this.timer = timer;
        }

        public String getTimer() {
            return this.timer;
        }

    }

}
