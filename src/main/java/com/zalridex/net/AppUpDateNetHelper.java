/*
 * Handles the update-check response. A "data" string goes to listeners through notifyDataChanged,
 * a "fail" key shows the toast "已经是最新版本" instead, and a response with neither key is dropped
 * silently, as are Volley errors.
 */
package com.zalridex.net;

import android.app.Activity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import xiaoyu.strong.net.NetWorkHelper;
import xiaoyu.strong.util.MToast;

public class AppUpDateNetHelper extends NetWorkHelper<String>{

	private Activity activity;

	public AppUpDateNetHelper(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void disposeVolleyError(VolleyError error) {
		
	}

	@Override
	protected void disposeResponse(JSONObject response) {
		try {
			String update = response.getString("data");
			notifyDataChanged(update);
		} catch (JSONException e) {
			try {
				// Its value is ignored; only the key's presence selects the toast.
				response.getString("fail");
				MToast.showToast(activity,"已经是最新版本");
			} catch (JSONException e1) {
			}
		}
	}



}
