/*
 * Binds each Exerciation internship record to a list row. The work name, company, phone, start
 * time and address are copied into text views, and the status code picks the status label, the
 * button label and the screen the button opens. fillData chooses a flag for each status, and
 * abandon attaches a click listener that turns that flag and the sappraise value into an Intent.
 * Statuses 1 and 3 lead to the abandon form, 8 and 9 to the abandon details, and 4 to the
 * evaluation form or its details. Status 7 hides the button, and any other status hides the whole
 * row.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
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
public class ExerciationAdapter extends CommonAdapter<Exerciation> implements
		View.OnClickListener {

	private String abandon;

	public void setAbandon(String abandon) {
		this.abandon = abandon;
	}

	public ExerciationAdapter(Context context, List<Exerciation> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		final Exerciation data = listDatas.get(position);
		RelativeLayout rlItem = (RelativeLayout) holder
				.getView(R.id.exerciation_rl_item);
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
		tvWorkName.setText(data.getWName());
		// A reused row may have been hidden by an earlier bind for status 7 or an unknown status,
		// so both the row and the button are made visible again before the status switch decides.
		rlItem.setVisibility(View.VISIBLE);
		btnText.setVisibility(View.VISIBLE);
		switch (data.getStatus()) {
		case 1: // 待上岗
			tvStatus.setText("待上岗");
			if (Integer.valueOf(data.getSappraise()) != null) {
				btnText.setText("放弃实习");
			} else {
				btnText.setText("放弃实习");
			}
			// Flag 4 makes the button open the abandon form, whatever sappraise holds.
			abandon(data, btnText, 4);
			break;
		case 3: // 已上岗
			tvStatus.setText("已上岗");
			if (Integer.valueOf(data.getSappraise()) != null) {
				btnText.setText("放弃实习");
			} else {
				btnText.setText("放弃实习");
			}
			abandon(data, btnText, 4);
			break;
		case 8: // 申请放弃中
			tvStatus.setText("申请放弃中");
			if (Integer.valueOf(data.getSappraise()) != null) {
				switch (data.getSappraise()) {
				case 0: // 未评价
					btnText.setText("放弃原因");
					break;
				default:
					// 已评价
					btnText.setText("放弃原因");
					break;
				}
			}
			// Flag 3 opens the abandon details screen for both evaluated and unevaluated records.
			abandon(data, btnText, 3);
			break;
		case 9: // "已放弃";
			tvStatus.setText("已放弃");
			if (Integer.valueOf(data.getSappraise()) != null) {
				switch (data.getSappraise()) {
				case 0: // 未评价
					btnText.setText("放弃原因");
					break;
				default:
					// 已评价
					btnText.setText("放弃原因");
					break;
				}
			}
			abandon(data, btnText, 3);
			break;
		case 4: // "完成";
			tvStatus.setText("已完成");
			if (Integer.valueOf(data.getSappraise()) != null) {
				// sappraise 0 means not yet evaluated; any other value, for example 2, counts as
				// evaluated.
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
			// Flag 2 reaches the final else branch of abandon. There sappraise 0 opens the
			// evaluation form and any other value opens its details.
			abandon(data, btnText, 2);
			break;
		case 7: // "未上岗"
			tvStatus.setText("未上岗");
			// INVISIBLE keeps the button's space, so the row's layout does not shift.
			btnText.setVisibility(View.INVISIBLE);
			break;
		default:
			// GONE also removes the row's space in the list.
			rlItem.setVisibility(View.GONE);
			break;
		}
		// These fields are set after the switch for every status, hidden rows included.
		tvCompanyName.setText(data.getEName());
		tvPhone.setText("联系电话: " + data.getPhone());
		tvTime.setText(data.getStartTime());
		tvAddress.setText(data.getAddress());
	}

	/**
	 * Replaces the button's click listener on each call. The flag picks the screen: 1 splits by
	 * sappraise between the abandon form and the abandon details, 3 always opens the abandon
	 * details, 4 always opens the abandon form, and any other value, such as 2, splits by
	 * sappraise between the evaluation form and its details.
	 */
	private void abandon(final Exerciation data, final TextView btnText, final int flag) {
		btnText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (Integer.valueOf(data.getSappraise()) != null) {
					if (flag == 1) {
						switch (data.getSappraise()) {
						case 0: // 未评价
							intent.setClass(context,
									ExercitationAbandonEvaluateAty.class);
							// Each target screen receives only the record's wid, under the key
							// "wid".
							intent.putExtra("wid", data.getWid());
							context.startActivity(intent);
							break;
						default:
							intent.setClass(context,
									ExercitationAbandonEvaluateDetailsAty.class);
							intent.putExtra("wid", data.getWid());
							context.startActivity(intent);
							break;
						}
					}else if (flag == 3) {
						Intent intent1 = new Intent();
						intent1.setClass(context,
								ExercitationAbandonEvaluateDetailsAty.class);
						intent1.putExtra("wid", data.getWid());
						context.startActivity(intent1);
					} else if (flag == 4) {
						intent.setClass(context,
								ExercitationAbandonEvaluateAty.class);
						intent.putExtra("wid", data.getWid());
						context.startActivity(intent);
					} else {
						// 已完成
						switch (data.getSappraise()) {
						case 0: // 未评价
							intent.setClass(context,
									ExercitationEvaluateAty.class);
							intent.putExtra("wid", data.getWid());
							context.startActivity(intent);
							break;
						default:
							intent.setClass(context,
									ExercitationEvaluateDetailsAty.class);
							intent.putExtra("wid", data.getWid());
							context.startActivity(intent);
							break;
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

}
