/*
 * A static help screen that shows its layout under the security-code title, with no presenter
 * because newP returns null.
 */
package com.brinetra.all.ui.securityCode;

import android.os.Bundle;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

public class GetSecurityCodeActivity extends BaseTitleActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_get_security_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.tools_query_security_code);
    }

    @Override
    public Object newP() {
        return null;
    }
}
