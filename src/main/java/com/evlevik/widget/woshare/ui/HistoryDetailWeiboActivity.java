/*
 * Shows one weibo item as a web page. onCreate shows the refresh button, sets up the WebView,
 * resolves the item, marks it read, loads its jump URL and records a click with type byte 3. A
 * refresh-icon animation runs as runRefresh on handlerUI, stepping through eight frames every 100
 * ms while isRefreshWeibo is true. Page start and finish callbacks and the refresh button set or
 * clear that flag. The back button and back key step back through the WebView history before
 * finishing, and onDestroy clears the flag and tears down the WebView.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.SocketManager;

public class HistoryDetailWeiboActivity extends BasicHistoryDetailActivity{
    /**
     * Default for the "bean_id" extra so that a missing id skips the lookup.
     */
    private final int WEIBO_BEAN_ID_NOT_FOUNT=-1000;
    private WebView mWebViewWeibo;
    private boolean isRefreshWeibo = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
         //先设置为false这样既可以刷新停止runnable
        stopRefreshFlag();
        mWebViewWeibo.stopLoading();
        mWebViewWeibo.clearCache(true);
        mWebViewWeibo.clearHistory();
        mWebViewWeibo.clearFormData();
        // destroy comes last, after loading is stopped and the cached data is cleared.
        mWebViewWeibo.destroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The refresh button is hidden by default in the shared layout and used only by this
        // screen.
        mRefreshImageButton.setVisibility(View.VISIBLE);
        mWebViewWeibo = (WebView) findViewById(R.id.webview_weibo);
        // The client must be installed before the first loadUrl so that page start and finish
        // drive the animation.
        initWebView();
        Intent intent = getIntent();
        int beanID = 0;
        if(intent!=null){
            beanID = intent.getIntExtra("bean_id", WEIBO_BEAN_ID_NOT_FOUNT);
        }
        if(beanID!=WEIBO_BEAN_ID_NOT_FOUNT){
            WidgetWeiboBean wwb = WidgetInfoManager.getInstance().getWeiboBeanById(beanID,this);
            //更新消息阅读状态
            wwb.changeReadState(this);
            // Unlike the other detail screens, the click is recorded on opening, with type byte 3,
            // right after the page load starts.
            refreshWeiboUI(wwb);
            String clickTime = ""+System.currentTimeMillis();
            SocketManager.getInstance().addWidgetClickByUser(new WidgetClickBean(wwb.getTaskId(), 
                    clickTime, wwb.getIssuedTime()+"", (byte) 3), this);
        }
    }
    private void initWebView() {
        mWebViewWeibo.getSettings().setJavaScriptEnabled(true);
        mWebViewWeibo.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // onPageStarted restarts the animation chain, and onPageFinished only clears the flag so
        // the chain winds down by itself.
        mWebViewWeibo.setWebViewClient(new WebViewClient(){
            
            @Override
            public void onPageStarted(WebView view, String url,
                    Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startRefreshFlag();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopRefreshFlag();
            }
        
    });
    }
    private void refreshWeiboUI(WidgetWeiboBean weiboBean) {
        mDetailTitle.setText("精彩速递");
        
        LinearLayout llweibo = (LinearLayout) findViewById(R.id.linearlayout_content_weibo);
        llweibo.setVisibility(View.VISIBLE);
        
        String url = weiboBean.getJumpUrl();
        if(url!=null&&!url.equals("")){
            if(!url.startsWith("http://")&&!url.startsWith("https://")){
                url = "http://"+url;
            }
        }
        // Only a URL that DetailActivity.isUrl accepts is loaded; otherwise a toast shows the
        // rejected value.
        if(DetailActivity.isUrl(url)){
            mWebViewWeibo.loadUrl(url);
            // The animation starts at once instead of waiting for onPageStarted.
            startRefreshFlag();
        }else{
            String msg = "无效的URL："+url;
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * super.onClick is not called, so these ids are handled here alone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton_back_public:
                if(mWebViewWeibo.canGoBack()){
                    mWebViewWeibo.goBack();
                }else{
                    finish();
                }
                break;
            case R.id.imagebutton_detail_refresh:
                // The flag is inverted. If the animation was running, the press stops it and the
                // load; otherwise it reloads.
                isRefreshWeibo = !isRefreshWeibo;
                if(isRefreshWeibo){
                    startRefreshFlag();
                    mWebViewWeibo.reload();
                }else{
                    stopRefreshFlag();
                    mWebViewWeibo.stopLoading();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Removing any queued run before posting keeps a single chain alive, so repeated starts do not
     * speed the animation up.
     */
    private void startRefreshFlag(){
        isRefreshWeibo = true;
        handlerUI.removeCallbacks(runRefresh);
        handlerUI.post(runRefresh);
    }
    private void stopRefreshFlag(){
        isRefreshWeibo = false;
    }
    
    private Handler handlerUI =new Handler(){};
    /**
     * The frame bitmaps and the index live inside the runnable and persist across start and stop.
     * The bitmaps are decoded on the first run.
     */
    private Runnable runRefresh = new Runnable() {
        private Bitmap [] bitmaps=null;
        private int current = 0;
        @Override
        public void run() {
            Log.v("refresh_tag", "刷新线程 ");
            if(bitmaps==null){
                initBitmap();
            }
            // The index wraps with the array length: from 7 it becomes 8 % 8 = 0. The first run
            // shows frame 1, not frame 0.
            current++;
            current = current%bitmaps.length;
            mRefreshImageButton.setImageBitmap(bitmaps[current]);
            // keep animating until the cycle returns to the first frame after loading stops
            if(isRefreshWeibo||(!isRefreshWeibo&&current!=0)){
                // For example, if loading stops while frame 5 is showing, frames 6, 7 and 0 follow
                // and the chain ends on frame 0.
                handlerUI.postDelayed(runRefresh, 100);
            }
        }
        private void initBitmap() {
            // Eight frames; the modulo in run depends on this length.
            bitmaps = new Bitmap[8];
            bitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_1);
            bitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_2);
            bitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_3);
            bitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_4);
            bitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_5);
            bitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_6);
            bitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_7);
            bitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_8);
        }
    };
    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // When the WebView can go back, key down is only consumed, and the step back happens in
        // onKeyUp, so one press moves back exactly once.
        boolean flag = false;  
        switch(keyCode){  
            case KeyEvent.KEYCODE_BACK:  
                if(mWebViewWeibo.canGoBack()){  
                    flag = true;  
                }else{  
                    flag = super.onKeyDown(keyCode, event);  
                }  
                break;  
            default:  
                flag = super.onKeyDown(keyCode, event);  
                break;  
        }  
        return flag;  
    }  

    @Override  
    public boolean onKeyUp(int keyCode, KeyEvent event) {  
        boolean flag = false;  
        switch(keyCode){  
            case KeyEvent.KEYCODE_BACK:  
                // Steps back one page and consumes the key. With no history left, the default
                // handling runs instead.
                if(mWebViewWeibo.canGoBack()){  
                    mWebViewWeibo.goBack();  
                      
                    flag = true;  
                }else{  
                    flag = super.onKeyUp(keyCode, event);  
                }  
                break;  
            default:  
                flag = super.onKeyUp(keyCode, event);  
                break;  
        }  
        return flag;  
    }  
}
