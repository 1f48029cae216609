package com.ixvozo.toolkit.license;

/**
 * A tick is 100 ns. A day is 86400 seconds, 400 Gregorian years are 146097 days, and four years
 * are 1461 days.
 */
public class TimeConstants 
{
	/**
	 * Number of ticks per second 
	 */
	private final long ticks = 10000000;
	
	/**
	 * Number of seconds per one day
	 */
	private final long secondsPerDay = 24 * 60 * 60;
	
	/**
	 * Number of days in 400 Years
	 */
	private final long daysPer400Years = 365 * 400 + 400 / 4 - 400 / 100 + 400 / 400;
	
	/**
	 * Number of days in 4 Years
	 */
	private final long daysPer4Years = 365 * 4 + 1;
}
