/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.callback;

public interface DKQuitGameCallBack {
	void confirmQuitGame();
}
