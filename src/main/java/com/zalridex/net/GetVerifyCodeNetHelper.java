package com.zalridex.net;

import android.app.Activity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import xiaoyu.strong.net.NetWorkHelper;

public class GetVerifyCodeNetHelper extends NetWorkHelper<String>{

	private Activity activity;

	public GetVerifyCodeNetHelper(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void disposeVolleyError(VolleyError error) {
		
	}

	/**
	 * Passes the "yzm" string on. Without it, a "fail" text goes to onError; with neither key,
	 * nothing is notified.
	 */
	@Override
	protected void disposeResponse(JSONObject response) {
		try {
			String update = response.getString("yzm");
			notifyDataChanged(update);
		} catch (JSONException e) {
			try {
				notifyErrorHappened(response.getString("fail"));
			} catch (JSONException e1) {
			}
		}
	}

}
