package com.brinetra.all.ui.contact;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ContactListNewResult;
import com.brinetra.all.util.ImageUtil;

import butterknife.BindView;

/**
 * A contact found from the wish pool ("contact" extra).
 */
public class ContactPersonalActivityNew extends BaseTitleActivity {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_username)
    TextView mUsername;
    @BindView(R.id.tv_account)
    TextView mAccount;
    @BindView(R.id.tv_relation)
    TextView mRelation;
    @BindView(R.id.tv_remark)
    TextView mRemark;

    ContactListNewResult.DataBean mContact;

    @Override
    protected int getContentResId() {
        return R.layout.activity_contact_personal_new;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(R.string.contact_personal_title);
        mContact = (ContactListNewResult.DataBean) getIntent().getSerializableExtra("contact");
        ImageUtil.loadCircleImage(this, mContact.getImage(), R.drawable.default_avatar, R.drawable.default_avatar, 123, 123, mAvatar);
        mUsername.setText(mContact.getName());
        mAccount.setText(mContact.getAccount());
        mRelation.setText(mContact.getRelation());
        mRemark.setText(mContact.getNote());
    }
}
