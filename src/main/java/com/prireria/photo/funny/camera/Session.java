/*
 * Holds process-wide static state: the current capture site and a fixed list of filter entries.
 * The static initializer fills the list once, in order, so each filter's index in the list is its
 * adapter position when the list is handed to the filter adapter.
 */
package com.prireria.photo.funny.camera;

import android.graphics.Color;

import com.prireria.photo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class Session {

    /**
     * This field is static and stays null until some code assigns it.
     */
    public static Constant.CAPTURE_SITE site;

    /**
     * The list is public and mutable, so adding or removing entries changes what any adapter built
     * on it shows.
     */
    public static List<FilterTO> filters = new ArrayList<FilterTO>();

    static {
        // Color.parseColor turns each #rrggbb string into an opaque ARGB int, and every entry uses
        // white as its second color.
        filters.add(new FilterTO(R.drawable.ic_bu1, Color.parseColor("#000000"),Color.parseColor("#ffffff"), "None"));
        filters.add(new FilterTO(R.drawable.ic_bu2, Color.parseColor("#fec8d4"),Color.parseColor("#ffffff"), "Normal"));
        filters.add(new FilterTO(R.drawable.ic_fu1, Color.parseColor("#fcd06c"),Color.parseColor("#ffffff"), "FUN.S"));
        filters.add(new FilterTO(R.drawable.ic_fu2, Color.parseColor("#fd8af5"),Color.parseColor("#ffffff"), "FUN.M"));
        filters.add(new FilterTO(R.drawable.ic_fu3, Color.parseColor("#507e38"),Color.parseColor("#ffffff"), "FUN.L"));
        // This entry uses the same ic_fu3 drawable as FUN.L and differs only in its color and
        // caption.
        filters.add(new FilterTO(R.drawable.ic_fu3, Color.parseColor("#a26924"),Color.parseColor("#ffffff"), "FUN.XL"));
        filters.add(new FilterTO(R.drawable.ic_bu3, Color.parseColor("#71597a"),Color.parseColor("#ffffff"), "Beauty"));
        filters.add(new FilterTO(R.drawable.ic_bu4, Color.parseColor("#40a5c4"),Color.parseColor("#ffffff"), "Beauty.F"));
        filters.add(new FilterTO(R.drawable.ic_bu5, Color.parseColor("#f2e376"),Color.parseColor("#ffffff"), "Sun"));
        filters.add(new FilterTO(R.drawable.ic_bu6, Color.parseColor("#fcb1b8"),Color.parseColor("#ffffff"), "Sunny"));
        filters.add(new FilterTO(R.drawable.ic_bu7, Color.parseColor("#a5b6e4"),Color.parseColor("#ffffff"), "White"));
    }
}
