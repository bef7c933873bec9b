/*
 * Lists the parameters of one group, showing each parameter's alias when it is not blank and its
 * display name otherwise. Tapping a row opens EditParamNameFragment as a dialog with a fade
 * transition, passing the system id, the company id currently bound in the application, and the
 * Param object itself.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.EditParamNameFragment;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.utils.StringUtil;

public class ParamFocusedChildAdapter extends Leng360BaseAdapter<Param> {

    /**
     * Supplied by the parent group adapter and forwarded as "_system_id" when a row is tapped.
     */
    private String systemId;

    public ParamFocusedChildAdapter(Context context, String systemId) {
        super(context);
        this.systemId = systemId;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_paramfocused_child, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below captures this row's Param; a recycled view gets a new
        // listener with its own param on each bind.
        final Param param = getItem(position);
        viewHolder.paramText.setText(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("_system_id", systemId);
                bundle.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                bundle.putSerializable("_data", param);
                EditParamNameFragment editParamNameFragment = new EditParamNameFragment();
                editParamNameFragment.setArguments(bundle);
                // The adapter's context is cast to Leng360Activity to reach its support fragment
                // manager, so a context of any other type makes the click throw
                // ClassCastException.
                FragmentTransaction fragmentTransaction = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                editParamNameFragment.show(fragmentTransaction, editParamNameFragment.getClass().getName());
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through
     * ParamFocusedChildAdapter$ViewHolder_ViewBinding, using the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.param_text)
        TextView paramText;
        @BindView(R.id.param_button)
        ImageView paramButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
