/*
 * TextView whose three constructors each call the superclass constructor and then pass the view,
 * its context and the layout attributes, if any, to HomeStoreFontUtils.applyCustomFont.
 */
package com.dorlavik.consumerapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlavik.consumerapp.utils.HomeStoreFontUtils;

public class HSTextView extends TextView {
    public HSTextView(Context context) {
        super(context);
        // Without inflation there is no AttributeSet, so null is passed.
        HomeStoreFontUtils.applyCustomFont(this, context, null);
    }

    public HSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HomeStoreFontUtils.applyCustomFont(this, context, attrs);
    }

    public HSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HomeStoreFontUtils.applyCustomFont(this, context, attrs);
    }
}
