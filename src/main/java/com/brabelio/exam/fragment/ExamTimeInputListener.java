/*
 * Checks an exam time typed into an InputDialog and stores it for HomeFragmentNew. The input must
 * be all digits, 8 or 14 long, parse strictly as yyyyMMddHHmmss and lie in the future. Only then
 * is it saved to ConfigDao under user_exam_time, after which saveExamTime runs. Cancel and dismiss
 * do nothing.
 */
package com.brabelio.exam.fragment;

import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.InputDialog;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ExamTimeInputListener implements InputDialog.Callback {
	final HomeFragmentNew fragment;

	ExamTimeInputListener(HomeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm(String param) {
		// Empty input returns silently, with no toast.
		if (StringUtils.isEmpty(param))
			return;
		if (StringUtils.isNumeric(param) == false) {
			AppUtil.showToast(fragment.activity, "请填写纯数字！");
			return;
		}
		if (param.length() != 8 && param.length() != 14) {
			AppUtil.showToast(fragment.activity, "请填写“日期”或“日期与时间”.");
			return;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		sdf.setLenient(false);
		try {
			Date now = new Date();
			// An 8-digit date is padded to midnight, so 20300101 parses as 20300101000000. Strict
			// parsing rejects values such as month 13.
			Date date = sdf.parse(param.length() == 8 ? (param + "000000")
					: param);
			if (date.getTime() - now.getTime() < 0) {
				// 不能设置为过去
				AppUtil.showToast(fragment.activity, "请设置一个未来的时间点。");
				return;
			}
		} catch (ParseException e) {
			AppUtil.showToast(fragment.activity, "日期值错误，请重新填写。");
			return;
		}
		// The raw digits are stored, not the parsed Date, so an 8-digit value is saved unpadded.
		fragment.examTime = param;
		ConfigDao.saveConfigValue("user_exam_time", fragment.examTime);
		fragment.saveExamTime();
	}

	@Override
	public void onDismiss() {

	}

}
