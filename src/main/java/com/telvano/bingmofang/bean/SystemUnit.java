/*
 * Serializable holder for one system's values, made only of getters and setters, with no logic.
 * Nothing is computed or checked, so each value is whatever the last setter call or deserializer
 * put there. Unset String fields stay null, the two long fields stay 0 and systemManager stays
 * false.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so all fields below, including
 * systemManager, go into the serialized form. Adding a field of a non-Serializable type would make
 * writing an instance throw NotSerializableException.
 */
public class SystemUnit implements Serializable {
    /**
     * alarming_num, working and energy are kept as Strings, so callers that need numbers must
     * parse them and cope with null.
     */
    private String alarming_num;
    private String working;
    private String energy;
    /**
     * These are primitive longs, so a value that was never set reads as 0 rather than null, and a
     * real 0 cannot be told apart from a missing one.
     */
    private long energy_expire;
    private long working_expire;

    private String param_num;
    private String type_sys;
    private String system_type;
    private String project_id;
    private String t_evap;
    private String type_rf_name;
    private String system_name;
    private String system_id;

    /**
     * It is accessed as isSystemManager/setSystemManager, so its bean property name is
     * systemManager, unlike the underscored names above.
     */
    private boolean systemManager;

    public String getSystem_id() {
        return system_id;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public String getAlarming_num() {
        return alarming_num;
    }

    public void setAlarming_num(String alarming_num) {
        this.alarming_num = alarming_num;
    }

    public String getType_rf_name() {
        return type_rf_name;
    }

    public void setType_rf_name(String type_rf_name) {
        this.type_rf_name = type_rf_name;
    }

    public String getT_evap() {
        return t_evap;
    }

    public void setT_evap(String t_evap) {
        this.t_evap = t_evap;
    }

    public String getType_sys() {
        return type_sys;
    }

    public void setType_sys(String type_sys) {
        this.type_sys = type_sys;
    }

    public String getSystem_type() {
        return system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public String getParam_num() {
        return param_num;
    }

    public void setParam_num(String param_num) {
        this.param_num = param_num;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public long getEnergy_expire() {
        return energy_expire;
    }

    public void setEnergy_expire(long energy_expire) {
        this.energy_expire = energy_expire;
    }

    public long getWorking_expire() {
        return working_expire;
    }

    public void setWorking_expire(long working_expire) {
        this.working_expire = working_expire;
    }

    public boolean isSystemManager() {
        return systemManager;
    }

    public void setSystemManager(boolean systemManager) {
        this.systemManager = systemManager;
    }
}
