package com.fenletix.agreement.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenletix.core.util.log.GSLogger;

/**
 * 协议名称点击：用浏览器打开协议链接
 */
public class AgreementUrlClickableSpan extends ClickableSpan {
    private final String name;
    private final String url;
    private final Activity mActivity;

    public AgreementUrlClickableSpan(String name, String url, Activity activity) {
        this.name = name;
        this.url = url;
        this.mActivity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(url)) {
            GSLogger.d("Agreement", "协议链接为空：" + name);
            return;
        }
        try {
            GSLogger.d("Agreement", "打开协议：" + name + " -> " + url);
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            GSLogger.e("Agreement", "打开协议失败：" + e.getMessage());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#2F7BF5"));
        ds.setUnderlineText(false);
    }
}
