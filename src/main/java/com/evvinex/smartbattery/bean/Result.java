/*
 * Holds an int Num and two Strings, Code and Chs, through getters and setters. The capitalized
 * fields are private, and bean-style accessors expose them as the properties num, code and chs.
 */
package com.evvinex.smartbattery.bean;

public class Result {

    private int Num;

    public void setNum(int Num) {
        this.Num = Num;
    }

    public int getNum() {
        return this.Num;
    }

    private String Code;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }

    private String Chs;

    public void setChs(String Chs) {
        this.Chs = Chs;
    }

    public String getChs() {
        return this.Chs;
    }

}
