/*
 * Holds a tree of complaint and feedback menus. Top-level Menu nodes sit in a list on one shared
 * instance, and each Menu keeps its own child list and a parent link. Callers build the tree with
 * addMenu and addChildMenu, publish it through setComplaintsMenu, and read it back with
 * getInstance. getMenuByArraryId resolves a path of ids one level at a time through getMenuById.
 * The bean also remembers one selected menu, and toString dumps the whole tree to the debug log.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉/反馈菜单封装bean
 *
 */
public class ComplaintsMenuBean extends AbstractBean {

    public final static String COMPLAINTS_MENU_ARRARY = "menu_arrary";
    public final static String COMPLAINTS_MENU_SCENE_TYPE = "menu_scene_type";

    /** 单例 */
    private static ComplaintsMenuBean mInstance;

    /**
     * Top-level menus in insertion order; deeper levels hang off each Menu, not here.
     */
    private List<Menu> mMenuList = new ArrayList<Menu>();

    /** 记录当前选择的列表项 */
    private Menu mCurSelectMenu;

    /**
     * Walks an id path from the top level down: each id is looked up in the current list, and the
     * match's children become the next list. For {3, 7} it finds id 3 among top-level menus, then
     * id 7 among that menu's children, and returns that menu. A null or empty array, or any id not
     * found at its level, gives null.
     */
    public Menu getMenuByArraryId(int[] arrary) {

        if (arrary != null && arrary.length > 0) {
            List<Menu> mMenuList = getMenuList();
            for (int i = 0; i < arrary.length; i++) {
                int id = arrary[i];
                Menu menu = getMenuById(mMenuList, id);
                if (menu == null) {
                    return null;
                }

                // Only the last id's match is returned; earlier matches just pick the next level.
                if (i == (arrary.length - 1)) {
                    return menu;
                }

                mMenuList = menu.getChildMenuList();
            }
        }

        return null;
    }

    /**
     * Linear scan that returns the first menu with the id, so with duplicate ids the earlier entry
     * wins; a null or empty list gives null.
     */
    public Menu getMenuById(List<Menu> list, int id) {

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Menu menu = list.get(i);
                if (menu.getMenuId() == id) {
                    return menu;
                }
            }
        }

        return null;
    }

    /**
     * 获取投诉类型菜单单例实例
     */
    public static ComplaintsMenuBean getInstance() {
        // Null until setComplaintsMenu has been called, since nothing here creates the instance.
        return mInstance;
    }

    /**
     * 投诉类型菜单
     */
    public static void setComplaintsMenu(ComplaintsMenuBean menu) {
        mInstance = menu;
    }

    public void addMenu(Menu object) {
        mMenuList.add(object);
    }

    @Override
    public boolean save(Context context) {
        return false;
    }

    @Override
    public boolean checkDataIntegrity() {
        return false;
    }

    @Override
    public boolean delete(Context context) {
        return false;
    }

    @Override
    public String[] getDownLoadUrl() {
        return null;
    }

    @Override
    public void setLocalPathByUrl(String bitmapUrl, String localPath) {
    }

    @Override
    public void downloadBitmapCount(boolean isFinish) {
    }

    @Override
    public boolean isDownloadBitmapFinish() {
        return false;
    }

    /**
     * One node of the tree, linked down through mChildMenuList and up through mParentMenu;
     * addChildMenu does not set the child's parent, so the caller must set both links.
     */
    public static class Menu extends AbstractBean {
        /** 类型是投诉 */
        public static final int MENU_TYPE_COMPLAINTS = 1;
        /** 类型是反馈 */
        public static final int MENU_TYPE_FEEDBACK = 2;
        private int mMenuLeve;
        private int mMenuId;
        private String mMenuName;
        private String mDescription;

        public String getDescription() {
            // Null or whitespace-only text is replaced by a fixed placeholder, so this never
            // returns null.
            if (mDescription == null || mDescription.trim().equals("")) {
                return "没有详情描述";
            }

            return mDescription;
        }

        public void setDescription(String description) {
            this.mDescription = description;
        }

        private int mScenetype = 0;

        private String mImageUrl = null;

        public int getScenetype() {
            return mScenetype;
        }

        public void setScenetype(int scenetype) {
            this.mScenetype = scenetype;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.mImageUrl = imageUrl;
        }

        /** 我的上一级菜单 */
        private Menu mParentMenu;

        private List<Menu> mChildMenuList = new ArrayList<Menu>();

        public int getMenuLeve() {
            return mMenuLeve;
        }

        /**
         * Integer.parseInt throws NumberFormatException on null or non-numeric text, and the old
         * level is kept.
         */
        public void setMenuLeve(String mMenuLeve) {
            this.mMenuLeve = Integer.parseInt(mMenuLeve);
        }

        public void setMenuLeve(int mMenuLeve) {
            this.mMenuLeve = mMenuLeve;
        }

        public String getMenuName() {
            return mMenuName;
        }

        public void setMenuName(String mMenuName) {
            this.mMenuName = mMenuName;
        }

        public int getMenuId() {
            return mMenuId;
        }

        /**
         * Same parsing rule as setMenuLeve(String): bad text throws and keeps the old id.
         */
        public void setMenuId(String mMenuId) {
            this.mMenuId = Integer.parseInt(mMenuId);
        }

        public void setMenuId(int mMenuId) {
            this.mMenuId = mMenuId;
        }

        public Menu getParentMenu() {
            return mParentMenu;
        }

        public void setParentMenu(Menu mParentMenu) {
            this.mParentMenu = mParentMenu;
        }

        public void addChildMenu(Menu object) {
            mChildMenuList.add(object);
        }

        public List<Menu> getChildMenuList() {
            return mChildMenuList;
        }

        /**
         * Logs this node and then, depth first, every descendant, with a prefix of two asterisks
         * plus two per level, so level 2 gets six. It returns null; the output goes only to the
         * log.
         */
        public String toStringArrary() {
            String str = "**";
            for (int i = 0; i < this.mMenuLeve; i++) {
                str += "**";
            }
            
            LogUtils.DEBUG("ComplaintsMenuBean", str+"mMenuLeve:" + mMenuLeve + "   mMenuId:" + mMenuId + "  mMenuName:"
                    + mMenuName + "  mDescription:"
                    + mDescription + "  mScenetype:" + mScenetype + "  mImageUrl:" + mImageUrl);

            for (int i = 0; i < mChildMenuList.size(); i++) {
                mChildMenuList.get(i).toStringArrary();
            }

            return null;
        }

        @Override
        public String toString() {
            return "mMenuLeve:" + mMenuLeve + "   mMenuId:" + mMenuId + "  mMenuName:" + mMenuName + "  mDescription:"
                    + mDescription + "  mScenetype:" + mScenetype + "  mImageUrl:" + mImageUrl;
        }

        /**
         * Equality rests on the id alone, so List.contains or indexOf find a menu by id whatever
         * its name or children.
         */
        @Override
        public boolean equals(Object o) {
            if (o != null && o instanceof Menu) {
                Menu menu = (Menu) o;
                return this.mMenuId == menu.mMenuId;
            } else {
                return false;
            }
        }

        @Override
        public boolean save(Context context) {
            return true;
        }

        @Override
        public boolean checkDataIntegrity() {
            return false;
        }

        @Override
        public boolean delete(Context context) {
            return true;
        }

        @Override
        public String[] getDownLoadUrl() {
            return null;
        }

        @Override
        public void setLocalPathByUrl(String bitmapUrl, String localPath) {
        }

        @Override
        public void downloadBitmapCount(boolean isFinish) {
        }

        @Override
        public boolean isDownloadBitmapFinish() {
            return false;
        }
    }

    @Override
    public String toString() {
        // Each top-level tree is logged after a dashed separator; the returned string is just the
        // inherited toString.
        for (int i = 0; i < this.mMenuList.size(); i++) {
            LogUtils.DEBUG("ComplaintsMenuBean", "-------------------------------------------------");
            this.mMenuList.get(i).toStringArrary();
        }

        return super.toString();
    }

    /**
     * 记录当前选择的菜单设置
     * @param menu 菜单
     */
    public void setCurSelectMenu(Menu menu) {
        // Stored as given; nothing checks that the menu belongs to this tree.
        mCurSelectMenu = menu;
    }

    /**
     * 获取当前选择了的菜单
     */
    public Menu getCurSelectMenu() {
        return mCurSelectMenu;
    }

    /**
     * 获取菜单树
     */
    public List<Menu> getMenuList() {
        return mMenuList;
    }
}
