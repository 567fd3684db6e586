/*
 * Row click handler for AppListActivity. It reads the tapped row's Soft and checks by package name
 * whether that app is installed. It then either launches the app, opens its download URL, or shows
 * a toast naming it.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

/**
 * Opens the tapped app when it is installed, otherwise its download link.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final AppListActivity activity;

    ItemClickListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter keeps the Soft in the title view's tag.
        Soft soft = (Soft) view.findViewById(R.id.textTitle).getTag();
        if (AppInstallUtil.isAppInstalled(activity.app, soft.getSoft_package_name())) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(soft.getSoft_package_name());
            // NEW_TASK with RESET_TASK_IF_NEEDED starts or brings forward the other app in its own
            // task instead of inside this app's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(intent);
        } else {
            String url = soft.getSoft_download_url();
            // With no download URL, the toast points the user to an app market for the named app.
            if (StringUtils.isEmpty(url)) {
                AppUtil.showToast(activity.app, "欢迎到应用市场下载" + soft.getSoft_name());
            } else {
                // ACTION_VIEW lets the system choose a handler for the URL, typically a browser.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }
}
