/*
 * Shows an update prompt built from a VersionMode: the version name at the top and its information
 * text split into list rows, with open, cancel and close controls. onCreate inflates the layout
 * and wires the views, attaches the adapter, and only then calls initData, because initData needs
 * those views and the adapter and fills the content array the adapter reads. An update value of 1
 * hides the cancel button and close icon. The open button dismisses and runs the ok listener, and
 * cancel dismisses and runs the cancel listener.
 */
package com.telvano.bingmofang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.bean.VersionMode;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;

/**
 * 版本信息更新提示dialog
 * <p>
 */

public class VersionTipsDialog extends Dialog implements View.OnClickListener {

    private ImageView dialogClose;
    private TextView versionName;
    private ListView versionListview;
    private VersionAdapter adapter;
    private Button buttonCancel;
    private View.OnClickListener onOkClickListener;
    private View.OnClickListener onCancelClickListener;
    /**
     * Rows shown by the adapter; null when the information text is blank, which the adapter treats
     * as an empty list.
     */
    private String[] content;
    private VersionMode versionMode;

    public void setOkListener(View.OnClickListener listener) {
        onOkClickListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        onCancelClickListener = listener;
    }

    /**
     * Only stores the mode; views are built in onCreate, so the mode is read when the dialog is
     * first shown.
     */
    public VersionTipsDialog(Context context, VersionMode versionMode) {
        super(context, R.style.notify_dialog);
        this.versionMode = versionMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_version_tips, null);
        setContentView(initView(view));

        adapter = new VersionAdapter();
        versionListview.setAdapter(adapter);

        initData(versionMode);
        // Touching outside the window does not dismiss the dialog.
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window width becomes the screen width minus 20 dp converted to pixels, leaving a margin
        // at the sides.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels - DeviceUtil.dp2px(getContext(), 20);
        getWindow().setAttributes(params);

    }

    private View initView(View view) {
        dialogClose = (ImageView) view.findViewById(R.id.dialog_close);
        dialogClose.setOnClickListener(this);
        versionName = (TextView) view.findViewById(R.id.version_name);
        versionListview = (ListView) view.findViewById(R.id.version_listview);
        buttonCancel = (Button) view.findViewById(R.id.button_cancel);

        // Kept local because only its click is needed; onClick tells it apart by id.
        View buttonOpen = view.findViewById(R.id.button_open);
        buttonOpen.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        return view;
    }

    private void initData(VersionMode versionMode) {
        String information = versionMode.getInformation();
        if (StringUtil.isNotBlank(information)) {
            // Full-width semicolons are turned into ASCII ones so either separator splits rows,
            // e.g. "a；b;c" gives three rows. Trailing empty pieces are dropped by split, so "a;b;"
            // gives two.
            information = information.replaceAll("；", ";");
            content = information.split(";");
        } else {
            content = null;
        }

        // With update 1 both the close icon and the cancel button are gone, leaving only the open
        // button.
        if (versionMode.getUpdate() == 1) {
            dialogClose.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.GONE);
        } else {
            dialogClose.setVisibility(View.VISIBLE);
            buttonCancel.setVisibility(View.VISIBLE);
        }
        // The adapter was attached before content was filled, so it must be told to reread the
        // count and rows.
        adapter.notifyDataSetChanged();
        versionName.setText(versionMode.getVersion());
        // More than three rows fixes the list at 138 dp; with three or fewer the layout's own
        // height is kept.
        if (content != null && content.length > 3) {
            versionListview.getLayoutParams().height = DeviceUtil.dp2px(Leng360Application.getAppContext(), 138);
            // Passing the same params back requests a new layout so the changed height takes
            // effect.
            versionListview.setLayoutParams(versionListview.getLayoutParams());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                // Dismisses before running the listener, so the listener sees the dialog already
                // closed.
                dismiss();
                if (onCancelClickListener != null)
                    onCancelClickListener.onClick(v);

                break;
            case R.id.button_open:
                dismiss();
                if (onOkClickListener != null)
                    onOkClickListener.onClick(null);
                break;
            case R.id.dialog_close:
                dismiss();
                // Exits through ActHome only when a version name is present and update is 1.
                if (StringUtil.isNotBlank(versionMode.getVersion()) && versionMode.getUpdate() == 1) {
                    ActHome.onExit(Leng360Application.getAppContext());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reads the dialog's content field on every call, so it shows whatever initData last stored.
     */
    class VersionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == content ? 0 : content.length;
        }

        @Override
        public String getItem(int position) {
            // With content null the count is 0, so this "" branch is not reached through the list.
            return null == content ? "" : content[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag; only new rows inflate and bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.version_dialog_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.versionContent.setText(getItem(position));

            return convertView;
        }

        class ViewHolder {

            /**
             * Filled by the generated binding class when the holder is constructed.
             */
            @BindView(R.id.version_content)
            TextView versionContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
