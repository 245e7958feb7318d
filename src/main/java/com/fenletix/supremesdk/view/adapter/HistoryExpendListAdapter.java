/*
 * Feeds a drop-down list of saved login accounts, one row per HistoryAccountModel, showing a
 * login-type icon, the account name and a delete icon. Rows are inflated once and recycled through
 * a ViewHolder stored as the view tag. The first row always gets the "choose" background and the
 * others the plain one. The icon comes from a skinned default when the account type is 0,
 * otherwise from the type-to-icon map passed to the constructor. Tapping a row's delete area
 * reports its position to the listener given to setItemDeleteListener, so that listener has to be
 * set before rows can be tapped.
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
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.skin.SkinResUtils;

import java.util.List;
import java.util.Map;

public class HistoryExpendListAdapter extends BaseAdapter {

    private  Context mContext;

    private List<HistoryAccountModel> mDataList;

    /**
     * Maps a login type to a drawable resource id; it is consulted for every account whose type is
     * not 0.
     */
    private Map<Integer, Integer> mLoginTypeAndIcon;

    private ListItemChooseListener mItemDeleteListener;

    public HistoryExpendListAdapter(Context context, List<HistoryAccountModel> datas, Map<Integer, Integer> loginTypes){
        mContext = context;
        mDataList = datas;
        mLoginTypeAndIcon = loginTypes;
    }

    /**
     * Only swaps the reference; the list redraws after the caller calls notifyDataSetChanged.
     */
    public void setDataList(List<HistoryAccountModel> datas){
        mDataList = datas;
    }

    public void setItemDeleteListener(ListItemChooseListener listener){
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
        // Ids are the positions themselves, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its children are looked up once, then cached in the tag.
        if(convertView==null){
                convertView = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutId(mContext, "supreme_history_spinner_item_layout"),parent, false);
            holder = new ViewHolder();
            holder.leftImage = convertView.findViewById(ResUtils.getId(mContext, "supreme_login_history_spinner_item_icon"));
            holder.contentText = convertView.findViewById(ResUtils.getId(mContext, "supreme_history_spinner_item_text"));
            holder.rightImage = convertView.findViewById(ResUtils.getId(mContext, "supreme_login_history_spinner_item_delete_icon"));
            holder.mParent = convertView.findViewById(ResUtils.getId(mContext, "supreme_history_spinner_item_parent"));
            holder.rightImageParent = convertView.findViewById(ResUtils.getId(mContext, "supreme_login_history_spinner_item_delete_icon_rl"));
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        // The background is set on every bind, in both branches, because a recycled row may have
        // been at position 0 before.
        if(position==0){
            holder.mParent.setBackground(ResUtils.getDrawable(mContext, "supreme_listview_item_choose_bg_shape"));
        }else {
            holder.mParent.setBackground(ResUtils.getDrawable(mContext, "supreme_listview_item_bg_shape"));
        }

        HistoryAccountModel model= mDataList.get(position);
        if(model!=null){
            Drawable drawable = null;
            if (model.getType() == 0) {
                int defaultIcon = ResUtils.getDrawableId(mContext, "supreme_skin_ic_account_info_pwd_img");
                drawable = SkinResUtils.getSkinDrawable(mContext, defaultIcon);
            } else {
                // Any non-zero type, for example 2, is looked up in the map and its resource id is
                // resolved through the skin.
                drawable = SkinResUtils.getSkinDrawable(mContext, mLoginTypeAndIcon.get(model.getType()));
            }
            // A null drawable leaves the previous background in place, which on a recycled row is
            // the earlier item's icon.
            if (drawable != null) {
                holder.leftImage.setBackground(drawable);
            }


            holder.rightImage.setBackground(SkinResUtils.getSkinDrawable(mContext, "supreme_skin_ic_history_delete_img"));

            // The listener is replaced on each bind, so it always reports the position this row
            // now shows.
            holder.rightImageParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                      mItemDeleteListener.choosePosition(position);
                }
            });

            holder.contentText.setText(model.mAccountName);

        }
        return convertView;
    }

    private static class ViewHolder{
        ImageView  leftImage;
        TextView  contentText;
        ImageView rightImage;
        RelativeLayout rightImageParent;
        RelativeLayout mParent;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
       // BaseAdapter builds drop-down rows with getView, so they look the same as the main rows.
       return super.getDropDownView(position, convertView, parent);
    }
}
