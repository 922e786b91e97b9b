/* Stand-in for the DK platform SDK, which cannot be had: only what the demo calls. */
package com.bridetra.platform.single.item;

public class DKCompetitionEventItem {
	private final String competitionEventID;
	private final String competitionEventDate;
	private final String competitionEventTitle;
	private final String competitionEventRules;
	private final String competitionEventAward;
	/** Milliseconds since the epoch. */
	private final long competitionEventStartTime;
	private final long competitionEventEndTime;

	public DKCompetitionEventItem(String id, String date, String title, String rules, String award,
			long startTime, long endTime) {
		competitionEventID = id;
		competitionEventDate = date;
		competitionEventTitle = title;
		competitionEventRules = rules;
		competitionEventAward = award;
		competitionEventStartTime = startTime;
		competitionEventEndTime = endTime;
	}

	public String getCompetitionEventID() {
		return competitionEventID;
	}

	public String getCompetitionEventDate() {
		return competitionEventDate;
	}

	public String getCompetitionEventTitle() {
		return competitionEventTitle;
	}

	public String getCompetitionEventRules() {
		return competitionEventRules;
	}

	public String getCompetitionEventAward() {
		return competitionEventAward;
	}

	public long getCompetitionEventStartTime() {
		return competitionEventStartTime;
	}

	public long getCompetitionEventEndTime() {
		return competitionEventEndTime;
	}
}
