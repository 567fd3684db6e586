package com.brabelio.lib.common;

/**
 * 同 {@link com.brabelio.lib.net.ParamUtils}
 */
public class ParamUtils extends com.brabelio.lib.net.ParamUtils {
}
