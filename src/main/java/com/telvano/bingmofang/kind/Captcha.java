/*
 * Verification-code purposes, each mapped to the string that code() returns; for example, Reset
 * returns "2".
 */
package com.telvano.bingmofang.kind;

public enum Captcha {
    Register("1"),//注册
    Reset("2"),//重置密码
    Replace("3"),//更换手机
    ReplaceNew("4"),//更换新手机
    OwnerSet("8"),//设置拥有者
    RemoteControl("9");//远程控制
    private String code;

    Captcha(String code) {
        this.code = code;
    }

    public String code() {
        return this.code;
    }
}
