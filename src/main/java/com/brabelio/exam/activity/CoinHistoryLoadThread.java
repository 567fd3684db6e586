/*
 * Fetches one page of coin history by HTTP POST on a background thread and reports to the given
 * handler through a single Message. On success, msg.what holds the number of parsed records,
 * msg.obj the list, arg1 the request type and arg2 1. Each failure instead sends msg.what -1 with
 * a text in msg.obj and returns early.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CoinHistoryLoadThread extends Thread {
    final CoinHistoryListActivity activity;
    final int pageNo;
    final Handler handler;
    final int requestType;


    CoinHistoryLoadThread(CoinHistoryListActivity activity, int pageNo, Handler handler, int requestType) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.handler = handler;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        Message msg = new Message();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", String.valueOf(pageNo));
        // Page size is fixed at 20, which matches the page arithmetic in the scroll listener.
        params.put("pagesize", String.valueOf(20));

        String result = null;
        // Any exception from the request is swallowed, so result stays null and the failure branch
        // below reports it.
        try {
            ApiClient2.init(activity.appContext);
            result = StringUtils.readString(ApiClient2.getInstance()
                    .httpPost("https://$HOST$/?g=android&m=user&a=coinhistory", params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == null) {
            msg.what = -1;
            msg.obj = "远程数据获取失败";
            handler.sendMessage(msg);
        } else {
            try {
                LogUtil.error(" result is " + result);

                JSONObject reader = new JSONObject(result);
                JSONObject localJSONObject = (JSONObject) reader.get("error");
                String errorMsg = localJSONObject.getString("error_message");
                String content = reader.getString("content");

                // A non-empty error_message means the server rejected the request; an empty one
                // lets the content be parsed.
                if (errorMsg.length() > 0) {
                    msg.what = -1;
                    msg.obj = errorMsg;
                    handler.sendMessage(msg);
                    return;
                }
                ArrayList<CoinHistory> list = CoinHistory.parse(content);
                if (list == null) {
                    msg.what = -1;
                    msg.obj = "未发现数据";
                    handler.sendMessage(msg);
                    return;
                }
                // The row count doubles as the success code, so an empty list sends 0, which the
                // handler still treats as success.
                msg.what = list.size();
                msg.obj = list;

            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = -1;
                msg.obj = "路线解析错误";
                handler.sendMessage(msg);
                return;
            }

            msg.arg1 = this.requestType;
            msg.arg2 = 1;
            LogUtil.error("开始设置返回");
            handler.sendMessage(msg);
            LogUtil.error("开始设置返回OK");
        }

    }
}
