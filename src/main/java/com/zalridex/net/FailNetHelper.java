/*
 * Passes a response's "fail" string to listeners via notifyDataChanged. When that key is missing,
 * a toast with empty text is shown instead. Volley errors are ignored.
 */
package com.zalridex.net;

import android.app.Activity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import xiaoyu.strong.net.NetWorkHelper;
import xiaoyu.strong.util.MToast;

public class FailNetHelper extends NetWorkHelper<String>{

	private Activity activity;

	public FailNetHelper(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void disposeVolleyError(VolleyError error) {
		
	}

	@Override
	protected void disposeResponse(JSONObject response) {
		try {
			// The "fail" value is delivered as normal data, so observers receive it through the
			// data path, not through an error notification.
			String update = response.getString("fail");
			notifyDataChanged(update);
		} catch (JSONException e) {
			try {
				response.getString("fail");
				MToast.showToast(activity, "");
			} catch (JSONException e1) {
				MToast.showToast(activity, "");
			}
		}
	}

}
