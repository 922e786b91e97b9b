/*
 * Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. Its dialogs are
 * plain AlertDialogs; its competition server, account table and billing live in memory, and no
 * network is used. Billing answers unpaid: only a test's own call to setBillingAnswersPaid changes
 * that.
 */
package com.bridetra.platform.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bridetra.platform.single.bean.DKAccountInfo;
import com.bridetra.platform.single.callback.DKCloseRankCallback;
import com.bridetra.platform.single.callback.DKGetAccountNicknamesCallBack;
import com.bridetra.platform.single.callback.DKHomeRaceWindowListener;
import com.bridetra.platform.single.callback.DKPayCallBack;
import com.bridetra.platform.single.callback.DKProCallbackListener;
import com.bridetra.platform.single.callback.DKQueryOrderStatusCallBack;
import com.bridetra.platform.single.callback.DKQuitGameCallBack;
import com.bridetra.platform.single.item.DKCompetitionItem;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.item.NonchessMyRankItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DKPlatform {
	public static final int ERROR_NO_COMPETITION = -1;

	private static final DKPlatform instance = new DKPlatform();

	/** The account table: user id to nickname. The first one is signed in. */
	private static final Map<String, String> accounts = new HashMap<String, String>();
	private static final DKAccountInfo loginUser = new DKAccountInfo("62032126", "小熊");
	static {
		accounts.put(loginUser.getmUserId(), loginUser.getmNickName());
		accounts.put("64008609", "跑酷达人");
		accounts.put("63861530", "追风少年");
	}

	/** An uploaded score, kept by the stand-in's competition server. */
	private static class Score {
		final String eventId;
		final String userId;
		final int score;

		Score(String eventId, String userId, int score) {
			this.eventId = eventId;
			this.userId = userId;
			this.score = score;
		}
	}

	/** Uploaded scores by competition id. */
	private final Map<String, List<Score>> scores = new HashMap<String, List<Score>>();
	/** Best ranking by competition id, event id and user id. */
	private final Map<String, Integer> bestRankings = new HashMap<String, Integer>();
	private final Set<String> paidOrders = new HashSet<String>();
	private boolean billingAnswersPaid;
	private DKCloseRankCallback closeRankCallback;

	public static DKPlatform getInstance() {
		return instance;
	}

	/** For tests only: no screen, start or setting calls it. */
	public void setBillingAnswersPaid(boolean paid) {
		billingAnswersPaid = paid;
	}

	public void showDKCompetitionTipWindow(Activity activity, final DKCompetitionItem item,
			final DKHomeRaceWindowListener listener) {
		new AlertDialog.Builder(activity).setTitle(item.getCompetitionTitle())
				.setMessage("规则：" + item.getCompetitionRules() + "\n奖励：" + item.getCompetitionAward())
				.setPositiveButton("进入", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onEnterDKCompetition(item);
					}
				}).setNegativeButton("忽略", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onIgnoreDKCompetition();
					}
				}).show();
	}

	public void detectDKGameExit(Activity activity, final DKQuitGameCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.confirmQuitGame();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** The stand-in runs no floating (suspension) service, so there is nothing to stop. */
	public void stopSuspenstionService(Context context) {
	}

	/** Keeps the score under the signed-in account; whyShowUi is ignored, as the stand-in shows no UI here. */
	public void doUpload(Activity activity, int score, String competitionId, String eventId,
			String eventDate, String antiCheatingContent,
			DKProCallbackListener.DKUploadListener listener, int whyShowUi) {
		if (competitionId == null || competitionId.isEmpty() || eventId == null || eventId.isEmpty()) {
			listener.onFailed(ERROR_NO_COMPETITION);
			return;
		}
		List<Score> kept = scores.get(competitionId);
		if (kept == null) {
			kept = new ArrayList<Score>();
			scores.put(competitionId, kept);
		}
		int ranking = 1;
		for (Score entry : kept) {
			if (entry.eventId.equals(eventId) && entry.score > score) {
				ranking++;
			}
		}
		kept.add(new Score(eventId, loginUser.getmUserId(), score));
		String key = competitionId + "/" + eventId + "/" + loginUser.getmUserId();
		Integer best = bestRankings.get(key);
		if (best == null || ranking < best) {
			best = ranking;
			bestRankings.put(key, best);
		}
		listener.onSuccess(score, ranking, best);
	}

	public void showDKCompetitionRankContent(Activity activity, DKCompetitionItem item) {
		StringBuilder text = new StringBuilder();
		if (item == null) {
			text.append("暂无争霸赛");
		} else {
			List<Score> kept = new ArrayList<Score>();
			if (scores.containsKey(item.getCompetitionId())) {
				kept.addAll(scores.get(item.getCompetitionId()));
			}
			kept.sort((a, b) -> Integer.compare(b.score, a.score));
			for (Score entry : kept) {
				text.append(accounts.get(entry.userId)).append("  ").append(entry.score).append('\n');
			}
		}
		showRank(activity, "排行榜", text);
	}

	public void showDKRankByCPData(Activity activity, DKCompetitionItem item,
			ArrayList<NonchessMyRankItem> myRankList, int myPosition,
			ArrayList<NonchessMyRankItem> topRankList) {
		StringBuilder text = new StringBuilder();
		for (NonchessMyRankItem rankItem : topRankList) {
			text.append(rankItem).append('\n');
		}
		text.append("\n我的排名：").append(myRankList.get(myPosition));
		showRank(activity, item.getCompetitionTitle(), text);
	}

	private void showRank(Activity activity, String title, CharSequence text) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
				.setPositiveButton("关闭", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (closeRankCallback != null) {
							closeRankCallback.onLeaveDKRankModule();
						}
					}
				}).show();
	}

	public void setDKCloseRankCallback(DKCloseRankCallback callback) {
		closeRankCallback = callback;
	}

	public DKAccountInfo getCurrentLoginUserInfo() {
		return loginUser;
	}

	public void getUserNicknamesByUserId(Activity activity, ArrayList<String> userIds,
			DKGetAccountNicknamesCallBack callBack) {
		ArrayList<String> nicknames = new ArrayList<String>();
		for (String userId : userIds) {
			if (!accounts.containsKey(userId)) {
				callBack.onGetAccountNicknameFailure();
				return;
			}
			nicknames.add(accounts.get(userId));
		}
		callBack.onGetAccountNicknameSuccess(nicknames);
	}

	public boolean isItemPaid(String itemId) {
		return billingAnswersPaid;
	}

	/** Pays amount; the stand-in's billing answers not paid unless a test said otherwise. */
	public void pay(Activity activity, int amount, DKPayCallBack callBack) {
		if (!billingAnswersPaid) {
			callBack.onPayFailure();
			return;
		}
		String orderId = UUID.randomUUID().toString().replace("-", "").substring(0, 15);
		paidOrders.add(orderId);
		callBack.onPaySuccess(orderId);
	}

	public void queryDKOrderStatus(Activity activity, String orderId, String channel,
			DKQueryOrderStatusCallBack callBack) {
		if (orderId == null || orderId.isEmpty()) {
			callBack.getDKOrderStatusFail();
			return;
		}
		callBack.getDKOrderStatusSuccess(new DKOrderStatus(
				paidOrders.contains(orderId) ? DKOrderStatus.STATUS_PAID : DKOrderStatus.STATUS_UNPAID));
	}
}
