/*
 * Shows a member level as an icon image with a numeric label, both looked up by id among the
 * inflated children in onFinishInflate. The setters work only after inflation has finished,
 * because both child fields are null until then.
 */
package com.brinetra.all.ui.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinetra.all.R;

public class MemberLevelIconView extends ConstraintLayout {

    ImageView mMemberLevelIcon;
    TextView mMemberLevelValue;

    public MemberLevelIconView(@NonNull Context context) {
        this(context, null);
    }

    public MemberLevelIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberLevelIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children are found here and not in the constructors because they exist only once XML
        // inflation is done.
        mMemberLevelIcon = findViewById(R.id.member_level_icon);
        mMemberLevelValue = findViewById(R.id.member_level_value);
    }

    public void setMemberLevelIconImage(int resourceId){
        mMemberLevelIcon.setImageResource(resourceId);
    }

    public void setMemberLevelValue(int level){
        // The number is shown as plain text, so level 3 becomes "3".
        mMemberLevelValue.setText(String.valueOf(level));
    }

    public void setMemberLevelIconSize(int width, int height){
        // Only the icon's layout params change, in pixels, and reassigning them through
        // setLayoutParams makes the view lay out again.
        ViewGroup.LayoutParams layoutParams = mMemberLevelIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mMemberLevelIcon.setLayoutParams(layoutParams);
    }
}
