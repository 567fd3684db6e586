/*
 * Loads one page of coupons for a page number and size fixed at construction. submit starts a
 * CouponFetchThread, which calls loadCouponList in the background; results come back through the
 * CouponHandler, which reads pageNo and listener from this loader. If no listener is set when a
 * result arrives, nothing is delivered.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.bean.CouponList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 优惠券加载类
 */
public class CouponListLoader extends BaseLoader {

    private String cacheKeyPrefix = "conponlist_cache_";
    CouponListListener listener;
    int pageNo,pageSize;

    /**
     * 构造函数
     * @param context 应用上下文
     * @param pageNo 页
     * @param pageSize 每页数量
     */
    public CouponListLoader(AppContext context,int pageNo,int pageSize) {
        super(context);
		// createHandler builds a CouponHandler only when none exists, so each loader keeps a
		// single handler.
		handler = createHandler();
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        // For example, page size 20 and page 3 give the prefix "conponlist_cache_20-3".
        cacheKeyPrefix += pageSize+"-"+pageNo;
        ObjectCache.getInstance(context);
    }

    public void setListener(CouponListListener listener) {
        this.listener = listener;
    }


    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
		if (handler==null) {
			handler = new CouponHandler(this);
		}
		return handler;
	}

    @Override
    public void submit() {
        // Each call starts a separate thread, so repeated submits send parallel requests.
        CouponFetchThread thread = new CouponFetchThread(this);
        thread.start();
    }

    protected CouponList loadCouponList() {
        CouponList list = new CouponList();
        HashMap<String, String> map = new HashMap<String, String>();

        try {
            PageParams2 params = new PageParams2(this);
            // The response is decoded and trimmed before being parsed into a CouponList.
            String json = StringUtils.decodeResponse(ApiClient2.getInstance().httpGetWithParams("https://$HOST$/?g=android&m=coupon&a=get_coupon_list", params)).trim();
            list = (CouponList) parseJson(json, CouponList.class);
        } catch (Exception e) {
            list.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }
        return list;
    }

    public interface CouponListListener extends LoadListener {
        void onCouponsLoaded(List<Coupon> weizhangs, int nowPage,int totalPage);
    }
}
