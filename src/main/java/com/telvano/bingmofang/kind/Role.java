/*
 * Member roles with numeric codes, plus a lookup that turns a role string into its localized
 * display name.
 */
package com.telvano.bingmofang.kind;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.StringUtil;

public enum Role {
    OWNER(0),   //拥有者
    MASTER(1),  //管理员
    MEMBER(2);  //成员

    public int code;

    Role(int code) {
        this.code = code;
    }

    /**
     * Converts the string with StringUtil.toDigits and compares the result to each code. For
     * example, "1" gives the master name; any value matching no code returns an empty string.
     */
    public static String getRoleName(String role) {
        int r = StringUtil.toDigits(role).intValue();
        if (r == OWNER.code) {
            return Leng360Application.getAppContext().getString(R.string.role_owner);
        } else if (r == MASTER.code) {
            return Leng360Application.getAppContext().getString(R.string.role_master);
        } else if (r == MEMBER.code) {
            return Leng360Application.getAppContext().getString(R.string.role_member);
        }
        return "";
    }
}
