/*
 * Shows a screen with two entries: a payment button that opens CPHandleActivity, and a competition
 * button that passes the competition item from the launching intent on to CompetitionMainActivity.
 * The competition button is hidden when no item arrived. The Back key goes to DKPlatform exit
 * detection, whose callback ends the process. onDestroy stops the platform's suspension service.
 */
package com.bridetra.platform.demo.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.DKQuitGameCallBack;
import com.bridetra.platform.single.item.DKCompetitionItem;
import com.joym.Rowing3D.baidu91.R;

/**
 * DK模块
 *
 */
public class ModuleActivity extends Activity{
	
	private Button btnToPay;
	private Button btnToCompetition;
	private DKCompetitionItem competitionData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.btn_other_payment_sms);
		// The key here is the same one used to forward the item at the competition click. The
		// result is null when the launcher sent no such extra, and initView relies on that.
		competitionData = (DKCompetitionItem)getIntent().getSerializableExtra("param_competition_data");
		// Must run after setContentView and after competitionData is read, because it looks up
		// views in the inflated layout and checks the item.
		initView();
	}
	
	private void initView(){
		btnToPay = (Button)findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_no_phone_number);
		btnToCompetition = (Button)findViewById(com.joym.xiongdakuaipao.R.string.gc_billing_net_verifycode);
		btnToPay.setOnClickListener(new ViewClickListener());
		btnToCompetition.setOnClickListener(new ViewClickListener());	
		// INVISIBLE rather than GONE, so the hidden button still keeps its space in the layout.
		if(competitionData == null){//竞技数据为空，隐藏入口
			btnToCompetition.setVisibility(View.INVISIBLE);
		}else{
			btnToCompetition.setVisibility(View.VISIBLE);
		}
	}
	
	class ViewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case com.joym.xiongdakuaipao.R.string.gc_billing_no_phone_number:
				intent = new Intent(ModuleActivity.this, CPHandleActivity.class);
				startActivity(intent);
				break;
			case com.joym.xiongdakuaipao.R.string.gc_billing_net_verifycode:
				intent = new Intent(ModuleActivity.this, CompetitionMainActivity.class);
				// The Serializable item is passed along unchanged under the same key, so the next
				// screen reads it just as this one did.
				intent.putExtra("param_competition_data", competitionData);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Back only asks the DK platform about exiting; the app quits solely through
			// confirmQuitGame. The event is consumed, so default Back handling does not finish
			// the screen under the platform's dialog.
			DKPlatform.getInstance().detectDKGameExit(this, quitGameCallBack);
			return true;
		default:
			break;
		}
		// Keys other than Back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override  
    protected void onDestroy() {
		// Runs before super.onDestroy, so the suspension service stops when this screen is
		// destroyed.
		DKPlatform.getInstance().stopSuspenstionService(this);
        super.onDestroy();  
    }
	
	/**
	 * Created as a field initializer, so the callback exists before any Back press reaches
	 * onKeyDown.
	 */
	DKQuitGameCallBack quitGameCallBack = new DKQuitGameCallBack(){

		@Override
		public void confirmQuitGame() {
			Toast.makeText(ModuleActivity.this, "退出游戏", Toast.LENGTH_LONG).show();
			ModuleActivity.this.finish();
			// Killing the process after finish ends the whole app, not just this screen, including
			// any activities still on the back stack.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		
	};
}
