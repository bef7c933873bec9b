/*
 * ORMLite helper for the SQLite database leng360_ormlite.db. getInstance hands out one shared
 * instance bound to the application context, onCreate makes the User, Company and CompanyEvent
 * tables, and onUpgrade drops and recreates them, losing their rows. getDao caches each Dao after
 * its first lookup, so repeated calls return the same object.
 */
package com.telvano.bingmofang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.HashMap;
import java.util.Map;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Raising this makes the platform call onUpgrade, which wipes all three tables.
	 */
	private static final int DataBase_VERSION = 1;
    private static final String DataBase_NAME = "leng360_ormlite.db";
    
    private Map<String, Dao> daoMap = new HashMap<>();
    private static DBHelper mDatabaseHelper;
	
	/**
	 * The name and version arguments are not used; the fixed constants are always passed to the
	 * superclass.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
		super(context, DataBase_NAME, factory, DataBase_VERSION);
	}
	
	/**
	 * Checked twice and locked on the class, so concurrent first calls create only one helper;
	 * only the application context is kept.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (mDatabaseHelper == null) {
			synchronized (DBHelper.class) {
				if (mDatabaseHelper == null) {
					mDatabaseHelper = new DBHelper(context.getApplicationContext(), DataBase_NAME, null, DataBase_VERSION);
				}
			}
		}
    	
    	return mDatabaseHelper;
	}
	
	@Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // IfNotExists lets onUpgrade call this after its drops without clashing with any table
            // that survived; a failure becomes an unchecked exception.
            TableUtils.createTableIfNotExists(connectionSource, User.class);
            TableUtils.createTableIfNotExists(connectionSource, Company.class);
            TableUtils.createTableIfNotExists(connectionSource, CompanyEvent.class);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
	
	@Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
            int newVersion) {
		try {
            // The true flag makes ORMLite ignore errors such as a table that is already missing.
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, Company.class, true);
            TableUtils.dropTable(connectionSource, CompanyEvent.class, true);
            onCreate(database, connectionSource);
        } catch (Exception e) {
            // Unlike onCreate, failures here are only printed and not rethrown.
            e.printStackTrace();
        }
    }
	
	@Override
	public Dao getDao(Class clazz) {
		Dao dao = null;
		// Keyed by simple class name; the first successful lookup is stored and reused.
		String className = clazz.getSimpleName();
		if(daoMap.containsKey(className)) {
			dao = daoMap.get(className);
		}
		if(dao == null) {
			try {
				dao = super.getDao(clazz);
				daoMap.put(className, dao);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return dao;
	}
	
	@Override
	public void close() {
		super.close();
		for(String key : daoMap.keySet()) {
			Dao dao = daoMap.get(key);
		}
	}
}
