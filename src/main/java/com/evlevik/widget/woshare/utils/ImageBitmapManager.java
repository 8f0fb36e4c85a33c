/*
 * Loads bitmaps for image URLs, looking first in a local store keyed by imageUrl.hashCode()
 * through ImageUtils.isSurvival and getImageByPath, and otherwise starting a new thread per
 * request to download, decode and save the image under that same key. The two bindBitmap overloads
 * deliver the bitmap to a Handler inside a BusinessInfoImageListBean, either with position as
 * what, or with handlerValue as what and position as arg1. bindBitmapNew returns a stored bitmap
 * directly, or returns null and starts a download that only saves the image. Every download also
 * assigns its decoded bitmap to the shared mNetworkBitmap field.
 */
package com.evlevik.widget.woshare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.evlevik.widget.woshare.bean.BusinessInfoImageListBean;
import com.evlevik.widget.woshare.network.NetWorkFileConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageBitmapManager
{
    public static ImageBitmapManager mImageBitmapManager = null;

    /**
     * Written from background threads by all three download runnables, so while several downloads
     * run it holds whichever one assigned it last; null until the first decode.
     */
    public Bitmap mNetworkBitmap;

    /**
     * Download for the first bindBitmap overload: decodes straight from the network stream, saves
     * the bitmap as PNG under the URL's hashCode, then posts it with what set to the list
     * position.
     */
    private class DownImageThread implements Runnable
    {
        private Handler mHandler;
        private Context mContext;
        private String imageUrl;
        private int position;

        public DownImageThread(Handler mHandler, Context mContext, String imageUrl, int position)
        {
            this.mHandler = mHandler;
            this.mContext = mContext;
            this.imageUrl = imageUrl;
            this.position = position;
        }

        @Override
        public void run()
        {
            try
            {
                // 每个下载用自己的连接和图片, 同一个管理器可同时下载多张
                NetWorkFileConnection connection = new NetWorkFileConnection(mContext, imageUrl);
                connection.action(300 * 1000, 300 * 1000);
                InputStream networkInputStream = connection.getNetWorkInputStream();
                // decodeStream yields null when the bytes are not a decodable image, and that null
                // is still saved and posted.
                Bitmap bitmap = mNetworkBitmap = BitmapFactory.decodeStream(networkInputStream);
                networkInputStream.close();
                ImageUtils.printlnBitmapForHashCode(bitmap, Bitmap.CompressFormat.PNG, imageUrl.hashCode());
                Message msg = new Message();
                BusinessInfoImageListBean mBean = new BusinessInfoImageListBean();
                mBean.setmBitmap(bitmap);
                msg.what = position;
                msg.obj = mBean;
                mHandler.sendMessage(msg);
            }
            catch (Exception e)
            {
                // Any failure, such as a connection or read error, ends here after printing, so no
                // message is sent and the Handler never hears about this position.
                e.printStackTrace();
            }
        }
    }

    /**
     * Background work for bindBitmapNew: buffers the whole response through readStream before
     * decoding, saves the result as JPEG rather than PNG, and posts no message.
     */
    private class DownImageThreadNew implements Runnable
    {
        private Context mContext;
        private String imageUrl;

        public DownImageThreadNew(Context mContext, String imageUrl)
        {
            this.mContext = mContext;
            this.imageUrl = imageUrl;
        }

        @Override
        public void run()
        {
            try
            {
                // 每个下载用自己的连接和图片, 同一个管理器可同时下载多张
                NetWorkFileConnection connection = new NetWorkFileConnection(mContext, imageUrl);
                connection.action(300 * 1000, 300 * 1000);
                InputStream networkInputStream = connection.getNetWorkInputStream();

                Bitmap bitmap = null;
                // readStream already closes the stream in its finally block, so the close below
                // runs on a closed stream.
                byte[] data = readStream(networkInputStream);
                if (data != null)
                {
                    bitmap = mNetworkBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                networkInputStream.close();
                ImageUtils.printlnBitmapForHashCode2(bitmap, Bitmap.CompressFormat.JPEG, imageUrl.hashCode());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same download as DownImageThread, but the message carries handlerValue in what and the
     * position in arg1, so one Handler can tell different kinds of image message apart.
     */
    private class DownImageThreadTwo implements Runnable
    {
        private Handler mHandler;
        private Context mContext;
        private String imageUrl;
        private int position;
        private int handlerValue;

        public DownImageThreadTwo(Handler mHandler, Context mContext, String imageUrl, int position, int handlerValue)
        {
            this.mHandler = mHandler;
            this.mContext = mContext;
            this.imageUrl = imageUrl;
            this.position = position;
            this.handlerValue = handlerValue;
        }

        @Override
        public void run()
        {
            try
            {
                NetWorkFileConnection connection = new NetWorkFileConnection(mContext, imageUrl);
                connection.action(300 * 1000, 300 * 1000);
                InputStream networkInputStream = connection.getNetWorkInputStream();
                Bitmap bitmap = mNetworkBitmap = BitmapFactory.decodeStream(networkInputStream);
                networkInputStream.close();
                ImageUtils.printlnBitmapForHashCode(bitmap, Bitmap.CompressFormat.PNG, imageUrl.hashCode());
                Message msg = new Message();
                BusinessInfoImageListBean mBean = new BusinessInfoImageListBean();
                mBean.setmBitmap(bitmap);
                msg.what = handlerValue;
                msg.arg1 = position;
                msg.obj = mBean;
                mHandler.sendMessage(msg);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void bindBitmap(int position, String imageUrl, Handler mHnadler, Context mContext)
    {
        // A null imageUrl throws NullPointerException here; on a stored hit the message is sent at
        // once from the calling thread, with no new thread.
        if (ImageUtils.isSurvival(imageUrl.hashCode()))
        {
            Message msg = new Message();
            BusinessInfoImageListBean mBean = new BusinessInfoImageListBean();
            mBean.setmBitmap(ImageUtils.getImageByPath(imageUrl.hashCode()));
            msg.what = position;
            msg.obj = mBean;
            mHnadler.sendMessage(msg);
        } else
        {
            Thread thread = new Thread(new DownImageThread(mHnadler, mContext, imageUrl, position));
            thread.start();
        }
    }

    public void bindBitmap(int position, int handlerValue, String imageUrl, Handler mHnadler, Context mContext)
    {
        // Same stored-or-download choice as the first overload; both paths put handlerValue in
        // what and position in arg1, so the receiver sees one message shape either way.
        if (ImageUtils.isSurvival(imageUrl.hashCode()))
        {
            Message msg = new Message();
            BusinessInfoImageListBean mBean = new BusinessInfoImageListBean();
            mBean.setmBitmap(ImageUtils.getImageByPath(imageUrl.hashCode()));
            msg.what = handlerValue;
            msg.arg1 = position;
            msg.obj = mBean;
            mHnadler.sendMessage(msg);
        } else
        {
            Thread thread = new Thread(new DownImageThreadTwo(mHnadler, mContext, imageUrl, position, handlerValue));
            thread.start();
        }
    }

    public Bitmap getmNetworkBitmap()
    {
        // Returns the bitmap of whichever download assigned it last across all URLs, not
        // necessarily the one just requested.
        return mNetworkBitmap;
    }

    // Returns the cached image, or null while the image is downloaded in the background
    public Bitmap bindBitmapNew(String imageUrl, Context mContext)
    {
        // Each call for a URL that is not yet stored starts another thread, so repeated calls
        // before the first save completes download the same image again.
        if (ImageUtils.isSurvival(imageUrl.hashCode()))
        {
            return ImageUtils.getImageByPath(imageUrl.hashCode());
        } else
        {
            Thread thread = new Thread(new DownImageThreadNew(mContext, imageUrl));
            thread.start();
        }
        return null;
    }

    /**
     * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1; for
     * example a 2500-byte body may arrive as 1024, 1024 and 452. An empty stream gives a
     * zero-length array, never null.
     */
    public static byte[] readStream(InputStream inStream) throws Exception
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;

        try
        {
            while ((len = inStream.read(buffer)) != -1)
            {
                outStream.write(buffer, 0, len);
            }
        }
        finally
        {
            // Closing in finally releases the input even when a read throws; that exception still
            // propagates to the caller.
            inStream.close();
        }

        outStream.close();
        return outStream.toByteArray();
    }

}
