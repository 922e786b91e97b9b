/*
 * Builds a fixed demo competition when the launcher screen is created, publishes its id and two
 * events through the static fields of CurrentCompetitionConfig, and offers two buttons. The module
 * button hands the competition to ModuleActivity as an intent extra, while the CP button opens
 * CPSelfCompetitionActivity with no data. initData runs before the listeners are set, so both the
 * extra and the static fields exist before any button can be tapped.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.bridetra.demo.single.util.CurrentCompetitionConfig;
import com.bridetra.platform.single.item.DKCompetitionEventItem;
import com.bridetra.platform.single.item.DKCompetitionItem;
import com.joym.Rowing3D.baidu91.R;

import java.util.ArrayList;

/**
 * 启动页: makes the demo's competition and offers the DK module and the CP competition.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Built anew by each onCreate; ModuleActivity receives it under the key
	 * param_competition_data.
	 */
	private DKCompetitionItem competitionData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initData();
		findViewById(R.id.btn_module).setOnClickListener(this);
		findViewById(R.id.btn_cp_competition).setOnClickListener(this);
	}

	private void initData() {
		competitionData = new DKCompetitionItem();
		competitionData.setCompetitionId("10001");
		competitionData.setCompetitionType(1);
		competitionData.setCompetitionTitle("DK争霸赛");
		competitionData.setCompetitionRules("比一比谁跑得更远");
		competitionData.setCompetitionAward("第一名奖励1000金币");

		// One hour in milliseconds, 3,600,000; the int product fits before it is widened to long,
		// and later multiples are computed in long.
		long hour = 60 * 60 * 1000;
		long start = System.currentTimeMillis();
		// Both events carry the day of start, even the second one, which begins four hours later.
		String date = DateFormat.format("yyyyMMdd", start).toString();
		ArrayList<DKCompetitionEventItem> events = new ArrayList<DKCompetitionEventItem>();
		// Times are epoch milliseconds: the first event runs from now to now plus 7,200,000, the
		// second from now plus 14,400,000 to now plus 21,600,000.
		events.add(new DKCompetitionEventItem("1", date, "第一场", "限时两小时",
				"500金币", start, start + 2 * hour));
		events.add(new DKCompetitionEventItem("2", date, "第二场", "限时两小时",
				"500金币", start + 4 * hour, start + 6 * hour));
		// These statics are overwritten every time this screen is created, so the competition
		// screens read whatever the latest launch built here.
		CurrentCompetitionConfig.competitionId = competitionData.getCompetitionId();
		CurrentCompetitionConfig.competitionEventItemList = events;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_module:
			Intent intent = new Intent(this, ModuleActivity.class);
			intent.putExtra("param_competition_data", competitionData);
			startActivity(intent);
			break;
		case R.id.btn_cp_competition:
			startActivity(new Intent(this, CPSelfCompetitionActivity.class));
			break;
		default:
			break;
		}
	}
}
