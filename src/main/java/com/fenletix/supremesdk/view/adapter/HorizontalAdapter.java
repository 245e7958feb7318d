/*
 * Shows the third-party login options as a horizontal RecyclerView of icon buttons, one per
 * ThirdModel. At construction it reads the saved login history and keeps the last entry as the
 * previous login. While binding, an item whose login type matches that entry shows a clock badge.
 * Each button uses the same drawable for its normal, pressed and long-press states, and a tap
 * reports the item position to the listener from setItemChooseListener.
 */
package com.fenletix.supremesdk.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ListItemChooseListener;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.view.widget.SupremeDrawableButton;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {
    private List<ThirdModel> mDataList;

    private ListItemChooseListener mItemChooseListener;

    private Activity mContext;

    /**
     * The last entry of the history list, or null when the history is empty, in which case no
     * clock badge is shown.
     */
    private HistoryAccountModel mPreLoginModel;


    public HorizontalAdapter(Activity context, List<ThirdModel> datas) {
        mContext = context;
        mDataList = datas;
        List<HistoryAccountModel> histroys = SdkActionDelegate.getNewVersionHistory(context);
        // The last element of the history list is treated as the previous login; with an empty
        // list the field stays null.
        if (histroys.size() > 0) {
            mPreLoginModel = histroys.get(histroys.size() -1);
        }
    }

    public void setItemChooseListener(ListItemChooseListener listener) {
        mItemChooseListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutId(mContext, "supreme_login_third_item_layout"), parent, false);
        ViewHolder holder = new ViewHolder(view, mContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ThirdModel thirdItem = mDataList.get(position);

        Drawable normalDrawable, pressDrawable, longPressDrawable;

        // All three states read the same resource id, so the button looks the same whether normal,
        // pressed or long-pressed.
        int normalResId = thirdItem.getThirdViewResId();
        int pressResId = thirdItem.getThirdViewResId();
        int longPressResId = thirdItem.getThirdViewResId();

        // Context.getDrawable exists from API 21 on; older devices fall back to the Resources
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            normalDrawable = mContext.getDrawable(normalResId);
            pressDrawable = mContext.getDrawable(pressResId);
            longPressDrawable = mContext.getDrawable(longPressResId);

        } else {
            normalDrawable = mContext.getResources().getDrawable(normalResId);
            pressDrawable = mContext.getResources().getDrawable(pressResId);
            longPressDrawable = mContext.getResources().getDrawable(longPressResId);
        }

        // Both branches set the visibility, so a recycled holder never keeps a badge from its
        // earlier item.
        if (mPreLoginModel != null && mPreLoginModel.getType() == thirdItem.getLoginTypeInt()) {
            // mark the login type used last time
            holder.clockImage.setVisibility(View.VISIBLE);
        } else {
            holder.clockImage.setVisibility(View.GONE);
        }

        holder.iconImage.setNormalBackground(normalDrawable);
        holder.iconImage.setPressedBackground(pressDrawable);
        holder.iconImage.setLongPressBackground(longPressDrawable);

        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time; a rebind installs a new listener with the
                // new position.
                mItemChooseListener.choosePosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Caches the icon button and the clock badge, which are found once per inflated item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        SupremeDrawableButton iconImage;

        ImageView clockImage;

        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            iconImage = itemView.findViewById(ResUtils.getId(mContext, "supreme_login_third_item_icon_iv"));
            clockImage = itemView.findViewById(ResUtils.getId(mContext, "supreme_login_third_item_clock_iv"));

        }
    }
}
