package xiaoyu.strong.net;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): the callback that a
 * net helper hands its result or its error text to.
 */
public interface UIDataListener<T> {
	void onDataChanged(T data);

	void onError(String msg);
}
