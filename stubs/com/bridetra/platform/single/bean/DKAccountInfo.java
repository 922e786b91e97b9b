/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.bean;

public class DKAccountInfo {
	private final String mUserId;
	private final String mNickName;

	public DKAccountInfo(String userId, String nickName) {
		mUserId = userId;
		mNickName = nickName;
	}

	public String getmUserId() {
		return mUserId;
	}

	public String getmNickName() {
		return mNickName;
	}
}
