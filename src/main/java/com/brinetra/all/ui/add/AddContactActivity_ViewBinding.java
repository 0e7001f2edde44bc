/*
 * Binds AddContactActivity's profile container and relationship grid fields and sends debounced
 * clicks on the add button to addContact. unbind clears those fields and the button's listener,
 * and it throws if called a second time.
 */
package com.brinetra.all.ui.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AddContactActivity_ViewBinding implements Unbinder {
    private AddContactActivity target;

    private View viewBtnAddContact;

    @UiThread
    public AddContactActivity_ViewBinding(AddContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
        this.target = target;

        View view;
        // personal_info is bound as a plain View because the activity only looks up child views
        // inside it.
        target.mPersonalInfo = Utils.findRequiredView(source, R.id.personal_info, "field 'mPersonalInfo'");
        target.mRelationshipList = Utils.findRequiredViewAsType(source, R.id.rv_relationship_list, "field 'mRelationshipList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_contact, "method 'addContact'");
        // No field of the activity holds this button, so this reference is the only way unbind can
        // reach it to detach the listener.
        viewBtnAddContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addContact(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPersonalInfo = null;
        target.mRelationshipList = null;

        viewBtnAddContact.setOnClickListener(null);
        viewBtnAddContact = null;
    }
}
