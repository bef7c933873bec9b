/*
 * Event carrying a modify type, project, company, system ids and name.
 */
package com.telvano.bingmofang.event;

public class ModifyBasicInfoNameEvent {

    public int modifyType;
    public String project_id;
    public String company_id;
    public String system_id;
    public String name;
}
