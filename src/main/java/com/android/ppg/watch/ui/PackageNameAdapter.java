/*
 * Binds each installed app to a row showing its name, icon and a switch. Each switch flip is
 * forwarded, with the package name, new state and current adapter position, to a single
 * OnItemClickListener. setCheckEnable makes every switch clickable or not and rebinds all rows.
 */
package com.android.ppg.watch.ui;

import android.widget.ImageView;
import android.widget.Switch;

import com.android.ppg.watch.R;
import com.android.ppg.watch.bean.AppInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PackageNameAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    private OnItemClickListener listener;

    private boolean isEnable;

    public PackageNameAdapter(int layoutResId) {
        super(layoutResId);
    }


    public void setCheckEnable(boolean isChecked) {
        isEnable = isChecked;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {

        ImageView imageView = helper.getView(R.id.image);
        Switch switchItem = helper.getView(R.id.switch_item);
        helper.setText(R.id.tv_name, item.getName());
        // A recycled row still holds the previous item's listener, which must not see this reset.
        switchItem.setOnCheckedChangeListener(null);
        switchItem.setChecked(item.isCheck());
        imageView.setBackground(item.getIcon());
        // While disabled, a row stays visible but its switch ignores taps.
        switchItem.setClickable(isEnable);
        switchItem.setFocusable(isEnable);
        // The position is read when the switch flips, not at bind time, so it stays correct after
        // rows move.
        switchItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onClick(item.getPackageName(), isChecked, helper.getAdapterPosition());
            }
        });
    }


    public interface OnItemClickListener {
        void onClick(String packageName, boolean check, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
