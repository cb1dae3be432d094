package com.landezo.adbwifihelper.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses must set layoutId and then call inflateView. Until then getView returns null.
 */
public class GuidePage {
    //Inflater
    protected LayoutInflater inflater;
    //Container
    protected ViewGroup container;
    //LayoutID
    protected int layoutId;
    //View Current
    protected View view;
    /**
     * The inflater comes from the container's context, not from the context passed in.
     */
    public GuidePage(Context lContext, ViewGroup pContainer){
        //Assign the views container to the current info
        this.container = pContainer;
        //Get the Layout Inflater
        inflater = (LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    //View
    public View getView(){ return view; }
    //Inflate
    protected void inflateView(){
        //Obtain the view
        view = inflater.inflate(this.layoutId, this.container, false);
        //Add the view to the viewpager
        container.addView(view, 0);
    }
}
