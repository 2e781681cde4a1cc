/*
 * Turns a response holding "mobile" and "email" strings into a FgtMobileEmail and passes it to
 * listeners. If either key is missing, nothing is passed on and an empty-text toast is shown.
 * Volley errors are ignored.
 */
package com.zalridex.net;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.zalridex.bean.FgtMobileEmail;

import org.json.JSONException;
import org.json.JSONObject;

import xiaoyu.strong.net.NetWorkHelper;
import xiaoyu.strong.util.MToast;

public class UserGetVerifyInfoNetHelper extends
		NetWorkHelper<FgtMobileEmail> {

	private Activity activity;

	public UserGetVerifyInfoNetHelper(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void disposeVolleyError(VolleyError error) {

	}

	@Override
	protected void disposeResponse(JSONObject response) {
		try {

			// Both keys are read before anything is built, so a missing "email" also discards the
			// mobile.
			String mobile = response.getString("mobile");
			String email = response.getString("email");
			// The constructor takes email first, then mobile; swapping the arguments would mix up
			// the two fields.
			FgtMobileEmail mobileEmail = new FgtMobileEmail(email, mobile);

			notifyDataChanged(mobileEmail);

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
