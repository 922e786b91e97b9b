/*
 * Shows a list of fixed payment amounts and pays the tapped one through the DKPlatform singleton.
 * On success it adds the amount to the CONSUME_GOLDS count and stores the order id under
 * dk_orderid in the config_content preferences, where CPHandleActivity reads them. A failure only
 * shows a toast and leaves the preferences as they were.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bridetra.demo.single.adapter.MoneyAdapter;
import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.DKPayCallBack;

/**
 * 商城: lists the amounts; a tap pays through the DK platform and records the gold spent and the
 * order id that CPHandleActivity shows.
 */
public class MallActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * The adapter is built from this array, so a list position indexes it directly: position 2
	 * pays 5.
	 */
	private final int[] money = { 1, 2, 5, 10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		listView.setAdapter(new MoneyAdapter(this, money));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Final so the anonymous callback can add it once the payment answers.
		final int amount = money[position];
		DKPlatform.getInstance().pay(this, amount, new DKPayCallBack() {

			@Override
			public void onPaySuccess(String orderId) {
				SharedPreferences shared = getSharedPreferences("config_content", MODE_PRIVATE);
				// Read-modify-write: a stored 5 plus a paid 10 gives 15. Only the latest order id
				// is kept, and commit writes synchronously before the toast, so a resumed
				// CPHandleActivity sees the new values.
				shared.edit().putInt("CONSUME_GOLDS", shared.getInt("CONSUME_GOLDS", 0) + amount)
						.putString("dk_orderid", orderId).commit();
				Toast.makeText(MallActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPayFailure() {
				Toast.makeText(MallActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
