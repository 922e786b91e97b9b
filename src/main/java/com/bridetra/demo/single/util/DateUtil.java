package com.bridetra.demo.single.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/**
	 * Milliseconds since the epoch as "HH:mm:ss" in the device's time zone.
	 */
	public static String convertNumberToHHmmss(long time) {
		return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
	}
}
