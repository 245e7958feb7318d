/*
 * Lists payment methods, one row per PayTypeItemModel. Each row has an icon picked from the
 * model's type code, the method name, an optional recommend tag, an optional operation tip and a
 * checkbox image that reflects isChoose. A row is inflated fresh on every getView call instead of
 * recycling convertView, so no state carries over between rows. The row for type "1011" gets a
 * focus background when an SDK parameter whose key contains "alipay_highlight" equals "1". Tapping
 * a row reports its position to the listener from setItemChooseListener; the checkbox image
 * changes only when the data is updated and the list redrawn.
 */
package com.fenletix.supremesdk.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ListItemChooseListener;
import com.fenletix.supremesdk.model.PayTypeItemModel;
import com.fenletix.supremesdk.skin.SkinResUtils;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private Context mContext;

    private List<PayTypeItemModel> mDataList;

    private ListItemChooseListener mItemChooseListener;

    public PayTypeAdapter(Context context, List<PayTypeItemModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Replaces the list reference only; the caller needs notifyDataSetChanged for the rows to
     * rebuild.
     */
    public void setDataList(List<PayTypeItemModel> models) {
        mDataList = models;
    }

    public void setItemChooseListener(ListItemChooseListener listener) {
        mItemChooseListener = listener;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is overwritten every time, so each call inflates a new row and the holder
        // tag is never read back.
        convertView = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutId(mContext, "supreme_pay_type_item_layout"), parent, false);
        holder = new ViewHolder();
        holder.leftImage = convertView.findViewById(ResUtils.getId(mContext, "supreme_pay_type_item_left_image"));
        holder.contentText = convertView.findViewById(ResUtils.getId(mContext, "supreme_pay_type_item_text"));
        holder.rightImage = convertView.findViewById(ResUtils.getId(mContext, "supreme_pay_type_item_recommend_textview"));
        holder.checkBox = convertView.findViewById(ResUtils.getId(mContext, "supreme_pay_type_item_check"));
        holder.discountText = convertView.findViewById(ResUtils.getId(mContext,"supreme_pay_type_item_discount_textview"));

        convertView.setTag(holder);
        PayTypeItemModel model = mDataList.get(position);

        if (model != null) {
            // Stays 0 for any type code not listed below, and setImageResource with 0 leaves the
            // image empty.
            int drawableId = 0;
            switch (model.type) {
                // "1010" and "1016" share the same icon, as do "1011" and "1015".
                case "1010":
                case "1016":
                    drawableId = ResUtils.getDrawableId(mContext, "supreme_pay_wechat_icon");
                    break;
                case "1011":
                    // Only this type can get the focus background, and the SDK parameters are
                    // scanned again on each bind of such a row.
                    if (isShowAliPayItemHighLight()) {
                        convertView.setBackgroundResource(ResUtils.getColorId(mContext, "supreme_skin_pay_item_focus_color"));
                    }
                    drawableId = ResUtils.getDrawableId(mContext, "supreme_pay_alipay_icon");
                    break;
                case "1012":
                    drawableId = ResUtils.getDrawableId(mContext, "supreme_pay_icard_img");
                    break;
                case "1013":
                    drawableId = ResUtils.getDrawableId(mContext, "supreme_pay_ali_card_img");
                    break;
                case "1015":
                    drawableId = ResUtils.getDrawableId(mContext, "supreme_pay_alipay_icon");
                    break;
            }

            holder.leftImage.setImageResource(drawableId);

            if (model.isShowRecommend) {
                holder.rightImage.setVisibility(View.VISIBLE);
            } else {
                holder.rightImage.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mItemChooseListener.choosePosition(position);
                }
            });

            // Returning false leaves the touch unconsumed, so the checkbox's own handling runs as
            // if no listener were set.
            holder.checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // The checkbox is drawn as a skinned image chosen by isChoose rather than through a
            // checked state.
            if (model.isChoose) {
                holder.checkBox.setBackground(SkinResUtils.getSkinDrawable(mContext, "supreme_skin_ic_checkbox_selected_img"));
            } else {
                holder.checkBox.setBackground(SkinResUtils.getSkinDrawable(mContext, "supreme_skin_ic_checkbox_unselected_img"));
            }
            // An empty or null tip hides the discount text; otherwise the text shows the tip.
            if (!TextUtils.isEmpty(model.operationTip)){
                holder.discountText.setText(model.operationTip);
            }else{
                holder.discountText.setVisibility(View.GONE);
            }

            holder.contentText.setText(model.name);
        }


        return convertView;
    }

    /**
     * Returns true only when the first key containing "alipay_highlight" holds "1". A missing
     * value defaults to "0", and later matching keys are ignored because the loop stops at the
     * first match. For example, key "x_alipay_highlight" with value "1" gives true, and with "2"
     * gives false.
     */
    private boolean isShowAliPayItemHighLight() {
        boolean result = false;
        SDKParams sdkParams = PackUtils.getInstance().getSDKParams();
        for (String key : sdkParams.keyset()) {
            if (key.contains("alipay_highlight")) {
                result = sdkParams.getString(key, "0").equals("1");
                break;
            }
        }
        return result;
    }

    private static class ViewHolder {
        ImageView leftImage;
        TextView contentText;
        TextView rightImage;
        TextView discountText;
        ImageView checkBox;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }
}
