// Stand-in for the material library's chip: a check box that forwards its changes to
// onCheckedChangeListener.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.calculator.AngleModeListener;

public class Chip extends CheckBox {
    public OnCheckedChangeListener onCheckedChangeListener;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new AngleModeListener(this, 1));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
