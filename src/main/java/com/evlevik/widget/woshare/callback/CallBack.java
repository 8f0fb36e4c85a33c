/*
 * Declares a single callback that reports a chosen type and position.
 */
package com.evlevik.widget.woshare.callback;

    public interface CallBack{
        void callBackChoose(int type,int postion);
    }
