/*
 * Shows purchase state read from the "config_content" preferences, shows platform payment status
 * for two level items, and opens the mall. init binds views and listeners once from onCreate.
 * onResume calls refreshItemCounts each time the screen returns, so preference values written
 * while another screen was on top are shown. A separate button asks DKPlatform for the status of a
 * fixed order and reports the result in a toast.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.DKQueryOrderStatusCallBack;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.unicom.dcLoader.R;

public class CPHandleActivity extends Activity implements View.OnClickListener {
	private TextView txtGoodsGoldNum;
	private TextView txtGoodsGuanka1;
	private TextView txtGoodsGuanka2;
	private Button btnQueryRecord;
	private TextView txtOrderId;

	private Button btnMall;
	
	/**
	 * Opened in init. refreshItemCounts reads from it, which is safe because onCreate always runs
	 * before onResume.
	 */
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;

	/**
	 * 某关卡是否已消费过：0-未消费
	 */
	private int flagGuanka1 = 0;
	/**
	 * Same meaning as flagGuanka1 but for the second level. Both flags are reloaded from
	 * preferences on every refresh.
	 */
	private int flagGuanka2 = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
	}

	public Handler mHandler = new Handler();

	private void init() {
		shared = getSharedPreferences("config_content", MODE_PRIVATE);
		editor = shared.edit();
		txtGoodsGoldNum = (TextView) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_title);
		txtGoodsGuanka1 = (TextView) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_sending);
		txtGoodsGuanka2 = (TextView) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_info_sms_2);
		txtOrderId = (TextView) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_info_sms_6);
		btnQueryRecord = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_info_sms_9);
		// The record button and both level texts share this activity's onClick, which switches on
		// the view id and acts only on the mall button's id.
		btnQueryRecord.setOnClickListener(this);
		txtGoodsGuanka1.setOnClickListener(this);
		txtGoodsGuanka2.setOnClickListener(this);
		
		btnMall = (Button) findViewById(R.id.test1);
		btnMall.setOnClickListener(this);

		Button btnQuery = (Button) findViewById(R.id.action_settings);
		// The query button has its own listener. The order id and pay channel are fixed, and the
		// answer arrives through the callback.
		btnQuery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 查询订单状态
				DKPlatform.getInstance().queryDKOrderStatus(CPHandleActivity.this, "vbOZOFM2WElyST1"
						, DKOrderPayChannelData.DK_ORDER_CHANNEL_YEEPAY
						, new DKQueryOrderStatusCallBack() {

							@Override
							public void getDKOrderStatusSuccess(
									DKOrderStatus dkOrderStatus) {
								// The toast shows the status value carried by the DKOrderStatus
								// the platform returns.
								Toast.makeText(CPHandleActivity.this, "订单状态：" + dkOrderStatus.getStatus(),
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void getDKOrderStatusFail() {
								Toast.makeText(CPHandleActivity.this, "查询订单状态失败", Toast.LENGTH_SHORT).show();
							}
						});
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshing here, not only at creation, picks up purchases made in the mall screen
		// started from this one.
		refreshItemCounts();
	}

	/**
	 * 刷新并展示物品的购买情况
	 */
	private void refreshItemCounts() {
		// 玩家已消费的金币数
		int number = shared.getInt("CONSUME_GOLDS", 0);
		// A missing key reads as 0. A missing order id reads as empty text.
		txtGoodsGoldNum.setText(String.valueOf(number));
		
		// 玩家当前订单号
		String orderIdString = shared.getString("dk_orderid", "");
		txtOrderId.setText(orderIdString);
		
		// 关卡1
		flagGuanka1 = shared.getInt("UNCONSUME_GUANKA_1", 0);
		// Level 1 text is chosen in three cases. If the flag is nonzero, or the flag is 0 and the
		// platform reports the item paid, the same text resource is set. Only when the flag is 0
		// and the item is unpaid is the other one set.
		if (flagGuanka1 == 0) {
			// 未消费过
			if (DKPlatform.getInstance().isItemPaid(
					"110011")) {
				// 已付费， 但未在服务器消费过
				txtGoodsGuanka1.setText(com.joym.Rowing3D.baidu91.R.id.dialog_cancel);
			} else {
				// 未付费
				txtGoodsGuanka1.setText(com.joym.Rowing3D.baidu91.R.id.dialog_confirm);
			}
		} else {
			// 已消费过
			txtGoodsGuanka1.setText(com.joym.Rowing3D.baidu91.R.id.dialog_cancel);
		}

		// 关卡2
		flagGuanka2 = shared.getInt("UNCONSUME_GUANKA_2", 0);

		// Same three-way choice as level 1, with its own preference key and item code.
		if (flagGuanka2 == 0) {
			// 未消费过
			if (DKPlatform.getInstance().isItemPaid(
					"110012")) {
				// 已付费， 但未在服务器消费过
				txtGoodsGuanka2.setText(com.joym.Rowing3D.baidu91.R.id.dialog_cancel);
			} else {
				// 未付费
				txtGoodsGuanka2.setText(com.joym.Rowing3D.baidu91.R.id.dialog_confirm);
			}
		} else {
			// 已消费过
			txtGoodsGuanka2.setText(com.joym.Rowing3D.baidu91.R.id.dialog_cancel);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the mall button's id is matched. It starts MallActivity on top of this screen, and
		// onResume refreshes when the user returns.
		switch (v.getId()) {
		case R.id.test1:
			Intent intent = new Intent(this, MallActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
