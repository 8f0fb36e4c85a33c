package com.evlevik.widget.woshare.weibo;

import android.os.Handler;

/**
 *  用于接收JAVA、JAVASCRIPT之间的互调请求。
 */
class JavaScriptInterface {
	

	/** javascript结束分享时执行的语句 */
    public static final String CALLBACK_FINISH = "window.Methods.finish();";


    /*
     * 接收页面解析结果的消息队列.
     */
    private Handler hl ;


    /**
     * 构造JAVA-JAVASCRIPT之间的互调接口
     * 
     * @param hl
     *            页面解析完成后接收消息的Handler
     */
    public JavaScriptInterface(Handler hl) {
        setHl(hl);
    }


    /** 页面解析结果与PIN码 */
    private String html, pin ;

    /**
     * 微博页面回调方法
     * 
     * @param html 页面内容
     * @param pageCode 页面类型，为300时根据页面内容判断
     */
    public void getHTML(String html, int pageCode /*100 正文页， 200 输PIN码页*/) {
    		
    		// A page code of 300 means the caller leaves the page type to content detection. The
    		// detected code then drives both the translation and which message is sent.
    		if (pageCode == 300)
    			pageCode = SinaPageTranslator.isWhatPage(html) ;
    		
    		// Replaces the raw page with the translated result. A null result counts as a failed
    		// parse for page codes 200 and 100. Any other page code sends no message at all.
    		html = SinaPageTranslator.translatPage(pageCode, html) ;
    		if (html != null) {
    			if (pageCode == 200) {
    			
    				// The PIN is stored before the message is sent, so a handler that calls
    				// getPin() on message 6 sees the new value.
    				setPin(html) ;
    				
    				getHl().sendEmptyMessage(6);
    			} else if (pageCode == 100) {
    				
    				// Stored before message 333, so getHtml() already returns this page when the
    				// handler runs.
    				setHtml(html) ;
    				getHl().sendEmptyMessage(333);
    			}
    		} else if (pageCode == 200) {
    			getHl().sendEmptyMessage(66);
    		} else if (pageCode == 100) {
    			getHl().sendEmptyMessage(332);
    		}
    }


    /**
     * 结束分享微博
     * 
     */
    public void finish() {
    	// Only signals the handler. No state here is cleared.
    	getHl().sendEmptyMessage(8001);
    }


	/**
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}


	/**
	 * @param pin : the pin to set
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}


	/**
	 * @return the hl
	 */
	public Handler getHl() {
		return hl;
	}


	/**
	 * @param hl : the hl to set
	 */
	public void setHl(Handler hl) {
		this.hl = hl;
	}


	/**
	 * @return the html
	 */
	public String getHtml() {
		return html;
	}


	/**
	 * @param html : the html to set
	 */
	public void setHtml(String html) {
		this.html = html;
	}
}
