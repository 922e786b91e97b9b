/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.callback;

public interface DKProCallbackListener {
	interface DKUploadListener {
		void onSuccess(int score, int currentRanking, int everBestRanking);

		void onRetry();

		void onFailed(int errorCode);

		void onCancel(int whyCancel);
	}
}
