/*
 * Binds each WorkInfo to a row that shows the job, company, address, date range and verify time,
 * plus a progress track of red and pink points and lines with three stage labels. fillData paints
 * the track in two passes. First setEsStatus and setSchoolStatus paint from estatus and status.
 * Then a switch on status runs one of nine helpers that repaint the track and labels. The helpers
 * reach the labels through the text fields, which fillData sets just before, so they can only run
 * inside fillData. A button and a layout in each row both toggle a collapsible panel.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalridex.R;
import com.zalridex.bean.WorkInfo;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class ApplyforListAdapter extends CommonAdapter<WorkInfo>{

	public ApplyforListAdapter(Context context, List<WorkInfo> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
	}

	/**
	 * Point at the labels of the row being bound in the current fillData call; each call reassigns
	 * them, so after a bind they refer to that row's views only.
	 */
	private TextView text1,text2,text3,text4;
	/**
	 * Fills one row from the item at position: plain text first, then the click wiring for the
	 * panel, then the progress track chosen by status.
	 */
	@Override
	protected void fillData(ViewHolder holder, int position) {
		final WorkInfo data=listDatas.get(position);
		TextView tvWork =holder.getView(R.id.lv_item_applyfor_tv_work);
		TextView tvComp =holder.getView(R.id.lv_item_applyfor_tv_company);
		TextView tvAddress =holder.getView(R.id.lv_item_applyfor_tv_address);
		TextView tvTime =holder.getView(R.id.lv_item_applyfor_tv_time);
		TextView tvDate =holder.getView(R.id.lv_item_applyfor_tv_date);
		// The button and the wider layout run the same toggle on llList, so either one opens or
		// closes the panel.
		Button   ivClick=holder.getView(R.id.lv_item_applyfor_iv_click);
		LinearLayout llClick=holder.getView(R.id.lv_item_applyfor_ll_click);
		// Declared final because the two anonymous listeners below capture it; each listener holds
		// the panel of this bind.
		final LinearLayout llList=holder.getView(R.id.applyfor_ll_list);	
		
		tvWork.setText(data.getWName());
		tvComp.setText(data.getEName());
		tvAddress.setText(data.getAddress());
		// Joins the two times with a spaced dash, so a start of A and an end of B shows as "A -
		// B".
		tvDate.setText(data.getStartTime()+" - "+data.getEndTime());
		tvTime.setText(data.getVerifyTime());
		
		// setOnClickListener replaces any earlier listener on the view, so each bind leaves one
		// listener aimed at the current llList. The open or closed state lives only in the panel's
		// visibility, not in the WorkInfo, and fillData leaves it as it was.
		ivClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setToggle(llList);
				
			}
		});
		llClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setToggle(llList);
				
			}
		});
		
		//判断状态，并设置样式
		ImageView ivBigp1=holder.getView(R.id.applyfor_iv_bigpoint1);
		ImageView ivBigp3=holder.getView(R.id.applyfor_iv_bigpoint3);
		ImageView ivBigp4=holder.getView(R.id.applyfor_iv_bigpoint4);
		ImageView ivBigp5=holder.getView(R.id.applyfor_iv_bigpoint5);
		ImageView ivLine1=holder.getView(R.id.applyfor_iv_line1);
		ImageView ivLine2=holder.getView(R.id.applyfor_iv_line2);
		ImageView ivLine3=holder.getView(R.id.applyfor_iv_line3);
		ImageView ivLine4=holder.getView(R.id.applyfor_iv_line4);
		// These assignments must come before the switch: every helper writes text2 to text4
		// through the fields, and without them the helpers would write into the previous row's
		// labels or throw on the first bind.
		text1=holder.getView(R.id.applyfor_tv_text1);
		text2=holder.getView(R.id.applyfor_tv_text2);
		text3=holder.getView(R.id.applyfor_tv_text3);
		text4=holder.getView(R.id.applyfor_tv_text4);
		
		// estatus feeds only this pass; nothing else in fillData reads it.
		int estatus=data.getEstatus();
		setEsStatus(estatus,ivLine2,ivBigp3);
		// Runs after setEsStatus. The two touch different views, so their order does not matter,
		// but both must come before the switch, which may repaint the same views.
		int status=data.getStatus();
		setSchoolStatus(status,ivLine3,ivBigp4);
		
		// A status outside 1 to 9 names no stage: the default case paints ivBigp1, ivBigp5 and
		// ivLine4 and clears the three labels, so a reused row keeps nothing of its last item.
		switch (status) {
		case 1:{
			one1(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		case 2:{
			two2(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		case 3:{
			one3(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		case 4:{
			three4(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		case 5:{
			two5(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		case 6:{
			three6(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		case 7:{
			four7(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);			
		}break;
		case 8:{
			four8(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		case 9:{
			three9(ivBigp1,ivBigp3,ivBigp4,ivBigp5,ivLine2,ivLine3,ivLine4);
		}break;
		default:{
			ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);
			setWorkStatus(status,ivLine4,ivBigp5);
			text2.setText(null);
			text3.setText(null);
			text4.setText(null);
		}break;
		}
}	
	
	/**
	 * Status 8: the whole track red, text2 and text3 black, and text4 set to "实习完成" in the theme
	 * colour.
	 */
	private void four8(ImageView ivBigp1, ImageView ivBigp3,
			ImageView ivBigp4, ImageView ivBigp5, ImageView ivLine2,
			ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_redline);
		ivLine4.setImageResource(R.drawable.applyfor_redline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.black));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.black));
		text4.setText("实习完成");								
		text4.setTextColor(context.getResources().getColor(R.color.theme));
		
	}

	/**
	 * Status 7: the same red track and black labels as four8; only text4 differs, reading "实习中" in
	 * the theme colour.
	 */
	private void four7(ImageView ivBigp1, ImageView ivBigp3,
			ImageView ivBigp4, ImageView ivBigp5, ImageView ivLine2,
			ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);				
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_redline);
		ivLine4.setImageResource(R.drawable.applyfor_redline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.black));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.black));
		text4.setText("实习中");								
		text4.setTextColor(context.getResources().getColor(R.color.theme));
		
	}

	/**
	 * Status 6: the same full red track as four7 and four8, with "放弃实习" as the themed text4.
	 */
	private void three6(ImageView ivBigp1, ImageView ivBigp3,ImageView ivBigp4, ImageView ivBigp5, ImageView ivLine2,ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_redline);
		ivLine4.setImageResource(R.drawable.applyfor_redline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.black));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.black));
		text4.setText("放弃实习");								
		text4.setTextColor(context.getResources().getColor(R.color.theme));
		
	}

	private void three9(ImageView ivBigp1, ImageView ivBigp3,
			ImageView ivBigp4, ImageView ivBigp5, ImageView ivLine2,
			ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);				
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_redline);
		ivLine4.setImageResource(R.drawable.applyfor_pinkline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.black));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.black));
		text4.setText("未上岗");								
		text4.setTextColor(context.getResources().getColor(R.color.theme));		
	}

	private void three4(ImageView ivBigp1, ImageView ivBigp3,
			ImageView ivBigp4,ImageView ivBigp5, ImageView ivLine2,
			ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);				
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_redline);
		ivLine4.setImageResource(R.drawable.applyfor_pinkline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.black));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.theme));
		text4.setText("上岗");								
		text4.setTextColor(context.getResources().getColor(R.color.black));		
	}

	/**
	 * Status 5: the same images as three4; only text3 differs, reading "学校审核拒绝" in the theme
	 * colour.
	 */
	private void two5(ImageView ivBigp1, ImageView ivBigp3,
			ImageView ivBigp4,ImageView ivBigp5, ImageView ivLine2,
			ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);				
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_redline);
		ivLine4.setImageResource(R.drawable.applyfor_pinkline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.black));
		text3.setText("学校审核拒绝");
		text3.setTextColor(context.getResources().getColor(R.color.theme));
		text4.setText("上岗");								
		text4.setTextColor(context.getResources().getColor(R.color.black));		
	}

	private void two2(ImageView ivBigp1, ImageView ivBigp3,
			ImageView ivBigp4, ImageView ivBigp5, ImageView ivLine2,ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);				
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_pinkline);
		ivLine4.setImageResource(R.drawable.applyfor_pinkline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.theme));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.black));
		text4.setText("上岗");								
		text4.setTextColor(context.getResources().getColor(R.color.black));
	}

	/**
	 * Status 1: only point 1 red, every line and later point pink, and all three labels black.
	 */
	private void one1(ImageView ivBigp1, ImageView ivBigp3,ImageView ivBigp4, ImageView ivBigp5, ImageView ivLine2,ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);				
		ivBigp3.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivLine2.setImageResource(R.drawable.applyfor_pinkline);
		ivLine3.setImageResource(R.drawable.applyfor_pinkline);
		ivLine4.setImageResource(R.drawable.applyfor_pinkline);
		text2.setText("双选成功");
		text2.setTextColor(context.getResources().getColor(R.color.black));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.black));
		text4.setText("上岗");								
		text4.setTextColor(context.getResources().getColor(R.color.black));
	}

	/**
	 * Status 3: the same images as two2, but text2 reads "双选失败" in the theme colour.
	 */
	private void one3(ImageView ivBigp1, ImageView ivBigp3,ImageView ivBigp4, ImageView ivBigp5, ImageView ivLine2,ImageView ivLine3, ImageView ivLine4) {
		ivBigp1.setImageResource(R.drawable.applyfor_bigerredpoint);				
		ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);
		ivBigp4.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		ivLine2.setImageResource(R.drawable.applyfor_redline);
		ivLine3.setImageResource(R.drawable.applyfor_pinkline);
		ivLine4.setImageResource(R.drawable.applyfor_pinkline);
		text2.setText("双选失败");
		text2.setTextColor(context.getResources().getColor(R.color.theme));
		text3.setText("学校审核通过");
		text3.setTextColor(context.getResources().getColor(R.color.black));
		text4.setText("上岗");								
		text4.setTextColor(context.getResources().getColor(R.color.black));
	}
	/**
	 * 学校状态
	 * @param status
	 * @param ivLine3
	 * @param ivBigp4
	 */
	private void setSchoolStatus(int status, ImageView ivLine3,
			ImageView ivBigp4) {		
		if(status==0){
			ivLine3.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp4.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		}else if(status==1){
			ivLine3.setImageResource(R.drawable.applyfor_redline);
			ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		}else if(status==2){
			ivLine3.setImageResource(R.drawable.applyfor_redline);
			ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		}else if(status==3){
			ivLine3.setImageResource(R.drawable.applyfor_redline);
			ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		}else if(status==4){
			ivLine3.setImageResource(R.drawable.applyfor_redline);
			ivBigp4.setImageResource(R.drawable.applyfor_bigerredpoint);
		}else if(status==5){
			ivLine3.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp4.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		}else {
			ivLine3.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp4.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		}
	}
	/**
	 * 派遣状态 
	 * @param status
	 * @param ivLine4
	 * @param ivBigp5
	 */
	private void setWorkStatus(int status, ImageView ivLine4, ImageView ivBigp5) {
		if(status==0){
			ivLine4.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		}else if(status==1){
			ivLine4.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		}else if(status==2){
			ivLine4.setImageResource(R.drawable.applyfor_redline);
			ivBigp5.setImageResource(R.drawable.applyfor_bigerredpoint);
		}else {
			ivLine4.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp5.setImageResource(R.drawable.applyfor_bigerpinkpoint);
		}
		
	}
	/**
	 * 学生状态
	 * @param status
	 * @param ivLine2
	 * @param ivBigp3
	 */
	private void setEsStatus(int status, ImageView ivLine2,ImageView ivBigp3) {
		if(status==0){
			ivLine2.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp3.setImageResource(R.drawable.applyfor_bigerpinkpoint);			
		}else if(status==1){
			ivLine2.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp3.setImageResource(R.drawable.applyfor_bigerpinkpoint);			
		}else if(status==2){
			ivLine2.setImageResource(R.drawable.applyfor_redline);
			ivBigp3.setImageResource(R.drawable.applyfor_bigerredpoint);				
		}else {
			ivLine2.setImageResource(R.drawable.applyfor_pinkline);
			ivBigp3.setImageResource(R.drawable.applyfor_bigerpinkpoint);		
		}
	}

	
	/**
	 * Flips v between shown and GONE; unlike INVISIBLE, GONE frees the panel's space so the row
	 * shrinks.
	 */
	protected void setToggle(View v) {
		if(v.getVisibility()==View.VISIBLE){
			v.setVisibility(View.GONE);
		}else{
			// Reached from GONE and also from INVISIBLE, so a panel hidden either way opens on the
			// first tap.
			v.setVisibility(View.VISIBLE);
		}
	}

	
}
