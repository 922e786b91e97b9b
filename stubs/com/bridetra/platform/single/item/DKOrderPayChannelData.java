/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.item;

public class DKOrderPayChannelData {
	public static final String DK_ORDER_CHANNEL_YEEPAY = "yeepay";
}
