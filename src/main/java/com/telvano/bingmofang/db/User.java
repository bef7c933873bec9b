package com.telvano.bingmofang.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户. Kept as a table by DBHelper; the app itself only posts an empty User as the payload of
 * the "event_account_replaced" event.
 */
@DatabaseTable(tableName = "User")
public class User {

    @DatabaseField(id = true, columnName = "user_id")
    private String user_id;
    // the login account (phone number)
    @DatabaseField(columnName = "phone")
    private String phone;

    public User() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
