package com.brabelio.lib.util;

/**
 * 同 {@link DisplayUtil}
 */
public class ScreenUtil extends DisplayUtil {
}
