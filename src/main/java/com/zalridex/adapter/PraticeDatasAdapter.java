/*
 * Shows the practice entries of a résumé as rows of time and content, with edit and delete icons
 * that act only in edit mode. setmFlag switches the mode and redraws every row. In edit mode the
 * edit icon opens the update screen for the entry's index. The delete icon removes the entry from
 * the list and clears its stored data through ResumeAddPraticeAty.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalridex.R;
import com.zalridex.ResumeAddPraticeAty;
import com.zalridex.bean.PraticeData;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

/**
 * @Description: 实习适配器
 */
public class PraticeDatasAdapter extends CommonAdapter<PraticeData> {

	/**
	 * Edit mode. It stays false until setmFlag is called, so rows start read-only.
	 */
	private boolean flag;

	public PraticeDatasAdapter(Context context, List<PraticeData> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);

	}

	@Override
	protected void fillData(ViewHolder holder, final int position) {
		EditText etPraTime = (EditText) holder
				.getView(R.id.resume_et_pratice_time);
		EditText etPraContent = (EditText) holder
				.getView(R.id.resume_et_pratice_content);
		ImageView ivEditpra = (ImageView) holder
				.getView(R.id.resume_iv_edit_pratice);
		ImageView ivDelePra = (ImageView) holder
				.getView(R.id.resume_iv_delete_pratice);
		final PraticeData item = listDatas.get(position);

		// Listeners are attached only in edit mode; outside it a reused row's listeners are removed.
		if (flag) {
			ivEditpra.setImageResource(R.drawable.resume_editing);
			ivEditpra.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ResumeAddPraticeAty.startUpdatePraticeActivity(context, item.getIndex());
				}
			});

			ivDelePra.setImageResource(R.drawable.resume_deleted);
			ivDelePra.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the position captured at bind time. notifyDataSetChanged rebinds the
					// rows, so later clicks get the shifted positions.
					PraticeData item = listDatas.remove(position);
					notifyDataSetChanged();
					// 删除后在数据中清掉该条数据
					ResumeAddPraticeAty.setPracticeInfo(context, "",
							"", item.getIndex(),
							false);
				}
			});
		} else {
			ivEditpra.setImageResource(R.drawable.resume_edit);
			ivEditpra.setOnClickListener(null);
			ivDelePra.setImageResource(R.drawable.login_delete);
			ivDelePra.setOnClickListener(null);
		}
		etPraTime.setText(item.getTime());
		etPraContent.setText(item.getContent());
	}

	/**
	 * The parameter is a boxed Boolean, so passing null throws when it is unboxed into the field.
	 */
	public void setmFlag(Boolean flag) {
		this.flag = flag;
		notifyDataSetChanged();
	}

}
