/*
 * Keeps one setting's name and value for SaveUserParamThread, which reads these package-private
 * fields. submit only starts that thread and returns, so callers get no result and no error back.
 */
package com.brabelio.lib.api.loader;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.BaseLoader;

/**
 * Stores one setting of the current user on the server (user/save_param), e.g. user_exam_time;
 * nobody listens for the answer.
 */
public class SaveUserParamLoader extends BaseLoader {

	String name;
	String value;

	public SaveUserParamLoader(AppContext context, String name, String value) {
		super(context);
		this.name = name;
		this.value = value;
	}

	@Override
	public void submit() {
		new SaveUserParamThread(this).start();
	}
}
