/*
 * Fills a drop-down list of verification options, one row per VerifyModel, and reuses the
 * account-history row layout. Rows are inflated once and recycled through a ViewHolder kept in the
 * view tag. The first row gets the "choose" background and the rest the plain one. Each row shows
 * the model's skinned icon and content text, and the delete icon is always hidden.
 */
package com.fenletix.supremesdk.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ListItemChooseListener;
import com.fenletix.supremesdk.model.VerifyModel;
import com.fenletix.supremesdk.skin.SkinResUtils;

import java.util.List;

public class VerifyExpendListAdapter extends BaseAdapter {

    private Context mContext;

    private List<VerifyModel> mDataList;

    private ListItemChooseListener mItemDeleteListener;

    public VerifyExpendListAdapter(Context context, List<VerifyModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Swaps the reference only; callers call notifyDataSetChanged for the rows to update.
     */
    public void setDataList(List<VerifyModel> dataList) {
        mDataList = dataList;
    }

    public void setItemDeleteListener(ListItemChooseListener listener) {
        mItemDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so the ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutId(mContext, "supreme_history_spinner_item_layout"), parent, false);
            holder = new ViewHolder();
            holder.leftImage = convertView.findViewById(ResUtils.getId(mContext, "supreme_login_history_spinner_item_icon"));
            holder.contentText = convertView.findViewById(ResUtils.getId(mContext, "supreme_history_spinner_item_text"));
            holder.rightImage = convertView.findViewById(ResUtils.getId(mContext, "supreme_login_history_spinner_item_delete_icon"));
            holder.mParent = convertView.findViewById(ResUtils.getId(mContext, "supreme_history_spinner_item_parent"));
            holder.rightImageParent = convertView.findViewById(ResUtils.getId(mContext, "supreme_login_history_spinner_item_delete_icon_rl"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background, so a recycled row that was once at position 0 loses
        // its highlight.
        if (position == 0) {
            holder.mParent.setBackground(ResUtils.getDrawable(mContext, "supreme_listview_item_choose_bg_shape"));
        } else {
            holder.mParent.setBackground(ResUtils.getDrawable(mContext, "supreme_listview_item_bg_shape"));
        }

        VerifyModel verifyModel = mDataList.get(position);

        if (verifyModel != null) {

            // The icon resource comes from the model and is resolved through the skin; a null
            // result leaves the previous background untouched.
            Drawable drawable = SkinResUtils.getSkinDrawable(mContext, verifyModel.getIconRes());

            if (drawable != null) {
                holder.leftImage.setBackground(drawable);
            }

            // The icon is hidden on every bind, so these rows offer no delete action, and no click
            // listener is attached to the delete area.
            holder.rightImage.setVisibility(View.GONE);

            holder.contentText.setText(verifyModel.getContent());

        }

        return convertView;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Delegates to BaseAdapter, which draws drop-down rows with getView.
        return super.getDropDownView(position, convertView, parent);
    }

    /**
     * Has the same fields as the account-history holder because both use the same layout ids.
     */
    private static class ViewHolder {
        ImageView leftImage;
        TextView contentText;
        ImageView rightImage;
        RelativeLayout rightImageParent;
        RelativeLayout mParent;
    }
}
