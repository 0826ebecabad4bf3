package com.evvinex.smartbattery.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    /**
     * Parses with fastjson, the same parser the Retrofit converter uses.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
