/*
 * Reads competition data from the launching intent under "param_competition_data". If it is
 * present, DKPlatform shows a tip window whose enter action opens WelcomeActivity with that data
 * under "competition_data". Without the data the competition button is hidden. When present, the
 * button also opens WelcomeActivity with the same data, while the game button only shows a toast.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.DKHomeRaceWindowListener;
import com.bridetra.platform.single.item.DKCompetitionItem;
import com.joym.Rowing3D.baidu91.R;

public class CompetitionMainActivity extends Activity {
	private Activity activity;
	private DKCompetitionItem dkCompetitionData;

	private Button btnGame;
	private Button btnCompetition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dk_account_manager_modify_bind);

		activity = this;
		// Null when the intent carries no such extra. showCompetitionWindow branches on this
		// value.
		dkCompetitionData = (DKCompetitionItem) getIntent()
				.getSerializableExtra("param_competition_data");
		initView();
		// Must run after initView, because its else branch hides btnCompetition.
		showCompetitionWindow();
	}

	private void initView() {
		btnGame = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_net_sub);
		btnCompetition = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_net_frend);

		btnGame.setOnClickListener(new ViewClickListener());
		btnCompetition.setOnClickListener(new ViewClickListener());
	}

	private void showCompetitionWindow() {
		// With data, the platform window is shown. Without it, the competition button is made
		// invisible but still keeps its layout space.
		if (dkCompetitionData != null)
			DKPlatform.getInstance().showDKCompetitionTipWindow(activity,
					dkCompetitionData, new DKHomeRaceWindowListener() {

						@Override
						public void onEnterDKCompetition(
								DKCompetitionItem item) {
							Intent intentMatch = new Intent(activity,
									WelcomeActivity.class);
							// FLAG_ACTIVITY_NEW_TASK is set on this path only. The button path
							// below starts WelcomeActivity without it.
							intentMatch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intentMatch
									.putExtra(
											"competition_data",
											dkCompetitionData);
							startActivity(intentMatch);
						}

						@Override
						public void onIgnoreDKCompetition() {
						}
					});
		else
			btnCompetition.setVisibility(View.INVISIBLE);
	}

	class ViewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case com.joym.xiongdakuaipao.R.string.gc_billing_net_sub:
				Toast.makeText(activity, "别当真，游戏进不去", Toast.LENGTH_SHORT)
						.show();
				break;
			case com.joym.xiongdakuaipao.R.string.gc_billing_net_frend:
				Intent intent = new Intent(activity, WelcomeActivity.class);
				// The extra key and value are the same as on the tip window path, so
				// WelcomeActivity gets the data the same way from either entry.
				intent.putExtra("competition_data", dkCompetitionData);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
