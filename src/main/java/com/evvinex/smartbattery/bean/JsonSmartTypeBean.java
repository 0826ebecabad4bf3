/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package com.evvinex.smartbattery.bean;

public class JsonSmartTypeBean {
}
