/*
 * Shows the details of one software item whose id arrives in the intent extra "bean_id". onCreate
 * resolves the item through WidgetInfoManager, marks it read and fills the name, size, version,
 * type and description views. The icon and cover images are bound through BitmapManager with
 * handlerUI and what code 1, and a successful load message makes the handler fetch the bitmap
 * again and set it on the ImageView named in the message. The download button opens the item's
 * jump URL and records a click with type byte 1, and the share button opens a dialog. The buttons
 * are wired only inside refreshSoftUI, which runs only for a non-null item, so the click cases can
 * read mWidgetSoftBean.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;

public class HistoryDetailSoftActivity extends BasicHistoryDetailActivity {
    private WidgetSoftBean mWidgetSoftBean;
    /**
     * Default for the missing extra; an actual id of -1000 would be read as missing.
     */
    private final int SOFT_BEAN_ID_NOT_FOUNT = -1000;
    private ShowDialog sd = null;        // 分享对话框
    private String mStringSoftIUesd;
    private String mStringSoftFrontUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initString();
        Intent intent = getIntent();
        // If getIntent returns null this 0 survives and, not being the sentinel, is looked up as
        // an id.
        int beanID = 0;
        if(intent!=null){
            beanID = intent.getIntExtra("bean_id", SOFT_BEAN_ID_NOT_FOUNT);
        }
        if(beanID!=SOFT_BEAN_ID_NOT_FOUNT){
            mWidgetSoftBean = WidgetInfoManager.getInstance().getSoftBeanById(beanID,this);
            if(mWidgetSoftBean!=null){
                // The item is marked read before its views are filled; a null lookup skips both
                // steps and leaves the layout unfilled.
                mWidgetSoftBean.changeReadState(this);
                refreshSoftUI(mWidgetSoftBean);
            }
        }
    }
    private void initString() {
        mStringSoftIUesd = getString(R.string.soft_share_format_iused);
        mStringSoftFrontUrl = getString(R.string.soft_share_format_front_url);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Decimal millisecond timestamp; it feeds only the download click record.
        String clickTime = ""+System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.button_soft_download:
                jumpBrowser(mWidgetSoftBean.getJumpUrl());
                // The click record holds the task id, the click time, the issued time as text and
                // type byte 1.
                SocketManager.getInstance().addWidgetClickByUser(new WidgetClickBean(mWidgetSoftBean.getTaskId(), 
                        clickTime, mWidgetSoftBean.getIssuedTime()+"", (byte) 1), HistoryDetailSoftActivity.this);
                break;
            case R.id.button_soft_share:
                // Built lazily on the first share press and kept for later presses.
                if (sd == null) {
                    sd = new ShowDialog();
                }

                // The share content combines the two format strings from initString with the
                // item's name, description and jump URL, tagged with its task id, issued time and
                // type byte 1.
                sd.weiboDialog(
                        this,
                        mStringSoftIUesd,
                        mWidgetSoftBean.getSoftName(),
                        mWidgetSoftBean.getDescribe(),
                        mStringSoftFrontUrl, mWidgetSoftBean.getJumpUrl(), false, 
                        mWidgetSoftBean.getTaskId(), mWidgetSoftBean.getIssuedTime(), 
                        (byte) 1, 0, "", (byte) 0);
                break;
            default:
                break;
        }
    }
    /**
     * Constructed during activity construction on the UI thread, so handleMessage may update views
     * directly.
     */
    private Handler handlerUI =new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg2 is the load status and obj is the UnkownWidgetBitmap given to
                    // bindBitmap; anything else is ignored.
                    if(msg.arg2==NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD&&msg.obj!=null){
                        UnkownWidgetBitmap widgetBitmap = (UnkownWidgetBitmap) msg.obj;
                        // The image is re-fetched from BitmapManager by URL and local path rather
                        // than read from the message.
                        widgetBitmap.getImageView().setImageBitmap(BitmapManager.getInstance().getBitmap(HistoryDetailSoftActivity.this, widgetBitmap.getNetworkUrl(), widgetBitmap.getLocalPath(),null));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the software section of the shared detail layout, hides its history list, fills the
     * fields and starts the image loads.
     */
    private void refreshSoftUI(WidgetSoftBean softBean) {
        // The title is a fixed literal here, not a string resource.
        mDetailTitle.setText("精彩速递");
        
        LinearLayout llsoft = (LinearLayout) findViewById(R.id.linearlayout_content_soft);
        LinearLayout llsoftHistory = (LinearLayout) findViewById(R.id.linearlayout_soft_history);
        llsoft.setVisibility(View.VISIBLE);
        llsoftHistory.setVisibility(View.GONE);
        
        TextView softName = (TextView) findViewById(R.id.textview_soft_name);
        ImageView softIcon = (ImageView) findViewById(R.id.imageview_soft_icon);
        TextView softSize = (TextView) findViewById(R.id.textview_soft_size);
        TextView softVersion = (TextView) findViewById(R.id.textview_soft_version);
        TextView softType = (TextView) findViewById(R.id.textview_soft_type);
        TextView softIntroduce = (TextView) findViewById(R.id.textview_soft_introduce);
        LinearLayout softImages = (LinearLayout) findViewById(R.id.linearlayout_soft_images);
        
        LinearLayout softCoverImages = (LinearLayout) findViewById(R.id.linearlayout_soft_cover_images);
        
        Button ll_soft_download = (Button) findViewById(R.id.button_soft_download);
        Button ll_soft_share = (Button) findViewById(R.id.button_soft_share);

        ll_soft_download.setOnClickListener(this);
        ll_soft_share.setOnClickListener(this);

        softName.setText(softBean.getSoftName());
        softSize.setText(softBean.getSize());
        softVersion.setText(softBean.getVersion());
        softType.setText(softBean.getSoftType());
        softIntroduce.setText(softBean.getDescribe());
        // The icon loads at SOFT_ICON size and its result arrives at handlerUI as what 1.
        BitmapManager.getInstance().bindBitmap(new UnkownWidgetBitmap(softBean,softIcon,softBean.getSoftIconUrl(),softBean.getSoftIconPath(), BitmapManager.BitmapMeasure.SOFT_ICON),NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_DETAIL_ACTIVITY,BitmapManager.BitmapMeasure.SOFT_ICON,handlerUI,1,this);
        
        // Old image views are removed so that calling this twice does not duplicate them.
        softImages.removeAllViews();
        String [] coverImages = softBean.getSoftCoverImageUrl();
        // The path array may be null or shorter than the URL list, in which case the missing
        // entries load with a null path.
        String [] coverPaths = softBean.getSoftCoverImagePath();

        if(coverImages!=null&&coverImages.length>0){
            softCoverImages.setVisibility(View.VISIBLE);
            for(int i = 0 ; i < coverImages.length ; i++){
                String imageUrl = coverImages[i];
                String imagePath = null;
                if(coverPaths!=null&&coverPaths.length>i){
                    imagePath = coverPaths[i];
                }
                ImageView iv = new ImageView(this);
                // Right padding is 8 px for every image but the last. For two images, i=0 gets 8
                // and i=1 gets 0; a lone image gets 0.
                if(i==0&&i==coverImages.length-1){
                    iv.setPadding(0, 0, 0, 0);
                }else if(i==0&&i!=coverImages.length-1){
                    iv.setPadding(0, 0, 8, 0);
                }else if(i!=0&&i!=coverImages.length-1){
                    iv.setPadding(0, 0, 8, 0);
                }else if(i!=0&&i==coverImages.length-1){
                    iv.setPadding(0, 0, 0, 0);
                }
                // Cover images load at NULL_SIZE through the same handler and what code as the
                // icon.
                BitmapManager.getInstance().bindBitmap(new UnkownWidgetBitmap(softBean,iv,imageUrl,imagePath, BitmapManager.BitmapMeasure.NULL_SIZE),NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_DETAIL_ACTIVITY,BitmapManager.BitmapMeasure.NULL_SIZE,handlerUI,1,this);
                softImages.addView(iv);
            }
        }else{
            // With no cover URLs, the whole cover block is hidden.
            softCoverImages.setVisibility(View.GONE);
        }
    }
    

}
