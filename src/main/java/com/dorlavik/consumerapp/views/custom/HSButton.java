/*
 * Button whose three constructors each run the superclass constructor first and then pass the
 * button, its context and any layout attributes to HomeStoreFontUtils.applyCustomFont.
 */
package com.dorlavik.consumerapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.dorlavik.consumerapp.utils.HomeStoreFontUtils;

public class HSButton extends Button {
    public HSButton(Context context) {
        super(context);
        // Built from code, so there is no attribute set and null is passed.
        HomeStoreFontUtils.applyCustomFont(this, context, null);
    }

    public HSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        HomeStoreFontUtils.applyCustomFont(this, context, attrs);
    }

    public HSButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HomeStoreFontUtils.applyCustomFont(this, context, attrs);
    }
}
