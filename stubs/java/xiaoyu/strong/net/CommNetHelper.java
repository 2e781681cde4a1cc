package xiaoyu.strong.net;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry). Reads the server's
 * replies: "fail" goes to onError with its text; with a key name, the array under that key becomes
 * a List of the class; with a class alone, "data" becomes that object; otherwise the "data" text
 * is passed on. Beans are filled by their field names (Gson). A missing key gives null.
 */
public class CommNetHelper<T> extends NetWorkHelper<T> {
	private Class<?> clazz;
	private String keyName;

	public void setClass(Class<?> clazz) {
		this.clazz = clazz;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void disposeResponse(JSONObject response) {
		if (response.has("fail")) {
			notifyErrorHappened(response.optString("fail"));
			return;
		}
		Gson gson = new Gson();
		Object result = null;
		if (keyName != null) {
			JSONArray array = response.optJSONArray(keyName);
			if (array != null) {
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < array.length(); i++) {
					list.add(gson.fromJson(array.opt(i).toString(), clazz));
				}
				result = list;
			}
		} else if (response.has("data")) {
			Object data = response.opt("data");
			result = clazz != null ? gson.fromJson(data.toString(), clazz) : data.toString();
		}
		notifyDataChanged((T) result);
	}

	@Override
	protected void disposeVolleyError(VolleyError error) {
		notifyErrorHappened(error.toString());
	}
}
