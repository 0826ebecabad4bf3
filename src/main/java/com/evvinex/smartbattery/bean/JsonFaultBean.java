package com.evvinex.smartbattery.bean;

import java.util.List;

/**
 * 故障次数
 **/
public class JsonFaultBean {

    private List<Result> result;

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public List<Result> getResult() {
        return this.result;
    }

    /**
     * One fault kind: Chs is its label and Num how many times it occurred. Same keys as the
     * top-level Result.
     */
    public static class Result {

        private int Num;

        public void setNum(int Num) {
            this.Num = Num;
        }

        public int getNum() {
            return this.Num;
        }

        private String Chs;

        public void setChs(String Chs) {
            this.Chs = Chs;
        }

        public String getChs() {
            return this.Chs;
        }

    }

}
