/*
 * Shows another user's profile from the contact_result intent extra and lets the user pick a
 * relationship before sending a contact request through AddContactP. The relationship grid is
 * filled from a string array resource. Picking any item but the last stores its text as the
 * choice, while the last opens an input dialog whose non-blank text replaces that item and becomes
 * the choice. addSuccessful, showHaveApplied and showAddFailed are public result hooks, and the
 * first two show a message and then open the screen picked by the entrance extra.
 */
package com.brinetra.all.ui.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.adapter.RelationshipAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.present.add.AddContactP;
import com.brinetra.all.ui.contact.ContactListActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.ResourceUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * desc: 添加联系人
 */
public class AddContactActivity extends BaseTitleActivity<AddContactP> {

    @BindView(R.id.personal_info)
    View mPersonalInfo;
    @BindView(R.id.rv_relationship_list)
    RecyclerView mRelationshipList;

    private String mRelationship;
    private List<String> mRelationships;
    private RelationshipAdapter mRelationshipAdapter;

    private ContactResult.DataBean mContactResult;

    @Override
    protected int getContentResId() {
        return R.layout.activity_add_contact;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        getTitleTextView().setText(R.string.personal_homepage_title);
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));

        // Every value shown below is read from this object, so the activity requires this extra to
        // be present.
        mContactResult = (ContactResult.DataBean) getIntent().getSerializableExtra("contact_result");

        ImageView imgAvatar = (ImageView) mPersonalInfo.findViewById(R.id.img_avatar);
        TextView tvUsername = (TextView) mPersonalInfo.findViewById(R.id.tv_username);
        TextView tvAccount = (TextView) mPersonalInfo.findViewById(R.id.tv_account);
        TextView tvOwnDeviceAmount = (TextView) mPersonalInfo.findViewById(R.id.tv_own_device_amount);
        TextView tvShareDeviceAmount = (TextView) mPersonalInfo.findViewById(R.id.tv_share_device_amount);

        // Loads the avatar as a 270 by 270 circle, passing the default avatar drawable for both
        // fallback images.
        ImageUtil.loadCircleImage(this, mContactResult.getImage(), R.drawable.default_avatar, R.drawable.default_avatar, 270, 270, imgAvatar);
        int level = mContactResult.getLevel();

        tvUsername.setText(mContactResult.getUsername());
        // Places the badge drawable for the user's level at the end side of the username, sized to
        // its intrinsic bounds.
        tvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, ResourceUtil.getLevelDrawable(level)), null);
        // The account value is inserted into the personal_homepage_account format string.
        tvAccount.setText(String.format(getString(R.string.personal_homepage_account), mContactResult.getAccount()));
        tvOwnDeviceAmount.setText(String.valueOf(mContactResult.getDevivcenum()));
        tvShareDeviceAmount.setText(String.valueOf(mContactResult.getShared_num()));

        // Arrays.asList gives a fixed-size list backed by the array. set still works, which the
        // edit dialog relies on, but add or remove would throw.
        mRelationships = Arrays.asList(getResources().getStringArray(R.array.relationships));
        mRelationshipAdapter = new RelationshipAdapter(this);
        mRelationshipAdapter.setData(mRelationships);
        mRelationshipAdapter.resetIsSelect();
        mRelationshipAdapter.setRecItemClick(new RecyclerItemCallback<String, RelationshipAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, RelationshipAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // the last item is a custom relationship entered by the user
                if (position == mRelationships.size() - 1) {
                    showEditRelationshipDialog();
                } else {
                    // Other positions store the item's text directly. For example, with 8 items,
                    // positions 0 to 6 set mRelationship and position 7 opens the dialog.
                    mRelationship = model;
                }
            }
        });

        // Lays the relationship items out four to a row.
        mRelationshipList.setLayoutManager(new GridLayoutManager(this, 4));
        mRelationshipList.setAdapter(mRelationshipAdapter);
    }

    @Override
    public AddContactP newP() {
        return new AddContactP();
    }

    @OnClick(R.id.btn_add_contact)
    public void addContact(View v) {

        // The request is sent only after a relationship has been picked or entered; otherwise only
        // a hint toast is shown.
        if (!StringUtil.isBlank(mRelationship)) {
            getP().addContact(mContactResult.getAccount(), mRelationship);
        } else {
            showTs(getString(R.string.contact_add_hint));
        }
    }

    private void showEditRelationshipDialog() {
        // The dialog is prefilled with the current text of the last, editable item.
        DialogUtil.myDialogInput(this, 2,
                getResources().getString(R.string.modify_contact_relationship),
                mRelationships.get(mRelationships.size() - 1),
                getResources().getString(R.string.confirm),
                new OnInputDialogClickListener() {
                    @Override
                    public void onCustomerListener(String content, int flag) {

                        // Blank input leaves both the list and the choice unchanged. Otherwise the
                        // last item is replaced in place and the grid is refreshed to show the new
                        // text.
                        if (!StringUtil.isBlank(content)) {
                            mRelationship = content;
                            mRelationships.set(mRelationships.size() - 1, content);
                            mRelationshipAdapter.setData(mRelationships);
                            mRelationshipAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void addSuccessful() {
        showTs(getString(R.string.contact_apply_successful));
        intentToMainActivity();
    }

    public void showHaveApplied() {
        showTs(getString(R.string.contact_have_applied));
        intentToMainActivity();
    }

    public void showAddFailed() {
        showTs(getString(R.string.contact_add_failed));
    }

    private void intentToMainActivity() {
        Router router = Router.newIntent(this);
        // entrance 0: opened from the add page; otherwise from the contact list
        int entrance = getIntent().getIntExtra("entrance", 1);
        if (entrance == 0) {
            router.to(AddActivity.class);
        } else {
            router.to(ContactListActivity.class);
        }
        router.launch();
        // Finishes this screen right after launching the target, so the target takes its place.
        finish();
    }
}
