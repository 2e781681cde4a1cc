package xiaoyu.strong.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): sends a GET through
 * Volley and hands the JSON reply to disposeResponse, a network error to disposeVolleyError.
 * connStart and connEnd run around each request.
 */
public abstract class NetWorkHelper<T> {
	private UIDataListener<T> dataListener;

	public void setDataListener(UIDataListener<T> dataListener) {
		this.dataListener = dataListener;
	}

	public void doHttpGet(String url) {
		connStart();
		JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				connEnd();
				disposeResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				connEnd();
				disposeVolleyError(error);
			}
		});
		request.setShouldCache(false);
		VolleyQueueController.getRequestQueue().add(request);
	}

	/**
	 * The parameters are sent as the query string, encoded as UTF-8.
	 */
	public void doHttpGet(String url, List<NameValuePair> params) {
		if (params == null || params.isEmpty()) {
			doHttpGet(url);
		} else {
			doHttpGet(url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, "UTF-8"));
		}
	}

	protected abstract void disposeResponse(JSONObject response);

	protected abstract void disposeVolleyError(VolleyError error);

	protected void notifyDataChanged(T data) {
		if (dataListener != null) {
			dataListener.onDataChanged(data);
		}
	}

	protected void notifyErrorHappened(String msg) {
		if (dataListener != null) {
			dataListener.onError(msg);
		}
	}

	public void connStart() {
	}

	public void connEnd() {
	}
}
