/*
 * Fills rows that break usage down by period type. Each PeakLowLevelRvBean's numeric type picks a
 * progress drawable and a label. Its rate string drives both the progress bar and the percentage
 * text, and its value is shown with the 度 unit.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.PeakLowLevelRvBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PeakValleyLevelAdapter extends CommonAdapter<PeakLowLevelRvBean> {

    public PeakValleyLevelAdapter(Context context, List<PeakLowLevelRvBean> datas) {
        super(context, R.layout.item_peak_valley_level, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PeakLowLevelRvBean peakLowLevelRvBean, int position) {
        ProgressBar rate_pb = (ProgressBar) holder.getView(R.id.rate_pb);
        TextView rate_tv = (TextView) holder.getView(R.id.rate_tv);
        TextView value_tv = (TextView) holder.getView(R.id.value_tv);
        TextView type_tv = (TextView) holder.getView(R.id.type_tv);

        // Only types 1 to 4 are handled; any other type sets no drawable or label, so a recycled
        // row keeps whatever the previous item left there.
        if (peakLowLevelRvBean.getType() == 1) {
            rate_pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.tip_progress_drawable));
            type_tv.setText("尖峰");
        } else if (peakLowLevelRvBean.getType() == 2) {
            rate_pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.peak_progress_drawable));
            type_tv.setText("高峰");
        } else if (peakLowLevelRvBean.getType() == 3) {
            rate_pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.flat_progress_drawable));
            type_tv.setText("平时");
        } else if (peakLowLevelRvBean.getType() == 4) {
            rate_pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.valley_progress_drawable));
            type_tv.setText("谷时");
        }
        // The rate string must parse as a float; the cast truncates, so "37.8" gives progress 37
        // while the text below still shows 37.8%.
        rate_pb.setProgress((int) Float.parseFloat(peakLowLevelRvBean.getRate()));

        rate_tv.setText(peakLowLevelRvBean.getRate() + "%");
        value_tv.setText(peakLowLevelRvBean.getValue() + "度");
    }
}
