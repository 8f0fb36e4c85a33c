/*
 * Holds one microblog entry for a widget tab: author name, content, jump URL and one icon URL with
 * its downloaded local path. The setters turn null or blank name and content into placeholders,
 * while the constructors store their arguments unchanged. setLocalPathByUrl fills only the icon
 * path, and downloadBitmapCount with isDownloadBitmapFinish track downloads through the inherited
 * counter. save and delete persist the entry through DataBaseUtil keyed by the inherited beanId.
 * changeReadState writes the read flag and copies it to the matching beans cached by
 * WidgetInfoManager before refreshing the notification.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

public class WidgetWeiboBean extends AbstractBean implements
        WidgetPluginInterface {
    /**
     * Public so other classes can use this tab's name without an instance; getTabName returns it.
     */
    public static final String TAB_NAME = "热门微博";

    /**
     * Placeholder that setWeiboName stores for a null or blank name.
     */
    private final String WEI_ZHI = "未知";

    /**
     * Placeholder that setContent stores for null or blank content.
     */
    private final String ZAN_WU = "暂无详情";

    private String weiboName;

    private String content;

    private String jumpUrl;

    private String weiboIconUrl;

    private String weiboIconPath;

    /**
     * 0 is unread and 1 is read; changeReadState acts only at 0.
     */
    private int weiboReadState = 0;

    public WidgetWeiboBean()
    {

    }

    /**
     * Fields are assigned directly, so a null or blank name or content stays as given instead of
     * becoming a placeholder.
     */
    public WidgetWeiboBean(String weiboName,String content,String jumpUrl)
    {
        this.weiboName = weiboName;
        this.content = content;
        this.jumpUrl = jumpUrl;
    }
    
    /**
     * coverImageUrl becomes weiboIconUrl, the only image URL this bean keeps.
     */
    public WidgetWeiboBean(String weiboName, String content, String jumpUrl,
            String coverImageUrl, Bitmap coverBitmap) {
        this.weiboName = weiboName;
        this.content = content;
        this.jumpUrl = jumpUrl;
        this.weiboIconUrl = coverImageUrl;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public void setWeiboName(String weiboName) {
        // Only-space input counts as blank: "  " becomes the placeholder.
        this.weiboName = weiboName == null || weiboName.trim().equals("") ? WEI_ZHI : weiboName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null || content.trim().equals("") ? ZAN_WU
                : content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getWeiboIconUrl() {
        return weiboIconUrl;
    }

    public void setWeiboIconUrl(String iconUrl) {
        weiboIconUrl = iconUrl;
    }

    @Override
    public boolean checkDataIntegrity() {
        return false;
    }

    @Override
    public String getTabName() {
        return TAB_NAME;
    }

    @Override
    public int getRanking() {
        return 3;
    }

    @Override
    public int getWidgetPluginKey() {
        // Key 3 is the same for every instance, whatever its beanId or content.
        return 3;
    }

    @Override
    public void setLocalPathByUrl(String bitmapUrl, String localPath) {
        // A URL other than the icon's is ignored, since this bean has no cover images.
        if (weiboIconUrl != null && weiboIconUrl.equals(bitmapUrl)) {
            weiboIconPath = localPath;
        }

    }

    @Override
    public String getActionWidgetUpdate() {
        return "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_WEIBO";
    }

    public String getWeiboIconPath() {
        return weiboIconPath;
    }

    public void setWeiboIconPath(String weiboImagePath) {
        this.weiboIconPath = weiboImagePath;
    }

    @Override
    public boolean delete(Context context) {
        boolean success = true;
        try {
            // Any exception is turned into false; true only means no exception was thrown.
            DataBaseUtil.deleteWeibo(beanId, context);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    @Override
    public boolean save(Context context) {
        boolean success = true;
        try {
            // A negative beanId writes nothing and the method still returns true.
            if (getBeanId() >= 0) {// 判断beanid 是否合法
                // Id 0 means a new row; a positive id updates the existing row and ignores the
                // update's result.
                if (getBeanId() == 0) {// 是否是新建
                    // The long row id is cast to int; 0 or less is a failure and leaves beanId at
                    // 0, so the next save inserts again.
                    int id = (int) DataBaseUtil.insertWeibo(this, context);
                    if (id <= 0) {
                        success = false;
                    } else {
                        setBeanId(id);
                    }
                } else
                    DataBaseUtil.updateWeibo(context, getBeanId(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    @Override
    public String[] getDownLoadUrl() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof WidgetWeiboBean) {
            WidgetWeiboBean wwb = (WidgetWeiboBean) o;
            // Equality is by beanId alone; content is not compared.
            if (beanId == wwb.beanId) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void downloadBitmapCount(boolean success) {
        // Success lowers the inherited counter and failure raises it; isDownloadBitmapFinish is
        // true once it is 0 or below.
        if (success) {
            downloatBitmapCount--;

        } else {
            downloatBitmapCount++;
        }

    }

    @Override
    public boolean isDownloadBitmapFinish() {
        return downloatBitmapCount <= 0;
    }

    @Override
    public int getTabIconId() {
        return R.drawable.widget_icon_weibo;
    }

    @Override
    public int getTabIconShowId() {
        return R.drawable.icon_tab_weibo_show;
    }

    @Override
    public int getTabIconHideId() {
        return R.drawable.icon_tab_weibo_hide;
    }

    @Override
    public String toString() {
        return "WidgetWeiboBean [weiboName=" + weiboName + ", content="
                + content + ", jumpUrl=" + jumpUrl + ", weiboIconUrl="
                + weiboIconUrl + ", weiboIconPath=" + weiboIconPath + "]";
    }

    @Override
    public boolean isHasRead() {
        return weiboReadState == 1;
    }

    @Override
    public void setReadState(int readState) {
        weiboReadState = readState;
    }

    
    public void changeReadState(Context context) {
        // Only an unread (0) bean acts. The state becomes 1 before the database write and returns
        // to 0 if the write fails, so a later call can try again.
        if (weiboReadState == 0) {
            weiboReadState = 1;
            if (DataBaseUtil.updateRelatingWidget(context, this.getBeanId(),
                    WidgetWeiboBean.this)) {
                // Cached unread beans are separate objects, so each one with this beanId is marked
                // read.
                List<WidgetWeiboBean> unReadWeiboBeanList = WidgetInfoManager
                        .getInstance().getUnReadWidgetWeiboList(context);
                for (int i = 0; i < unReadWeiboBeanList.size(); i++) {
                    WidgetWeiboBean weiboBean = unReadWeiboBeanList.get(i);
                    if (weiboBean.getBeanId() == this.beanId) {
                        weiboBean.setReadState(1);
                    }
                }

                // The bean cached under the microblog plugin key is marked read too when its
                // beanId matches.
                WidgetPluginInterface widgetPlugin = WidgetInfoManager
                        .getInstance().getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_WEIBO, context);
                        
                if (widgetPlugin != null
                        && widgetPlugin instanceof WidgetWeiboBean) {
                    WidgetWeiboBean weiboBean = (WidgetWeiboBean) widgetPlugin;
                    if (weiboBean.getBeanId() == this.beanId) {
                        weiboBean.setReadState(1);
                    }
                }
                // Only reached after a successful write, so the notification is rebuilt from
                // stored read states.
                NotifycationControl.showWidgetNotifycation(context, false);
            } else {
                weiboReadState = 0;
                LogUtils.ERROR("WidgetPluginInterface",
                        "WidgetBookBean change read state error");
            }

        }
    }

}
