/*
 * Wraps a list of EnergyPoint under data; the list is null until set and is returned without
 * copying.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class EnergyPointMode extends BaseMode {

    private List<EnergyPoint> data;

    public List<EnergyPoint> getData() {
        return data;
    }

    public void setData(List<EnergyPoint> data) {
        this.data = data;
    }
}
