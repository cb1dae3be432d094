/*
 * Inflates the given guide layout into the pager container at index 0, without changing any of its
 * text.
 */
package com.landezo.adbwifihelper.pages;

import android.content.Context;
import android.view.ViewGroup;

public class DefaultGuidePage extends GuidePage {
    public DefaultGuidePage(Context context, ViewGroup container, int layoutID){
        super(context, container);
        //Assign the Layout ID
        this.layoutId = layoutID;
        //Inflate
        inflateView();
    }
}
