/*
 * Builds a fixed competition description and sample ranking lists, then wires four buttons to
 * DKPlatform calls. These show the rank module with that data, toast the logged-in nickname, look
 * up nicknames for a fixed user-id list, and open the payment-handling screen. initData runs in
 * onCreate before any listener is attached, because the rank button passes the lists it builds.
 * Back runs the platform exit check, a confirmed quit ends the process, and onDestroy stops the
 * platform's suspension service.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.bean.DKAccountInfo;
import com.bridetra.platform.single.callback.DKCloseRankCallback;
import com.bridetra.platform.single.callback.DKGetAccountNicknamesCallBack;
import com.bridetra.platform.single.callback.DKQuitGameCallBack;
import com.bridetra.platform.single.item.DKCompetitionItem;
import com.bridetra.platform.single.item.NonchessMyRankItem;
import com.joym.Rowing3D.baidu91.R;

import java.util.ArrayList;

public class CPSelfCompetitionActivity extends Activity {
	/**
	 * Kept so the inner listener and callbacks can pass this activity where a Context or Activity
	 * is needed.
	 */
	private Activity activity;
	private DKCompetitionItem dkCompetitionData;

	private ArrayList<NonchessMyRankItem> myRankArray;
	/**
	 * A 0-based index into myRankArray, so it must stay below that list's 30 entries.
	 */
	private int myPosition;
	private ArrayList<NonchessMyRankItem> topRankArray;
	private TextView txtNickname;

	private ArrayList<String> userIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dk_activity_get_award);
		activity = this;
		initData();

		Button btnViewRank = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_monthly_orger);
		btnViewRank.setOnClickListener(new ViewClickListener());

		Button btnViewAccount = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_monthly_orger_1);
		btnViewAccount.setOnClickListener(new ViewClickListener());

		Button btnToPay = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_no_phone_number);
		btnToPay.setOnClickListener(new ViewClickListener());

		txtNickname = (TextView) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_member_pay);
		Button btnViewNicknames = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_member_name);
		btnViewNicknames.setOnClickListener(new ViewClickListener());

		userIdList = new ArrayList<String>();
		userIdList.add("64008609");
		userIdList.add("63861530");
		
		// Registered before any rank button click, so leaving the rank module opened by
		// showDKRankByCPData can be reported with a toast.
		DKPlatform.getInstance().setDKCloseRankCallback(closeDKRankCallback);
	}

	private void initData() {
		dkCompetitionData = new DKCompetitionItem();
		dkCompetitionData.setCompetitionType(1);
		dkCompetitionData.setCompetitionTitle("百度争霸赛活动");
		dkCompetitionData.setCompetitionRules("这里显示争霸赛活动的规则");
		dkCompetitionData.setCompetitionAward("这里显示争霸赛活动的奖励");
		dkCompetitionData.setCompetitionAwardTitle("全场大奖的奖品名称全场大奖的奖品名称");

		// 填充个人的赛事数据
		myRankArray = new ArrayList<NonchessMyRankItem>();
		// Entry i gets rank i+1, ids "userid"+i and "nickname"+i, and score 100-i. Entry 0 is rank
		// 1 with "100"; entry 29 is rank 30 with "71".
		for (int i = 0; i < 30; i++) {
			NonchessMyRankItem item = new NonchessMyRankItem(i + 1, "userid"
					+ i, "nickname" + i, String.valueOf(100 - i));
			myRankArray.add(item);
		}
		// 我的排名和用户ID，传递给showDKRankByCPData
		myPosition = 15;
		// Index 15 is the 16th entry (rank 16, score "85"). Its user id is replaced with a fixed
		// one before the list is handed to the rank module with this position.
		myRankArray.get(myPosition).setUserId("62032126");

		// 前20名用户
		topRankArray = new ArrayList<NonchessMyRankItem>();
		// The top list builds new objects for the first 20 ranks. The id change made at index 15
		// of myRankArray therefore does not appear here.
		for (int i = 0; i < 20; i++) {
			NonchessMyRankItem item = new NonchessMyRankItem(i + 1, "userid"
					+ i, "nickname" + i, String.valueOf(100 - i));
			topRankArray.add(item);
		}
	}

	/**
	 * One listener class serves all four buttons by switching on the view id. Each button gets its
	 * own instance, but the instances hold no state.
	 */
	class ViewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case com.joym.xiongdakuaipao.R.string.gc_billing_no_phone_number:
				Intent intentPay = new Intent(activity, CPHandleActivity.class);
				intentPay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentPay);
				break;
			case com.joym.xiongdakuaipao.R.string.gc_billing_monthly_orger:
				DKPlatform.getInstance().showDKRankByCPData(activity,
						dkCompetitionData, myRankArray, myPosition,
						topRankArray);
				break;
			case com.joym.xiongdakuaipao.R.string.gc_billing_monthly_orger_1:
				// The nickname is read straight from the returned account info and shown as a
				// toast.
				DKAccountInfo info = DKPlatform.getInstance()
						.getCurrentLoginUserInfo();
				Toast.makeText(CPSelfCompetitionActivity.this,
						info.getmNickName(), Toast.LENGTH_SHORT).show();
				break;
			case com.joym.xiongdakuaipao.R.string.gc_billing_member_name:
				// The lookup result arrives in getNicknamesCallback, which fills txtNickname.
				DKPlatform.getInstance().getUserNicknamesByUserId(activity,
						userIdList, getNicknamesCallback);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * On success the names are joined one per line, each followed by a newline, so ["a","b"]
	 * becomes "a\nb\n". The text view becomes visible only at this point.
	 */
	DKGetAccountNicknamesCallBack getNicknamesCallback = new DKGetAccountNicknamesCallBack() {

		@Override
		public void onGetAccountNicknameSuccess(ArrayList<String> nickNameList) {
			txtNickname.setVisibility(View.VISIBLE);
			StringBuilder nickNames = new StringBuilder();
			int size = nickNameList.size();
			for (int i = 0; i < size; i++) {
				nickNames.append(nickNameList.get(i)).append("\n");
			}
			txtNickname.setText(nickNames.toString());
		}

		@Override
		public void onGetAccountNicknameFailure() {
			Toast.makeText(activity, "获取昵称数组失败", Toast.LENGTH_SHORT).show();
		}

	};
	
	DKCloseRankCallback closeDKRankCallback = new DKCloseRankCallback() {
		
		@Override
		public void onLeaveDKRankModule() {
			Toast.makeText(activity, "我离开排名界面了", Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The key is consumed, so only the platform exit check runs: default Back handling
			// would finish the screen under its dialog.
			DKPlatform.getInstance().detectDKGameExit(this, quitGameCallBack);
			return true;
		default:
			break;
		}
		// Keys other than Back keep the activity's default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The platform's service is stopped before the superclass tears the activity down.
		DKPlatform.getInstance().stopSuspenstionService(this);
		super.onDestroy();
	}

	/**
	 * Only quit confirmation is handled. Finishing the activity and then killing its own process
	 * ends the whole app, not just this screen.
	 */
	DKQuitGameCallBack quitGameCallBack = new DKQuitGameCallBack() {

		@Override
		public void confirmQuitGame() {
			Toast.makeText(CPSelfCompetitionActivity.this, "退出游戏",
					Toast.LENGTH_LONG).show();
			CPSelfCompetitionActivity.this.finish();
			Process.killProcess(Process.myPid());
		}

	};
}
