package com.telvano.bingmofang.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Last successful user/set-user-stat report for one user in one company. The key is user id +
 * company id (column "company_event_id", see CookieUtil.getCompanyEvent); timestamp is in
 * milliseconds and throttles the next report.
 */
@DatabaseTable(tableName = "CompanyEvent")
public class CompanyEvent {

    @DatabaseField(id = true, columnName = "company_event_id")
    private String eventId;
    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    public CompanyEvent() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
