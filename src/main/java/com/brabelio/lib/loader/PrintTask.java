/*
 * Requests a print document. submit runs createPrint on a RequestThread that requires a signed-in
 * user. The successful Simple reply is turned into its string form, and PrintHandler passes that
 * string to onPrintResult.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;

import java.util.HashMap;

/**
 * Asks the server to build a printable document; the server answers with its URL.
 */
public class PrintTask extends BaseLoader {

	public interface PrintListener {
		public void onPrinting(String message);

		public void onError(String message);

		public void onPrintResult(String url);
	}

	PrintListener listener;
	int printType;
	String extInfo;

	public PrintTask(AppContext context, int printType, String extInfo) {
		super(context);
		this.handler = createHandler();
		this.printType = printType;
		this.extInfo = extInfo;
	}

	public void setListener(PrintListener listener) {
		this.listener = listener;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (this.handler == null) {
			this.handler = new PrintHandler(this);
		}
		return this.handler;
	}

	@Override
	public void submit() {
		new RequestThread(this, "正在生成打印文档...", true) {
			@Override
			protected Object request() {
				return createPrint();
			}

			@Override
			protected Object deliver(Object result) {
				// The listener gets Simple.toString(), which PrintHandler casts to String and
				// hands on as the URL.
				return result.toString();
			}
		}.start();
	}

	protected Simple createPrint() {
		HashMap<String, String> params = new PrintParams(this);
		String url = "https://$HOST$/?g=android&m=print&a=create";
		// Posted, whereas the order status lookup uses fetchGet.
		return (Simple) fetchPost(url, params, Simple.class);
	}
}
