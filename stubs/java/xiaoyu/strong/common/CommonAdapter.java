package xiaoyu.strong.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): a list adapter whose
 * rows are inflated from one layout and filled by fillData through a ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> listDatas;
	private int layoutId;

	public CommonAdapter(Context context, List<T> listDatas, int layoutId) {
		this.context = context;
		this.listDatas = listDatas;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public T getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
		fillData(holder, position);
		return holder.getConvertView();
	}

	protected abstract void fillData(ViewHolder holder, int position);
}
