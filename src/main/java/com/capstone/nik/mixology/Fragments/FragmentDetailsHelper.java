/*
 * Lets code outside the class set the package-private context field that FragmentDetails passes to
 * ad setup.
 */
package com.capstone.nik.mixology.Fragments;

import android.content.Context;

public final class FragmentDetailsHelper {

    public static void setContext(FragmentDetails fragment, Context context) {
        fragment.context = context;
    }

}
