package com.brabelio.lib.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 同 {@link ImageOptionsUtil}
 */
public class ImageOptionUtil extends ImageOptionsUtil {

    public static DisplayImageOptions getDisplayOptions() {
        return getDefaultOptions();
    }
}
