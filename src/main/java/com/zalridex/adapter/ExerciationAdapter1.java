package com.zalridex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zalridex.ExercitationAbandonEvaluateAty;
import com.zalridex.ExercitationAbandonEvaluateDetailsAty;
import com.zalridex.ExercitationEvaluateAty;
import com.zalridex.ExercitationEvaluateDetailsAty;
import com.zalridex.R;
import com.zalridex.bean.Exerciation;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

/**
 * @Description: 实训适配器
 */
public class ExerciationAdapter1 extends CommonAdapter<Exerciation>{

	private String abandon;

	public void setAbandon(String abandon) {
		this.abandon = abandon;
	}

	public ExerciationAdapter1(Context context, List<Exerciation> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		final Exerciation data = listDatas.get(position);
		TextView tvWorkName = (TextView) holder
				.getView(R.id.exerciation_tv_workname);
		TextView tvStatus = (TextView) holder
				.getView(R.id.exerciation_tv_status);
		TextView tvCompanyName = (TextView) holder
				.getView(R.id.exerciation_tv_companyname);
		TextView tvPhone = (TextView) holder.getView(R.id.exerciation_tv_phone);
		TextView tvTime = (TextView) holder.getView(R.id.exerciation_tv_time);
		TextView tvAddress = (TextView) holder
				.getView(R.id.exerciation_tv_address);
		TextView btnText = (TextView) holder
				.getView(R.id.exerciation_btn_text);
		final Intent intent = new Intent();
		if (Integer.valueOf(data.getSappraise()) != null) {
			switch (data.getSappraise()) {
			case 0: // 未评价
				btnText.setText("放弃实习");
				break;
			default:
				// 已评价
				btnText.setText("放弃原因");
				break;
			}
		}
		// A reused row starts from the layout's shown, plain button.
		btnText.setVisibility(View.VISIBLE);
		btnText.setBackground(null);
		// The listener is attached for every status and removed again for 5. With sappraise 0 it
		// opens the abandon form, or the evaluation form for a finished internship (4). Any other
		// value opens the abandon reason, or the evaluation of a finished internship, with "wid"
		// and the whole Exerciation as "evaluatedetails", so Exerciation must be Serializable or
		// Parcelable for putExtra to accept it.
		btnText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (Integer.valueOf(data.getSappraise()) != null) {
					switch (data.getSappraise()) {
					case 0: // 未评价
						intent.setClass(context, data.getStatus() == 4 ? ExercitationEvaluateAty.class
								: ExercitationAbandonEvaluateAty.class);
						intent.putExtra("wid", data.getWid());
						context.startActivity(intent);
						break;
					default:
						intent.setClass(context, data.getStatus() == 4 ? ExercitationEvaluateDetailsAty.class
								: ExercitationAbandonEvaluateDetailsAty.class);
						intent.putExtra("wid", data.getWid());
						intent.putExtra("evaluatedetails",data);
						context.startActivity(intent);
						break;
					}
				}
			}
		});

		tvWorkName.setText(data.getWName());
		switch (data.getStatus()) {
		case 1:
			tvStatus.setText("学校同意实习");
			break;
		case 5:
			tvStatus.setText("学校未同意实习");
			if (Integer.valueOf(data.getSappraise()) != null) {
				// A grey background and the label show that this internship cannot be abandoned,
				// and the button does nothing.
				btnText.setBackgroundColor(Color.parseColor("#B4B4B4"));
				btnText.setText("不能放弃");
				btnText.clearFocus();
				btnText.setOnClickListener(null);
			}
			break;
		case 7: // "未上岗"
			tvStatus.setText("未上岗");
			btnText.setVisibility(View.INVISIBLE);
			break;
		case 3: // 已上岗
			tvStatus.setText("已上岗");
			if (Integer.valueOf(data.getSappraise()) != null) {
				btnText.setText("放弃实习");
			} else {
				btnText.setText("放弃实习");
			}
			break;
		case 4: // "完成";
			tvStatus.setText("已完成");
			if (Integer.valueOf(data.getSappraise()) != null) {
				switch (data.getSappraise()) {
				case 0: // 未评价
					btnText.setText("未评价");
					break;
				default:
					// 已评价
					btnText.setText("已评价");
					break;
				}
			}
			break;
		case 8: // 学生放弃但未审核
			tvStatus.setText("申请放弃中");
			if (Integer.valueOf(data.getSappraise()) != null) {
				switch (data.getSappraise()) {
				default:
					btnText.setText("放弃原因");
					break;
				}
			}
			break;
		case 9:
			tvStatus.setText("学生放弃（已审核）");
			if (Integer.valueOf(data.getSappraise()) != null) {
				switch (data.getSappraise()) {
				default:
					btnText.setText("放弃原因");
					break;
				}
			}
			break;
		// Unlike ExerciationAdapter, unknown statuses keep the row visible with the label chosen
		// from sappraise.
		default:
			break;
		}
		tvCompanyName.setText(data.getEName());
		tvPhone.setText("联系电话: " + data.getPhone());
		tvTime.setText(data.getStartTime());
		tvAddress.setText(data.getAddress());
	}
}
