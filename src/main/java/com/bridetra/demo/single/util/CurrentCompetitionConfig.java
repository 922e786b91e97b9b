package com.bridetra.demo.single.util;

import java.util.ArrayList;

import com.bridetra.platform.single.item.DKCompetitionEventItem;

/**
 * The competition the demo is showing: filled at start, read by the competition screens.
 */
public class CurrentCompetitionConfig {
	public static String competitionId;
	public static ArrayList<DKCompetitionEventItem> competitionEventItemList;
	/** The event last chosen on WelcomeActivity. */
	public static DKCompetitionEventItem currentCompetitionEventItem;
}
