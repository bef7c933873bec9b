/*
 * Generic wrapper over ORMLite DAOs fetched from the DBHelper singleton for the application
 * context. Both methods catch SQLException and print it, so callers get false or an empty list
 * instead of an exception.
 */
package com.telvano.bingmofang.utils;

import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.db.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DBUtil<E> {
	public boolean exists(E obj, Map<String, Object> fieldValue) {
		Dao<E, Integer> ormDao = (Dao<E, Integer>) DBHelper.getInstance(Leng360Application.getAppContext()).getDao(obj.getClass());

		boolean res = false;

		try {
			// True when at least one row matches every given column value at once.
			res = ormDao.queryForFieldValues(fieldValue).size() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return res;
	}

    public List<E> queryForEq(Class<E> cls, String colName, Object e) {
        Dao<E, Integer> ormDao = (Dao<E, Integer>) DBHelper.getInstance(Leng360Application.getAppContext()).getDao(cls);
        List<E> list = null ;
        try {
            list = ormDao.queryForEq(colName, e);

        } catch (SQLException ex) {
            ex.printStackTrace();
            // On failure an empty list stands in for the query result.
            list = new ArrayList<E>();
        }
        return list;
    }
}
