/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.item;

public class DKOrderStatus {
	public static final String STATUS_PAID = "已支付";
	public static final String STATUS_UNPAID = "未支付";

	private final String status;

	public DKOrderStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
