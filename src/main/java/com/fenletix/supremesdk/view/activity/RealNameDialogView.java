package com.fenletix.supremesdk.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.RealNameView;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.RealNamePresenter;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

/**
 * Real-name page after a login without one: name and ID number go to realNameLoginV2; closing it
 * cancels the login (1002).
 */
public class RealNameDialogView extends BaseDialogView<RealNameView, RealNamePresenter> implements RealNameView {

    private EditText mNameEditText;
    private EditText mIdCardEditText;

    @Override
    void createPresenter() {
        mPresenter = new RealNamePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_real_name_layout");
    }

    @Override
    void initChildView(View root) {
        TextView tipsText = root.findViewById(ResUtils.getId(getActivity(), "supreme_real_name_tips_text"));
        tipsText.setText(ResUtils.getString(getActivity(), "real_name_login_content_title_tips_text"));
        mNameEditText = root.findViewById(ResUtils.getId(getActivity(), "supreme_real_name_name_edittext"));
        mIdCardEditText = root.findViewById(ResUtils.getId(getActivity(), "supreme_real_name_idcard_edittext"));
        SupremeCustomButton button = root.findViewById(ResUtils.getId(getActivity(), "supreme_real_name_button"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mNameEditText.getText().toString().trim();
                String idCard = mIdCardEditText.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    showToast(ResUtils.getString(getActivity(), "supreme_real_name_input_null_tips_text"));
                    return;
                }
                mPresenter.realNameLoginV2(name, idCard);
            }
        });
        root.findViewById(ResUtils.getId(getActivity(), "supreme_real_name_close_image")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().disMissSupremeLoginDialog();
                SdkManager.getInstance().getGlobalCallBack().onResult(1002, ResUtils.getString(getActivity(), "supreme_login_cancel"));
            }
        });
    }

    @Override
    public void openView() {
        mNameEditText.setText("");
        mIdCardEditText.setText("");
    }

    @Override
    public void endLoading() {
        DialogManager.getInstance().dismissSupremeDialog();
    }
}
