package com.android.carson.http;

public final class R {
    private R() {
    }
}
