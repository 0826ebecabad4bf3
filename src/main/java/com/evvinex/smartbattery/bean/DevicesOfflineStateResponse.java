/*
 * Response whose setter's fastjson annotation maps the JSON key "on-offline" into on_online. If
 * the key is absent, the field keeps its default of false.
 */
package com.evvinex.smartbattery.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 查询设备是否在线
 **/
public class DevicesOfflineStateResponse extends BaseResponse {

    private boolean on_online = false;

    public boolean isOn_online() {
        return on_online;
    }

    @JSONField(name = "on-offline")
    public void setOn_online(boolean on_online) {
        this.on_online = on_online;
    }
}
