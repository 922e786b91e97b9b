/*
 * Shows an int array in a list view, one row per element, with each value as decimal text. getView
 * reuses recycled rows. When a row is first inflated, its TextView is looked up once and stored as
 * the row's tag, so later calls only rewrite the text.
 */
package com.bridetra.demo.single.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joym.Rowing3D.baidu91.R;

public class MoneyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Row values. getCount and getItem index straight into this array, so it must be set
	 * (non-null) before the list asks for rows.
	 */
	private int[] money;

	public MoneyAdapter(Context context, int[] money) {
		inflater = LayoutInflater.from(context);
		this.money = money;
	}

	@Override
	public int getCount() {
		return money.length;
	}

	@Override
	public Object getItem(int position) {
		return money[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txtRMB;
		// A null convertView means the list has no recycled row to give back, so one is inflated
		// and its TextView is cached in the tag; otherwise the cached view is taken from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.btn_chinaunicom_payment_sms, null);
			txtRMB = (TextView) convertView
					.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_no_vericode);
			convertView.setTag(txtRMB);
		} else {
			txtRMB = (TextView) convertView.getTag();
		}
		// The value at this position becomes plain text, so 30 is shown as "30".
		txtRMB.setText(String.valueOf(money[position]));
		return convertView;
	}

}
