/*
 * Parse target for a response with an integer code and one result object holding four int fields,
 * qa through qd. The result field's type is the nested JsonQuarterResultBean, not the top-level
 * class of the same name in this package. Inside this file the member class shadows the
 * package-level name.
 */
package com.evvinex.smartbattery.bean;

/**
 * 四个象限使用时间
 **/
public class JsonQuarterRunTimeBean {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public JsonQuarterResultBean getResult() {
        return result;
    }

    public void setResult(JsonQuarterResultBean result) {
        this.result = result;
    }

    /**
     * Null until setResult runs, so readers of qa through qd must check it first.
     */
    private JsonQuarterResultBean result;

    public static class JsonQuarterResultBean {

        private int qa;

        public void setQa(int qa) {
            this.qa = qa;
        }

        public int getQa() {
            return this.qa;
        }

        private int qb;

        public void setQb(int qb) {
            this.qb = qb;
        }

        public int getQb() {
            return this.qb;
        }

        private int qc;

        public void setQc(int qc) {
            this.qc = qc;
        }

        public int getQc() {
            return this.qc;
        }

        private int qd;

        public void setQd(int qd) {
            this.qd = qd;
        }

        public int getQd() {
            return this.qd;
        }

    }

}
