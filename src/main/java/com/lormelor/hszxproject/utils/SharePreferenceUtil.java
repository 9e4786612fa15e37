package com.lormelor.hszxproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lormelor.hszxproject.MyApplication;

/**
 * Single shared wrapper over the private "configure" preferences file.
 */
public class SharePreferenceUtil   {

	//SharedPreference类
	SharedPreferences sp;
	// Editor
	SharedPreferences.Editor editor = null;
	/**
	 * Field initializers run before the constructor body, so context is ready when the constructor
	 * opens the file. MyApplication must already exist.
	 */
	Context context = MyApplication.getInstance().getApplicationContext();
	private static SharePreferenceUtil mSharePreferenceUtil;

	public static SharePreferenceUtil getInstance()
	{
		if (mSharePreferenceUtil == null)
		{
			// The first call creates the instance. Later calls reuse it.
			mSharePreferenceUtil = new SharePreferenceUtil("configure");
		}
		return mSharePreferenceUtil;
	}

	/**
	 * 操作SharedPreferences
	 *
	 * @param name
	 *            SharedPreferences名称
	 */
	private SharePreferenceUtil(String name) {
		// 获取SharedPreferences对象
		sp = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 存入key,value值
	 *
	 * @param key
	 *            键
	 * @param value
	 *            键对应的值
	 */
	public synchronized void putValue(String key, String value) {
		// A fresh editor per write. commit() is synchronous, so the caller blocks until the value
		// is stored.
		editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 存入key,value值
	 *
	 * @param key               键
	 * @param value             键对应的值
	 */
	public synchronized void putBoolean(String key, boolean value) {
		editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}


	/**
	 * 以字符串形式返回key对应的值
	 *
	 * @param key
	 *            返回键对应的值
	 * @return 返回String类型对应的值
	 */
	public synchronized String getString(String key) {
		// A missing key yields "", not null.
		return sp.getString(key, "");
	}

	/**
	 * 以字符串形式返回key对应的值
	 *
	 * @param key
	 *            返回键对应的值
	 * @return 返回String类型对应的值
	 */
	public synchronized String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	/**
	 * 以布尔形式返回key对应的值
	 *
	 * @param key               返回键对应的值
	 * @return 返回boolean类型对应的值
	 */
	public synchronized boolean getBoolean(String key) {
		// A missing key yields false.
		return sp.getBoolean(key, false);
	}
}
