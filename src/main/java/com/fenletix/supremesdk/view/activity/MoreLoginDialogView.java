package com.fenletix.supremesdk.view.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ListItemChooseListener;
import com.fenletix.supremesdk.listener.MoreLoginView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.presenter.MoreLoginPresenter;
import com.fenletix.supremesdk.view.adapter.HorizontalAdapter;

/**
 * Every login kind of the config in one list; each entry opens its page or its login.
 */
public class MoreLoginDialogView extends BaseLoginDialogView<MoreLoginView, MoreLoginPresenter> implements MoreLoginView {

    private RecyclerView mRecyclerView;
    private HorizontalAdapter mAdapter;

    @Override
    void createPresenter() {
        this.mNPresenter = new MoreLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_more_login_layout");
    }

    @Override
    void initChildView(View view) {
        super.initChildView(view);
        mRecyclerView = view.findViewById(ResUtils.getId(getActivity(), "supreme_more_login_recyclerview"));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        refreshList();
    }

    private void refreshList() {
        mAdapter = new HorizontalAdapter(getActivity(), mNPresenter.getThirdModelList());
        mAdapter.setItemChooseListener(new ListItemChooseListener() {
            @Override
            public void choosePosition(int position) {
                ThirdModel model = mNPresenter.getThirdModelList().get(position);
                ActionEventManager.sendAccountEvent("event_login_options_click", "0", ActionEventManager.getEventRespData());
                goToDifferentPageOrCallLogin(model);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void openView() {
        mNPresenter.refreshAllLoginType();
        refreshList();
        mPrivacyCheckBox.setChecked(mNPresenter.isCheckPrivacy());
    }

    @Override
    protected void privacyChecked() {
        mNPresenter.setCheckPrivacy(true);
    }

    @Override
    protected void processPrivacyDialogClick(boolean isChecked) {
        showThirdPrivacyDialog(mNPresenter.createPrivacyDialogAccountContentModel());
    }

    @Override
    protected String getPageTitle() {
        return "更多登录方式";
    }
}
