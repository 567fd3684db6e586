/*
 * Request parameters of UpgradeCheckLoader.checkVersion, holding only the owner's auto flag.
 */
package com.brabelio.lib.net.loader;

import java.util.HashMap;

class UpgradeCheckParams extends HashMap<String, String> {
	final UpgradeCheckLoader owner;

	UpgradeCheckParams(UpgradeCheckLoader owner) {
		super();
		this.owner = owner;
		// 1 for the automatic check of the download service, 0 when the user asks.
		put("auto", owner.auto ? "1" : "0");
	}
}
