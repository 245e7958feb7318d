package com.fenletix.supremesdk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ShanYanView;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.plugin.ShanYanLoginPlugin;
import com.fenletix.supremesdk.presenter.ShanYanPresenter;

/**
 * One-click login page: shows the masked number that ShanYan prefetched, asks for the operator's
 * agreement, then logs in by shanYanLogin. The other login entries are listed below.
 */
public class ShanYanDialogView extends BaseLoginDialogView<ShanYanView, ShanYanPresenter> implements ShanYanView {

    private TextView mNumberText;
    private Button mLoginButton;
    private RecyclerView mThirdRecyclerView;

    @Override
    void createPresenter() {
        this.mNPresenter = new ShanYanPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_shan_yan_login_layout");
    }

    @Override
    void initChildView(View view) {
        super.initChildView(view);
        mNumberText = view.findViewById(ResUtils.getId(getActivity(), "supreme_shan_yan_number_text"));
        mLoginButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_shan_yan_login_button"));
        mThirdRecyclerView = view.findViewById(ResUtils.getId(getActivity(), "supreme_shan_yan_third_recyclerview"));

        mNumberText.setText(ShanYanLoginPlugin.getInstance().getPhoneNumber());
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckedPrivacy) {
                    processPrivacyDialogClick(true);
                    return;
                }
                mNPresenter.shanYanLogin();
            }
        });

        mThirdRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        showThirdLoginList(mThirdRecyclerView);
    }

    @Override
    public void openView() {
        mPrivacyCheckBox.setChecked(SdkManager.getInstance().isShanYanPrivacyCheck()
                && SdkManager.getInstance().isOpenPageCheckPrivacy());
    }

    /**
     * Without consent the reconfirm dialog shows the operator's agreement; agreeing ticks the box
     * and goes on with the one-click login, or with the third-party entry that was tapped.
     */
    @Override
    protected void processPrivacyDialogClick(final boolean isOneClick) {
        mNPresenter.createPrivacyNewDialog(mNPresenter.createPrivacyDialogPhoneContentModel(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPrivacyCheckBox.setChecked(true);
                        if (isOneClick) {
                            mNPresenter.shanYanLogin();
                            return;
                        }
                        ThirdModel model = mNPresenter.getCurrentModel();
                        if (model != null) {
                            goToDifferentPageOrCallLogin(model);
                        }
                    }
                }, null);
    }
}
