/*
 * Holds one recommendation entry for a widget tab: its name, description, jump URL, cover image
 * URLs and icon URL. The text setters replace null or blank input with fixed placeholders. Image
 * downloads report back through setLocalPathByUrl, which maps a downloaded URL to its local file,
 * while downloadBitmapCount and isDownloadBitmapFinish track pending downloads through the
 * inherited counter. save and delete go through DataBaseUtil keyed by the inherited beanId.
 * changeReadState persists the read flag, copies it to the matching beans cached by
 * WidgetInfoManager, and then refreshes the widget notification.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;
import android.widget.RemoteViews;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

public class WidgetRecommendBean extends AbstractBean implements
        WidgetPluginInterface {
    /**
     * Public so other classes can use this tab's name without an instance; getTabName returns the
     * same constant.
     */
    public static final String TAB_NAME = "精彩速递";

    /**
     * Placeholder that setRecommendName stores when given a null or blank name.
     */
    private final String WEI_ZHI = "未知";

    /**
     * Placeholder that setDescribe stores when given a null or blank description.
     */
    private final String ZAN_WU = "暂无描述";

    private String recommendName;

    private String describe;

    private String jumpUrl;

    private String[] recommendCoverImageUrl;

    private String recommendIconUrl;

    /**
     * Parallel to recommendCoverImageUrl: slot i holds the local file for URL i once
     * setLocalPathByUrl has matched it, and stays null until then.
     */
    private String[] recommendCoverImagePath;

    private String recommendIconPath;

    private RemoteViews mRemoteViews;

    /**
     * 0 means unread and 1 means read; isHasRead tests for exactly 1, and changeReadState only
     * acts while the value is 0.
     */
    private int recommendReadState = 0;

    public WidgetRecommendBean()
    {

    }

    /**
     * Name and description pass through the setters so blanks get placeholders, but jumpUrl is
     * stored exactly as given, null included.
     */
    public WidgetRecommendBean(String recommendName, String describe,
            String jumpUrl)
    {
        setRecommendName(recommendName);
        setDescribe(describe);
        this.jumpUrl = jumpUrl;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        // Trimming only decides blankness: "   " becomes the placeholder, while " News " is kept
        // with its spaces.
        this.recommendName = recommendName == null
                || recommendName.trim().equals("") ? WEI_ZHI : recommendName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe == null || describe.trim().equals("") ? ZAN_WU
                : describe;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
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
        return 1;
    }

    @Override
    public int getWidgetPluginKey() {
        return 9;
    }

    @Override
    public void setLocalPathByUrl(String bitmapUrl, String localPath) {
        // The icon is checked first, so if the icon and a cover share one URL, only
        // recommendIconPath receives the path.
        if (recommendIconUrl != null && recommendIconUrl.equals(bitmapUrl)) {
            recommendIconPath = localPath;
        } else {
            // The path array is created on first use with the same length as the URL array, so an
            // index means the same image in both.
            if (recommendCoverImagePath == null)
                recommendCoverImagePath = new String[recommendCoverImageUrl.length];
            int n = recommendCoverImageUrl.length;
            // Every matching slot is filled, so duplicate URLs all get the path: URLs [a, b, a]
            // with bitmapUrl a give paths [p, null, p].
            for (int i = 0; i < n; i++) {
                String url = recommendCoverImageUrl[i];
                if (url != null && url.equals(bitmapUrl))
                    recommendCoverImagePath[i] = localPath;
            }
        }

    }

    public String[] getRecommendCoverImageUrl() {
        return recommendCoverImageUrl;
    }

    public void setRecommendCoverImageUrl(String[] coverImageUrl) {
        recommendCoverImageUrl = coverImageUrl;
    }

    public String getRecommendIconUrl() {
        return recommendIconUrl;
    }

    public void setRecommendIconUrl(String iconImageUrl) {
        this.recommendIconUrl = iconImageUrl;
    }

    @Override
    public String getActionWidgetUpdate() {
        return "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_RECOMMEND";
    }

    /**
     * Returns the recommendation cover path array itself, so changes through the returned array
     * change this bean.
     */
    public String[] getSoftCoverImagePath() {
        return recommendCoverImagePath;
    }

    public void setSoftCoverImagePath(String[] softImagePath) {
        this.recommendCoverImagePath = softImagePath;
    }

    public String getSoftIconPath() {
        return recommendIconPath;
    }

    public void setSoftIconPath(String softIconPath) {
        this.recommendIconPath = softIconPath;
    }

    public RemoteViews getmRemoteViews() {
        return mRemoteViews;
    }

    public void setmRemoteViews(RemoteViews mRemoteViews) {
        this.mRemoteViews = mRemoteViews;
    }

    @Override
    public boolean delete(Context context) {
        boolean success = true;
        try {
            // Any exception makes the result false; true only means no exception was thrown.
            DataBaseUtil.deleteRecommend(beanId, context);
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
            // A negative id writes nothing and still returns true: beanId -1 skips both branches
            // with success left true.
            if (getBeanId() >= 0) {// 判断beanid 是否合法
                // 0 marks a bean that has never been stored and is inserted; any positive id
                // updates that existing row, and the update's return value is ignored.
                if (getBeanId() == 0) {// 是否是新建
                    // The long row id is cast to int; an id of 0 or less counts as failure and
                    // leaves beanId at 0, so a later save inserts again.
                    int id = (int) DataBaseUtil.insertRecommend(this, context);
                    if (id <= 0) {
                        success = false;
                    } else {
                        setBeanId(id);
                    }
                }

                else
                    DataBaseUtil.updateRecommend(context, getBeanId(), this);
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
        if (o != null && o instanceof WidgetRecommendBean) {
            WidgetRecommendBean wsf = (WidgetRecommendBean) o;
            // Only beanId is compared, so two unsaved beans (both id 0) are equal whatever their
            // content.
            if (this.beanId == wsf.beanId) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void downloadBitmapCount(boolean success) {
        if (success) {
            // Success lowers the inherited counter and failure raises it; starting from 2, two
            // successes reach 0, and isDownloadBitmapFinish then reports true.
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
        return R.drawable.widget_icon_recommend;
    }

    @Override
    public int getTabIconShowId() {
        return R.drawable.icon_tab_soft_show;
    }

    @Override
    public int getTabIconHideId() {
        return R.drawable.icon_tab_soft_hide;
    }

    @Override
    public boolean isHasRead() {
        return recommendReadState == 1;
    }

    @Override
    public void setReadState(int readState) {
        recommendReadState = readState;
    }

    public String toString() {
        // The icon URL's hash code is appended, or 0 when the URL is null.
        return "WidgetSoftBean [beanid=" + beanId + "  softName="
                + recommendName + ", softIconPath=" + recommendIconPath
                + ", softIconUrl=" + recommendIconUrl + "   hashCode:"
                + (recommendIconUrl == null ? 0 : recommendIconUrl.hashCode());
    }

    public void changeReadState(Context context) {
        // Only an unread (0) bean acts. The state becomes 1 before the database write and returns
        // to 0 if the write fails, so a later call can try again.
        if (recommendReadState == 0) {
            recommendReadState = 1;
            if (DataBaseUtil
                    .updateRelatingWidget(context, getBeanId(), this)) {
                

                // The cached unread list holds separate instances, so each one with this beanId is
                // marked read to match this bean.
                List<WidgetRecommendBean> unReadSoftList = WidgetInfoManager
                        .getInstance().getUnReadWidgetRecommendList(context);
                for (int i = 0; i < unReadSoftList.size(); i++) {
                    WidgetRecommendBean softBean = unReadSoftList.get(i);
                    if (softBean.getBeanId() == this.beanId) {
                        softBean.setReadState(1);
                    }
                }
                // The bean cached under the recommend plugin key is updated the same way when its
                // beanId matches.
                WidgetPluginInterface widgetInfo = WidgetInfoManager
                        .getInstance().getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_RECOMMEND, context);
                if (widgetInfo != null
                        && widgetInfo instanceof WidgetRecommendBean) {
                    WidgetRecommendBean softBean = (WidgetRecommendBean) widgetInfo;
                    if (softBean.getBeanId() == this.beanId) {
                        softBean.setReadState(1);
                    }
                }
                // Runs only after the database write succeeded, so the notification is rebuilt
                // from read states that are already stored.
                NotifycationControl.showWidgetNotifycation(context, false);
            } else {
                recommendReadState = 0;
                LogUtils.ERROR("WidgetPluginInterface",
                        "WidgetBookBean change read state error");
            }
        }

    }

}
