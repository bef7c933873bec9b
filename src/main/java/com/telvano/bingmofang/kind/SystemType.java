/*
 * System kinds mapped to the numeric codes that code() returns; for example, SINGLE returns 1001.
 */
package com.telvano.bingmofang.kind;

public enum SystemType {
    CUSTOM(1999),
    SINGLE(1001),
    DUAL(1002);

    private int code;

    SystemType(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
