/*
 * Relays the outcome of an asynchronous Weibo request to a Handler as empty messages, with the
 * message code alone carrying the result: 1 on completion, a fixed code on I/O failure, and the
 * WeiboException status code on an API error.
 */
package com.evlevik.widget.woshare.weibo;

import android.os.Handler;

import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.WeiboException;

import java.io.IOException;

/**
 * RequestListener of weibo.
 * 
 */
class WeiboRequestListener implements AsyncWeiboRunner.RequestListener {
    
    private Handler             handler;    
  
    private final static int    WEIBO_EXCEPTION_CONNECTION_TIME_OUT = 1000_0000;
    private final static int    WEIBO_EXCEPTION_UNKONW = 1000_0010;
    /**
     * Constructor
     * 
     * @param handler
     *            Handler to deal with message.
     */
    public WeiboRequestListener(Handler handler) {
        this.handler = handler;
       
    }

    @Override
    public void onComplete(String response) {
    	
        // The response text is not forwarded, so receivers learn only that the request completed.
        handler.sendEmptyMessage(1);

    }

    @Override
    public void onIOException(IOException e) {
    	handler.sendEmptyMessage(WEIBO_EXCEPTION_UNKONW);
    }

    @Override
    public void onError(WeiboException e) {
    	handler.sendEmptyMessage(e.getStatusCode());
    	 e.printStackTrace();
         System.out.println("error code : "+e.getStatusCode());
        
    }

}
