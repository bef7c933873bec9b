/*
 * Holds one parameter's settings and state as a plain mutable object. Unlike the other beans here,
 * it does not extend BaseMode and is not wrapped in a data field. Besides the parameter fields it
 * carries an isSelected flag with an isSelected/setSelected pair. Every other field has a getter
 * and setter named after it.
 */
package com.telvano.bingmofang.bean.v3.monitorCenter;

public class TestParam {
    private int         alarm_status;
    private String      parameter_id;
    private String      parameter_code;
    private String      display_name;
    private int         display_idx;
    private String      alias;
    private String      v;
    /**
     * update_time and create_time are stored as Strings with no parsing, so ordering or comparing
     * them depends on their text format.
     */
    private String      update_time;
    private String      create_time;
    /**
     * Under JavaBeans naming, isSelected() and setSelected make this property "selected", not
     * "isSelected", so tools that map by property name see a different name than the field; it
     * starts as false.
     */
    private boolean     isSelected;
    private String      unit;
    private String      alarm_setting_desc;
    private String      type_parameter;
    private int         perm;
    private int         alarm_type;
    /**
     * isIngroup and isdelete are ints, not booleans, so unlike isSelected they start at 0 and
     * their accessors use the getX form.
     */
    private int         isIngroup;
    private int         isdelete;
    private int         period;
    private int         enable_alarm;
    /**
     * lower_limit and upper_limit are set independently; nothing checks lower_limit <=
     * upper_limit, and both read 0 when unset, which cannot be told apart from a real limit of 0.
     */
    private int         lower_limit;
    private int         upper_limit;
    private int         expire;

    public String getParameter_id() {
        return parameter_id;
    }

    public void setParameter_id(String parameter_id) {
        this.parameter_id = parameter_id;
    }

    public String getParameter_code() {
        return parameter_code;
    }

    public void setParameter_code(String parameter_code) {
        this.parameter_code = parameter_code;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public int getDisplay_idx() {
        return display_idx;
    }

    public void setDisplay_idx(int display_idx) {
        this.display_idx = display_idx;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getEnable_alarm() {
        return enable_alarm;
    }

    public void setEnable_alarm(int enable_alarm) {
        this.enable_alarm = enable_alarm;
    }

    public int getLower_limit() {
        return lower_limit;
    }

    public void setLower_limit(int lower_limit) {
        this.lower_limit = lower_limit;
    }

    public int getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(int upper_limit) {
        this.upper_limit = upper_limit;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAlarm_setting_desc() {
        return alarm_setting_desc;
    }

    public void setAlarm_setting_desc(String alarm_setting_desc) {
        this.alarm_setting_desc = alarm_setting_desc;
    }

    public String getType_parameter() {
        return type_parameter;
    }

    public void setType_parameter(String type_parameter) {
        this.type_parameter = type_parameter;
    }

    public int getPerm() {
        return perm;
    }

    public void setPerm(int perm) {
        this.perm = perm;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public int getIsIngroup() {
        return isIngroup;
    }

    public void setIsIngroup(int isIngroup) {
        this.isIngroup = isIngroup;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter name differs from the field, so no this prefix is needed; renaming the
     * parameter to isSelected would make the line assign the parameter to itself and leave the
     * field unchanged.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public int getAlarm_status() {
        return alarm_status;
    }

    public void setAlarm_status(int alarm_status) {
        this.alarm_status = alarm_status;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
