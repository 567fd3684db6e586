/*
 * Sends the phone code request in the background once the contact is filled in. It reports status
 * 1 with the response text, or -1 with an error message.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class PhoneCodeThread extends Thread {

	final PhoneCodeSender owner;

	PhoneCodeThread(PhoneCodeSender pcl) {
		owner = pcl;
	}

	@Override
	public void run() {
		// An empty contact ends the run with "please fill in the phone number first" before any
		// request is made.
		if( StringUtils.isEmpty(owner.contact) ){
			owner.sendStatus(-1, "请先填写手机号码！");
			return;
		}
		owner.sendStatus(0,"操作进行中...");
		try {
			ApiClient2.init(owner.context);
			Simple result = owner.fetchPhoneCode();
			if( owner.isValid(result) ){
				owner.sendStatus(1, result.toString());
			}else{
				LogUtil.error("发现服务器返回的错误"
						+ result.getError_message());
				owner.sendStatus(-1,result.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendStatus(-1,"系统运行异常");
		}
	}
}
