/*
 * Wraps one SharedPreferences file, named by the subclass through getXmlFileName, and gives
 * subclasses protected typed getters and setters. Writes go through a single editor that
 * obtainWritePermission creates on first use. The put methods only stage values, and nothing is
 * stored until commitOperate runs. remove and removeAll commit at once, which also stores any
 * values staged earlier on that shared editor. Reads check obtainReadPermission first and fall
 * back to a value that differs by method when there is no preferences object.
 */
package com.evlevik.widget.woshare.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 基础的配置文件信息存储（XML格式）
 */
public abstract class BasicXmlDataStore {
    /**
     * Log tag used by the error messages in the two permission checks.
     */
    private final String TAG = "WidgetMarket";

    /**
     * 默认的文件权限
     **/
    public static final int MODE_PRIVATE = 0;

    /**
     * 定义文件可读的
     */
    public static final int MODE_WORLD_READABLE = 1;
    /**
     * 定义文件可写
     **/
    public static final int MODE_WORLD_WRITEABLE = 2;
    /**
     * 从配置文件中读取数据时失败，默认返回的值
     **/
    public static final int OBTAIN_DATA_FAIL = -10000;
    /**
     * 文件数据
     **/
    private SharedPreferences mSharedData;
    /**
     * 文件编辑操作
     **/
    private SharedPreferences.Editor mSharedDataEditor;

    /**
     * 自定义名称，继承类必须实现该方法来指定xml的名称
     * 指定后会将它的修改与获取获取到自己指定的xml文件中
     *
     * @return xml的名称
     */
    public abstract String getXmlFileName();

    /**
     * getXmlFileName is called from this superclass constructor. It therefore runs before the
     * subclass's field initializers and constructor body, and must not depend on subclass instance
     * fields.
     */
    public BasicXmlDataStore(Context context) {
        mSharedData = context.getSharedPreferences(getXmlFileName(),
                MODE_PRIVATE);
    }

    /**
     * The mode is passed straight to getSharedPreferences; the class's MODE_PRIVATE constant is 0.
     */
    public BasicXmlDataStore(Context context, int mode) {
        mSharedData = context.getSharedPreferences(getXmlFileName(), mode);
    }

    /**
     * 插入boolean类型的数据
     *
     * @param columnName 列名
     * @param value      插入的数据
     * @return true插入成功
     */
    protected boolean putBolean(String columnName, boolean value) {
        // Returns true as soon as the value is staged on the editor; it is stored only when
        // commitOperate runs.
        if (obtainWritePermission()) {
            mSharedDataEditor.putBoolean(columnName, value);
            return true;
        }
        return false;
    }

    /**
     * 插入Integer类型的数据
     *
     * @param columnName 列名
     * @param value      插入的数据
     * @return true插入成功
     */
    protected boolean putInteger(String columnName, int value) {
        if (obtainWritePermission()) {
            mSharedDataEditor.putInt(columnName, value);
            return true;
        }
        return false;
    }

    /**
     * 插入String 类型的数据
     *
     * @param columnName 列名
     * @param value      插入的数据
     * @return true插入成功
     */
    protected boolean putString(String columnName, String value) {
        if (obtainWritePermission()) {
            mSharedDataEditor.putString(columnName, value);
            return true;
        }
        return false;
    }

    /**
     * 插入long 类型的数据
     *
     * @param columnName 列名
     * @param value      插入的数据
     * @return true插入成功
     */
    protected boolean putLong(String columnName, long value) {
        if (obtainWritePermission()) {
            mSharedDataEditor.putLong(columnName, value);
            return true;
        }
        return false;
    }

    /**
     * 插入float 类型的数据
     *
     * @param columnName 列名
     * @param value      插入的数据
     * @return true插入成功
     */
    protected boolean putFloat(String columnName, float value) {
        if (obtainWritePermission()) {
            mSharedDataEditor.putFloat(columnName, value);
            return true;
        }
        return false;
    }

    /**
     * 提交当前数据插入操作
     *
     * @return true提交成功
     */
    protected boolean commitOperate() {
        if (obtainWritePermission()) {
            // Returns the result of commit, which is true when the staged changes were written to
            // storage.
            return mSharedDataEditor.commit();
        }
        return false;
    }

    /**
     * 根据键值从文件中获取整形数据
     *
     * @param key        键值
     * @param defaultInt 默认的值
     * @return 如果文件读取失败返回OBTAIN_DATA_FAIL
     */
    protected int getInteger(String key, int defaultInt) {
        if (obtainReadPermission()) {
            return mSharedData.getInt(key, defaultInt);
        }
        // The fallback is OBTAIN_DATA_FAIL (-10000), not defaultInt. A caller cannot tell this
        // fallback from a stored value of -10000.
        return OBTAIN_DATA_FAIL;
    }

    protected boolean getBoolean(String key, boolean defaultBool) {
        if (obtainReadPermission()) {
            return mSharedData.getBoolean(key, defaultBool);
        }
        // The fallback is false whatever defaultBool is, and getString below falls back to null.
        return false;
    }

    protected String getString(String key, String defaultString) {
        if (obtainReadPermission()) {
            return mSharedData.getString(key, defaultString);
        }
        return null;
    }

    /**
     * 判断自己是否有写入xml文件的权限
     *
     * @return true 有写入权限
     */
    protected boolean obtainWritePermission() {
        // The first call creates the editor and keeps it, so later puts, removes and commits all
        // use that same editor. It returns false only when no preferences object exists.
        if (mSharedDataEditor == null && mSharedData != null) {
            mSharedDataEditor = mSharedData.edit();
        } else if (mSharedDataEditor == null) {
            LogUtils.ERROR(TAG,
                    "BasicXmlDataStore"
                            + "  obtainWritePermission  can't obtain write shared perferences permission");
            return false;
        }
        return true;
    }

    /**
     * 判断自己是否有从xml文件中读取数据的权限
     *
     * @return true 有读取权限
     */
    protected boolean obtainReadPermission() {
        if (mSharedData != null) {
            return true;
        } else {
            LogUtils.ERROR(TAG,
                    "BasicXmlDataStore"
                            + "  obtainReadPermission  can't obtain read shared perferences permission");
        }
        return false;
    }

    /**
     * 根据传进来的key值从文件中删除对应的数据
     *
     * @param key 数据库中对应的key值
     * @return true删除成功
     */
    protected boolean remove(String key) {
        // Stages the removal and commits at once. It returns true even when no editor could be
        // obtained.
        if (obtainWritePermission()) {
            mSharedDataEditor.remove(key);
            commitOperate();
        }
        return true;
    }

    /**
     * 返回xml文件中所有的值
     *
     * @return 所有xml文件中的数据，没有则返回null
     */
    protected Map<String, ?> getAll() {
        // Reads the preferences object directly rather than through obtainReadPermission, so
        // nothing is logged when it is missing.
        if (mSharedData != null) {
            return mSharedData.getAll();
        }
        return null;
    }

    /**
     * 删除所有的数据，慎用
     */
    protected void removeAll() {
        if (obtainWritePermission()) {
            // Clears every key, and the commit that follows also stores any puts already staged on
            // the shared editor.
            mSharedDataEditor.clear();
            commitOperate();
        }
    }

    /**
     * 获取long数据
     *
     * @param key 数据库中对应的key值
     * @return long存储的数据
     */
    protected long getLong(String key, long defValue) {
        if (obtainReadPermission()) {
            return mSharedData.getLong(key, defValue);
        }
        // Unlike getInteger, this falls back to the caller's default when there is nothing to
        // read.
        return defValue;
    }

    /**
     * 获取float数据
     *
     * @param key 数据库中对应的key值
     * @return float存储的数据
     */
    protected float getFloat(String key, float defValue) {
        if (obtainReadPermission()) {
            return mSharedData.getFloat(key, defValue);
        }
        return defValue;
    }

}
