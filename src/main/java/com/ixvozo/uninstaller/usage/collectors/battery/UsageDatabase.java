package com.ixvozo.uninstaller.usage.collectors.battery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;

import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.uninstaller.usage.AppUsageEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * This class is responsible for holding the battery information entries,
 * for the week for which they are valid
 */
public class UsageDatabase extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "pdb";
	/**
	 * onUpgrade does nothing, so raising this keeps the existing table unchanged.
	 */
	private static final int VERSION = 1;
	public static final String TABLE_NAME = "mobilebattertypowertable";
	public static final String COL_TIME = "time";
	public static final String COL_PACKAGE_NAME = "package";
	public static final String COL_POWER = "power";
	/**
	 * 7 days in milliseconds: 604,800,000. Reads ignore rows older than this, and deleteOldEntries
	 * removes them.
	 */
	public static final long ONE_WEEK = 7L * 24L * 60L * 60L * 1000L;

	private static UsageDatabase instance = null;
	
	/**
	 * @param context - can be application context or any other context
	 */
	private UsageDatabase(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	/**
	 * get singleton instance.
	 * @param context - can be application context or any other context
	 */
	public static synchronized UsageDatabase getInstance(Context context) {
		// Created once and kept for the process, holding the first context given. Callers pass the
		// application context so that no activity is retained.
		if (instance == null) {
			instance = new UsageDatabase(context);
		}

		return instance;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists "+TABLE_NAME+
				"( " +	COL_TIME + " long, " +
				COL_PACKAGE_NAME + " text, " +
				COL_POWER + " double " +
				")";
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// no upgrade logic yet
	}

	/**
	 *  Inserts a new power entry, stamped with the current time, for every app in the map.
	 *  A missing power value is stored as 0.
	 *  To update the entries of the past hour use <code>updatePowers</code>.
	 *  
	 * @param mapApp2power - maps apps' package name to the power consumed in last measurement period.
	 */
	public synchronized void savePowers(Map mapApp2power) {
		SQLiteDatabase db = getWritableDatabase();
		if(db!=null) {
			// Keys must be String and values Double, or the casts fail with ClassCastException
			// while iterating.
			Set<Entry<String,Double>> entrySet = (Set<Entry<String, Double>>) mapApp2power.entrySet();
			Iterator<Entry<String,Double>> iterator = entrySet.iterator();				
			while(iterator.hasNext()) {
				Entry<String,Double> entry = iterator.next();
				String packageName = entry.getKey();
				Double power = entry.getValue();
				if (power == null) {
					power = 0d;
				}
				SQLiteStatement stmt = db.compileStatement("INSERT INTO "+TABLE_NAME+" VALUES(?,?,?);");
				// Each row takes its own timestamp; updatePowers later finds these rows by this
				// time.
				stmt.bindLong(1, System.currentTimeMillis());
				stmt.bindString(2, packageName);
				stmt.bindDouble(3, power);
				stmt.executeInsert();
			}
		}
	}
	
	/**
	 *  Update power entries of the past hour for the apps in the map.
	 *  A missing power value is stored as 0.
	 */
	public synchronized void updatePowers(Map mapApp2power) {
		SQLiteDatabase db = getWritableDatabase();
		if(db!=null) {
			Set<Entry<String,Double>> entrySet = (Set<Entry<String, Double>>) mapApp2power.entrySet();
			Iterator<Entry<String,Double>> iterator = entrySet.iterator();				
			while(iterator.hasNext()) {
				Entry<String,Double> entry = iterator.next();
				String packageName = entry.getKey();
				Double power = entry.getValue();
				if (power == null) {
					power = 0d;
				}
				ContentValues cv = new ContentValues();
				cv.put(UsageDatabase.COL_PACKAGE_NAME, packageName);
				cv.put(UsageDatabase.COL_POWER, power);
				// Matches every row of the package from the last hour (3,600,000 ms) and keeps
				// their times. A package with no such row gets nothing written.
				db.update(UsageDatabase.TABLE_NAME, cv, UsageDatabase.COL_PACKAGE_NAME+"=? AND "+UsageDatabase.COL_TIME+">?", 
						new String[]{packageName,Long.toString(System.currentTimeMillis()-60*60*1000)});
			}
		}
	}
	
	/**
	 * retrieves the last non zero power recorded for the package during the past week
	 * @param applicationPackage package name of the app
	 * @return the power, or 0 if none was found
	 */
	public synchronized double getPower(String applicationPackage) {
		final SQLiteDatabase db = getReadableDatabase();
		double power = 0d;
		SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
		sqb.setTables(TABLE_NAME);
		Cursor  c = null;
		if(db!=null) {
			try {
				c= sqb.query(db, null,
						COL_PACKAGE_NAME+"=? AND "+COL_TIME+">?", 
						new String[]{applicationPackage,Long.toString(System.currentTimeMillis()-ONE_WEEK)}, 
						null, null, null
						);
				// Walks back from the last row returned and skips zeros; if every value is zero
				// the result stays 0.
				if(c!=null&&(!c.isClosed())&& c.moveToLast()) {
				       // go back to get last not 0 value
				       do {
				           // get power
				           power = c.getDouble(c.getColumnIndex(COL_POWER));
				       } while (c.moveToPrevious() && power == 0d);
				}
			} catch(Exception e) {
				// Any query error is logged and 0 is returned.
				Logger.logError("Exception while accessing DB");
			} finally {
				if(c!=null && !(c.isClosed())) {
					c.close();
				}
			}
		}
		
		return power;
	}
	/**
	 * Load last week's entries, summing power values into the AppUsageEntry of each app in the map.
	 */
	public synchronized void loadPowers(Map mapApps2AppUsageEntry) {
		final SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
		sqb.setTables(TABLE_NAME);
		if(db!=null) {
			// Ordering by package, then time, groups each app's rows in time order, which the run
			// logic below depends on.
			Cursor c = sqb.query(db,null,COL_TIME+">?", new String[]{Long.toString(System.currentTimeMillis()-ONE_WEEK)},null,null, COL_PACKAGE_NAME+","+COL_TIME+" ASC");
			if(c!=null && !c.isClosed()) {
				try {
					double sum = 0;
					double prevpower = 0;
					String prevPack = "";
					while (c.moveToNext()) {
						String pc = c.getString(c.getColumnIndex(COL_PACKAGE_NAME));
						double power = 0;
						if(!pc.equals(prevPack)) {
							// Package changed: add the open run, store the total for the previous
							// app, then start fresh.
							if(!prevPack.equals("")) { // this is a new app
								if(prevpower>0)sum+=prevpower;
								// Apps absent from the map are skipped; apps in the map with no
								// rows keep their old weight.
								if(mapApps2AppUsageEntry.containsKey(prevPack)) {
									((AppUsageEntry)mapApps2AppUsageEntry.get(prevPack)).weight = sum;
								}
								sum = 0;
								prevpower = 0;
								prevPack=pc;
							}
							else {
								prevPack = pc;
								prevpower = power;
							}
						}
						power = c.getDouble(c.getColumnIndex(COL_POWER));
						// Each rising run of readings counts once, by its peak. A reading below
						// the previous one closes the run and adds its peak, and that reading
						// itself is dropped; an equal one continues the run. Example: 1,3,5,2,4
						// gives 5+4=9.
						if(power>=prevpower) {
							prevpower=power;
						}
						else {
							sum+=prevpower;
							prevpower=0;
						}
					}
					// Flush the open run of the final package.
					if(!prevPack.equals("")) { // the last app
						if(prevpower>0)sum+=prevpower;
						if(mapApps2AppUsageEntry.containsKey(prevPack)) {
							((AppUsageEntry)mapApps2AppUsageEntry.get(prevPack)).weight = sum;
						}
					}
				} finally {
					if(c!=null && !c.isClosed()) {
						c.close();
					}
				}
			}
		}
	}

	/**
	 * Delete all entries older than 7 days from the DB.
	 */
	public synchronized void deleteOldEntries() {
		final SQLiteDatabase db = getWritableDatabase();
		// Strict < keeps a row exactly one week old, though loadPowers (>) already excludes it.
		db.delete(TABLE_NAME, COL_TIME+"<?", new String[]{Long.toString(System.currentTimeMillis()-ONE_WEEK)});
	}


}
