/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.callback;

import com.bridetra.platform.single.item.DKOrderStatus;

public interface DKQueryOrderStatusCallBack {
	void getDKOrderStatusSuccess(DKOrderStatus dkOrderStatus);
	void getDKOrderStatusFail();
}
