/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.item;

public class NonchessMyRankItem {
	private final int rank;
	private String userId;
	private final String nickname;
	private final String score;

	public NonchessMyRankItem(int rank, String userId, String nickname, String score) {
		this.rank = rank;
		this.userId = userId;
		this.nickname = nickname;
		this.score = score;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return rank + "  " + nickname + "  " + score;
	}
}
