package com.brinetra.all.ui.contact;

import android.os.Bundle;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ContactListNewResult;

/**
 * A contact found from the wish pool ("contact" extra).
 */
public class ContactPersonalActivityNew extends BaseTitleActivity {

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
    }
}
