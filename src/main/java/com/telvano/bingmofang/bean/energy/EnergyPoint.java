/*
 * One selectable point with an int id, a name and an int sub-item flag, plus a selection flag kept
 * alongside them. Getters and setters only store values.
 */
package com.telvano.bingmofang.bean.energy;

public class EnergyPoint {

    private int bizobj_id;//分类点id
    private String name;//分类点名称
    private int have_subitem;//有无子项

    /**
     * It is accessed as isSelected/setSelected, so its bean property name is selected, and it
     * starts as false.
     */
    private boolean isSelected; // 是否被-选中

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getBizobj_id() {
        return bizobj_id;
    }

    public void setBizobj_id(int bizobj_id) {
        this.bizobj_id = bizobj_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHave_subitem() {
        return have_subitem;
    }

    public void setHave_subitem(int have_subitem) {
        this.have_subitem = have_subitem;
    }
}
