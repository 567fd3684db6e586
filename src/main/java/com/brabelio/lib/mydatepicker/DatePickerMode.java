package com.brabelio.lib.mydatepicker;

/**
 * 日期选择模式
 */
public enum DatePickerMode {
    /** 单选 */
    SINGLE,
    /** 多选 */
    MULTIPLE,
    /** 只显示 */
    NONE
}
