/*
 * Holds one software entry for a widget tab: name, version, size, type, description, jump URL,
 * cover image URLs and icon URL. Text setters turn null or blank input into fixed placeholders.
 * Once images are downloaded, setLocalPathByUrl records the local file for the matching URL, and
 * the inherited counter driven by downloadBitmapCount tells isDownloadBitmapFinish when downloads
 * are done. save inserts or updates a row through DataBaseUtil depending on the inherited beanId,
 * and delete removes it. changeReadState stores the read flag, marks the matching beans cached by
 * WidgetInfoManager as read, and refreshes the widget notification.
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

public class WidgetSoftBean extends AbstractBean implements
        WidgetPluginInterface {
    /**
     * Public so the tab's name is available without an instance; getTabName returns this same
     * constant.
     */
    public static final String TAB_NAME = "精品软件";

    /**
     * Placeholder stored by setSoftName, setVersion, setSize and setSoftType when their input is
     * null or blank.
     */
    private final String WEI_ZHI = "未知";

    /**
     * Placeholder stored only by setDescribe for a null or blank description.
     */
    private final String ZAN_WU = "暂无描述";

    private String softName;

    private String version;

    private String size;

    private String describe;

    private String softType;

    private String jumpUrl;

    private String[] softCoverImageUrl;

    private String softIconUrl;

    /**
     * Index-aligned with softCoverImageUrl; a slot stays null until setLocalPathByUrl sees its
     * URL.
     */
    private String[] softCoverImagePath;

    private String softIconPath;

    private RemoteViews mRemoteViews;

    /**
     * 0 is unread and 1 is read; only 0 lets changeReadState run, and only 1 makes isHasRead true.
     */
    private int softReadState = 0;

    public WidgetSoftBean()
    {

    }

    /**
     * Only name and description get placeholder handling here; version, size and type stay null
     * until their setters are called.
     */
    public WidgetSoftBean(String softName, String describe, String jumpUrl)
    {
        setSoftName(softName);
        setDescribe(describe);
        this.jumpUrl = jumpUrl;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        // A name of only spaces counts as blank and becomes the placeholder; a name with text
        // keeps its surrounding spaces.
        this.softName = softName == null || softName.trim().equals("") ? WEI_ZHI : softName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version == null || version.trim().equals("") ? WEI_ZHI : version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size == null || size.trim().equals("") ? WEI_ZHI : size;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe == null || describe.trim().equals("") ? ZAN_WU
                : describe;
    }

    public String getSoftType() {
        return softType;
    }

    public void setSoftType(String softType) {
        this.softType = softType == null || softType.trim().equals("") ? WEI_ZHI : softType;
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
        // Key 1 is returned by every instance, whatever its beanId or content.
        return 1;
    }

    @Override
    public void setLocalPathByUrl(String bitmapUrl, String localPath) {
        // The icon URL wins over the covers: a URL used by both sets only softIconPath.
        if (softIconUrl != null && softIconUrl.equals(bitmapUrl)) {
            softIconPath = localPath;
        } else {
            // Created on first use with the URL array's length, keeping both arrays index-aligned.
            if (softCoverImagePath == null)
                softCoverImagePath = new String[softCoverImageUrl.length];
            int n = softCoverImageUrl.length;
            // Every cover slot whose URL matches gets the path, so URLs [x, y, x] with bitmapUrl x
            // produce [p, null, p].
            for (int i = 0; i < n; i++) {
                String url = softCoverImageUrl[i];
                if (url != null && url.equals(bitmapUrl))
                    softCoverImagePath[i] = localPath;
            }
        }

    }

    public String[] getSoftCoverImageUrl() {
        return softCoverImageUrl;
    }

    public void setSoftCoverImageUrl(String[] coverImageUrl) {
        softCoverImageUrl = coverImageUrl;
    }

    public String getSoftIconUrl() {
        return softIconUrl;
    }

    public void setSoftIconUrl(String iconImageUrl) {
        this.softIconUrl = iconImageUrl;
    }

    @Override
    public String getActionWidgetUpdate() {
        return "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_SOFT";
    }

    /**
     * Hands out the field's array itself, so writes into it change this bean's paths.
     */
    public String[] getSoftCoverImagePath() {
        return softCoverImagePath;
    }

    public void setSoftCoverImagePath(String[] softImagePath) {
        this.softCoverImagePath = softImagePath;
    }

    public String getSoftIconPath() {
        return softIconPath;
    }

    public void setSoftIconPath(String softIconPath) {
        this.softIconPath = softIconPath;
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
            // Exceptions become a false result; a true result only says no exception reached this
            // method.
            DataBaseUtil.deleteSoft(beanId, context);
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
            // A negative beanId skips both the insert and the update and still reports success.
            if (getBeanId() >= 0) {// 判断beanid 是否合法
                // Id 0 is a new bean and is inserted; a positive id updates its row without
                // checking the update result.
                if (getBeanId() == 0) {// 是否是新建
                    // The long row id is cast to int; an id of 0 or less fails and keeps beanId at
                    // 0, so the next save retries the insert.
                    int id = (int) DataBaseUtil.insertSoft(this, context);
                    if (id <= 0) {
                        success = false;
                    } else {
                        setBeanId(id);
                    }
                } else
                    DataBaseUtil.updateSoft(context, getBeanId(), this);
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
        if (o != null && o instanceof WidgetSoftBean) {
            WidgetSoftBean wsf = (WidgetSoftBean) o;
            // Equality uses only beanId, so a stored bean and an edited copy with the same id are
            // equal.
            if (this.beanId == wsf.beanId) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void downloadBitmapCount(boolean success) {
        if (success) {
            // Success lowers the inherited counter and failure raises it; with a count of 1, one
            // success brings it to 0 and downloading counts as finished.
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
        return R.drawable.widget_icon_soft;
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
        return softReadState == 1;
    }

    @Override
    public void setReadState(int readState) {
        softReadState = readState;
    }

    public String toString() {
        // The icon URL's hash code is appended, or 0 when the icon URL is null.
        return "WidgetSoftBean [beanid=" + beanId + "  softName=" + softName
                + ", softIconPath=" + softIconPath + ", softIconUrl="
                + softIconUrl + "   hashCode:" + (softIconUrl == null ? 0 : softIconUrl.hashCode());
    }

    public void changeReadState(Context context) {
        // Only an unread (0) bean acts. The state becomes 1 before the database write and returns
        // to 0 if the write fails, so a later call can try again.
        if (softReadState == 0) {
            softReadState = 1;
            if (DataBaseUtil
                    .updateRelatingWidget(context, getBeanId(), this)) {
                // The cached unread beans are separate objects, so every one sharing this beanId
                // is set to read.
                List<WidgetSoftBean> unReadSoftList = WidgetInfoManager
                        .getInstance().getUnReadWidgetSoftList(context);
                for (int i = 0; i < unReadSoftList.size(); i++) {
                    WidgetSoftBean softBean = unReadSoftList.get(i);
                    if (softBean.getBeanId() == this.beanId) {
                        softBean.setReadState(1);
                    }
                }
                // The bean cached under the soft plugin key gets the same update when its beanId
                // matches.
                WidgetPluginInterface widgetInfo = WidgetInfoManager
                        .getInstance().getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_SOFT, context);
                if (widgetInfo != null
                        && widgetInfo instanceof WidgetSoftBean) {
                    WidgetSoftBean softBean = (WidgetSoftBean) widgetInfo;
                    if (softBean.getBeanId() == this.beanId) {
                        softBean.setReadState(1);
                    }
                }
                // Reached only after a successful database write, so the notification reflects the
                // stored state.
                NotifycationControl.showWidgetNotifycation(context, false);
            } else {
                softReadState = 0;
                LogUtils.ERROR("WidgetPluginInterface",
                        "WidgetBookBean change read state error");
            }
        }

    }
}
