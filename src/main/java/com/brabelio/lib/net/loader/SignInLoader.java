package com.brabelio.lib.net.loader;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.CheckInLoader;

/**
 * The check-in request under the name the check-in screen uses; the work is done by
 * CheckInLoader and results go to a CheckInLoader.Callback.
 */
public class SignInLoader extends CheckInLoader {

	public SignInLoader(AppContext context) {
		super(context);
	}
}
