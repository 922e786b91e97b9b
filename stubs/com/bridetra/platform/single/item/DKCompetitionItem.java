/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.item;

import java.io.Serializable;

public class DKCompetitionItem implements Serializable {
	private String competitionId;
	private int competitionType;
	private String competitionTitle;
	private String competitionRules;
	private String competitionAward;
	private String competitionAwardTitle;

	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setCompetitionType(int competitionType) {
		this.competitionType = competitionType;
	}

	public String getCompetitionTitle() {
		return competitionTitle;
	}

	public void setCompetitionTitle(String competitionTitle) {
		this.competitionTitle = competitionTitle;
	}

	public String getCompetitionRules() {
		return competitionRules;
	}

	public void setCompetitionRules(String competitionRules) {
		this.competitionRules = competitionRules;
	}

	public String getCompetitionAward() {
		return competitionAward;
	}

	public void setCompetitionAward(String competitionAward) {
		this.competitionAward = competitionAward;
	}

	public void setCompetitionAwardTitle(String competitionAwardTitle) {
		this.competitionAwardTitle = competitionAwardTitle;
	}
}
