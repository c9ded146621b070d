/*
 * Reads the current wall-clock minute and second in the default time zone and folds them into a
 * count of seconds past the hour.
 */
package com.xz.Bluetooth;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 */

public class DateUtil {
	/**
	 * 返回当前时间在当前小时内的秒数（分钟*60+秒）
	 */
	public static int getCurrentTime() {
		int startMinuteTime = 0;
		int startSecondTime = 0;
		Date dateStart = new Date(System.currentTimeMillis());
		Calendar calender = Calendar.getInstance(TimeZone.getDefault());
		calender.setTime(dateStart);
		startMinuteTime = calender.get(Calendar.MINUTE);
		startSecondTime = calender.get(Calendar.SECOND);
		
		// The result ranges from 0 to 3599. At 12:34:56 it is 34*60+56 = 2096, and it drops back
		// to 0 at each new hour.
		return startMinuteTime*60 + startSecondTime;
	}
}
