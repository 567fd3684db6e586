package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * Adds no parameters, so the request carries none.
 */
class ChannelListParams extends HashMap<String, String> {
	final ChannelListLoader loader;

	ChannelListParams(ChannelListLoader loader) {
		this.loader = loader;
	}
}
