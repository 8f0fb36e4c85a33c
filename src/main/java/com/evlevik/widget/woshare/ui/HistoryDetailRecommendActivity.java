/*
 * Shows the details of one recommendation item whose id arrives in the launching intent under
 * "bean_id". onCreate looks the item up through WidgetInfoManager, marks it read and fills the
 * layout. The icon and cover images are handed to BitmapManager along with handlerUI and what code
 * 1. When a load message reports success, the handler fetches the bitmap from BitmapManager again
 * and sets it on the ImageView carried in the message. The buttons get this activity as their
 * listener only inside refreshSoftUI, which runs only after a non-null lookup, so the click cases
 * can read mWidgetRecommendBean.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Context;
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
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;

public class HistoryDetailRecommendActivity extends BasicHistoryDetailActivity{
    private WidgetRecommendBean mWidgetRecommendBean;
    /**
     * Sentinel used as the getIntExtra default so that a missing extra can be told apart from a
     * real id; an id of exactly -1000 is treated the same as a missing one.
     */
    private final int RECOMMEND_BEAN_ID_NOT_FOUNT = -1000;
    private Context mContext;
    private ShowDialog sd = null;        // 分享对话框
    private String mStringRecommendIUesd,mStringRecommendFrontUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initString();
        Intent intent = getIntent();
        // This stays 0 only when getIntent returns null, and 0 is not the sentinel, so a lookup of
        // id 0 is attempted in that case.
        int beanID = 0;
        if(intent!=null){
            beanID = intent.getIntExtra("bean_id", RECOMMEND_BEAN_ID_NOT_FOUNT);
        }
        if(beanID!=RECOMMEND_BEAN_ID_NOT_FOUNT){
            mWidgetRecommendBean = WidgetInfoManager.getInstance().getRecommendBeanById(beanID,this);
            if(mWidgetRecommendBean!=null){
                // The read state is changed before any view is filled, and neither step runs when
                // the lookup returns null.
                mWidgetRecommendBean.changeReadState(this);
                refreshSoftUI(mWidgetRecommendBean);
            }
        }
    }
    private void initString() {
        mStringRecommendIUesd = getString(R.string.recommend_share_format_iused);
        mStringRecommendFrontUrl = getString(R.string.recommend_share_format_front_url);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Wall-clock milliseconds as a decimal string, taken once per click; only the check case
        // uses it.
        String clickTime = ""+System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.button_recommend_check:
                jumpBrowser(mWidgetRecommendBean.getJumpUrl());
                // Records the open with the item's task id, the click time, its issued time as a
                // string and type byte 9.
                SocketManager.getInstance().addWidgetClickByUser(new WidgetClickBean(mWidgetRecommendBean.getTaskId(), 
                        clickTime, mWidgetRecommendBean.getIssuedTime()+"", (byte) 9), mContext);
                break;
            case R.id.button_recommend_share:
                // The dialog object is created on the first share click and reused on later
                // clicks.
                if (sd == null) {
                    sd = new ShowDialog();
                }

                // The share text is built from the two format strings loaded in initString plus
                // the item's name, description and jump URL, with the same task id, issued time
                // and type byte 9 as the click record.
                sd.weiboDialog(
                        this,
                        mStringRecommendIUesd,
                        mWidgetRecommendBean.getRecommendName(),
                        mWidgetRecommendBean.getDescribe(),
                        mStringRecommendFrontUrl, mWidgetRecommendBean.getJumpUrl(), false, 
                        mWidgetRecommendBean.getTaskId(), mWidgetRecommendBean.getIssuedTime(), 
                        (byte) 9, 0, "", (byte) 0);
                break;
            default:
                break;
        }
    }
    /**
     * Created while the activity is constructed on the UI thread, so its messages are handled on
     * that thread and may touch views.
     */
    private Handler handlerUI =new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg2 carries the load status and obj the UnkownWidgetBitmap passed to
                    // bindBitmap, which also names the target ImageView.
                    if(msg.arg2==NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD&&msg.obj!=null){
                        UnkownWidgetBitmap widgetBitmap = (UnkownWidgetBitmap) msg.obj;
                        // The bitmap is looked up by network URL and local path instead of being
                        // taken from the message.
                        widgetBitmap.getImageView().setImageBitmap(BitmapManager.getInstance().getBitmap(HistoryDetailRecommendActivity.this, widgetBitmap.getNetworkUrl(), widgetBitmap.getLocalPath(),null));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Switches the shared detail layout to its recommendation section, fills the texts and starts
     * loading the images.
     */
    private void refreshSoftUI(WidgetRecommendBean recommendBean) {
        mDetailTitle.setText(mContext.getResources().getString(R.string.my_preferential));
        
        LinearLayout llsoft = (LinearLayout) findViewById(R.id.linearlayout_content_recommend);
        llsoft.setVisibility(View.VISIBLE);

        // Hides the history list so that only the single item is shown.
        LinearLayout llrecommendHistory = (LinearLayout) findViewById(R.id.linearlayout_recommend_history);
        llrecommendHistory.setVisibility(View.GONE);
        
        TextView softName = (TextView) findViewById(R.id.textview_recommend_name);
        ImageView softIcon = (ImageView) findViewById(R.id.imageview_recommend_icon);
        TextView softIntroduce = (TextView) findViewById(R.id.textview_recommend_introduce);
        LinearLayout softImages = (LinearLayout) findViewById(R.id.linearlayout_recommend_images);
        
        LinearLayout softCoverImages = (LinearLayout) findViewById(R.id.linearlayout_recommend_cover_images);
        
        Button ll_soft_download = (Button) findViewById(R.id.button_recommend_check);
        Button ll_soft_share = (Button) findViewById(R.id.button_recommend_share);

        ll_soft_download.setOnClickListener(this);
        ll_soft_share.setOnClickListener(this);

        softName.setText(recommendBean.getRecommendName());
        softIntroduce.setText(recommendBean.getDescribe());
        // The icon is bound with the SOFT_ICON size, and its result comes back to handlerUI as
        // what 1.
        BitmapManager.getInstance().bindBitmap(new UnkownWidgetBitmap(recommendBean,softIcon,recommendBean.getRecommendIconUrl(),recommendBean.getSoftIconPath(), BitmapManager.BitmapMeasure.SOFT_ICON),NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_DETAIL_ACTIVITY,BitmapManager.BitmapMeasure.SOFT_ICON,handlerUI,1,this);
        
        // Clearing the container first keeps a repeat call from stacking a second set of images.
        softImages.removeAllViews();
        String [] coverImages = recommendBean.getRecommendCoverImageUrl();
        // The path array may be null or shorter than the URL array; any index it lacks gets a null
        // local path.
        String [] coverPaths = recommendBean.getSoftCoverImagePath();
        if(coverImages!=null&&coverImages.length>0){
            softCoverImages.setVisibility(View.VISIBLE);
            for(int i = 0 ; i < coverImages.length ; i++){
                String imageUrl = coverImages[i];
                String imagePath = null;
                if(coverPaths!=null&&coverPaths.length>i){
                    imagePath = coverPaths[i];
                }
                ImageView iv = new ImageView(this);
                // Every image gets 8 px right padding except the last. With three images, i=0 and
                // i=1 get 8 and i=2 gets 0; a single image gets 0.
                if(i==0&&i==coverImages.length-1){
                    iv.setPadding(0, 0, 0, 0);
                }else if(i==0&&i!=coverImages.length-1){
                    iv.setPadding(0, 0, 8, 0);
                }else if(i!=0&&i!=coverImages.length-1){
                    iv.setPadding(0, 0, 8, 0);
                }else if(i!=0&&i==coverImages.length-1){
                    iv.setPadding(0, 0, 0, 0);
                }
                // Cover images use NULL_SIZE and report back through the same handler and what
                // code as the icon.
                BitmapManager.getInstance().bindBitmap(new UnkownWidgetBitmap(recommendBean,iv,imageUrl,imagePath, BitmapManager.BitmapMeasure.NULL_SIZE),NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_DETAIL_ACTIVITY,BitmapManager.BitmapMeasure.NULL_SIZE,handlerUI,1,this);
                softImages.addView(iv);
            }
        }else{
            // A null or empty URL array hides the whole cover section.
            softCoverImages.setVisibility(View.GONE);
        }
    }
    

}
