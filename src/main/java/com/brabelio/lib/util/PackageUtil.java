package com.brabelio.lib.util;

/**
 * 同 {@link AppInstallUtil}
 */
public class PackageUtil extends AppInstallUtil {
}
