package com.evvinex.smartbattery.bean;

/**
 * Common reply of the server: code (200 on success), msg, and result. Used raw where only code
 * and msg are read.
 */
public class BaseResponse<T> {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    private T result;

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return this.result;
    }

}
