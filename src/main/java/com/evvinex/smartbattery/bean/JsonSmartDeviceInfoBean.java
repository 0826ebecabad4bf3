/*
 * Parse target for a response with an integer code and a single result object holding five int
 * counters and a ctime Date. Values move only through the setters and getters. The ints default to
 * 0, and result and ctime stay null until set.
 */
package com.evvinex.smartbattery.bean;

import java.util.Date;

public class JsonSmartDeviceInfoBean {

    /**
     * Set independently of result; nothing here ties its value to whether result is present.
     */
    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * In this file, SmartDeviceInfo means the nested class below, not
     * com.evvinex.smartbattery.bean.SmartDeviceInfo. They are separate types with the same fields.
     */
    private SmartDeviceInfo result;

    public void setResult(SmartDeviceInfo result) {
        this.result = result;
    }

    public SmartDeviceInfo getResult() {
        return this.result;
    }

    /**
     * Static nested, so it can be created without an enclosing instance, as reflective JSON
     * parsers require.
     */
    public static class SmartDeviceInfo {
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

        /**
         * A Date, unlike the String ctime in the list beans, so the parser has to turn the
         * incoming value into a Date.
         */
        private Date ctime;

        public void setCtime(Date ctime) {
            this.ctime = ctime;
        }

        public Date getCtime() {
            return this.ctime;
        }
    }

}
