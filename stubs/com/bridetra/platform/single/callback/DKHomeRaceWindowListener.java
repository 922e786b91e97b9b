/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.callback;

import com.bridetra.platform.single.item.DKCompetitionItem;

public interface DKHomeRaceWindowListener {
	void onEnterDKCompetition(DKCompetitionItem item);
	void onIgnoreDKCompetition();
}
