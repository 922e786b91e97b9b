/*
 * Drives the demo under Robolectric the way a user would: each scenario starts from the manifest's
 * launcher, clicks views, and follows every started intent by building the next activity from it.
 * launch, next and click chain the screens, and module, competitionMain, welcome and cpCompetition
 * walk to a screen from a fresh launch, which also refills CurrentCompetitionConfig. That static
 * state and the DKPlatform singleton outlive any single activity. Tests that need one event or
 * none therefore replace the static list after launching, and the billing flag is reset after
 * every test. Dialogs are reached as the latest AlertDialog.
 */
package com.bridetra.platform.demo.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.demo.single.adapter.SIMPhoneAdapter;
import com.bridetra.demo.single.util.CurrentCompetitionConfig;
import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.item.DKCompetitionEventItem;
import com.bridetra.platform.single.item.DKCompetitionItem;
import com.joym.Rowing3D.baidu91.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Each job of the demo, started from the launcher as its users start it. */
@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {

	/**
	 * DKPlatform is a single shared instance, so a test that switches billing to paid would
	 * otherwise leave every later payment succeeding.
	 */
	@After
	public void billingUnpaid() {
		DKPlatform.getInstance().setBillingAnswersPaid(false);
	}

	/** Starts the manifest's MAIN/LAUNCHER activity as Android would. */
	static Activity launch() throws ClassNotFoundException {
		// Resolving the launch intent from the package manager makes the tests follow whatever
		// activity the manifest marks as launcher rather than naming one.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume, so onCreate and its initData have filled the static
		// competition fields before the activity is returned.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that from asked for, checking that it is cls. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent from the recorded queue, so each click must be
		// followed by exactly one call here; a second click on the same screen then yields its own
		// intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building from the recorded intent hands its extras, such as the competition item, to the
		// new activity.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		return next(from, cls).get();
	}

	/** Presses a button of the latest AlertDialog, which the dialog answers through the main looper. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Until the looper is idled, the button's listener and the dismissal have not run, so
		// toasts and finishing checks would see the old state.
		ShadowLooper.idleMainLooper();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Each chain helper launches a fresh launcher, which resets the static competition id and
	 * event list before walking on.
	 */
	static ModuleActivity module() throws Exception {
		return click(launch(), R.id.btn_module, ModuleActivity.class);
	}

	static CompetitionMainActivity competitionMain() throws Exception {
		return click(module(), R.string.gc_billing_net_verifycode, CompetitionMainActivity.class);
	}

	static WelcomeActivity welcome() throws Exception {
		return click(competitionMain(), R.string.gc_billing_net_frend, WelcomeActivity.class);
	}

	static CPSelfCompetitionActivity cpCompetition() throws Exception {
		return click(launch(), R.id.btn_cp_competition, CPSelfCompetitionActivity.class);
	}

	@Test
	public void launcherMakesTheCompetitionAndOffersModuleAndCpCompetition() throws Exception {
		Activity main = launch();
		assertEquals(MainActivity.class, main.getClass());
		// Two events, as initData adds them.
		assertEquals(2, CurrentCompetitionConfig.competitionEventItemList.size());
		ModuleActivity module = click(main, R.id.btn_module, ModuleActivity.class);
		DKCompetitionItem item = (DKCompetitionItem) module.getIntent()
				.getSerializableExtra("param_competition_data");
		// The extra's id must match the published static id, since both come from the same
		// competition object.
		assertEquals(CurrentCompetitionConfig.competitionId, item.getCompetitionId());
		// Clicking the same launcher again works because the module intent was already taken from
		// the queue.
		click(main, R.id.btn_cp_competition, CPSelfCompetitionActivity.class);
	}

	@Test
	public void moduleOpensPayAndOffersTheCompetitionOnlyWithData() throws Exception {
		ModuleActivity module = module();
		click(module, R.string.gc_billing_no_phone_number, CPHandleActivity.class);
		CompetitionMainActivity main = click(module, R.string.gc_billing_net_verifycode,
				CompetitionMainActivity.class);
		assertNotNull(main.getIntent().getSerializableExtra("param_competition_data"));

		// Built without an intent, the screen has no competition extra and hides the competition
		// button.
		ModuleActivity bare = Robolectric.buildActivity(ModuleActivity.class).setup().get();
		assertEquals(View.INVISIBLE,
				bare.findViewById(R.string.gc_billing_net_verifycode).getVisibility());
	}

	@Test
	public void backAsksThePlatformAndOnlyConfirmingQuits() throws Exception {
		// Both screens answer back through the platform's quit dialog, so the same steps are run
		// on each.
		for (Activity activity : new Activity[] { module(), cpCompetition() }) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			// The negative button has no listener, so cancelling only closes the dialog and the
			// screen stays open.
			press(AlertDialog.BUTTON_NEGATIVE);
			assertFalse(activity.isFinishing());
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Clears the kill recorded for the first screen, so the check below depends on this
			// round only.
			ShadowProcess.clearKilledProcesses();
			press(AlertDialog.BUTTON_POSITIVE);
			assertEquals("退出游戏", toast());
			assertTrue(activity.isFinishing());
			// Confirming both finishes the activity and kills the process.
			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		}
	}

	@Test
	public void competitionMainShowsTipWindowOnlyWithData() throws Exception {
		CompetitionMainActivity main = competitionMain();
		// The tip window shows on its own when the screen has competition data; its positive
		// button enters the competition, which opens WelcomeActivity carrying competition_data.
		press(AlertDialog.BUTTON_POSITIVE);
		WelcomeActivity welcome = next(main, WelcomeActivity.class).get();
		assertNotNull(welcome.getIntent().getSerializableExtra("competition_data"));
		// The button on the screen reaches the same WelcomeActivity as entering through the tip
		// window.
		click(main, R.string.gc_billing_net_frend, WelcomeActivity.class);
		main.findViewById(R.string.gc_billing_net_sub).performClick();
		assertEquals("别当真，游戏进不去", toast());

		// Remembered so the bare screen can be shown to open no new dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		CompetitionMainActivity bare = Robolectric.buildActivity(CompetitionMainActivity.class).setup().get();
		assertEquals(View.INVISIBLE, bare.findViewById(R.string.gc_billing_net_frend).getVisibility());
		// Without data no tip window is built, so the latest AlertDialog is still the earlier one.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void welcomeListsSeveralEventsWithTimesAndOpensTheChosenOne() throws Exception {
		WelcomeActivity welcome = welcome();
		View rank = welcome.findViewById(R.string.gc_leaderboard_login_need);
		ViewGroup list = welcome.findViewById(R.string.gc_billing_member_right_1);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) list.getLayoutParams();
		// The event list is laid out directly above the rank button.
		assertEquals(rank.getId(), params.getRules()[RelativeLayout.ABOVE]);
		assertEquals(2, list.getChildCount());

		DKCompetitionEventItem second = CurrentCompetitionConfig.competitionEventItemList.get(1);
		// The formatter independently reproduces HH:mm:ss in the default time zone, the format the
		// rows use for event times.
		DateTimeFormatter hhmmss = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());
		View row = list.getChildAt(1);
		// The second event starts four hours after launch, so its row shows that time, for example
		// 14:00:00 for a launch at 10:00:00.
		assertEquals("开始时间：" + hhmmss.format(Instant.ofEpochMilli(second.getCompetitionEventStartTime())),
				((TextView) row.findViewById(R.string.gc_billing_more)).getText().toString());
		assertEquals("结束时间：" + hhmmss.format(Instant.ofEpochMilli(second.getCompetitionEventEndTime())),
				((TextView) row.findViewById(R.string.gc_billing_gamehall)).getText().toString());
		row.performClick();
		next(welcome, CompetitionActivity.class);
		// Tapping a row records that exact event object as the current one before
		// CompetitionActivity opens.
		assertSame(second, CurrentCompetitionConfig.currentCompetitionEventItem);

		rank.performClick();
		// The rank button opens a dialog right away.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void welcomeShowsOneEventAsACardWithoutTimesAndNoneAsTheRankButtonAlone() throws Exception {
		launch();
		ArrayList<DKCompetitionEventItem> events = CurrentCompetitionConfig.competitionEventItemList;
		// Copies the first event into a new list so the list stays independent of the original,
		// while events keeps the original for the identity check.
		CurrentCompetitionConfig.competitionEventItemList = new ArrayList<DKCompetitionEventItem>(events.subList(0, 1));
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		View card = welcome.findViewById(R.string.gc_billing_net_contacts_error);
		View cardRoot = (View) card.getParent();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardRoot.getLayoutParams();
		// With a single event the card is centred in its parent and both time labels are removed
		// from the layout.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(View.GONE, cardRoot.findViewById(R.string.gc_billing_more).getVisibility());
		assertEquals(View.GONE, cardRoot.findViewById(R.string.gc_billing_gamehall).getVisibility());
		cardRoot.performClick();
		next(welcome, CompetitionActivity.class);
		assertSame(events.get(0), CurrentCompetitionConfig.currentCompetitionEventItem);

		CurrentCompetitionConfig.competitionEventItemList = new ArrayList<DKCompetitionEventItem>();
		welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// With no events the container holds only the rank button.
		assertEquals(1, ((ViewGroup) welcome.findViewById(R.string.gc_leaderboard_not_adressbook)).getChildCount());
	}

	/** Opens the score dialog, types text and confirms it. */
	static AlertDialog enterScore(CompetitionActivity competition, String text) {
		// The confirm view is clicked after the text is set, so the dialog checks the text
		// entered.
		competition.findViewById(R.string.gc_billing_net_contacts).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.string.gc_leaderboard_add_friend_success)).setText(text);
		dialog.findViewById(R.string.gc_leaderboard_waiting_check).performClick();
		return dialog;
	}

	@Test
	public void scoreDialogRefusesEmptyTextAndUploadsANumber() throws Exception {
		WelcomeActivity welcome = welcome();
		((ViewGroup) welcome.findViewById(R.string.gc_billing_member_right_1)).getChildAt(0).performClick();
		CompetitionActivity competition = next(welcome, CompetitionActivity.class).get();

		// Empty text keeps the dialog open and asks for a proper number.
		assertTrue(enterScore(competition, "").isShowing());
		assertEquals("请输入正确的数值", toast());
		assertFalse(enterScore(competition, "120").isShowing());
		assertEquals("成绩上传成功！", toast());
		// On the several-event path the upload shows no ProgressDialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		competition.findViewById(R.string.gc_billing_net_contacts).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// This view acts as cancel and closes the score dialog without uploading.
		dialog.findViewById(R.string.gc_leaderboard_default_nick_name).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void oneEventUploadShowsProgressUntilTheAnswerAndAFailureToasts() throws Exception {
		launch();
		ArrayList<DKCompetitionEventItem> events = CurrentCompetitionConfig.competitionEventItemList;
		CurrentCompetitionConfig.competitionEventItemList = new ArrayList<DKCompetitionEventItem>(events.subList(0, 1));
		// Set by hand because no Welcome row is tapped on this path.
		CurrentCompetitionConfig.currentCompetitionEventItem = events.get(0);
		CompetitionActivity competition = Robolectric.buildActivity(CompetitionActivity.class).setup().get();

		enterScore(competition, "80");
		assertEquals("上传成功！", toast());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The ProgressDialog is gone once the answer arrives; DKPlatform here answers inside the
		// doUpload call.
		assertFalse(progress.isShowing());

		// doUpload fails with ERROR_NO_COMPETITION for a null competition id, which the screen
		// turns into a failure toast, so the id is read from the static field at upload time.
		CurrentCompetitionConfig.competitionId = null;
		enterScore(competition, "80");
		assertEquals("上传失败！", toast());
	}

	@Test
	public void cpCompetitionShowsRankAccountAndNicknamesAndOpensPay() throws Exception {
		CPSelfCompetitionActivity cp = cpCompetition();
		cp.findViewById(R.string.gc_billing_monthly_orger).performClick();
		AlertDialog rank = ShadowAlertDialog.getLatestAlertDialog();
		// The message's last line is the player's own entry, picked from myRankList by myPosition.
		assertTrue(shadowOf(rank).getMessage().toString().endsWith("我的排名：16  nickname15  85"));
		press(AlertDialog.BUTTON_POSITIVE);
		// Closing the rank dialog fires the dismiss listener, which calls the close-rank callback
		// the screen registered.
		assertEquals("我离开排名界面了", toast());

		cp.findViewById(R.string.gc_billing_monthly_orger_1).performClick();
		assertEquals(DKPlatform.getInstance().getCurrentLoginUserInfo().getmNickName(), toast());

		TextView nicknames = cp.findViewById(R.string.gc_billing_member_pay);
		cp.findViewById(R.string.gc_billing_member_name).performClick();
		assertEquals(View.VISIBLE, nicknames.getVisibility());
		// The lookup succeeded, so the nickname view shows one name per line, two in all.
		assertEquals(2, nicknames.getText().toString().split("\n").length);
		// The failure branch is called directly through the activity's field, since the lookup
		// above succeeded.
		cp.getNicknamesCallback.onGetAccountNicknameFailure();
		assertEquals("获取昵称数组失败", toast());

		click(cp, R.string.gc_billing_no_phone_number, CPHandleActivity.class);
	}

	/**
	 * Returns the controller, not the activity, so tests can pause and resume the purchases
	 * screen.
	 */
	static ActivityController<CPHandleActivity> purchases() throws Exception {
		CPSelfCompetitionActivity cp = cpCompetition();
		cp.findViewById(R.string.gc_billing_no_phone_number).performClick();
		return next(cp, CPHandleActivity.class);
	}

	@Test
	public void purchasesShowGoldAndLevelsOnEveryResumeAndTheOrderQuery() throws Exception {
		ActivityController<CPHandleActivity> handle = purchases();
		CPHandleActivity purchases = handle.get();
		TextView level1 = purchases.findViewById(R.string.gc_billing_sending);
		assertEquals("0", ((TextView) purchases.findViewById(R.string.gc_billing_title)).getText().toString());
		assertEquals(purchases.getText(R.id.dialog_confirm), level1.getText());
		purchases.getSharedPreferences("config_content", 0).edit().putInt("UNCONSUME_GUANKA_1", 1).commit();
		handle.pause().resume();
		// After a pause and resume the level label switches to the other text, so the screen
		// rereads the preferences on every resume.
		assertEquals(purchases.getText(R.id.dialog_cancel), level1.getText());

		purchases.findViewById(R.id.action_settings).performClick();
		// No order has been paid yet, so the order query reports unpaid.
		assertEquals("订单状态：未支付", toast());
		click(purchases, R.id.test1, MallActivity.class);
	}

	@Test
	public void mallListsAmountsAndAPaidTapShowsOnPurchases() throws Exception {
		ActivityController<CPHandleActivity> handle = purchases();
		CPHandleActivity purchases = handle.get();
		MallActivity mall = click(purchases, R.id.test1, MallActivity.class);
		// MallActivity's content view is its single ListView.
		ListView amounts = (ListView) ((ViewGroup) mall.findViewById(android.R.id.content)).getChildAt(0);
		// Position 2 maps to the amount 5 in MallActivity's array.
		View row = amounts.getAdapter().getView(2, null, amounts);
		assertEquals("5", ((TextView) row.findViewById(R.string.gc_billing_no_vericode)).getText().toString());
		amounts.performItemClick(row, 2, 2);
		// Billing answers unpaid by default, so the first tap fails and stores nothing.
		assertEquals("支付失败", toast());

		DKPlatform.getInstance().setBillingAnswersPaid(true);
		amounts.performItemClick(row, 2, 2);
		assertEquals("支付成功", toast());
		handle.pause().resume();
		// The paid 5 is added to a starting count of 0, and the resumed screen shows the new total
		// and a stored order id.
		assertEquals("5", ((TextView) purchases.findViewById(R.string.gc_billing_title)).getText().toString());
		assertFalse(((TextView) purchases.findViewById(R.string.gc_billing_info_sms_6)).getText().toString().isEmpty());
		assertEquals(purchases.getText(R.id.dialog_cancel),
				((TextView) purchases.findViewById(R.string.gc_billing_info_sms_2)).getText());
	}

	@Test
	public void simPhoneAdapterShowsEachPhoneWithItsArea() {
		SIMPhoneAdapter adapter = new SIMPhoneAdapter(RuntimeEnvironment.getApplication(),
				new String[] { "13800000000", "13900000000" }, new String[] { "北京", "上海" });
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(1, null, null);
		// Phones and areas are paired by index, so row 1 shows the second phone with the second
		// area in brackets.
		assertEquals("13900000000【上海】",
				((TextView) row.findViewById(R.string.gc_leaderboard_friend_accept_failed)).getText().toString());
	}
}
