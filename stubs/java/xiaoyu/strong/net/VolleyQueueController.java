package xiaoyu.strong.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): holds the app's one
 * Volley RequestQueue. The JVM system property SERVER (for example http://127.0.0.1:8080) points
 * the app at a server of this machine: every request then keeps its path and query and goes
 * there, whatever scheme and host its URL names. Unset, the URLs stand.
 */
public class VolleyQueueController {
	public static final String SERVER = "zalridex.server";
	private static RequestQueue requestQueue;

	public static void init(Context context) {
		if (requestQueue != null) {
			requestQueue.stop();
		}
		requestQueue = Volley.newRequestQueue(context.getApplicationContext(),
				new HurlStack(new HurlStack.UrlRewriter() {
					@Override
					public String rewriteUrl(String url) {
						String server = System.getProperty(SERVER);
						if (server == null || server.isEmpty()) {
							return url;
						}
						int path = url.indexOf('/', url.indexOf("://") + 3);
						return server + (path < 0 ? "/" : url.substring(path));
					}
				}));
	}

	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
