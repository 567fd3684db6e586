package com.brabelio.lib.theme;

/**
 * 同 {@link com.brabelio.lib.config.Constants}
 */
public class Constants extends com.brabelio.lib.config.Constants {
}
