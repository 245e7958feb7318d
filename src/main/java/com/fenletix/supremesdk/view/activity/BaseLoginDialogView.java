/*
 * Base for the SDK's login dialog pages. It binds the shared back, close, logo and privacy views
 * by resource name, applies skin drawables where they exist, and routes login-type choices either
 * to another page or to a presenter login call. Privacy consent lives in mCheckedPrivacy and is
 * copied to shared preferences and to SdkManager each time the checkbox changes. Subclasses must
 * assign mNPresenter before initChildView runs, because building the privacy text, the loading
 * callbacks and the login routing all use it without a null check. Third-party logins tapped
 * without consent go to processPrivacyDialogClick, and showThirdPrivacyDialog replays the stored
 * entry once the user agrees.
 */
package com.fenletix.supremesdk.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.listener.BaseLoginView;
import com.fenletix.supremesdk.listener.ListItemChooseListener;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.PrivacyContentModel;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.presenter.BaseLoginPresenter;
import com.fenletix.supremesdk.skin.SkinResUtils;
import com.fenletix.supremesdk.third.SdkWechatManager;
import com.fenletix.supremesdk.view.adapter.HorizontalAdapter;
import com.fenletix.supremesdk.view.widget.LinkMovementMethodOverride;

import java.util.HashMap;

/**
 * V is the page's view interface and NP is a presenter bound to that same view type, so subclasses
 * get typed presenter calls through mNPresenter.
 */
public abstract class BaseLoginDialogView<V extends BaseLoginView, NP extends BaseLoginPresenter<V>>
    extends BaseDialogView implements BaseLoginView {

  /**
   * Assigned by subclasses; it is used unguarded in initNPresenter, changePrivacyContent,
   * startLoading and goToDifferentPageOrCallLogin.
   */
  protected NP mNPresenter;

  protected TextView mPrivacyText;

  protected CheckBox mPrivacyCheckBox;

  protected ImageView mBackImageView;
  protected ImageView mCloseImageView;
  protected RelativeLayout mBackRl;
  protected RelativeLayout mCloseRl;

  private LinearLayout mPrivacyLinearLayout;

  protected ImageView mQQLoginButton;

  protected ImageView mWechatButton;

  protected TextView mLogoTextview;

  protected ImageView mLogoTextViewBig;

  /**
   * Set in this class only by the checkbox listener, and it starts false whatever the stored
   * preference says; the listener flips this flag rather than reading isChecked.
   */
  protected boolean mCheckedPrivacy = false;

  @Override
  protected boolean initPresenter() {
    return false;
  }

  @Override
  public void init(View rootView) {
    super.init(rootView);
  }

  @Override
  protected void initNPresenter() {
      // No null check here, so mNPresenter must already be assigned when this runs.
      mNPresenter.init(getActivity());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mNPresenter != null) {
        mNPresenter.onDestroy();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (mNPresenter != null) {
          mNPresenter.onActivityResult(requestCode, resultCode, data);
      }
      if (mPresenter != null) {
          mNPresenter.onActivityResult(requestCode, resultCode, data);
      }
  }

  /**
   * Defaults to the base class flag; subclasses override it to force the back arrow on or off.
   */
  protected boolean showBackImage() {
    return isShowBackImage();
  }

  /**
   * Compared with ViewManager.SHAN_YAN_CLASS_NAME to pick which privacy preference key and
   * SdkManager flag the checkbox updates.
   */
  protected String getViewName(){
    return this.getClass().getCanonicalName();
  }

  @Override
  void initChildView(View view) {
    // Views are looked up by resource name, so a layout without one gives null; mBackRl and
    // mCloseRl are dereferenced below without checks and must exist in every layout.
    mPrivacyCheckBox = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_privacy_checkbox"));

    mPrivacyText = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_privacy_textview"));

    mBackImageView = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_login_back_image"));
    // The skin drawable replaces the layout default only when the skin supplies one; otherwise the
    // default from the layout stays.
    Drawable drawable = SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_login_back_img");
    if (drawable != null) {
        mBackImageView.setBackground(drawable);
    }

    mLogoTextview = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_login_logo"));
    mLogoTextViewBig = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_login_logo_big"));

    mCloseImageView = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_login_close_image"));
    drawable = SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_login_close_img");
    if (drawable != null) {
        mCloseImageView.setBackground(drawable);
    }

    mBackRl = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_login_back_image_rl"));
    mCloseRl = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_login_close_image_rl"));

    // Logo priority: a big skin logo hides the small logo view; otherwise a small skin logo
    // replaces the text and clears the big view; with neither, the page title is shown as text.
    if (mLogoTextview != null && mLogoTextViewBig != null) {
        Drawable logoBigDrawable = SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_logo_for_skin_img");
        Drawable logoDrawable = SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_logo_img");
        if (logoBigDrawable != null) {
            mLogoTextview.setVisibility(View.GONE);
            logoBigDrawable = SkinResUtils.createTopCenterBackground(logoBigDrawable);
            mLogoTextViewBig.setImageDrawable(logoBigDrawable);
        } else if (logoDrawable != null) {
            mLogoTextview.setText("");
            mLogoTextview.setBackground(logoDrawable);
            mLogoTextViewBig.setBackground(null);
        } else {
            mLogoTextview.setText(getPageTitle());
        }
    }

    if (mPrivacyCheckBox != null) {
      mPrivacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Branches on the stored flag, not isChecked, so each callback toggles the state. For
          // example, the first tap on a one-click page writes "shanyan_privacy"=true, shows the
          // selected icon and calls privacyChecked; the next tap reverses all of it except the
          // hook.
          if (!mCheckedPrivacy) {
            if(ViewManager.SHAN_YAN_CLASS_NAME.equals(getViewName())){
              SpUtils.setSpBoolean(getActivity(),"shanyan_privacy",true);
              SdkManager.getInstance().setShanYanPrivacyCheck(true);
            }else {
              SpUtils.setSpBoolean(getActivity(),"login_other_privacy",true);
              SdkManager.getInstance().setLoginOtherPrivacyCheck(true);
            }
            mCheckedPrivacy = true;
            mPrivacyCheckBox.setBackground(SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_checkbox_selected_img"));
            privacyChecked();
          } else {
            if(ViewManager.SHAN_YAN_CLASS_NAME.equals(getViewName())){
              SpUtils.setSpBoolean(getActivity(),"shanyan_privacy",false);
              SdkManager.getInstance().setShanYanPrivacyCheck(false);
            }else {
              SpUtils.setSpBoolean(getActivity(),"login_other_privacy",false);
              SdkManager.getInstance().setLoginOtherPrivacyCheck(false);
            }
            mCheckedPrivacy = false;
            mPrivacyCheckBox.setBackground(SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_checkbox_unselected_img"));
          }
        }
      });
    }

    if (mPrivacyText != null) {
      // The analytics event is chosen by the concrete class's simple name; subclasses with any
      // other name get no privacy text built here.
      String viewClassName = getClass().getSimpleName();
      if (viewClassName.equals("AccountDialogView")) {
        changePrivacyContent("","","event_login_pass_privacy_click");
      } else if (viewClassName.equals("RegisterDialogView")) {
        changePrivacyContent("","","event_regist_privacy_click");
      } else if (viewClassName.equals("PhoneCodeDialogView")) {
        changePrivacyContent("","","event_login_phone_privacy_click");
      } else if (viewClassName.equals("ShanYanDialogView")) {
        changePrivacyContent("","","event_login_oneclick_privacy_click");
      }
    }

    if (mBackImageView != null) {
      // A hidden back arrow uses GONE here, and only GONE makes the surrounding tap area ignore
      // clicks; INVISIBLE, set by setShowBackImage(false), does not.
      if (!showBackImage()) {
        mBackImageView.setVisibility(View.GONE);
      }
    }
    mBackRl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          if (mBackImageView.getVisibility() == View.GONE) {
              return;
          }
          backClick();
      }
    });

    if (mCloseImageView != null) {
      if (!showCloseImage()) {
        mCloseImageView.setVisibility(View.GONE);
      }
    }
    mCloseRl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          if (mCloseImageView.getVisibility() == View.GONE) {
              return;
          }
          // Closing sends the close event, dismisses the login dialog and reports code 1002 to the
          // global callback, with the localized cancel text or an empty string if that string is
          // missing.
          ActionEventManager.sendAccountEvent("event_login_window_close", "0", ActionEventManager.getEventRespData());
          DialogManager.getInstance().disMissSupremeLoginDialog();
          String errTip = ResUtils.getString(getActivity(), "supreme_login_cancel");
          SdkManager.getInstance().getGlobalCallBack().onResult(1002, TextUtils.isEmpty(errTip) ? "" :errTip);
      }
    });

  }

  /**
   * Hook that subclasses override to hide the close button; when it returns false the close tap
   * area ignores clicks.
   */
  protected boolean showCloseImage() {
    return true;
  }

  @Override
  public void setShowBackImage(boolean showBackImage) {
    if (mBackImageView != null) {
      if (!showBackImage) {
          mBackImageView.setVisibility(View.INVISIBLE);
      } else {
          mBackImageView.setVisibility(View.VISIBLE);
      }
    }
    super.setShowBackImage(showBackImage);
  }

  protected void changeButtonBackground(Button button, String openSourceName) {
    if (button == null) {
        return;
    }
    try {
        ResUtils.getDrawable(getActivity(), "supreme_bg_loginview_img");
    } catch (Exception e) {

    }
  }

  /**
   * Default back action; pages override it to return to a specific page instead.
   */
  protected void backClick() {
      backPress();
  }

  @Override
  public void startLoading() {
    super.startLoading();
    // Clears the presenter's isLogging flag 1.5 s after loading starts, on the current thread's
    // looper, whether or not loading has ended by then.
    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        mNPresenter.isLogging = false;
      }
    }, 1500);
  }

  @Override
  public void startLoadingWitchContent(String content, int time) {
    super.startLoadingWitchContent(content, time);
    // Here the flag is cleared when the shared loading dialog is dismissed, not after a fixed
    // delay.
    DialogManager.getInstance().getSupremeLoadingDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
          mNPresenter.isLogging = false;
      }
    });
  }

  @Override
  public void endLoading() {
    super.endLoading();
    DialogManager.getInstance().dismissSupremeDialog();
    // Each end of loading also resets the WeChat callback counter to 0.
    SdkWechatManager.getInstance().mWeChatCallBackCount = 0;
  }

  @Override
  public void showDialogPrivacyContent(final String privacyName, final String privacyUrl) {
  }

  @Override
  public void showRealNamePage() {
      // Opens the real-name page with an empty parameter map.
      ViewManager.getInstance().showLoginPage(ViewManager.REAL_NAME_CLASS_NAME, new HashMap<String, String>());
  }

  /**
   * 切换隐私协议内容
   */
  protected void changePrivacyContent(String content, String url, String event) {
      PrivacyContentModel privacyContentModel = new PrivacyContentModel();
      privacyContentModel.setAppendContent(content);
      // The leading "同意 " is marked clickable, so tapping it acts like tapping the checkbox
      // through the span below.
      privacyContentModel.setPreContent("同意 ");
      privacyContentModel.setAppendUrl(url);
      privacyContentModel.setFromPage(event);
      privacyContentModel.setPreContentClickable(true);
      SpannableStringBuilder spannableStringBuilder = mNPresenter.createPrivacySpannableStringBuilder(privacyContentModel, new ClickableSpan() {
          @Override
          public void onClick(View widget) {
              if (!mCheckedPrivacy) {
                  // setChecked fires the checkbox listener, which updates the flag, preferences
                  // and icon and calls privacyChecked; the call that follows makes the hook run a
                  // second time.
                  mPrivacyCheckBox.setChecked(true);
                  privacyChecked();
              } else {
                  mPrivacyCheckBox.setChecked(false);
              }
          }
      });
      if (mPrivacyText != null) {
          mPrivacyText.setBackgroundResource(android.R.color.transparent);
          mPrivacyText.setText(spannableStringBuilder);
          mPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
          // Whenever layout leaves the text wrapped over more than one line, a new
          // LinkMovementMethodOverride touch listener is installed, replacing the one set just
          // below.
          mPrivacyText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                  if (mPrivacyText == null) {
                      return;
                  }
                  if (mPrivacyText.getLineCount() > 1) {
                      mPrivacyText.setOnTouchListener(new LinkMovementMethodOverride());
                  }
              }
          });
          mPrivacyText.setOnTouchListener(new LinkMovementMethodOverride());
      } else {
          Logger.showLogI("privacy text no init");
      }
  }

  /**
   * Hook run when consent becomes checked; empty in the base class.
   */
  protected void privacyChecked() {

  }

  /**
   * Called with false when a third-party login is chosen without consent; subclasses show the
   * reconfirm dialog here.
   */
  protected void processPrivacyDialogClick(boolean isChecked) {

  }

  protected void privacyClick() {
  }

  protected String getPageTitle() {
    return "登录";
  }

  protected boolean hasQQLogin() {
    // QQ login is offered only when an app id is configured and the login switch model has QQ
    // enabled; either one missing gives false.
    String qqAppId = SdkManager.getInstance().getConfig().getQqAppId();
    boolean isQqSwitchOpen = SdkManager.getInstance().getViewManager().getLoginSwitchModel().isQQLoginOpen();
    if (!TextUtils.isEmpty(qqAppId) && isQqSwitchOpen) {
        return true;
    }
    return false;
  }

  protected boolean hasWechatLogin() {
    String wxAppId = SdkManager.getInstance().getConfig().getWechatAppId();
    boolean isWxSwitchOpen = SdkManager.getInstance().getViewManager().getLoginSwitchModel().isWechatLoginOpen();
    if (!TextUtils.isEmpty(wxAppId) && isWxSwitchOpen) {
        return true;
    }
    return false;
  }

  protected boolean hasSmsLogin() {
    return SdkManager.getInstance().getViewManager().getLoginSwitchModel().isSmsLoginOpen();
  }

  protected boolean hasAccountLogin() {
    return SdkManager.getInstance().getViewManager().getLoginSwitchModel().isPwdLoginOpen();
  }

  /**
   * Link span that sends choosePage as an account event and then opens the url with a VIEW intent;
   * any exception from starting that activity is swallowed.
   */
  public static class MyUrlSpan extends URLSpan {

    private String url;
    private String choosePage;
    private Activity mActivity;

    public MyUrlSpan(String url, String choosePage, Activity activity) {
      super(url);
      this.url = url;
      this.choosePage = choosePage;
      this.mActivity = activity;
    }

    /**
     * This constructor sets only url, leaving choosePage and mActivity null.
     */
    public MyUrlSpan(Parcel src, String url) {
      super(src);
      this.url = url;
    }

    @Override
    public void onClick(View widget) {
      widget.clearFocus();
      widget.setBackgroundColor(Color.TRANSPARENT);
      ActionEventManager.sendAccountEvent(choosePage, "0", ActionEventManager.getEventRespData());
      try {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        mActivity.startActivity(intent);
      } catch (Exception e) {

      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // Drops the underline that URLSpan draws by default, while keeping the rest of the link
      // styling.
      ds.setUnderlineText(false);
    }
  }

  public void goToDifferentPageOrCallLogin(ThirdModel thirdModel) {
    int type = thirdModel.getLoginTypeInt();
    // Types 1 and 5 open the one-click page if it is enabled and the phone-code page otherwise;
    // type 2 opens the account page. These page switches do not check consent.
    if (type == 1 || type == 5) {
      if (SdkManager.getInstance().getViewManager().isShanYanOpen()) {
          showShanYanPage();
      } else {
          showPhoneCodePage();
      }
    } else if (type == 2) {
      showAccountPage();
    } else {
      // The model and its type string are stored before the consent check so that
      // showThirdPrivacyDialog can replay the same entry with getCurrentModel.
      mNPresenter.setCurrentModel(thirdModel);
      mNPresenter.mThirdLoginType = String.valueOf(thirdModel.getLoginTypeInt());
      if (!mCheckedPrivacy) {
        processPrivacyDialogClick(false);
      } else {
        // For example, type 4 with consent calls wechatLogin; type 4 without consent only reaches
        // processPrivacyDialogClick(false). Types other than 3 and 4 run the model's own click
        // handler with a null view, if one is set.
        if (type == 3) {
          mNPresenter.qqLogin();
        } else if (type == 4) {
          mNPresenter.wechatLogin();
        } else {
          if (thirdModel.getLoginClick() != null) {
            thirdModel.getLoginClick().onClick(null);
          }
        }
      }
    }
  }

  /**
   * Lists the other login kinds in the page's list; the "more" entry (1000) opens the full list.
   */
  protected void showThirdLoginList(RecyclerView recyclerView) {
    // The adapter and the choose callback both read the presenter's list, and the callback indexes
    // it by the adapter position.
    HorizontalAdapter adapter = new HorizontalAdapter(getActivity(), mNPresenter.getThirdModelList());
    adapter.setItemChooseListener(new ListItemChooseListener() {
      @Override
      public void choosePosition(int position) {
        ThirdModel model = mNPresenter.getThirdModelList().get(position);
        if (model.getLoginTypeInt() == 1000) {
          showMoreLoginPage();
        } else {
          goToDifferentPageOrCallLogin(model);
        }
      }
    });
    recyclerView.setAdapter(adapter);
  }

  /**
   * A third-party entry tapped without consent waits in the reconfirm dialog; agreeing ticks the
   * box and goes on with that entry.
   */
  protected void showThirdPrivacyDialog(PrivacyContentModel content) {
    // The first listener does nothing, so declining leaves consent unchecked. Agreeing ticks the
    // checkbox, which runs the consent listener, and then replays the stored model; the last
    // argument is passed as null.
    mNPresenter.createPrivacyNewDialog(content,
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
          }
        },
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mPrivacyCheckBox.setChecked(true);
            ThirdModel model = mNPresenter.getCurrentModel();
            if (model != null) {
              goToDifferentPageOrCallLogin(model);
            }
          }
        }, null);
  }
}
