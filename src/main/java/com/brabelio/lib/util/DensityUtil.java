package com.brabelio.lib.util;

/**
 * 同 {@link DisplayUtil}
 */
public class DensityUtil extends DisplayUtil {
}
