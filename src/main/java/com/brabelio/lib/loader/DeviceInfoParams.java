/*
 * Builds the request parameter map of app, device and user details, filling every entry once in
 * the constructor from the owning ApiClient2, its appContext and the passed Context. The values
 * are read at construction, so a map reflects the state at that moment, and later changes need a
 * new instance.
 */
package com.brabelio.lib.loader;

import android.content.Context;
import android.os.Build;

import com.brabelio.lib.net.ParamUtils;

import java.util.HashMap;

class DeviceInfoParams extends HashMap<String, String> {
	final Context context;
	final ApiClient2 owner;

	DeviceInfoParams(ApiClient2 paramApiClient2, Context paramContext) {
		this.owner = paramApiClient2;
		this.context = paramContext;
		put("_appPackageName", this.owner.appContext.getPackageName());
		put("_appCurrentPackageName",
				this.owner.appContext.getRuntimePackage());
		put("_versionName",
				this.owner.getPackageInfo(
						this.owner.appContext).versionName);
		put("_versionCode", String.valueOf(this.owner.getPackageInfo(
				this.owner.appContext).versionCode));
		put("_platform", "Android");
		put("_phoneSystemVersion", Build.VERSION.RELEASE);
		// Only the model string goes through ParamUtils.encode; the other values are stored as
		// returned.
		put("_phoneModel", ParamUtils.encode(Build.MODEL));
		put("_imei", ApiClient2.getDeviceId(this.owner.appContext));
		put("_channel", this.owner.getPromotionChannel());
		put("_androidId", ApiClient2.getAndroidId(this.owner.appContext));
		// With no current user this sends "0" and getUserId is not called.
		put("_userId",
				String.valueOf(this.owner.appContext.getCurrentUser() == null ? 0
						: this.owner.appContext.getUserId()));
		put("_latitude",
				String.valueOf(this.owner.appContext.getPositionX()));
		put("_longitude",
				String.valueOf(this.owner.appContext.getPositionY()));
		put("_cityCode", this.owner.appContext.getLocationId());
		put("_uuid", ApiClient2.getDeviceUuid(this.context));
	}
}
