/*
 * Adds a user_info property holding a UserMode on top of BaseMode; it stays null until
 * setUser_info is called.
 */
package com.telvano.bingmofang.bean;

public class UserInfoMode extends BaseMode{
    private UserMode user_info;

    public UserMode getUser_info() {
        return user_info;
    }

    public void setUser_info(UserMode user_info) {
        this.user_info = user_info;
    }
}
