package xiaoyu.strong.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

import xiaoyu.strong.net.VolleyQueueController;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): loads images into
 * ImageViews through Volley's ImageLoader on the app's one request queue, with a small memory cache.
 */
public class BitmapManager {
	private static ImageLoader imageLoader;

	public static void init(Context context) {
		imageLoader = new ImageLoader(VolleyQueueController.getRequestQueue(), new ImageLoader.ImageCache() {
			private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	public static void loadImg(String url, ImageView imageView) {
		imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, 0));
	}
}
