/*
 * Lets the player type a score in a dialog and upload it through DKPlatform.doUpload to the
 * competition set in CurrentCompetitionConfig. Confirm parses the number and calls upload, which
 * chooses one of two modes by how many event items the config lists. With more than one item, mode
 * 1 is passed and only success and failure toasts appear. Otherwise mode 2 is passed, and a
 * non-cancelable progress dialog stays up until success, failure, retry or a -9999 cancel
 * dismisses it; retry calls upload again.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bridetra.demo.single.util.CurrentCompetitionConfig;
import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.DKProCallbackListener;
import com.joym.Rowing3D.baidu91.R;

public class CompetitionActivity extends Activity implements View.OnClickListener {
	private Button btnUpload;
	/**
	 * The dialog currently open. It is replaced each time the dialog opens, and the confirm and
	 * cancel handlers dismiss whatever this field holds at click time.
	 */
	private AlertDialog dlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before setContentView, which Android requires for
		// requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dk_account_manager_first_in);
		btnUpload = (Button) findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_net_contacts);
		btnUpload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.joym.xiongdakuaipao.R.string.gc_billing_net_contacts:
			showAlertDialog();
			break;

		default:
			break;
		}
	}

	private void showAlertDialog() {
		View DialogView = LayoutInflater.from(CompetitionActivity.this).inflate(R.layout.dialog_alert, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				CompetitionActivity.this);
		builder.setView(DialogView);
		dlg = builder.create();
		dlg.show();

		final EditText ed = (EditText) DialogView
				.findViewById(com.joym.xiongdakuaipao.R.string.gc_leaderboard_add_friend_success);
		// Digits only, at most 9 characters, so the largest entry 999999999 stays within int range
		// for Integer.valueOf.
		ed.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
		ed.setInputType(InputType.TYPE_CLASS_NUMBER);

		Button btConfirm = (Button) DialogView
				.findViewById(com.joym.xiongdakuaipao.R.string.gc_leaderboard_waiting_check);
		Button btCancel = (Button) DialogView
				.findViewById(com.joym.xiongdakuaipao.R.string.gc_leaderboard_default_nick_name);

		btConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only empty input is rejected here. The dialog stays open so the player can type
				// again.
				if (ed.getText().toString().equals("")) {
					Toast.makeText(CompetitionActivity.this, "请输入正确的数值",
							Toast.LENGTH_LONG).show();
				} else {
					// The input dialog is closed before upload starts, so in mode 2 the progress
					// dialog is the only one on screen.
					dlg.dismiss();
					int score = Integer.valueOf(ed.getText().toString());
					upload(score);
				}
			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	// 上传成绩
	private void upload(int score) {
		// cp自定义防作弊数据
		String antiCheatingContent = "CP自定义防作弊数据" + score;
		String competitionId = CurrentCompetitionConfig.competitionId;
		// The event item must already be set in the shared config. A null item makes these getter
		// calls throw before any upload.
		String competitionEventId = CurrentCompetitionConfig.currentCompetitionEventItem
				.getCompetitionEventID();
		String competitionEventDate = CurrentCompetitionConfig.currentCompetitionEventItem
				.getCompetitionEventDate();
		int whyShowUi;
		// With two or more event items, mode 1 is used with no progress dialog. With one or none,
		// the else branch uses mode 2.
		if(CurrentCompetitionConfig.competitionEventItemList.size() > 1){
			whyShowUi = 1;
			DKPlatform.getInstance().doUpload(this, score, competitionId,
					competitionEventId, competitionEventDate,
					antiCheatingContent, new DKProCallbackListener.DKUploadListener() {

						@Override
						public void onSuccess(int score, int currentRanking,
								int everBestRanking) {
							Toast.makeText(CompetitionActivity.this, "成绩上传成功！",
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void onRetry() {

						}

						@Override
						public void onFailed(int errorCode) {
							Toast.makeText(CompetitionActivity.this, "成绩上传失败！",
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void onCancel(int whyCancel) {

						}
					}, whyShowUi);
		}else{
			// The dialog is non-cancelable, so only the listener paths that call dismiss close it:
			// success, failure, retry and cancel code -9999.
			final ProgressDialog dialog = new ProgressDialog(CompetitionActivity.this);
			dialog.setMessage("正在上传，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
			whyShowUi = 2;
			DKPlatform.getInstance().doUpload(this, score, competitionId,
					competitionEventId, competitionEventDate,
					antiCheatingContent, new DKProCallbackListener.DKUploadListener() {

						@Override
						public void onSuccess(int score, int currentRanking,
								int everBestRanking) {
							Toast.makeText(CompetitionActivity.this, "上传成功！",
									Toast.LENGTH_LONG).show();
							dialog.dismiss();
							Log.e("lhm", "onSuccess");
						}

						@Override
						public void onRetry() {
							// The current progress dialog is dismissed first, because the repeated
							// upload call creates and shows a new one if mode 2 is chosen again.
							dialog.dismiss();
							upload(score);
							Log.e("lhm", "onRetry");
						}

						@Override
						public void onFailed(int errorCode) {
							Toast.makeText(CompetitionActivity.this, "上传失败！",
									Toast.LENGTH_LONG).show();
							dialog.dismiss();
							Log.e("lhm", "onFailed");
						}

						@Override
						public void onCancel(int whyCancel) {
							Log.e("lhm", "onCancel");
							// Only the literal -9999 is matched. Other cancel codes leave the
							// progress dialog unchanged.
							switch (whyCancel) {
							case -9999:
								Toast.makeText(CompetitionActivity.this, "与SDK交互结束，取消ProgressDialog，处理游戏内逻辑！",
										Toast.LENGTH_LONG).show();
								dialog.dismiss();
								break;

							default:
								break;
							}
						}
					}, whyShowUi);
		}
	}
}
