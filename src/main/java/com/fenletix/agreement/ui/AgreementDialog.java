/*
 * Shows a full-screen, non-cancelable agreement dialog that lists policy links and records the
 * user's acceptance. onCreate picks one of two layouts by isChina() and reads the bundled local
 * agreement. checkUpdate then either shows an update prompt or the regular text, and through
 * setUrl fills the rule link fields and the custom list from the agreement it chose. setUrlSpan
 * turns those fields into clickable link text, so it must run after checkUpdate. btnClick wires
 * the accept and reject buttons, which behave differently when the showAgreement flag is set.
 * show, dismiss and onStart log events and size the window.
 */
package com.fenletix.agreement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.agreement.modle.Agreement;
import com.fenletix.agreement.utils.AgreementUrlClickableSpan;
import com.fenletix.agreement.utils.AgreementUtils;
import com.fenletix.supremesdk.view.widget.LinkMovementMethodOverride;
import com.fenletix.core.util.GSUtils;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AgreementDialog extends Dialog {
    private final String TAG = "AgreementDialog";
    private Activity mActivity;
    /**
     * localAgreement is read in onCreate; serverAgreement is parsed from cached JSON in
     * checkUpdate and may be null when nothing is cached.
     */
    private Agreement localAgreement, serverAgreement;
    /**
     * Links set by setUrl for the four known ids, each taking the entry's url or, when that is
     * empty, its link; a field stays empty when the chosen agreement has no such entry, and
     * setUrlSpan then leaves out the child and third-party names.
     */
    private String userRules = "", privacyRules = "", childRules = "", thirdSdkRules = "";
    /**
     * localVersion comes from the bundled agreement; serverVersion stays empty unless checkUpdate
     * took the update branch, and the accept handler saves it only in that case.
     */
    private String localVersion = "", serverVersion = "";
    private TextView tv_title, tv_content, tv_url, btn_accept;
    /**
     * When true the dialog is view-only: accept just closes it and reject is hidden. The reject
     * visibility is decided in onCreate, so the flag has to be set before the first show().
     */
    private boolean showAgreement = false;

    /**
     * Entries whose id matches none of the four known ids, in agreement order; setUrl appends to
     * it and nothing in this class clears it.
     */
    List<Agreement.PrivacyAgreement> customPrivacyAgreement = new ArrayList<>();

    public void setAgreement(boolean agreement) {
        this.showAgreement = agreement;
    }

    /**
     * The dialog theme is looked up by resource name rather than through a generated R constant.
     */
    public AgreementDialog(Activity context) {
        super(context, ResourceUtils.getResourceID(context, "R.style.GSAgreementDialogTheme"));
        this.mActivity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before any layout or string resource below is loaded.
        AgreementUtils.getInstance().updateDeviceLanguageWithLastCode(mActivity);
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // accept handler's dismiss() here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read before checkUpdate, which takes the local version from it and, in the no-update
        // path, its popup text and links.
        localAgreement = AgreementUtils.getInstance().readLocalAgreement(getContext());
        //check device language
        if (AgreementUtils.getInstance().isChina()) {
            setContentView(ResourceUtils.getResourceID(mActivity, "R.layout.dialog_agreement"));
        } else {
            setContentView(ResourceUtils.getResourceID(mActivity, "R.layout.dialog_agreement_over_sea"));
        }
        tv_title = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.tv_title"));
        tv_content = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.tv_content"));
        tv_url = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.tv_url"));
        btn_accept = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_accept"));
        //add scroll
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        if (!AgreementUtils.getInstance().isChina()) {
            //修改为蓝色
            btn_accept.setBackgroundResource(ResourceUtils.getResourceID(mActivity, "R.drawable.gs_agreement_btn_bg_blue"));
        }
        // Order matters: checkUpdate fills the link fields and custom list that setUrlSpan reads,
        // and btnClick reads showAgreement to set up the reject button.
        checkUpdate();
        setUrlSpan();
        btnClick();
    }

    //check server Agreement
    private void checkUpdate() {
        localVersion = localAgreement.getPrivacy_version();
        // Cached server agreement JSON from shared preferences, defaulting to an empty string when
        // nothing was stored.
        String agreementString = SpUtils.getInstance().getString(GSUtils.getInstance().getApplication().getApplicationContext(), "airisdk_shared", "server_agreement_data", "");
        // With the empty default, fastjson returns null here and the else branch runs.
        serverAgreement = JSON.parseObject(agreementString, Agreement.class);
        // Update branch only for a non-empty server version that differs from the local one, e.g.
        // local "1.0" with server "1.1"; server "1.0", an empty version or no cached data all go
        // to noUpdate.
        if (serverAgreement != null && !TextUtils.isEmpty(serverAgreement.getServer_version())
                && !Objects.equals(serverAgreement.getServer_version(), localVersion)) {
            tv_title.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_title_update"));
            tv_title.setTextSize(17);//缩小字体
            tv_content.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_content_update"));
            serverVersion = serverAgreement.getServer_version();
            // In the update branch the links come from the server agreement, so the prompt points
            // at the newer documents.
            setUrl(serverAgreement);
        } else {
            // Falls back to the bundled agreement for both the text and the links.
            noUpdate();
        }

        // Logs the resolved links after either branch has filled them.
        GSLogger.i(TAG, " 协议链接：\n" +
                "【用户协议】：" + userRules + "\n" +
                "【隐私政策】：" + privacyRules + "\n" +
                "【儿童个人信息保护政策】：" + childRules + "\n" +
                "【第三方服务清单】：" + thirdSdkRules
        );
    }

    private void noUpdate() {
        tv_title.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_title"));
        if (AgreementUtils.getInstance().isChina()) {
            // The isChina() layout shows the local agreement's HTML popup text; the other layout
            // uses a fixed string resource.
            tv_content.setText(Html.fromHtml(localAgreement.getPrivacy_popup()));
        } else {
            tv_content.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_content"));
        }
        setUrl(localAgreement);
    }

    /**
     * Later entries with the same known id overwrite earlier ones, since each match simply
     * reassigns its field.
     */
    private void setUrl(Agreement data) {
        for (int i = 0; i < data.getPrivacy_agreement().size(); i++) {
            Agreement.PrivacyAgreement agreement = data.getPrivacy_agreement().get(i);
            if (agreement.getId().equals("user_url")) {
                userRules = agreement.getUrl();
                if (TextUtils.isEmpty(userRules)) {
                    userRules = agreement.getLink();
                }
            } else if (agreement.getId().equals("privacy_url")) {
                privacyRules = agreement.getUrl();
                if (TextUtils.isEmpty(privacyRules)) {
                    privacyRules = agreement.getLink();
                }
            } else if (agreement.getId().equals("child_url")) {
                childRules = agreement.getUrl();
                if (TextUtils.isEmpty(childRules)) {
                    childRules = agreement.getLink();
                }
            } else if (agreement.getId().equals("third_url")) {
                thirdSdkRules = agreement.getUrl();
                if (TextUtils.isEmpty(thirdSdkRules)) {
                    thirdSdkRules = agreement.getLink();
                }
            } else {
                //把自主添加的名称和链接添加进来
                customPrivacyAgreement.add(agreement);
            }
        }
    }

    //set url click span
    private void setUrlSpan() {
        // Builds a single string of a prefix plus all link names, then attaches one click span per
        // name at the first place indexOf finds it. Example: prefix "Read " and user name "《User》"
        // give a user span from 5 to 11.
        String clickToRead = ResourceUtils.getString(getContext(), "R.string.gs_agreement_click_to_read");
        String userAgreementName = ResourceUtils.getString(getContext(), "R.string.gs_agreement_user_agreement");
        String privacAgreementName = ResourceUtils.getString(getContext(), "R.string.gs_agreement_privac_agreement");
        String childAgreementName = "";
        String thirdSdkName = "";

        //全部名称添加并显示
        String allName = "";
        // Only the isChina() layout can list the child and third-party names, each only when its
        // link is non-empty; the other layout joins the user and privacy names with the "and"
        // string and shows no custom entries.
        if (AgreementUtils.getInstance().isChina()) {
            allName += clickToRead + userAgreementName + privacAgreementName;
            if (!TextUtils.isEmpty(childRules)) {
                childAgreementName = ResourceUtils.getString(getContext(), "R.string.gs_agreement_child_protected_agreement");
                allName += childAgreementName;
            }
            if (!TextUtils.isEmpty(thirdSdkRules)) {
                thirdSdkName = ResourceUtils.getString(getContext(), "R.string.gs_agreement_third_sdk_agreement");
                allName += thirdSdkName;
            }
        } else {
            allName += clickToRead + userAgreementName + ResourceUtils.getString(getContext(), "R.string.gs_agreement_and") + privacAgreementName;
        }


        //check is china
        if (AgreementUtils.getInstance().isChina() && customPrivacyAgreement != null && !customPrivacyAgreement.isEmpty()) {
            for (int i = 0; i < customPrivacyAgreement.size(); i++) {
                String name = customPrivacyAgreement.get(i).getName();
                String url = customPrivacyAgreement.get(i).getUrl();
                //url check
                if (TextUtils.isEmpty(url)) {
                    url = customPrivacyAgreement.get(i).getLink();
                }
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                    allName += "《" + name + "》";
                }
            }
        }


        GSLogger.d(TAG, " 协议名称：\n" + userAgreementName + "\n"
                + privacAgreementName + "\n" + childAgreementName + "\n" + thirdSdkName
        );

        //内容
        SpannableString ss = new SpannableString(allName);
        //显示名称
        ss.setSpan(new AgreementUrlClickableSpan(userAgreementName, userRules, mActivity), allName.indexOf(userAgreementName), allName.indexOf(userAgreementName) + userAgreementName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementUrlClickableSpan(privacAgreementName, privacyRules, mActivity), allName.indexOf(privacAgreementName), allName.indexOf(privacAgreementName) + privacAgreementName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These conditions match the ones used when the names were appended, so a span is added
        // only for names that are in the text.
        if (AgreementUtils.getInstance().isChina() && !TextUtils.isEmpty(childRules)) {
            ss.setSpan(new AgreementUrlClickableSpan(childAgreementName, childRules, mActivity), allName.indexOf(childAgreementName), allName.indexOf(childAgreementName) + childAgreementName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (AgreementUtils.getInstance().isChina() && !TextUtils.isEmpty(thirdSdkRules)) {
            ss.setSpan(new AgreementUrlClickableSpan(thirdSdkName, thirdSdkRules, mActivity), allName.indexOf(thirdSdkName), allName.indexOf(thirdSdkName) + thirdSdkName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Repeats the first loop's filter and 《》 wrapping so the text searched for is exactly what
        // was appended, and each listed custom name gets its own span.
        if (AgreementUtils.getInstance().isChina()) {
            //check is china
            if (customPrivacyAgreement != null && !customPrivacyAgreement.isEmpty()) {
                for (int i = 0; i < customPrivacyAgreement.size(); i++) {
                    String name = customPrivacyAgreement.get(i).getName();
                    String url = customPrivacyAgreement.get(i).getUrl();
                    //url check
                    if (TextUtils.isEmpty(url)) {
                        url = customPrivacyAgreement.get(i).getLink();
                    }
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                        name = "《" + name + "》";
                        ss.setSpan(new AgreementUrlClickableSpan(name, url, mActivity), allName.indexOf(name), allName.indexOf(name) + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                }
            }
        }


        // This listener works once, on the first pass that has the text laid out, and then removes
        // itself (setLayoutParams asks for another layout pass). When the link text wraps past one
        // line, it is left-aligned at full width and gets the override touch
        // listener. Otherwise it is centered. The LinearLayout and RelativeLayout casts must match
        // the parent of tv_url in the layout chosen in onCreate.
        tv_url.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the text has been laid out getLayout() is null and getLineCount() has
                // nothing to report, so the listener stays registered for a later pass.
                if (tv_url == null || tv_url.getLayout() == null) {
                    return;
                }
                tv_url.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (tv_url != null && tv_url.getLineCount() > 1) {
                    tv_url.setOnTouchListener(new LinkMovementMethodOverride());
                    if (AgreementUtils.getInstance().isChina()) {
                        LinearLayout.LayoutParams paramsTv_url = (LinearLayout.LayoutParams) tv_url.getLayoutParams();
                        paramsTv_url.gravity = Gravity.LEFT;
                        paramsTv_url.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        tv_url.setLayoutParams(paramsTv_url);
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_url.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        tv_url.setLayoutParams(params);
                    }
                } else {
                    if (AgreementUtils.getInstance().isChina()) {
                        LinearLayout.LayoutParams paramsTv_url = (LinearLayout.LayoutParams) tv_url.getLayoutParams();
                        paramsTv_url.gravity = Gravity.CENTER_HORIZONTAL;
                        tv_url.setLayoutParams(paramsTv_url);
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_url.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        tv_url.setLayoutParams(params);
                    }
                }
            }
        });

        // LinkMovementMethod makes the spans respond to taps. The text is set after the listener
        // is registered, so a layout pass with this text still reaches it.
        tv_url.setMovementMethod(LinkMovementMethod.getInstance());
        tv_url.setText(ss);
    }

    /**
     * 按钮点击
     */
    private void btnClick() {
        //同意
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view-only mode accepting only closes the dialog: no click event is logged and
                // no state is saved.
                if (showAgreement) {
                    dismiss();
                    return;
                }
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_agree_click", "同意按钮被点击");
                // The server version is saved as the local agreement version only when the update
                // prompt was shown.
                if (!TextUtils.isEmpty(serverVersion) && !serverVersion.equals(localVersion)) {
                    SpUtils.getInstance().saveStringWithApply(GSUtils.getInstance().getApplication().getApplicationContext(), "airisdk_shared", "local_agreement_version", serverVersion);
                }

                // Records that the agreement was accepted.
                SpUtils.getInstance().saveBoolWithApply(GSUtils.getInstance().getApplication().getApplicationContext(), "airisdk_shared", "agreement_state", true);
                // Dismissed before the host may finish, so the dialog does not outlive its
                // activity.
                dismiss();
                // Inside GSAgreementActivity, acceptance launches the game's main activity by
                // package and class name and closes the host. Anywhere else it reports the result
                // through the SDK's success listener.
                if (mActivity instanceof GSAgreementActivity) {
                    GSActivityUtils.startActivity(mActivity.getPackageName(), AgreementUtils.getInstance().getGameMainActivity());
                    mActivity.finish();
                } else {
                    FENLETIX.getInstance().onSuccessListenerResult(29, "method_agreement", "隐私协议被同意");
                }

            }
        });
        //拒绝
        View btn_reject = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_reject"));
        // View-only mode hides reject and widens accept. The RelativeLayout cast requires accept's
        // parent to be a RelativeLayout in both layouts.
        if (showAgreement) {
            btn_reject.setVisibility(View.GONE);
            RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) btn_accept.getLayoutParams();
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;//屏幕高度
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;//屏幕宽度

            // In landscape the button fills its parent, inset by 100 px of padding on each side.
            // In portrait it gets a fixed width from the agreement_dp300 dimension, converted from
            // dp to px.
            if (width > height) {
                btnParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                btnParams.rightMargin = 0;
                int mPadding = 100;//left,right间距
                RelativeLayout btn_accept_parent = (RelativeLayout) btn_accept.getParent();
                btn_accept_parent.setPadding(mPadding, 0, mPadding, 0);
            } else {
                btnParams.width = ResourceUtils.dp2px(AgreementUtils.getInstance().getDimenDp(mActivity, "agreement_dp300"));
            }

            btn_accept.setLayoutParams(btnParams);

        } else {
            btn_reject.setVisibility(View.VISIBLE);
        }
        // The reject listener is set even when the button is hidden. It opens TipsDialog on top
        // and leaves this dialog showing.
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_disagree_click", "拒绝按钮被点击");
                new TipsDialog(mActivity).show();
            }
        });
    }


    @Override
    public void show() {
        super.show();
        // Logged after super.show(), once per show() call.
        AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_show", "隐私弹窗弹出");
    }

    @Override
    public void onStart() {
        // Only the non-isChina() layout is resized, and before super.onStart(). Landscape gets 55%
        // width and 70% height, e.g. 1920x1080 gives 1056x756. Portrait gets 85% width and 50%
        // height.
        if (!AgreementUtils.getInstance().isChina() && getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;//屏幕高度
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;//屏幕宽度
            if (width > height) {
                params.width = (int) (width * 0.55);
                params.height = (int) (height * 0.7);
            } else {
                params.width = (int) (width * 0.85);
                params.height = (int) (height * 0.5);
            }
            getWindow().setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Accept goes through this override on both its paths, so the close event is logged
        // whenever the dialog is dismissed.
        AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_shut", "隐私协议弹窗关闭");
    }
}
