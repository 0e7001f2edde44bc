package com.brinetra.all.ui.contact;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.EditContactInfoEvent;
import com.brinetra.all.database.entity.Contact;
import com.brinetra.all.present.contact.ContactPersonalP;
import com.brinetra.all.util.ImageUtil;

/**
 * One contact from the contact list ("contact" extra): its QR code, relationship and note can be
 * edited, and the contact removed. Changes go back to the list over the event bus.
 */
public class ContactPersonalActivity extends BaseTitleActivity<ContactPersonalP> {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_username)
    TextView mUsername;
    @BindView(R.id.tv_account)
    TextView mAccount;
    @BindView(R.id.et_relation)
    EditText mRelation;
    @BindView(R.id.et_remark)
    EditText mRemark;
    @BindView(R.id.iv_qr_code)
    ImageView mQrCode;

    private Contact mContact;

    @Override
    protected int getContentResId() {
        return R.layout.activity_contact_personal;
    }

    @Override
    public ContactPersonalP newP() {
        return new ContactPersonalP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(R.string.contact_personal_title);
        getRightTextView().setText(R.string.contact_personal_save);
        mContact = (Contact) getIntent().getSerializableExtra("contact");
        if (mContact == null) {
            return;
        }
        ImageUtil.loadCircleImage(this, mContact.getImage(), R.drawable.default_avatar, R.drawable.default_avatar, 123, 123, mAvatar);
        mUsername.setText(mContact.getName());
        mAccount.setText(mContact.getAccount());
        mRelation.setText(mContact.getRelation());
        mRemark.setText(mContact.getNote());
        getP().generateQrCode(mContact.getAccount());
    }

    @Override
    protected void baseGoEnsure() {
        super.baseGoEnsure();
        if (mContact != null) {
            getP().modifyRelationship(Integer.parseInt(mContact.getId()), mRelation.getText().toString().trim(), mRemark.getText().toString().trim());
        }
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked(View view) {
        if (mContact != null) {
            getP().deleteFriend(Integer.parseInt(mContact.getId()));
        }
    }

    /**
     * The presenter encodes on a worker thread, so the image is set on the UI thread.
     */
    public void setQrCode(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mQrCode.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * The presenter hands back only the relationship; the note sent with it is read from its field.
     */
    public void modifyRelationshipSuccess(String relationship) {
        String remark = mRemark.getText().toString().trim();
        mContact.setRelation(relationship);
        mContact.setNote(remark);
        EditContactInfoEvent event = new EditContactInfoEvent();
        event.setRelationship(relationship);
        event.setRemark(remark);
        BusProvider.getBus().post(event);
        showTs(getString(R.string.contact_personal_modify_success));
    }

    public void modifyRelationshipFailure() {
        showTs(getString(R.string.contact_personal_modify_failure));
    }

    public void deleteContactSuccess(int linkId) {
        EditContactInfoEvent event = new EditContactInfoEvent();
        event.setDeleteLinkId(String.valueOf(linkId));
        BusProvider.getBus().post(event);
        finish();
    }
}
