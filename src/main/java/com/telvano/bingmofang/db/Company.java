package com.telvano.bingmofang.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 公司
 * <p>
 * Parsed by fastjson from the backend (company_list, company_info), passed in Intents, and stored
 * by ORMLite as the company bound to an account. The row key is the "phone" column, which holds
 * the logged-in account (not a company phone): createOrUpdate after setPhone(account) therefore
 * replaces that account's bound company, and CookieUtil.getAccountBindCompany finds it with
 * queryForEq("phone", account).
 */
@DatabaseTable(tableName = "Company")
public class Company implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true, columnName = "phone")
    private String phone;
    @DatabaseField(columnName = "company_id")
    private String company_id;
    @DatabaseField(columnName = "company_name")
    private String company_name;
    @DatabaseField(columnName = "account_id")
    private String account_id;
    // 0 拥有者 / 1 管理员 / 2 成员, see Role
    @DatabaseField(columnName = "role")
    private String role;
    @DatabaseField(columnName = "role_name")
    private String role_name;
    @DatabaseField(columnName = "province_name")
    private String province_name;
    @DatabaseField(columnName = "city_name")
    private String city_name;
    @DatabaseField(columnName = "company_address")
    private String company_address;
    @DatabaseField(columnName = "company_website")
    private String company_website;

    public Company() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_website() {
        return company_website;
    }

    public void setCompany_website(String company_website) {
        this.company_website = company_website;
    }
}
