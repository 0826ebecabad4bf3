/*
 * Serializable value holding a serial number and two integers. Equality and hashing use all three
 * fields, so equal records collapse to one in sets and as map keys.
 */
package com.evvinex.smartbattery.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * Bug数据
 **/
public class BugCodeBean implements Serializable {

    /**
     * The no-arg constructor leaves serialNumber null and both ints at 0. equals handles the null
     * through Objects.equals.
     */
    public BugCodeBean() {
    }

    public BugCodeBean(String serialNumber, int bugTime, int bugCode) {
        this.serialNumber = serialNumber;
        this.bugTime = bugTime;
        this.bugCode = bugCode;
    }

    // 电池编号
    private String serialNumber;

    // bug 错误次数
    private int bugTime;

    // bug 错误代号
    private int bugCode;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getBugTime() {
        return bugTime;
    }

    public void setBugTime(int bugTime) {
        this.bugTime = bugTime;
    }

    public int getBugCode() {
        return bugCode;
    }

    public void setBugCode(int bugCode) {
        this.bugCode = bugCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BugCodeBean bugCodeBean = (BugCodeBean) o;
        // Objects.equals boxes the int fields and compares their values, so it acts like ==. A
        // null serialNumber equals only another null.
        return Objects.equals(serialNumber, bugCodeBean.serialNumber)
                && Objects.equals(bugTime, bugCodeBean.bugTime)
                && Objects.equals(bugCode, bugCodeBean.bugCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal objects get equal hash codes. Changing
        // a field after adding the object to a HashSet changes its hash.
        return Objects.hash(serialNumber, bugTime, bugCode);
    }
}
