/*
 * Shows the energy layout and, when the launching intent has extras, passes that whole bundle as
 * arguments to the EnergyFragmentV3 the layout declares under energy_fragment; without extras the
 * fragment's arguments are left unchanged.
 */
package com.telvano.bingmofang.activity.v3.energy;

import android.os.Bundle;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;

/**
 * Description: 用能页面
 */
public class ActEnergy extends Leng360Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            EnergyFragmentV3 fragment = (EnergyFragmentV3) getSupportFragmentManager().findFragmentById(R.id.energy_fragment);
            fragment.setArguments(bundle);
        }
    }
}
