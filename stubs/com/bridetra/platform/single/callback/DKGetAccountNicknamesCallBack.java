/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.callback;

import java.util.ArrayList;

public interface DKGetAccountNicknamesCallBack {
	void onGetAccountNicknameSuccess(ArrayList<String> nickNameList);
	void onGetAccountNicknameFailure();
}
