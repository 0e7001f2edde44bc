/*
 * Connects IbsDataPerfectionAc to its layout. A constructor finds the list and submit views under
 * a root view and loads the question array and the seven answer arrays into the activity's fields.
 * unbind later clears only the view references.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IbsDataPerfectionAc_ViewBinding implements Unbinder {
    private IbsDataPerfectionAc ibsDataPerfectionAc;
    @UiThread
    public IbsDataPerfectionAc_ViewBinding(IbsDataPerfectionAc ibsDataPerfectionAc) {
        // With no explicit root, the activity window's decor view is searched, so the whole
        // content hierarchy is covered.
        this(ibsDataPerfectionAc, ibsDataPerfectionAc.getWindow().getDecorView());
    }

    @UiThread
    public IbsDataPerfectionAc_ViewBinding(IbsDataPerfectionAc target, View source) {
        this.ibsDataPerfectionAc = target;

        // Both views are required; a missing id fails here with a message naming the field,
        // instead of later as a null view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target. tvCommint = Utils.findRequiredViewAsType(source, R.id.tv_commint, "field 'tvCommint'", TextView.class);
        Resources res = source.getContext().getResources();
        target. questions = res.getStringArray(R.array.IBSControlInformationTitle);
        target. answerOne = res.getStringArray(R.array.IBSControlInformationTitle1Answer);
        target. answerTwo = res.getStringArray(R.array.IBSControlInformationTitle2Answer);
        target. answerThree = res.getStringArray(R.array.IBSControlInformationTitle3Answer);
        target. answerFour = res.getStringArray(R.array.IBSControlInformationTitle4Answer);
        target.answerFive=res.getStringArray(R.array.IBSControlInformationTitle5Answer);
        target.answerSex=res.getStringArray(R.array.IBSControlInformationTitle6Answer);
        target.answerSeven=res.getStringArray(R.array.IBSControlInformationTitle7Answer);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The string arrays stay on the activity. A second call finds the reference already null
        // and throws.
        IbsDataPerfectionAc target=ibsDataPerfectionAc;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        ibsDataPerfectionAc = null;

        target.recyclerView = null;
        target. tvCommint = null;
    }
}
