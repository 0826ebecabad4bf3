package com.evvinex.smartbattery.bean;

import java.util.List;

/**
 * 月运行时间, one entry per day
 **/
public class JsonMonthRunTimesBean {

    private List<RunTimesBean> result;

    public void setResult(List<RunTimesBean> result) {
        this.result = result;
    }

    public List<RunTimesBean> getResult() {
        return this.result;
    }

    /**
     * Public fields, read directly: day is the label ("01") and sruntime the minutes run that day.
     */
    public static class RunTimesBean {

        public int sruntime;

        public String day;

    }

}
