// Stand-in for the chart library, which no registry here serves: a few distinct bar colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(230, 81, 0), Color.rgb(46, 125, 50), Color.rgb(21, 101, 192),
            Color.rgb(173, 20, 87), Color.rgb(249, 168, 37)
    };
}
