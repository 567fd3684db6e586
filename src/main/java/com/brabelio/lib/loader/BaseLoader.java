/*
 * Base for network loaders. A subclass builds its parameters, calls fetchPost or fetchGet inside a
 * request thread, and reports through postStatus to its handler, whose handleMessage lets dispatch
 * take what 0 and -1 first. Replies are parsed by reflection: parseJson reads the error block and
 * content, then parseArray and fill map JSON onto bean fields. The many same-signature methods are
 * aliases forwarding to postStatus, dispatch, isSuccess, getTotal or parseJson.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.BaseList;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;

/**
 * 所有网络加载器的基类：子类在后台线程里请求并解析，再通过 handler 把状态发回主线程。
 * 消息约定：what 0 = 进行中(obj 为提示文字)，-1 = 出错(obj 为错误信息)，其余由子类的 Handler 处理。
 * 服务器返回格式：{"error":{"error_code":"","error_message":""},"content":...,"total_record":N}
 */
public abstract class BaseLoader {

	/**
	 * Null until a subclass assigns it; while it is null every postStatus call is dropped without
	 * error.
	 */
	public Handler handler;

	public AppContext context;

	/**
	 * 为 true 时不读缓存，直接请求服务器
	 */
	public boolean forceRefresh = false;

	public BaseLoader(AppContext context) {
		this.context = context;
	}

	/**
	 * 所有加载器的回调都继承此接口：onStart 收到 what 0 的提示文字，onError 收到 what -1 的错误信息。
	 */
	public static interface LoadListener {
		public void onStart(String message);

		public void onError(String message);
	}

	/**
	 * Returns the current handler unchanged; subclasses override this to create their handler once
	 * and cache it in the field.
	 */
	protected Handler createHandler() {
		return this.handler;
	}

	protected Handler obtainHandler() {
		return createHandler();
	}

	public abstract void submit();

	// ---------------- 发送状态 ----------------

	public void postStatus(int what) {
		postStatus(what, null, 0, 0);
	}

	public void postStatus(int what, Object obj) {
		postStatus(what, obj, 0, 0);
	}

	public void postStatus(int what, Object obj, int arg1) {
		postStatus(what, obj, arg1, 0);
	}

	public void postStatus(int what, Object obj, int arg1, int arg2) {
		if (this.handler == null) {
			return;
		}
		// obtainMessage takes arg1 and arg2 before obj, which differs from this method's argument
		// order; the message is handled on the handler's thread.
		Message msg = this.handler.obtainMessage(what, arg1, arg2, obj);
		this.handler.sendMessage(msg);
	}

	/**
	 * The sendMessage, notifyStatus, sendStatus, sendResult, sendPage, sendPagedResult and
	 * sendCode methods are plain aliases of postStatus with the same arguments.
	 */
	public void sendMessage(int what) {
		postStatus(what);
	}

	public void sendMessage(int what, Object obj) {
		postStatus(what, obj);
	}

	public void sendMessage(int what, Object obj, int arg1) {
		postStatus(what, obj, arg1);
	}

	public void sendMessage(int what, Object obj, int arg1, int arg2) {
		postStatus(what, obj, arg1, arg2);
	}

	public void notifyStatus(int what) {
		postStatus(what);
	}

	public void notifyStatus(int what, Object obj) {
		postStatus(what, obj);
	}

	public void notifyStatus(int what, Object obj, int arg1) {
		postStatus(what, obj, arg1);
	}

	public void notifyStatus(int what, Object obj, int arg1, int arg2) {
		postStatus(what, obj, arg1, arg2);
	}

	public void sendStatus(int what, Object obj) {
		postStatus(what, obj);
	}

	public void sendResult(int what, Object obj) {
		postStatus(what, obj);
	}

	public void sendResult(int what, Object obj, int arg1) {
		postStatus(what, obj, arg1);
	}

	public void sendResult(int what, Object obj, int arg1, int arg2) {
		postStatus(what, obj, arg1, arg2);
	}

	public void sendPage(int what, Object obj, int arg1) {
		postStatus(what, obj, arg1);
	}

	public void sendPagedResult(int what, Object obj, int arg1, int arg2) {
		postStatus(what, obj, arg1, arg2);
	}

	public void sendCode(int what) {
		postStatus(what);
	}

	// ---------------- 处理公共消息 ----------------

	/**
	 * 处理 what 0 / -1 两种公共消息。
	 * @return 已处理返回 true，调用者不再处理；其余消息返回 false
	 */
	public boolean dispatch(LoadListener listener, Message msg) {
		if (msg.what == 0) {
			// A null obj reaches the listener as an empty string, never null.
			listener.onStart(msg.obj == null ? "" : msg.obj.toString());
			return true;
		}
		if (msg.what == -1) {
			listener.onError(msg.obj == null ? "" : msg.obj.toString());
			return true;
		}
		return false;
	}

	/**
	 * handleCallback, handleStatusMessage, handleCommonMessage and isStale all return dispatch's
	 * answer unchanged.
	 */
	public boolean handleCallback(LoadListener listener, Message msg) {
		return dispatch(listener, msg);
	}

	public boolean handleStatusMessage(LoadListener listener, Message msg) {
		return dispatch(listener, msg);
	}

	public boolean handleCommonMessage(LoadListener listener, Message msg) {
		return dispatch(listener, msg);
	}

	public boolean isStale(LoadListener listener, Message msg) {
		return dispatch(listener, msg);
	}

	// ---------------- 结果判断 ----------------

	/**
	 * 服务器没有返回错误信息即为成功
	 */
	public boolean isSuccess(Object rs) {
		// A non-null object that is neither a BaseList nor a BaseBean has no error to read, so it
		// counts as success; a result built by failed() carries a message and fails.
		if (rs == null) {
			return false;
		}
		String err = null;
		if (rs instanceof BaseList) {
			err = ((BaseList) rs).getError_message();
		} else if (rs instanceof BaseBean) {
			err = ((BaseBean) rs).getError_message();
		}
		return err == null || err.length() == 0;
	}

	/**
	 * isValid and checkResult are aliases of isSuccess.
	 */
	public boolean isValid(Object rs) {
		return isSuccess(rs);
	}

	public boolean checkResult(Object rs) {
		return isSuccess(rs);
	}

	/**
	 * 服务器返回的记录总数(total_record)
	 */
	public int getTotal(BaseList list) {
		return list == null ? 0 : list.getTotal_record();
	}

	/**
	 * getTotalCount, getTotalPage, getResultMessage and buildGroups all return total_record
	 * unchanged; with 57 records each returns 57, not a page count.
	 */
	public int getTotalCount(BaseList list) {
		return getTotal(list);
	}

	public int getTotalPage(BaseList list) {
		return getTotal(list);
	}

	public int getResultMessage(BaseList list) {
		return getTotal(list);
	}

	public int buildGroups(BaseList list) {
		return getTotal(list);
	}

	// ---------------- 请求 ----------------

	/**
	 * 以 POST 把 params 发往 url，并把回答解析为 cls (BaseBean 或 BaseList)；请求失败时返回
	 * error_message 为"网络访问失败,请稍候再试."的 cls 实例。
	 */
	public Object fetchPost(String url, Map<String, String> params, Class<?> cls) {
		try {
			// Network errors and parse failures are both caught, so callers receive a cls instance
			// carrying an error message and should test isSuccess instead of catching.
			return parseJson(StringUtils.toText(ApiClient2.getInstance().httpPost(url, params)).trim(), cls);
		} catch (Exception e) {
			e.printStackTrace();
			return failed(cls);
		}
	}

	/**
	 * 以 GET 带 params 请求 url，其余同 fetchPost。
	 */
	public Object fetchGet(String url, Map<String, String> params, Class<?> cls) {
		try {
			return parseJson(StringUtils.toText(ApiClient2.getInstance().httpGetWithParams(url, params)).trim(), cls);
		} catch (Exception e) {
			e.printStackTrace();
			return failed(cls);
		}
	}

	/**
	 * cls needs an accessible no-argument constructor and must be a BaseList or BaseBean;
	 * otherwise instantiation or the cast fails and surfaces as IllegalStateException.
	 */
	private static Object failed(Class<?> cls) {
		try {
			Object rt = cls.newInstance();
			if (rt instanceof BaseList) {
				((BaseList) rt).setError_message("网络访问失败,请稍候再试.");
			} else {
				((BaseBean) rt).setError_message("网络访问失败,请稍候再试.");
			}
			return rt;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------- 解析 ----------------

	/**
	 * 把服务器返回的文本解析为 cls 的实例：BaseList 子类取 content 数组，BaseBean 子类取 content 对象，
	 * Simple 取 content 的值。文本不是合法 JSON 时抛出 RuntimeException。
	 */
	public Object parseJson(String text, Class<?> cls) {
		try {
			Object rt = cls.newInstance();
			JSONObject root = new JSONObject(text);
			JSONObject error = root.optJSONObject("error");
			// A missing error object or key gives empty strings, which isSuccess treats as
			// success.
			String errorMessage = error == null ? "" : error.optString("error_message", "");
			String errorCode = error == null ? "" : error.optString("error_code", "");
			Object content = root.opt("content");
			if (rt instanceof BaseList) {
				BaseList list = (BaseList) rt;
				list.setError_message(errorMessage);
				list.setError_code(errorCode);
				// total_record defaults to 0 when it is absent; list items are created as
				// list.getClassIns() instances.
				list.setTotal_record(root.optInt("total_record", 0));
				list.setList(parseArray(content, list.getClassIns()));
			} else {
				// For Simple, content is kept as text: missing content or a JSON null becomes "",
				// the number 3 becomes "3", and an object becomes its JSON text.
				if (rt instanceof Simple) {
					((Simple) rt).setValue(content == null || content == JSONObject.NULL
							? "" : content.toString());
				} else {
					// Content that is neither an object nor a string starting with '{' leaves the
					// bean at its default field values.
					JSONObject obj = toObject(content);
					if (obj != null) {
						fill(rt, obj);
					}
				}
				// The error fields are written after fill, so the top-level error block is the
				// last value set.
				if (rt instanceof BaseBean) {
					((BaseBean) rt).setError_message(errorMessage);
					((BaseBean) rt).setError_code(errorCode);
				}
			}
			return rt;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object parseBody(String text, Class<?> cls) {
		return parseJson(text, cls);
	}

	public Object parseList(String text, Class<?> cls) {
		return parseJson(text, cls);
	}

	public Object parseListJson(String text, Class<?> cls) {
		return parseJson(text, cls);
	}

	public Object parse(String text, Class<?> cls) {
		return parseJson(text, cls);
	}

	private static JSONObject toObject(Object content) throws Exception {
		if (content instanceof JSONObject) {
			return (JSONObject) content;
		}
		// Content may arrive as a JSON-encoded string; text whose trimmed form starts with '{' is
		// parsed a second time.
		if (content instanceof String && ((String) content).trim().startsWith("{")) {
			return new JSONObject(((String) content).trim());
		}
		return null;
	}

	private static ArrayList<Object> parseArray(Object content, Class<?> cls) throws Exception {
		ArrayList<Object> rt = new ArrayList<Object>();
		JSONArray array = null;
		if (content instanceof JSONArray) {
			array = (JSONArray) content;
		} else if (content instanceof String && ((String) content).trim().startsWith("[")) {
			array = new JSONArray(((String) content).trim());
		}
		// Missing or non-array content yields an empty list, never null.
		if (array == null) {
			return rt;
		}
		for (int i = 0; i < array.length(); i++) {
			Object item = array.opt(i);
			Object bean = cls.newInstance();
			if (bean instanceof Simple) {
				((Simple) bean).setValue(item == null || item == JSONObject.NULL ? "" : item.toString());
			} else if (item instanceof JSONObject) {
				fill(bean, (JSONObject) item);
			} else {
				// Items that are neither handled as a Simple nor JSON objects are skipped, so the
				// list can be shorter than the array: [{"id":1}, 5, {"id":2}] gives two beans.
				continue;
			}
			rt.add(bean);
		}
		return rt;
	}

	/**
	 * 按字段名把 JSON 的值写入对象的同名字段(含父类字段)，只处理基本类型与 String
	 */
	static void fill(Object bean, JSONObject json) throws Exception {
		// Walks from the bean's class up through its superclasses, stopping before Object, so
		// inherited fields are filled too.
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				// Static and final fields, absent keys and JSON nulls are skipped, and the field
				// keeps its current value.
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(f.getName())
						|| json.isNull(f.getName())) {
					continue;
				}
				String name = f.getName();
				Class<?> t = f.getType();
				f.setAccessible(true);
				// Only String and primitive or boxed number and boolean fields are set; fields of
				// any other type are left untouched.
				if (t == String.class) {
					// optString turns a number into text, so 12 becomes "12".
					f.set(bean, json.optString(name));
				} else if (t == int.class || t == Integer.class) {
					f.set(bean, json.optInt(name));
				} else if (t == long.class || t == Long.class) {
					f.set(bean, json.optLong(name));
				} else if (t == double.class || t == Double.class) {
					f.set(bean, json.optDouble(name, 0));
				} else if (t == float.class || t == Float.class) {
					f.set(bean, (float) json.optDouble(name, 0));
				} else if (t == boolean.class || t == Boolean.class) {
					// A JSON boolean is used as is; otherwise only "1" or "true" in any case gives
					// true, so 0 or "yes" gives false.
					Object v = json.opt(name);
					f.set(bean, v instanceof Boolean ? (Boolean) v : "1".equals(v.toString())
							|| "true".equalsIgnoreCase(v.toString()));
				}
			}
		}
	}
}
