package com.evvinex.smartbattery.bean;

import java.util.List;

/**
 * 年运行时间, one entry per month in month order
 **/
public class JsonYearRunTimesBean {

    private List<RunTimesBean> result;

    public void setResult(List<RunTimesBean> result) {
        this.result = result;
    }

    public List<RunTimesBean> getResult() {
        return this.result;
    }

    /**
     * Public field, read directly: the minutes run in that month.
     */
    public static class RunTimesBean {

        public int sruntime;

    }

}
