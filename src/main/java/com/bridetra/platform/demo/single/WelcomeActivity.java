/*
 * Lists competition events taken from the static
 * CurrentCompetitionConfig.competitionEventItemList. One event becomes a single centered card
 * without times. Several events become a stacked column of cards with start and end times, placed
 * above the rank button. With none, only the rank button shows. Tapping a card stores its item in
 * the static CurrentCompetitionConfig.currentCompetitionEventItem before starting
 * CompetitionActivity, so that screen depends on the static being set first. The rank button
 * passes the competition item from the launching intent to DKPlatform's rank display.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.demo.single.util.CurrentCompetitionConfig;
import com.bridetra.demo.single.util.DateUtil;
import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.item.DKCompetitionEventItem;
import com.bridetra.platform.single.item.DKCompetitionItem;
import com.joym.Rowing3D.baidu91.R;

public class WelcomeActivity extends Activity {

	private RelativeLayout eventParent;
	private LayoutInflater inflater;
	private Button btnRank;
	/**
	 * Holds this activity so the inner listener and the inflater setup can use it as the context.
	 */
	private Activity activity;
	/**
	 * Read under the key "competition_data", which is not the key ModuleActivity uses. It is null
	 * when the extra is missing and is handed on as-is to the rank display.
	 */
	private DKCompetitionItem dkCompetitionData;
	
	/**
	 * Stays 0 when the shared list is null, so neither branch below runs and no cards are added.
	 */
	int competitionEventSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.title);
		Toast.makeText(this, "可在该页面展示争霸赛相关信息", Toast.LENGTH_LONG).show();
		activity = this;
		inflater = LayoutInflater.from(activity);
		dkCompetitionData = (DKCompetitionItem)getIntent().getSerializableExtra("competition_data");
		eventParent = (RelativeLayout) findViewById(com.joym.xiongdakuaipao.R.string.gc_leaderboard_not_adressbook);
		
		btnRank = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_leaderboard_login_need);
		btnRank.setOnClickListener(new ViewClickListener());
		
		if (CurrentCompetitionConfig.competitionEventItemList != null) {
			competitionEventSize = CurrentCompetitionConfig.competitionEventItemList.size();
		}
		
		if (competitionEventSize == 1) {
			// Single-event case: a card 400 pixels wide, centered in the parent.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					400, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			final DKCompetitionEventItem eventItem = CurrentCompetitionConfig.competitionEventItemList
					.get(0);
			View view = inflater.inflate(R.layout.dk_account_manager_modify_pwd,
					null);
			TextView txtEventTitle = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_net_contacts_error);
			
			TextView txtEventRules = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_member_info);
			
			TextView txtEventAward = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_package_info);
			TextView txtStartTime = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_more);
			TextView txtEndTime = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_gamehall);
			// The single-event card hides both time fields; GONE also removes the space they would
			// take.
			txtStartTime.setVisibility(View.GONE);
			txtEndTime.setVisibility(View.GONE);
			
			// Html.fromHtml draws the label in red, followed by the item's text; the other two
			// labels are built the same way.
			txtEventTitle.setText(Html.fromHtml("<font color='red'>场次：</font>" + eventItem.getCompetitionEventTitle()));
			txtEventRules.setText(Html.fromHtml("<font color='red'>规则：</font>" + eventItem.getCompetitionEventRules()));
			txtEventAward.setText(Html.fromHtml("<font color='red'>奖励：</font>" + eventItem.getCompetitionEventAward()));
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The static must be set before startActivity, because CompetitionActivity
					// reads the chosen event from it rather than from the intent.
					CurrentCompetitionConfig.currentCompetitionEventItem = eventItem;
					Intent intent = new Intent(WelcomeActivity.this, CompetitionActivity.class);
					startActivity(intent);
				}
			});
			eventParent.addView(view, params);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CurrentCompetitionConfig.currentCompetitionEventItem = eventItem;
					Intent intent = new Intent(WelcomeActivity.this, CompetitionActivity.class);
					startActivity(intent);
				}
			});
			// Ends onCreate once the single card is placed.
			return;
		}
		
		if (competitionEventSize > 1) {
			// Multi-event case: a container 500 pixels wide, centered and placed above btnRank
			// with a 1-pixel bottom margin.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					500, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			params.addRule(RelativeLayout.ABOVE, btnRank.getId());
			params.setMargins(0, 0, 0, 1);

			View view2 = inflater.inflate(R.layout.dk_account_manager_normal, null);
			LinearLayout layout = (LinearLayout) view2.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_member_right_1);

			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Adds a 10-pixel gap below each stacked card.
			linearParams.bottomMargin = 10;

			for (int i = 0; i < competitionEventSize; i++) {
				// A fresh final variable each iteration lets every card's listener capture its own
				// item. For example, with three events, tapping the second card sets
				// currentCompetitionEventItem to list index 1.
				final DKCompetitionEventItem eventItem = CurrentCompetitionConfig.competitionEventItemList
						.get(i);
				View view = inflater.inflate(R.layout.dk_account_manager_modify_pwd,
						null);
				TextView txtEventTitle = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_net_contacts_error);
				
				TextView txtEventRules = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_member_info);
				
				TextView txtEventAward = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_package_info);
				TextView txtStartTime = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_more);
				TextView txtEndTime = (TextView) view.findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_gamehall);
				
				txtEventTitle.setText(Html.fromHtml("<font color='red'>场次：</font>" + eventItem.getCompetitionEventTitle()));
				txtEventRules.setText(Html.fromHtml("<font color='red'>规则：</font>" + eventItem.getCompetitionEventRules()));
				txtEventAward.setText(Html.fromHtml("<font color='red'>奖励：</font>" + eventItem.getCompetitionEventAward()));
				// DateUtil.convertNumberToHHmmss turns the item's numeric start and end values
				// into display text. Times appear only in the multi-event layout.
				txtStartTime.setText(Html.fromHtml("<font color='red'>开始时间：</font>" +  DateUtil.convertNumberToHHmmss(eventItem.getCompetitionEventStartTime())));
				txtEndTime.setText(Html.fromHtml("<font color='red'>结束时间：</font>" +  DateUtil.convertNumberToHHmmss(eventItem.getCompetitionEventEndTime())));		
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CurrentCompetitionConfig.currentCompetitionEventItem = eventItem;
						Intent intent = new Intent(WelcomeActivity.this, CompetitionActivity.class);
						startActivity(intent);
					}
				});
				layout.addView(view, linearParams);
			}
			// All cards go into the inner LinearLayout first, then the container is attached to
			// the parent once.
			eventParent.addView(view2, params);
		}
	}

	class ViewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// A reference comparison is enough because this listener is attached only to btnRank.
			if(v == btnRank){
				DKPlatform.getInstance().showDKCompetitionRankContent(activity, dkCompetitionData);
			}
		}
		
	}
}
