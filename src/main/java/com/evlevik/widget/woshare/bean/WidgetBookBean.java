/*
 * Models one recommended book shown in a widget tab: its text fields, the cover url, the local
 * cover path recorded once that image is stored, and a read flag. The setters for name, author,
 * description, size and type replace null or blank input with a fallback text, so those fields
 * read back non-null once set. save, delete and changeReadState write the bean to the book table
 * through DataBaseUtil. changeReadState also updates the copies WidgetInfoManager holds and
 * refreshes the notification.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

public class WidgetBookBean extends AbstractBean implements WidgetPluginInterface {
    
    public static final String TAB_NAME = "推荐阅读";

    private static final String ZAN_WU = "暂无描述";
    
    private static final String WEI_ZHI = "未知";

    // 0 = unread, 1 = read
    private int bookReadState = 0;
    
    private String bookName;
    
    private String author;
    
    private String describe;
    
    private String jumpUrl;
    
    private String size;
    
    private String bookType;
    
    private String bookIconUrl;
    
    private String bookIconPath;
    
    public WidgetBookBean() {

    }
    
    /**
     * Leaves size, bookType and bookIconUrl null, and stores jumpUrl without the blank fallback
     * the other setters apply.
     */
    public WidgetBookBean(String bookName,String author,String describe,String jumpUrl) {
        setBookName(bookName);
        setAuthor(author);
        setDescribe(describe);
        this.jumpUrl = jumpUrl;
    }
    
    /**
     * The cover url goes into bookIconUrl, and bookIconPath stays null until setLocalPathByUrl is
     * called with that same url.
     */
    public WidgetBookBean(String bookName,String author,String describe,String jumpUrl,
            String size,String bookType,String coverImageUrl) {
        setBookName(bookName);
        setAuthor(author);
        setDescribe(describe);
        setSize(size);
        setBookType(bookType);
        this.jumpUrl = jumpUrl;
        this.bookIconUrl = coverImageUrl;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * Whitespace-only input counts as blank, so "  " becomes WEI_ZHI, while " Dune " is kept with
     * its spaces.
     */
    public void setBookName(String bookName) {
        this.bookName = (bookName==null||bookName.trim().equals(""))?WEI_ZHI:bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = (author==null||author.trim().equals(""))?WEI_ZHI:author;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Falls back to ZAN_WU rather than WEI_ZHI.
     */
    public void setDescribe(String describe) {
        this.describe = (describe==null||describe.trim().equals(""))?ZAN_WU:describe;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = (size==null||size.trim().equals(""))?WEI_ZHI:size;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = (bookType==null||bookType.trim().equals(""))?WEI_ZHI:bookType;
    }

    public String getBookIconUrl() {
        return bookIconUrl;
    }

    public void setBookIconUrl(String coverImageUrl) {
        this.bookIconUrl = coverImageUrl;
    }

    @Override
    public boolean checkDataIntegrity() {
        return false;
    }

    @Override
    public String getTabName() {
        return WidgetBookBean.TAB_NAME;
    }

    @Override
    public int getTabIconId() {
        return R.drawable.widget_icon_book;
    }

    @Override
    public int getTabIconShowId() {
        return R.drawable.icon_tab_book_show;
    }

    @Override
    public int getTabIconHideId() {
        return R.drawable.icon_tab_book_hide;
    }

    @Override
    public int getRanking() {
        return 2;
    }

    @Override
    public int getWidgetPluginKey() {
        return 2;
    }
    
    

    /**
     * Records the path only for a url equal to bookIconUrl; a null url, or one for a different
     * image, is ignored.
     */
    @Override
    public void setLocalPathByUrl(String url, String path) {
        if (url!=null&&url.equals(bookIconUrl)) {
            bookIconPath = path;
        }
    }

    @Override
    public String getActionWidgetUpdate() {
        return  "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_BOOK";
    }

    public String getBookIconPath() {
        return bookIconPath;
    }

    public void setBookIconPath(String bookIconPath) {
        this.bookIconPath = bookIconPath;
    }

    @Override
    public boolean delete(Context cxt) {
        boolean isDelete = true;
        try {
            DataBaseUtil.deleteBook(beanId, cxt);
        } catch (Exception e) {
            isDelete = false;
            e.printStackTrace();
        }
        return isDelete;
    }

    /**
     * A beanId of 0 inserts and adopts the returned id if it is above 0, and otherwise reports
     * false. A positive id updates that row. A negative id writes nothing yet still returns true.
     * Any exception makes the result false.
     */
    @Override
    public boolean save(Context cxt) {
        boolean isSave = true;
        try {
            if(this.getBeanId()>=0){
               if(getBeanId()==0){
                   int result = (int) DataBaseUtil.insertBook(this, cxt);
                   if (result > 0){
                       this.setBeanId(result);
                   }else {
                       isSave = false;
                   }
               }else {
                   DataBaseUtil.updateBook(cxt, getBeanId(), this);
               }
            }
        } catch (Exception e) {
            isSave = false;
            e.printStackTrace();
        }
        return isSave;
    }

    @Override
    public String[] getDownLoadUrl() {
        return null;
    }
    
    /**
     * Compares by beanId alone, so two different books that are both still at beanId 0 compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o!=null&&o instanceof WidgetBookBean){
            WidgetBookBean wbf = (WidgetBookBean)o;
            if(this.beanId==wbf.beanId){
                result = true;
            }
        }
        return result;
    }
    
    @Override
    public void downloadBitmapCount(boolean isfinish) {
        if(isfinish){
            downloatBitmapCount--;
        }else {
            downloatBitmapCount ++;
        }
    
    }
    
    @Override
    public boolean isDownloadBitmapFinish() {
        return downloatBitmapCount <= 0;
    }

    @Override
    public String toString() {
        return "WidgetBookBean [bookName=" + bookName + ", author=" + author + ", describe=" + describe
                + ", jumpUrl=" + jumpUrl + ", size=" + size + ", bookType=" + bookType + ", bookIconUrl="
                + bookIconUrl + ", bookIconPath=" + bookIconPath + "]";
    }

    @Override
    public boolean isHasRead() {
        boolean isRead = false;
        if(bookReadState==1){
            isRead = true;
        }
        return isRead;
    }

    @Override
    public void setReadState(int readState) {
        this.bookReadState = readState;
    }

    /**
     * Marks the book read only once: a state other than 0 returns at once. The state is set to 1
     * before the database call, so the bean handed to updateRelatingWidget already carries it. On
     * success the matching entries in the manager's unread list and its next book widget are
     * flagged too, and then the notification is redrawn. On failure the state goes back to 0.
     */
    @Override
    public void changeReadState(Context cxt) {
        if (bookReadState != 0) {
            return;
        }
        bookReadState = 1;
        boolean isSuccess = DataBaseUtil.updateRelatingWidget(cxt, getBeanId(), this);
        if(isSuccess){
            List<WidgetBookBean> stockList = WidgetInfoManager.getInstance().getUnReadWidgetBookList(cxt);
            // Matches entries by beanId, so cached objects that are not this instance also get the
            // new state.
            for (int i = 0;i < stockList.size();i++) {
                WidgetBookBean wfn = stockList.get(i);
                if(wfn.getBeanId()==this.beanId){
                    wfn.setReadState(1);
                }
            }
            WidgetPluginInterface wpi = WidgetInfoManager.getInstance().getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_BOOK, cxt);
            if (wpi!=null&&wpi instanceof WidgetBookBean) {
                WidgetBookBean wfn = (WidgetBookBean)wpi;
                if(wfn.getBeanId()==this.beanId){
                    wfn.setReadState(1);
                }
            }
            NotifycationControl.showWidgetNotifycation(cxt, false);
        }else {
            bookReadState = 0;
            LogUtils.ERROR("WidgetPluginInterface", "WidgetBookBean change read state error");
        }
        
    
    }
    
}
