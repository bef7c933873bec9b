package com.android.carson.http;

/**
 * These are values of the "status" field, where 0 means success.
 */
public class ErrorCode {
    //token 过期
    public static  final int  TOKEN_ERROR=-2;
   //版本过期
    public static  final int VERSION_CHECK=-9999;
    //企业被停用 或过期
    public static  final int ERROR_COMPANY=10011;
    //展会被停用或过期
    public static  final int ERROR_PROJECT=10012;
    //系统正在维护
    public static  final int ERROR_SYSTEM=10013;
}
