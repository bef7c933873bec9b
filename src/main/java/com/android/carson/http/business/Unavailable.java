package com.android.carson.http.business;

/**
 * EventBus event (posted without a tag) for a response status the whole app must react to, e.g.
 * -2 expired token, -9999 version check, 10011 removed from the company, 10012 no access to the
 * project. See ErrorCode.
 */
public class Unavailable {
    private final int status;

    public Unavailable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Unavailable{status=" + status + "}";
    }
}
