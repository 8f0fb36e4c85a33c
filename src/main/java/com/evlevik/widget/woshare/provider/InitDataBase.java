/*
 * Supplies placeholder content for the widget: string keys sharing one prefix that stand for
 * bundled drawables, a resolver that decodes such keys into Bitmaps, a one-time seeding of the
 * database through DataBaseUtil, and getters that build beans in memory. Each image family keeps a
 * key array and a drawable array paired by position; getFakeImageUrl picks the family by substring
 * test and a private helper maps the key's position to its drawable. The in-memory beans take
 * their image fields from those key arrays, so getFakeImageUrl can turn them into bitmaps.
 * insertFakeData writes only when getWidgetInfoSize reports zero, the same test isNeedInitDatabase
 * makes.
 */
package com.evlevik.widget.woshare.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.MyPreferentialBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title:初始化假数据 
 * @Description:初始化假数据 
 */
public class InitDataBase {

	/**
	 * Family prefixes. getFakeImageUrl picks a lookup by checking which of these the key contains,
	 * so every key in the arrays below must contain its own family's prefix to reach its table.
	 * All of them begin with the "evlevik_default" prefix that isFakeImageUrl and getFakeImageUrl
	 * test for.
	 */
	private static final String FAKE_SOFT_COVER_URL = "evlevik_default_soft_cover";// 软件封面
	/**
	 * Tested first in getFakeImageUrl, so any key containing it goes to getFakeBookCover. All five
	 * keys in FAKE_BOOK_COVER_URL_ARRARY carry it, and the book getters copy those keys into their
	 * beans as cover URLs.
	 */
	private static final String FAKE_BOOK_COVER_URL = "evlevik_default_book_cover";// 书籍封面
	/**
	 * Although its text ends in icon, it marks the advert cover family: getFakeImageUrl routes
	 * keys containing it to getFakeAdvertCover, and getNewstAdvertData stores the single key from
	 * FAKE_ADVERT_COVER_URL_ARRARY as the advert image. Renaming this text without renaming that
	 * key would send the key to the error branch.
	 */
	private static final String FAKE_ADVERT_COVER_URL = "evlevik_default_advert_icon";// 广告封面
	/**
	 * Weibo avatar family, third in the test order of getFakeImageUrl. Every key in
	 * FAKE_WEIBO_ICON_URL_ARRARY contains it, and the weibo getters take their icon keys from that
	 * array by index.
	 */
	private static final String FAKE_WEIBO_ICON_URL = "evlevik_default_weibo_icon";// 微博图标
	/**
	 * Shares its text up to "soft_" with FAKE_SOFT_COVER_URL but differs after it, so a soft icon
	 * key never passes the cover test and a cover key never passes this one. This prefix is tested
	 * second and the cover prefix fifth, which only matters if a new key were to contain both.
	 */
	private static final String FAKE_SOFT_ICON_URL = "evlevik_default_soft_icon";// 软件图标
	
	/**
	 * The favorable icon and cover prefixes differ only in their last word, so neither contains
	 * the other; getFakeImageUrl tests this one first and hands matching keys to
	 * getFakeFavorableIcon.
	 */
	private static final String FAKE_FAVORABLE_ICON_URL = "evlevik_default_favorable_icon";// 特惠图标
	/**
	 * Keys containing it reach getFakeFavorableCover, which scans the one-row, one-column table
	 * FAKE_FAVORABLE_COVER_URL_ARRARY.
	 */
	private static final String FAKE_FAVORABLE_COVER_URL = "evlevik_default_favorable_cover";// 特惠封面
	/**
	 * Tested after the recommend cover prefix in getFakeImageUrl; keys containing it go to
	 * getFakeRecommendIcon and its one-entry table.
	 */
	private static final String FAKE_RECOMMEND_ICON_URL = "evlevik_default_recommend_icon";// 推荐图标
	/**
	 * Keys containing it reach getFakeRecommendCover, which searches the single row of four keys
	 * in FAKE_RECOMMEND_COVER_URL_ARRARY.
	 */
	private static final String FAKE_RECOMMEND_COVER_URL = "evlevik_default_recommend_cover";// 推荐封面
	/**
	 * The last prefix tested. A key that carries the shared prefix but none of the other family
	 * prefixes and also not this one falls into the logging branch, and getFakeImageUrl returns
	 * null for it.
	 */
	private static final String FAKE_MY_PREFERENTIAL_ICON_URL = "evlevik_default_my_preferential_icon";// 我的优惠图标
	
	/**
	 * Two-dimensional: row i is the set of cover keys for one soft entry, and key [i][j] is
	 * decoded from RESOURCE_FAKE_SOFT_COVER_ARRARY[i][j], so both tables must keep the same shape.
	 * Row 0 has four keys and rows 1 to 4 have five each, matching the drawable table cell for
	 * cell. getWidgetSoftList hands row i whole to its i-th bean as that bean's cover URL array,
	 * and getNewstSoftData hands over row 4.
	 */
	private static String[][] FAKE_SOFT_COVER_URL_ARRARY = {
		{"evlevik_default_soft_cover_qq_01","evlevik_default_soft_cover_qq_02","evlevik_default_soft_cover_qq_03","evlevik_default_soft_cover_qq_04"},
		{"evlevik_default_soft_cover_uc_01","evlevik_default_soft_cover_uc_02","evlevik_default_soft_cover_uc_03","evlevik_default_soft_cover_uc_04","evlevik_default_soft_cover_uc_05"},
		{"evlevik_default_soft_cover_sogou_01","evlevik_default_soft_cover_sogou_02","evlevik_default_soft_cover_sogou_03","evlevik_default_soft_cover_sogou_04","evlevik_default_soft_cover_sogou_05"},
		{"evlevik_default_soft_cover_taobao_01","evlevik_default_soft_cover_taobao_02","evlevik_default_soft_cover_taobao_03","evlevik_default_soft_cover_taobao_04","evlevik_default_soft_cover_taobao_05"},
		{"evlevik_default_soft_cover_sina_01","evlevik_default_soft_cover_sina_02","evlevik_default_soft_cover_sina_03","evlevik_default_soft_cover_sina_04","evlevik_default_soft_cover_sina_05"}
	};
	
	/**
	 * One row holding one key; its only cell pairs with
	 * RESOURCE_FAKE_FAVORABLE_COVER_ARRARY[0][0]. Unlike the single-key icon and advert families
	 * it is stored as a row, because the favorable getters pass row 0 as a String array of cover
	 * URLs.
	 */
	private static String[][] FAKE_FAVORABLE_COVER_URL_ARRARY = {
		{"evlevik_default_favorable_cover_iphone"}
	};
	
	/**
	 * Drawable counterpart of the favorable cover keys, indexed by the same [row][column]; a key
	 * whose cell has no drawable here makes getFakeFavorableCover return null.
	 */
	private static int[][] RESOURCE_FAKE_FAVORABLE_COVER_ARRARY = {
		{R.drawable.fake_cover_favorable_iphone}
	};
	
	/**
	 * A single row of four cover keys. The recommend getters pass the whole row, so one recommend
	 * bean carries four cover images, each resolved separately through getFakeRecommendCover.
	 */
	private static String[][] FAKE_RECOMMEND_COVER_URL_ARRARY = {
		{"evlevik_default_recommend_cover_valentine_01","evlevik_default_recommend_cover_valentine_02","evlevik_default_recommend_cover_valentine_03","evlevik_default_recommend_cover_valentine_04"}
	};
	
	/**
	 * Same one-by-four shape as the key table; key [0][k] decodes
	 * RESOURCE_FAKE_RECOMMEND_COVER_ARRARY[0][k]. For example, the key ending _03 sits at column 2
	 * and takes the third drawable in this row.
	 */
	private static int[][] RESOURCE_FAKE_RECOMMEND_COVER_ARRARY = {
		{R.drawable.fake_cover_recommend_valentine_01,R.drawable.fake_cover_recommend_valentine_02,R.drawable.fake_cover_recommend_valentine_03,R.drawable.fake_cover_recommend_valentine_04}
	};
	
	/**
	 * Drawable ids for the soft cover keys, row and column matching FAKE_SOFT_COVER_URL_ARRARY.
	 * For example, the third key of row 1 is found at [1][2] and decodes the third drawable of row
	 * 1. Adding a key without a drawable at the same position makes getFakeSoftCover return null
	 * for that key instead of failing.
	 */
	private static int[][] RESOURCE_FAKE_SOFT_COVER_ARRARY = {
		{R.drawable.fake_cover_soft_qq_01,R.drawable.fake_cover_soft_qq_02,R.drawable.fake_cover_soft_qq_03,R.drawable.fake_cover_soft_qq_04},
		{R.drawable.fake_cover_soft_uc_01,R.drawable.fake_cover_soft_uc_02,R.drawable.fake_cover_soft_uc_03,R.drawable.fake_cover_soft_uc_04,R.drawable.fake_cover_soft_uc_05},
		{R.drawable.fake_cover_soft_sogou_01,R.drawable.fake_cover_soft_sogou_02,R.drawable.fake_cover_soft_sogou_03,R.drawable.fake_cover_soft_sogou_04,R.drawable.fake_cover_soft_sogou_05},
		{R.drawable.fake_cover_soft_taobao_01,R.drawable.fake_cover_soft_taobao_02,R.drawable.fake_cover_soft_taobao_03,R.drawable.fake_cover_soft_taobao_04,R.drawable.fake_cover_soft_taobao_05},
		{R.drawable.fake_cover_soft_sina_01,R.drawable.fake_cover_soft_sina_02,R.drawable.fake_cover_soft_sina_03,R.drawable.fake_cover_soft_sina_04,R.drawable.fake_cover_soft_sina_05}
	};
	
	/**
	 * Three icon keys for the preferential list; getMyPreferentialList gives its k-th bean the key
	 * at index k. The number at the end of each key is one more than its index.
	 */
	private static String[] FAKE_MY_PREFERENTIAL_ICON_URL_ARRARY = {
		"evlevik_default_my_preferential_icon_1","evlevik_default_my_preferential_icon_2","evlevik_default_my_preferential_icon_3"
	};
	
	/**
	 * Paired with FAKE_MY_PREFERENTIAL_ICON_URL_ARRARY by position: key k decodes drawable k, so
	 * the key ending _2 decodes the second id here.
	 */
	private static int[] RESOURCE_FAKE_MY_PREFERENTIAL_ICON_ARRARY = {
		R.drawable.my_preferential_icon1,R.drawable.my_preferential_icon2,R.drawable.my_preferential_icon3
	};
	
	/**
	 * Soft icon keys, one per soft entry. getWidgetSoftList gives its i-th bean index i and
	 * getNewstSoftData index 4, so an entry's icon and its cover row share the same i.
	 */
	private static String[] FAKE_SOFT_ICON_URL_ARRARY = {
		"evlevik_default_soft_icon_qq","evlevik_default_soft_icon_uc","evlevik_default_soft_icon_sogou",
		"evlevik_default_soft_icon_taobao","evlevik_default_soft_icon_sina"
	};
	
	/**
	 * Drawable ids at the same positions as FAKE_SOFT_ICON_URL_ARRARY; both hold five, which is
	 * what lets the index guard in getFakeSoftIcon pass for every listed key.
	 */
	private static int[] RESOURCE_FAKE_SOFT_ICON_ARRARY = {
		R.drawable.fake_icon_soft_qq,R.drawable.fake_icon_soft_uc,R.drawable.fake_icon_soft_sogou,
		R.drawable.fake_icon_soft_taobao,R.drawable.fake_icon_soft_sina
	};
	
	/**
	 * The single favorable icon key, used at index 0 by both favorable getters.
	 */
	private static String[] FAKE_FAVORABLE_ICON_URL_ARRARY = {
		"evlevik_default_favorable_icon_iphone"
	};
	
	/**
	 * Drawable decoded for index 0 of the favorable icon keys; a second key would need a second id
	 * here.
	 */
	private static int[] RESOURCE_FAKE_FAVORABLE_ICON_ARRARY = {
		R.drawable.fake_icon_favorable_iphone
	};
	
	/**
	 * The single recommend icon key, used at index 0 by both recommend getters.
	 */
	private static String[] FAKE_RECOMMEND_ICON_URL_ARRARY = {
		"evlevik_default_recommend_icon_valentine"
	};
	
	/**
	 * Drawable decoded for the one recommend icon key.
	 */
	private static int[] RESOURCE_FAKE_RECOMMEND_ICON_ARRARY = {
		R.drawable.fake_icon_recommend_valentine
	};
	
	/**
	 * Book cover keys; getWidgetBookList gives its k-th bean index k for k from 0 to 4, and
	 * getNewstBookData reuses index 4.
	 */
	private static String[] FAKE_BOOK_COVER_URL_ARRARY = {
		"evlevik_default_book_cover_yprj","evlevik_default_book_cover_sy",
		"evlevik_default_book_cover_mzzdwan","evlevik_default_book_cover_jd",
		"evlevik_default_book_cover_cq"
	};
	
	/**
	 * Drawables decoded by getFakeBookCover: index k serves the book cover key at index k, so key
	 * 2 decodes the third id here. Reordering one array without the other swaps covers silently.
	 */
	private static int[] RESOURCE_FAKE_BOOK_ICON_ARRARY = {
		R.drawable.fake_cover_book_yprj,R.drawable.fake_cover_book_sy,
		R.drawable.fake_cover_book_mzzdwan,R.drawable.fake_cover_book_jd,
		R.drawable.fake_cover_book_cq
	};
	
	/**
	 * Six avatar keys; getWidgetWeiboList gives its k-th bean index k, and getNewstWeiboData
	 * reuses index 5.
	 */
	private static String[] FAKE_WEIBO_ICON_URL_ARRARY = {
		"evlevik_default_weibo_icon_wzsz_01","evlevik_default_weibo_icon_wzsz_02","evlevik_default_weibo_icon_rzx",
		"evlevik_default_weibo_icon_cky","evlevik_default_weibo_icon_ymh",
		"evlevik_default_weibo_icon_xlyl"
	};
	
	/**
	 * Paired with FAKE_WEIBO_ICON_URL_ARRARY purely by position, not by the text of the key or of
	 * the drawable name: the key at index 1 decodes the second id here whatever either name says.
	 * Keep both arrays in the same order when editing.
	 */
	private static int[] RESOURCE_FAKE_WEIBO_ICON_ARRARY = {
		R.drawable.fake_icon_weibo_wzsz,R.drawable.fake_icon_weibo_ltww,R.drawable.fake_icon_weibo_rzq,
		R.drawable.fake_icon_weibo_cky,R.drawable.fake_icon_weibo_ymh,
		R.drawable.fake_icon_weibo_xlyl
	};
	
	/**
	 * The only advert key, used as the image of getNewstAdvertData.
	 */
	private static String[] FAKE_ADVERT_COVER_URL_ARRARY = {
		"evlevik_default_advert_icon_wzxy"
	};
	
	/**
	 * Drawable decoded for that advert key at index 0.
	 */
	private static int[] RESOURCE_FAKE_ADVERT_COVER_ARRARY = {
		R.drawable.fake_cover_advert
	};
	
	/** 获取假的书籍封面图 */
	private static Bitmap getFakeBookCover(String url, Context mContext, Options op){
		// Stays null unless a key matches exactly and a drawable exists at its position, so an
		// unknown key in the book family yields null. url is never null here, since the only
		// caller, getFakeImageUrl, has already checked it.
		Bitmap bt = null;
		// Linear scan over five keys; the first exact match wins, so a duplicate key later in the
		// array would never be reached.
		for(int i=0;i<FAKE_BOOK_COVER_URL_ARRARY.length;i++){
			// Exact equals, not the substring test that chose the family: a string that contains
			// the book prefix but is not listed returns null here, and no error is logged for it.
			if(url.equals(FAKE_BOOK_COVER_URL_ARRARY[i])){
				// Guards the pairing of the two arrays: if the key table grows past the drawable
				// table, the extra keys produce null instead of an ArrayIndexOutOfBoundsException.
				if(i >= RESOURCE_FAKE_BOOK_ICON_ARRARY.length)break;
				// Decodes with the caller's Options, so the RGB_565 preference set in
				// getFakeImageUrl applies. For example, the key at index 3 decodes
				// RESOURCE_FAKE_BOOK_ICON_ARRARY[3]; a fresh decode is made on every call, nothing
				// is cached here.
				bt = BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_BOOK_ICON_ARRARY[i], op);
				break;
			}
		}
		return bt;
	}
	
	/** 获取假的软件图标 */
	private static Bitmap getFakeSoftIcon(String url, Context mContext, Options op){
		Bitmap bt = null;
		// Same exact-match scan as getFakeBookCover over the five soft icon keys: the key at index
		// 2 decodes RESOURCE_FAKE_SOFT_ICON_ARRARY[2], and an unlisted key that still carries the
		// soft icon prefix returns null.
		for(int i=0;i<FAKE_SOFT_ICON_URL_ARRARY.length;i++){
			if(url.equals(FAKE_SOFT_ICON_URL_ARRARY[i])){
				// Index guard as in getFakeBookCover: a key with no drawable at its position
				// yields null rather than an exception.
				if(i >= RESOURCE_FAKE_SOFT_ICON_ARRARY.length)break;
				bt = BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_SOFT_ICON_ARRARY[i], op);
				break;
			}
		}
		return bt;
	}
	
	/** 获取假的我的优惠图标 */
	private static Bitmap getFakeMyPreferentialIcon(String url, Context mContext, Options op){
		Bitmap bt = null;
		// Three keys whose trailing number is one more than their index, so
		// "evlevik_default_my_preferential_icon_2" matches at index 1 and decodes
		// RESOURCE_FAKE_MY_PREFERENTIAL_ICON_ARRARY[1].
		for(int i=0;i<FAKE_MY_PREFERENTIAL_ICON_URL_ARRARY.length;i++){
			if(url.equals(FAKE_MY_PREFERENTIAL_ICON_URL_ARRARY[i])){
				if(i >= RESOURCE_FAKE_MY_PREFERENTIAL_ICON_ARRARY.length)break;
				bt = BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_MY_PREFERENTIAL_ICON_ARRARY[i], op);
				break;
			}
		}
		return bt;
	}
	
	/** 获取假的特惠图标 */
	private static Bitmap getFakeFavorableIcon(String url, Context mContext, Options op){
		Bitmap bt = null;
		// One-entry table: only the exact key at index 0 yields a bitmap; any other string with
		// the favorable icon prefix gives null.
		for(int i=0;i<FAKE_FAVORABLE_ICON_URL_ARRARY.length;i++){
			if(url.equals(FAKE_FAVORABLE_ICON_URL_ARRARY[i])){
				if(i >= RESOURCE_FAKE_FAVORABLE_ICON_ARRARY.length)break;
				bt = BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_FAVORABLE_ICON_ARRARY[i], op);
				break;
			}
		}
		return bt;
	}
	
	/** 获取假的推荐图标 */
	private static Bitmap getFakeRecommendIcon(String url, Context mContext, Options op){
		Bitmap bt = null;
		// Same single-entry lookup for the recommend icon; a match can only happen at index 0.
		for(int i=0;i<FAKE_RECOMMEND_ICON_URL_ARRARY.length;i++){
			if(url.equals(FAKE_RECOMMEND_ICON_URL_ARRARY[i])){
				if(i >= RESOURCE_FAKE_RECOMMEND_ICON_ARRARY.length)break;
				bt = BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_RECOMMEND_ICON_ARRARY[i], op);
				break;
			}
		}
		return bt;
	}
	
	/** 获取假的软件封面图 */
	private static Bitmap getFakeSoftCover(String url, Context mContext, Options op){
		// Row-major scan over the ragged table. A match at [i][j] returns immediately, so no
		// result variable is needed as in the one-dimensional helpers.
		for(int i=0;i<FAKE_SOFT_COVER_URL_ARRARY.length;i++){
			for(int j=0;j<FAKE_SOFT_COVER_URL_ARRARY[i].length;j++){
				String item = FAKE_SOFT_COVER_URL_ARRARY[i][j];
				if(url.equals(item)){// 判断URL是否与该假数据地址匹配
					// Here break leaves only the inner loop; the outer loop goes on to later rows,
					// which cannot match again while keys are unique, so the method falls through
					// to null. Both row and column are checked because rows may differ in length:
					// row 0 has four cells and the others five.
					if(i >= RESOURCE_FAKE_SOFT_COVER_ARRARY.length || j >= RESOURCE_FAKE_SOFT_COVER_ARRARY[i].length)break;
					// Example: the fourth key of row 3 matches at [3][3] and decodes
					// RESOURCE_FAKE_SOFT_COVER_ARRARY[3][3] with the caller's Options.
					return BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_SOFT_COVER_ARRARY[i][j], op);
				}
			}
		}
		// Reached when no key matches, or when the matching cell has no drawable.
		return null;
	}
	/**
	 * Same two-level scan as getFakeSoftCover over a one-by-one table, so only the key at [0][0]
	 * can resolve, to RESOURCE_FAKE_FAVORABLE_COVER_ARRARY[0][0]; anything else returns null.
	 */
	private static Bitmap getFakeFavorableCover(String url, Context mContext, Options op){
		for(int i=0;i<FAKE_FAVORABLE_COVER_URL_ARRARY.length;i++){
			for(int j=0;j<FAKE_FAVORABLE_COVER_URL_ARRARY[i].length;j++){
				String item = FAKE_FAVORABLE_COVER_URL_ARRARY[i][j];
				if(url.equals(item)){// 判断URL是否与该假数据地址匹配
					if(i >= RESOURCE_FAKE_FAVORABLE_COVER_ARRARY.length || j >= RESOURCE_FAKE_FAVORABLE_COVER_ARRARY[i].length)break;
					return BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_FAVORABLE_COVER_ARRARY[i][j], op);
				}
			}
		}
		return null;
	}
	/**
	 * Two-level scan over one row of four keys: the key at column k decodes
	 * RESOURCE_FAKE_RECOMMEND_COVER_ARRARY[0][k], and an unlisted key returns null.
	 */
	private static Bitmap getFakeRecommendCover(String url, Context mContext, Options op){
		for(int i=0;i<FAKE_RECOMMEND_COVER_URL_ARRARY.length;i++){
			for(int j=0;j<FAKE_RECOMMEND_COVER_URL_ARRARY[i].length;j++){
				String item = FAKE_RECOMMEND_COVER_URL_ARRARY[i][j];
				if(url.equals(item)){// 判断URL是否与该假数据地址匹配
					if(i >= RESOURCE_FAKE_RECOMMEND_COVER_ARRARY.length || j >= RESOURCE_FAKE_RECOMMEND_COVER_ARRARY[i].length)break;
					return BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_RECOMMEND_COVER_ARRARY[i][j], op);
				}
			}
		}
		return null;
	}
	/** 获取假的微博图标 */
	private static Bitmap getFakeWeiboIcon(String url, Context mContext, Options op){
		Bitmap bt = null;
		// Scans the six avatar keys; the position found, not the key text, picks the drawable, so
		// the key at index 1 decodes the second entry of RESOURCE_FAKE_WEIBO_ICON_ARRARY.
		for(int i=0;i<FAKE_WEIBO_ICON_URL_ARRARY.length;i++){
			if(url.equals(FAKE_WEIBO_ICON_URL_ARRARY[i])){
				if(i >= RESOURCE_FAKE_WEIBO_ICON_ARRARY.length)break;
				bt = BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_WEIBO_ICON_ARRARY[i], op);
				break;
			}
		}
		return bt;
	}
	/** 获取假的广告封面图 */
	private static Bitmap getFakeAdvertCover(String url, Context mContext, Options op){
		Bitmap bt = null;
		// Single-entry scan: only FAKE_ADVERT_COVER_URL_ARRARY[0] resolves, to the one advert
		// drawable; every other string returns null.
		for(int i=0;i<FAKE_ADVERT_COVER_URL_ARRARY.length;i++){
			if(url.equals(FAKE_ADVERT_COVER_URL_ARRARY[i])){
				if(i >= RESOURCE_FAKE_ADVERT_COVER_ARRARY.length)break;
				bt = BitmapFactory.decodeResource(mContext.getResources(), RESOURCE_FAKE_ADVERT_COVER_ARRARY[i], op);
				break;
			}
		}
		return bt;
	}

	/**
	 * Entry point for placeholder images. It returns a decoded Bitmap for a listed key, and null
	 * for a null url, a null context, a url without the shared prefix, a prefix with no known
	 * family (this case is logged), or a family key missing from its table (not logged). Null is
	 * the only failure signal, so callers must check the result before drawing it.
	 */
	public static Bitmap getFakeImageUrl(String url, Context mContext){
		Bitmap bt = null;
		// A new Options object per call, so no decode settings are shared between calls, and every
		// helper below receives the same settings for this call.
		Options op = new Options();
		// RGB_565 stores two bytes per pixel and no alpha, half of ARGB_8888: a 100 by 100
		// drawable takes about 20,000 bytes instead of 40,000, and transparent areas lose their
		// transparency. It is a preference the decoder may not follow for every image.
		op.inPreferredConfig = Bitmap.Config.RGB_565;
		// The prefix test is the same one isFakeImageUrl makes, so both agree on what counts as a
		// placeholder. A null context is rejected here because every helper calls
		// mContext.getResources().
		if(url != null && url.startsWith("evlevik_default") && mContext != null){// 判断是否为假URL并且当前的上下文不为空
			// Lookups are picked by substring test in this fixed order, and the first hit wins. At
			// present no family prefix contains another, so the order does not change the result.
			// A new prefix that contains an existing one, or is contained in one, would be caught
			// by whichever test comes first. For example, "evlevik_default_book_cover_sy"
			// contains FAKE_BOOK_COVER_URL, so it goes to getFakeBookCover, which finds it at
			// index 1 and decodes RESOURCE_FAKE_BOOK_ICON_ARRARY[1].
			if(url.contains(FAKE_BOOK_COVER_URL)){
				bt = getFakeBookCover(url, mContext, op);
			}else if(url.contains(FAKE_SOFT_ICON_URL)){
				bt = getFakeSoftIcon(url, mContext, op);
			}else if(url.contains(FAKE_WEIBO_ICON_URL)){
				bt = getFakeWeiboIcon(url, mContext, op);
			}else if(url.contains(FAKE_ADVERT_COVER_URL)){
				bt = getFakeAdvertCover(url, mContext, op);
			}else if(url.contains(FAKE_SOFT_COVER_URL)){
				// Soft covers are the only multi-cell family besides favorable and recommend
				// covers; the family test picks the table, and getFakeSoftCover then finds the row
				// and column from the exact key.
				bt = getFakeSoftCover(url, mContext, op);
			}else if(url.contains(FAKE_FAVORABLE_ICON_URL)){
				bt = getFakeFavorableIcon(url, mContext, op);
			}else if(url.contains(FAKE_FAVORABLE_COVER_URL)){
				bt = getFakeFavorableCover(url, mContext, op);
			}else if(url.contains(FAKE_RECOMMEND_COVER_URL)){
				bt = getFakeRecommendCover(url, mContext, op);
			}else if(url.contains(FAKE_RECOMMEND_ICON_URL)){
				bt = getFakeRecommendIcon(url, mContext, op);
			}else if(url.contains(FAKE_MY_PREFERENTIAL_ICON_URL)){
				bt = getFakeMyPreferentialIcon(url, mContext, op);
			}else{
				// Runs only when the prefix is present but no family text is found, for example
				// "evlevik_default_other"; bt stays null and is returned as such.
				LogUtils.ERROR("InitDataBase", "fake  image  url  error");
			}
		}
		// bt is null on every path except a successful decode in one helper.
		return  bt;
	}
	
	/** 判断URL是否为我们的假数据URL */
	public static boolean isFakeImageUrl(String url){
		// Only the prefix is checked, so true does not promise a bitmap: getFakeImageUrl can still
		// return null for an unlisted key or a null context. A null url gives false rather than an
		// exception.
		return url != null && url.startsWith("evlevik_default");
	}
	
	/**  判断是否需要初始化客户端假数据  */
	public static boolean isNeedInitDatabase(Context context){
		// True when DataBaseUtil.getWidgetInfoSize reports zero for this context; any other count,
		// including a negative one, means no seeding is wanted.
		return DataBaseUtil.getWidgetInfoSize(context) == 0;
	}
	
	public static void insertFakeData(Context context){
		// Repeats the zero check itself, so it does nothing when getWidgetInfoSize returns a
		// non-zero count, whether or not the caller asked isNeedInitDatabase first.
		if(DataBaseUtil.getWidgetInfoSize(context) == 0){
			// Seeding runs in a fixed order: soft, book, weibo, then one advert. Each helper calls
			// its DataBaseUtil insert ten times. No exception is caught here, so a failure inside
			// one helper skips the helpers after it and the advert insert.
			initSoft(context);
			initBook(context);
			initWeibo(context);
			// The advert is built inline rather than in a helper. It sets title, description, jump
			// URL and image URL, but no task time, task id or bean id, unlike getNewstAdvertData.
			AdvertBean ab = new AdvertBean();
			ab.setAdvertTitle("\u8d5a\u8bdd\u8d39");
			ab.setDescribe("\u5e7f\u544a\u63cf\u8ff0");
			ab.setJumpUrl("http://www.nduoa.com/apk/detail/47406");
			// A network address, not a placeholder key, so isFakeImageUrl is false for it and
			// getFakeImageUrl returns null for it.
			ab.setImageUrl("http://www.nduoa.com/uploads/poster/1314757800.jpg");
			DataBaseUtil.insertAdvert(ab, context);
		}
	}
	
	/**  模拟书籍数据  */
	private static void initBook(Context context){
		// Ten books are built and inserted one at a time. Each bean sets author, name, type, cover
		// URL, description, size and jump URL, but no task time, task id, bean id or read state,
		// so those come from the bean's defaults and DataBaseUtil.
		WidgetBookBean wbb = new WidgetBookBean();
    	wbb.setAuthor("\u7bab\u82e5\u7483");
    	wbb.setBookName("\u51b2\u559c\u5c0f\u65b0\u5a18");
    	wbb.setBookType("\u5973\u751f\u5c0f\u8bf4");
    	// Cover URLs here are network addresses without the shared prefix, so these rows do not
    	// use the placeholder book table and getFakeImageUrl returns null for them.
    	wbb.setBookIconUrl("http://img3.readnovel.com/incoming/book/0/5832/135832_pv.jpg");
    	wbb.setDescribe("\u5c45\u7136\u770b\u4e2a\u6f2b\u753b\u4e5f\u7ed9\u5149\u8363\u5730\u54ee\u5598\uff08\u7b11\u7a7f\uff09\u4e86\uff01 \u7a7f\u6210\u4e2a\u5a74\u513f\u5c31\u7b97\u4e86\uff0c\u7239\u4e0d\u75bc\u5a18\u4e0d\u7231\uff0c\u5356\u5230\u5c06\u519b\u5e9c\u5f53\u4e2a\u51b2\u559c\u5c0f\u65b0\u5a18\u3002\u65b0\u5a5a\u5f53\u665a\uff0c\u65b0\u90ce\u55dd\u5c41\uff0c\u7acb\u523b\u5347\u7ea7\u5c0f\u5be1\u5987\u3002 \u51b2\u559c\u96be\uff0c\u505a\u4e2a\u53ef\u7231\u7684\u51b2...");
    	// Size is kept as display text such as "266KB", not as a byte count.
    	wbb.setSize("266KB");
    	wbb.setJumpUrl("http://www.readnovel.com/partlist/135832/");
    	// The (int) cast narrows whatever id insertBook returns; if that is a long, a value above
    	// Integer.MAX_VALUE would wrap when narrowed.
    	int bookid1 = (int)DataBaseUtil.insertBook(wbb, context);
    	
    	WidgetBookBean wbb2 = new WidgetBookBean();
    	wbb2.setAuthor("\u4ea6\u5c0f\u6cab");
    	wbb2.setBookName("\u4eb2\u4eb2\u6211\u7684\u90aa\u9b45\u8001\u516c");
    	wbb2.setBookType("\u6821\u56ed\u5c0f\u8bf4");
    	wbb2.setBookIconUrl("http://img5.readnovel.com/incoming/book/0/1789/131789_jq.jpg");
    	wbb2.setDescribe("\u201c\u554a\u554a\u554a\uff01\uff01\u201d\u60e8\u53eb\u58f0\u54cd\u8d77\uff0c\u590f\u5ff5\u513f\u5bb3\u6015\u7684\u7528\u5c0f\u624b\u6342\u4f4f\u81ea\u5df1\u7684\u773c\u775b\uff0c\u5a07\u5c0f\u7684\u8eab\u5b50\u76f4\u5f80\u4e0b\u6389\uff0c\u8c01\u77e5\u6700\u7ec8\u7684\u6389\u843d\u5730\u7adf\u7136\u662f\u4e00\u5f20\u8d85\u7ea7\u5927\u7684\u5927\u5e8a\uff0c\u8eab\u8fb9\u7adf\u7136\u8fd8\u6709\u4e00\u4e2a\u534a\u88f8\u7684\u90aa\u9b45\u5e05\u54e5\uff01\uff01\u201c\u4f60\u2026");
    	wbb2.setSize("366KB");
    	wbb2.setJumpUrl("http://www.readnovel.com/partlist/131789/");
    	int bookid2 = (int)DataBaseUtil.insertBook(wbb2, context);
    	
    	WidgetBookBean wbb3 = new WidgetBookBean();
    	wbb3.setAuthor("\u8fde\u8fb0");
    	wbb3.setBookName("\u7231\u60c5\u9b54\u5492\uff1a\u91ce\u86ee\u9738\u5c11\u7684\u516c\u4e3b");
    	wbb3.setBookType("\u6821\u56ed\u5c0f\u8bf4");
    	wbb3.setBookIconUrl("http://img1.readnovel.com/incoming/book/0/9683/69683_ev.jpg");
    	wbb3.setDescribe("\u5979\uff0c\u662f\u82f1\u56fd\u4eb2\u738b\u7684\u5973\u513f\uff0c\u6b23\u5723\u603b\u88c1\u7684\u7ee7\u627f\u4eba\uff0c\u56e0\u4e3a\u79cd\u79cd\u539f\u56e0\uff0c\u9690\u85cf\u7740\u8eab\u4efd\u548c\u7f8e\u8c8c\u6765\u5230\u4e86\u6e34\u671b\u5df2\u4e45\u7684\u4e91\u6eaa\u5927\u5b66\uff0c\u4e3a\u7684\u5c31\u662f\u627e\u5bfb\u5979\u5fc3\u4e2d\u7684\u767d\u9a6c\u738b\u5b50\uff0c\u9634\u5dee\u9633\u9519\uff0c\u5979\u5374\u6210\u4e86\u5f66\u6c0f\u96c6\u56e2\u5927\u5c11...");
    	wbb3.setSize("324KB");
    	wbb3.setJumpUrl("http://www.readnovel.com/partlist/69683/");
    	int bookid3 = (int)DataBaseUtil.insertBook(wbb3, context);
    	
    	WidgetBookBean wbb4 = new WidgetBookBean();
    	wbb4.setAuthor("\u516c\u5b50\u8bfa");
    	wbb4.setBookName("\u5f88\u7eaf\u5f88\u7231\u59b9");
    	wbb4.setBookType("\u6821\u56ed\u5c0f\u8bf4");
    	wbb4.setBookIconUrl("http://img1.readnovel.com/incoming/book/0/8685/128685_kt.jpg");
    	wbb4.setDescribe("\u3010RN\u541b\u5b50\u56e2\u51fa\u54c1\u3011\u4ed6\u662f\u9ec4\u91d1\u8c6a\u95e8\u5bb6\u65cf\u7684\u552f\u4e00\u592a\u5b50\u7237\uff0c\u7ea8\u7ed4\u800c\u53c8\u4e0d\u5931\u4e3a\u4e00\u4e2a\u5929\u624d\u3002\u2018\u7325\u7410\u2019\u6b32\u4e3a\u7684\u4ed6\u88ab\u60c5\u6240\u56f0\u6b7b\u5728\u81ea\u5df1\u5fc3\u7231\u7684\u4eba\u624b\u91cc\uff0c\u7136\u540e\u672c\u4f5c\u8005\u4f7f\u5176\u66b4\u529b\u91cd\u751f\uff0c\u5413\u6b7b\u4e00\u7247\u73b0\u4e16\u8005\u3002 \u201c.");
    	wbb4.setSize("521KB");
    	wbb4.setJumpUrl("http://www.readnovel.com/partlist/128685/");
    	int bookid4 = (int)DataBaseUtil.insertBook(wbb4, context);
    	
    	WidgetBookBean wbb5 = new WidgetBookBean();
    	wbb5.setAuthor("\u5b89\u67d3\u67d3");
    	wbb5.setBookName("\u603b\u88c1\u5f3a\u5236\u7231\u3010\u5b8c\u7ed3\u3011");
    	wbb5.setBookType("\u6821\u56ed\u5c0f\u8bf4");
    	wbb5.setBookIconUrl("http://img1.readnovel.com/incoming/book/0/5889/125889_bu.jpg");
    	wbb5.setDescribe("\u3010\u8a00\u60c5\u5c0f\u8bf4\u3011\u201c\u4e0d\u2026\u2026\u9976\u4e86\u6211\u5427\uff01\u201d\u5979\u54ed\u7740\u6c42\u9976\uff0c\u53ef\u9762\u524d\u7684\u7537\u4eba\u65e9\u5df2\u88ab\u9152\u7cbe\u9ebb\u75f9\uff0c\u4e00\u5207\u7531\u6b32\u671b\u505a\u4e3b\u3002\u6cea\u6c34\u65e9\u5df2\u5e72\u6db8\uff0c\u5669\u68a6\u5374\u624d\u521a\u521a\u5f00\u59cb\u3002 \u201c\u4e0d\uff0c\u628a\u5b69\u5b50\u8fd8\u7ed9\u6211\u2026\u2026\u201d\u5341\u4e2a\u6708\u540e\uff0c\u5979\u5728\u624b\u672f...");
    	wbb5.setSize("614KB");
    	wbb5.setJumpUrl("http://www.readnovel.com/partlist/125889/");
    	int bookid5 = (int)DataBaseUtil.insertBook(wbb5, context);
    	
    	WidgetBookBean wbb6 = new WidgetBookBean();
    	wbb6.setAuthor("\u7d2b\u604b\u4e91");
    	wbb6.setBookName("\u72fc\u738b\u5951\u5983");
    	wbb6.setBookType("\u67b6\u7a7a\u5386\u53f2");
    	wbb6.setBookIconUrl("http://img1.readnovel.com/incoming/book/0/7269/127269_bc.jpg");
    	wbb6.setDescribe("\u7537\u7684\u53bb\u89d2\u6597\uff0c\u5973\u7684\u505a\u519b\u5993\uff0c\u7a7f\u8d8a\u53e4\u4ee3\u6218\u4fd8\u96c6\u4e2d\u8425\uff0c\u5979\u8fc7\u4e09\u5173\u65a9\u516d\u5c06\uff0c\u7ec8\u4e8e\u4fdd\u4f4f\u4e86\u5c0f\u547d\uff0c\u5374\u6210\u4e86\u4ed6\u79c1\u4eba\u7684\u730e\u7269\u3002 \u201c\u9664\u4e86\u6211\uff0c\u6ca1\u4eba\u53ef\u4ee5\u67d3\u6307\u4f60, \u4f60\u662f\u6211\u7684\u5973\u4eba!\u201d...");
    	wbb6.setSize("314KB");
    	wbb6.setJumpUrl("http://www.readnovel.com/partlist/127269/");
    	int bookid6 = (int)DataBaseUtil.insertBook(wbb6, context);
    	
    	WidgetBookBean wbb7 = new WidgetBookBean();
    	wbb7.setAuthor("\u8776\u5f71\u513f");
    	wbb7.setBookName("\u9738\u738b\u603b\u88c1\u5f88\u90aa\u9b45");
    	wbb7.setBookType("\u8c6a\u95e8\u6069\u6028");
    	wbb7.setBookIconUrl("http://img2.readnovel.com/incoming/book/0/599/120599_ho.jpg");
    	wbb7.setDescribe("\u7ed3\u5a5a\u524d\u591c\uff0c\u5979\u7684\u7b2c\u4e00\u6b21\u88ab\u964c\u751f\u7537\u4eba\u593a\u53bb\uff0c\u672a\u5a5a\u592b\u4eb2\u773c\u76ee\u7779\u4e86\u8fd9\u4e00\u5207\uff0c\u51b3\u7136\u800c\u53bb\uff0c\u5979\u4f24\u5fc3\uff01\u5979\u6124\u6068\uff01\u5979\u6068\u773c\u524d\u8fd9\u5e05\u6c14\u7684\u964c\u751f\u7537\u5b50\uff0c\u662f\u4ed6\uff01\u662f\u4ed6\u6bc1\u4e86\u5979\u7684\u4e00\u5207\uff0c\u800c\u964c\u751f\u7537\u5b50\u5374\u6076\u72e0\u72e0\u7684\u770b\u7740\u5979\uff0c\u4e00\u5b57\u4e00\u53e5\u7684\u8bf4\u9053\uff1a\u201c\u4e0d\u8981\u4ee5\u4e3a\u4eca\u5929\u8fd9\u6837\u5c31\u7ed3\u675f\u4e86\uff0c\u660e\u5929\u5c06\u4f1a\u662f\u4f60\u4e00\u5207\u75db\u82e6\u7684\u5f00\u59cb");
    	wbb7.setSize("754KB");
    	wbb7.setJumpUrl("http://www.readnovel.com/partlist/120599/");
    	int bookid7 = (int)DataBaseUtil.insertBook(wbb7, context);
    	
    	WidgetBookBean wbb8 = new WidgetBookBean();
    	wbb8.setAuthor("\u9022\u513f");
    	wbb8.setBookName("\u5927\u724c\u5f03\u5987");
    	wbb8.setBookType("\u67b6\u7a7a\u5386\u53f2");
    	wbb8.setBookIconUrl("http://img5.readnovel.com/incoming/book/0/5722/125722_qr.jpg");
    	wbb8.setDescribe("\u3010\u7b2c\u4e00\u5929\u3011\uff0c\u5979\u5728\u5c38\u9996\u5806\u91cc\u722c\u51fa\u6765\u3002 \u3010\u7b2c\u4e8c\u5929\u3011\uff0c\u5979\u9192\u5728\u4e91\u5929\u78a7\u6c34\u5c71\u5e84\u3002 \u3010\u7b2c\u4e09\u5929\u3011\uff0c\u5979\u53d1\u73b0\u81ea\u5df1\u8ddf\u4e24\u4e2a\u7537\u4eba\u6709\u79c1\u60c5\uff0c\u90a3\u4e24\u7537\u8fd8\u662f\u5979\u7684\u5c0f\u53d4\u3002 \u3010\u7b2c\u56db\u5929\u3011\uff0c\u5979\u77e5\u9053\u4e86\u81ea\u5df1\u7684\u540d\u5b57\u53eb\u6768\u82b1\u3002 \u3010\u7b2c\u4e94\u5929\u3011\uff0c\u5979\u624d\u60f3\u8d77\uff0c\u5982\u679c\u90a3\u4e09\u5144\u5f1f\u59d3\u6c34\uff0c\u800c\u5979\u53eb\u6768\u82b1\uff0c\u90a3\u4e0d\u662f\uff0c\u90a3\u4e0d\u662f\u2014\u2014\u5178\u578b\u7684\u6c34\u6027\u626c\u82b1\uff1f \u3010\u7b2c\u516d\u5929\u3011\uff0c\u5979\u88ab\u4eba\u4e0b\u836f\uff0c\u548c\u4e00\u4e2a\u9762\u5177\u7537\u4eba\u7ea0\u7f20\u4e86\u4e00\u6574\u591c\u3002");
    	wbb8.setSize("824KB");
    	wbb8.setJumpUrl("http://www.readnovel.com/partlist/125722/");
    	int bookid8 = (int)DataBaseUtil.insertBook(wbb8, context);
    	
    	WidgetBookBean wbb9 = new WidgetBookBean();
    	wbb9.setAuthor("\u5029\u516e");
    	wbb9.setBookName("\u53cc\u80de\u80ce\u5b9d\u5b9d\u7684\u603b\u7edf\u7239\u5730");
    	wbb9.setBookType("\u8c6a\u95e8\u6069\u6028");
    	wbb9.setBookIconUrl("http://img1.readnovel.com/incoming/book/0/1744/121744_ty.jpg");
    	wbb9.setDescribe("\u603b\u7edf\u5e9c\u5373\u5c06\u8fdb\u884c\u76ee\u7684\u4e0d\u660e\u7684\u534e\u4e3d\u88c5\u4fee\uff0c\u8d44\u6df1\u7ba1\u5bb6\u9676\u60a0\u60a0\u8ddf\u5728\u603b\u7edf\u540e\u9762\uff0c\u4e25\u8083\u7684\u95ee\u9053\uff1a\u201c\u603b\u7edf\uff0c\u60a8\u7684\u5e8a\u60f3\u8981\u5706\u5f62\u8fd8\u662f\u65b9\u5f62\u7684\uff1f\u201d\u603b\u7edf\u53cd\u95ee\uff1a\u201c\u4f60\u559c\u6b22\u5706\u7684\u8fd8\u662f\u65b9\u7684\uff1f\u201d\u201c\u5706\u7684\u3002\u201d\u201c\u90a3\u5c31\u5706\u7684\u3002\u201d\u9676\u60a0\u60a0\u4e00\u6123\uff0c\u63a5\u7740\u95ee\uff1a\u201c\u90a3\u60a8\u7684\u5e8a\u57ab\u662f\u8981\u8f6f\u4e00\u70b9\u7684\uff0c\u8fd8\u662f\u786c\u4e00\u70b9\u7684\uff1f\u201d\u603b\u7edf\u7ee7\u7eed\u53cd\u95ee\uff1a\u201c\u4f60\u559c\u6b22\u786c\u7684\u8fd8\u662f\u8f6f\u7684\uff1f\u201d\u201c\u8f6f\u7684\u3002\u201d\u201c\u90a3\u5c31\u8f6f\u7684\u3002\u201d\u9676\u60a0\u60a0\u65e0\u8bed\uff1a\u201c\u8fd9\u662f\u60a8\u7684\u5e8a");
    	wbb9.setSize("554KB");
    	wbb9.setJumpUrl("http://www.readnovel.com/partlist/121744/");
    	int bookid9 = (int)DataBaseUtil.insertBook(wbb9, context);
    	
    	WidgetBookBean wbb10 = new WidgetBookBean();
    	wbb10.setAuthor("\u8c46\u6d46\u6cb9\u6761");
    	wbb10.setBookName("\u4ed9\u6781");
    	wbb10.setBookType("\u7384\u5e7b\u4fee\u771f");
    	wbb10.setBookIconUrl("http://img1.readnovel.com/incoming/book/0/1767/91767_at.jpg");
    	wbb10.setDescribe("\u795e\u5251\u6d1b\u5bb6\u6bcf\u4e09\u767e\u5e74\u5de6\u53f3\u90fd\u4f1a\u51fa\u73b0\u4e00\u540d\u7edd\u4e16\u5f3a\u8005\uff0c\u5e26\u9886\u6d1b\u5bb6\u8d70\u5411\u5dc5\u5cf0\u3002\u53ef\u60dc\u4e09\u767e\u5e74\u5373\u5c06\u8fc7\u53bb\uff0c\u6d1b\u5bb6\u5f3a\u8005\u5982\u4e91\uff0c\u9ad8\u624b\u5982\u96e8\uff0c\u8c01\u53c8\u662f\u90a3\u771f\u6b63\u7684\u7edd\u4e16\u5947\u8469\uff1f \u603b\u6709\u4e00\u5929\uff0c\u6211\u8981\u8fd9\u5929\u5730\u4e4b\u95f4\uff0c..");
    	wbb10.setSize("1014KB");
    	wbb10.setJumpUrl("http://www.readnovel.com/partlist/91767/");
    	// The tenth insert ends the method; nothing is returned to insertFakeData, which goes on
    	// to initWeibo.
    	int bookid10 = (int)DataBaseUtil.insertBook(wbb10, context);
	}
	
	/**  模拟微博数据  */
	private static void initWeibo(Context context){
		// Ten weibo beans, each with content, avatar URL, jump URL and display name, inserted in
		// order. Like the books they set no task time, task id, bean id or read state.
		WidgetWeiboBean wwb = new WidgetWeiboBean();
    	wwb.setContent("\u5317\u4eac\u5173\u505c\u6253\u5de5\u5b50\u5f1f\u5c0f\u5b66\uff0c\u4e00\u5bb6\u957f\u8eba\u5728\u5730\u4e0a\u558a\u53eb\u3002\u3002\u3002\u770b\u5230\u7167\u7247\u6211\u54ed\u4e86\uff0c\u8fd9\u4e9b\u5bb6\u957f\u5df2\u4e0d\u8981\u4ec0\u4e48\u6559\u80b2\u5e73\u7b49\u6743\u4e86\uff0c\u7adf\u8fde\u81ea\u6211\u6559\u80b2\u7684\u6743\u5229\u4e5f\u88ab\u5265\u593a\u3002\u6d77\u6dc0\u533a\u8981\u5bb6\u957f\u529e\u7406\u6682\u4f4f\u8bc1\u3001\u5c45\u4f4f\u8bc1\u660e\u3001\u5c31\u4e1a\u8bc1\u3001\u6237\u53e3\u6240\u5728\u5730\u65e0\u76d1\u62a4\u8bc1\u660e\u7b49\uff0c\u624d\u80fd\u7533\u8bf7\u8fdb\u5165\u516c\u7acb\u5b66\u6821\u3002\u8fd9\u5bf9\u591a\u662f\u83dc\u519c\u3001\u5546\u8d29\u3001\u4e34\u65f6\u5de5\u3001\u62fe\u8352\u8005\u7684\u5bb6\u957f\u6765\u8bf4\uff0c\u7b49\u4e8e\u8d76\u4ed6\u4eec\u51fa\u5317\u4eac\uff01");
    	// Avatar addresses are network URLs without the shared prefix, so these rows do not draw
    	// on the placeholder weibo table.
    	wwb.setWeiboIconUrl("http://tp3.sinaimg.cn/1000000001/50/1279882404");
    	wwb.setJumpUrl("http://weibo.com/sampleuser01");
    	wwb.setWeiboName("SampleUser01");
    	// Same narrowing cast as in initBook, applied to each insertWeibo result.
    	int weiboid1 = (int)DataBaseUtil.insertWeibo(wwb, context);
    	
    	WidgetWeiboBean wwb2 = new WidgetWeiboBean();
    	wwb2.setContent("\u901a\u5e38\u7533\u8bf7\u4eba\u5728\u51c6\u5907\u5411\u9886\u4e8b\u9986\u63d0\u4ea4\u7533\u8bf7\u6750\u6599\u7684\u8fc7\u7a0b\u4e2d\uff0c\u53ea\u6ce8\u91cd\u51c6\u5907\u8d74\u7f8e\u65b9\u9762\u7684\u6709\u5173\u6750\u6599\uff0c\u5f80\u5f80\u758f\u5ffd\u4e86\u63d0\u4f9b\u56de\u56fd\u7684\u8bc1\u660e\uff1b\u800c\u8fd9\u6b63\u662f\u8bb8\u591a\u7533\u8bf7\u4eba\u88ab\u62d2\u7b7e\u7684\u4e3b\u8981\u539f\u56e0\u4e4b\u4e00\u3002\u6839\u636e\u7f8e\u56fd\u79fb\u6c11\u6cd5\u7b2c214(b)\u89c4\u5b9a\uff1a\u5982\u679c\u65e0\u6cd5\u786e\u5b9e\u8bc1\u660e\u7533\u8bf7\u4eba\u53bb\u7f8e\u56fd\u53ea\u4f5c\u4e34\u65f6\u9017\u7559\uff0c\u4f1a\u6309\u671f\u79bb\u5f00\u7f8e\u56fd\uff0c\u662f\u5c5e\u4e8e\u4e0d\u8bb8\u53ef\u83b7\u5f97\u7b7e\u8bc1\u8005\uff0c\u5373\u53ef\u62d2\u7edd\u5176\u7b7e\u8bc1\u7533\u8bf7\u3002");
    	wwb2.setWeiboIconUrl("http://tp4.sinaimg.cn/1000000002/50/5600304253");
    	wwb2.setJumpUrl("http://weibo.com/1000000003");
    	wwb2.setWeiboName("SampleUser02");
    	int weiboid2 = (int)DataBaseUtil.insertWeibo(wwb2, context);
    	
    	WidgetWeiboBean wwb3 = new WidgetWeiboBean();
    	wwb3.setContent("\u9a86\u5bb6\u8f89\uff1a\u7ad9\u5728\u4f60\u4eec\u9762\u524d\uff0c\u65e2\u8c26\u5351\u53c8\u8363\u5e78 \u201c\u80fd\u4f5c\u4e3a\u4e2d\u56fd\u79fb\u6c11\u7684\u5b69\u5b50\u4ee3\u8868\u7f8e\u56fd\u2014\u2014\u2014\u6211\u51fa\u751f\u7684\u571f\u5730\uff0c\u4ee5\u53ca\u6211\u7684\u5bb6\u5ead\u73cd\u89c6\u7684\u7f8e\u56fd\u4ef7\u503c\u89c2\uff0c\u7ad9\u5728\u4f60\u4eec\u9762\u524d\uff0c\u6211\u611f\u5230\u65e2\u8c26\u5351\u53c8\u8363\u5e78\u3002\u201d \u2014\u2014\u2014\u9a86\u5bb6\u8f89");
    	wwb3.setWeiboIconUrl("http://tp1.sinaimg.cn/1000000004/180/1294036829/0");
    	wwb3.setJumpUrl("http://weibo.com/1000000004");
    	wwb3.setWeiboName("SampleUser03");
    	int weiboid3 = (int)DataBaseUtil.insertWeibo(wwb3, context);
    	
    	WidgetWeiboBean wwb4 = new WidgetWeiboBean();
    	wwb4.setContent("\u4ece\u4e00\u5f00\u59cb\u5c31\u4eba\u4e3a\u9020\u6210\u4e0d\u5e73\u7b49\uff0c\u4ece\u800c\u7559\u4e0b\u793e\u4f1a\u5bf9\u7acb\u7684\u9690\u60a3\uff0c\u4ece\u800c\u589e\u52a0\u4e86\u793e\u4f1a\u7ef4\u7a33\u6210\u672c\u9884\u7b97\uff0c\u4ece\u800c\u589e\u52a0\u4e86\u516c\u6c11\u7eb3\u7a0e\u8d1f\u62c5\uff0c\u591a\u7c73\u8bfa\u9aa8\u724c\u4f3c\u7684\u6076\u6027\u5faa\u73af\uff0c\u4ecd\u7136\u5728\u4eba\u4e3a\u5730\u6076\u5316\uff0c\u653f\u7b56\u5236\u5b9a\u8005\u4eec\uff0c\u4f60\u4eec\u8111\u888b\u91cc\u90fd\u662f\u5c4e\u5417\uff1f");
    	wwb4.setWeiboIconUrl("http://tp3.sinaimg.cn/1000000005/50/5598926079");
    	wwb4.setJumpUrl("http://weibo.com/1000000005");
    	wwb4.setWeiboName("SampleUser04");
    	int weiboid4 = (int)DataBaseUtil.insertWeibo(wwb4, context);
    	
    	WidgetWeiboBean wwb5 = new WidgetWeiboBean();
    	wwb5.setContent("\u5317\u4eac\u57ce\u5340\u4e0b\u5348\u4e94\u6642\u72c2\u98a8\u6012\u4f5c\uff0c\u50be\u76c6\u5927\u96e8\uff0c\u5317\u4eac\u5e02\u5730\u943513\u865f\u7dda\u51fa\u73fe\u66ab\u505c\u904b\u4f5c\u4e00\u5c0f\u6642\u3002\u53d7\u96f7\u96fb\u5f71\u97ff\uff0c\u5317\u4eac\u5e02\u5730\u943513\u865f\u7dda\u505c\u904b\u3002\u5730\u9435\u516c\u53f8\u7d93\u904e\u8fd1\u4e00\u500b\u5c0f\u6642\u7684\u6436\u4fee\uff0c\u4f7f\u5f97\u7dda\u8def\u6062\u5fa9\u901a\u884c\u3002");
    	wwb5.setWeiboIconUrl("http://tp1.sinaimg.cn/1645968044/180/5606805477/1");
    	wwb5.setJumpUrl("http://weibo.com/1645968044");
    	wwb5.setWeiboName("\u9cf3\u51f0\u8cc7\u8a0a\u5feb\u5831");
    	int weiboid5 = (int)DataBaseUtil.insertWeibo(wwb5, context);
    	
    	WidgetWeiboBean wwb6 = new WidgetWeiboBean();
    	wwb6.setContent("\u6fb3\u6d32\u6606\u58eb\u862d\u5927\u5b78\u7814\u7a76\u54e1\u5c31\u9996\u6b21\u91cf\u5316\u770b\u96fb\u8996\u7684\u98a8\u96aa\uff0c\u6307\u6bcf\u770b 1\u5c0f\u6642\u96fb\u8996\uff0c\u4eba\u5011\u5c31\u6703\u77ed\u547d 22\u5206\u9418\uff0c\u6bcf\u65e5\u5e73\u5747\u770b 6\u5c0f\u6642\u96fb\u8996\uff0c\u66f4\u6703\u77ed\u547d\u5e7e\u8fd1 5\u5e74\uff0c\u50cf\u5438\u7159\u4e00\u6a23\u5371\u5bb3\u5065\u5eb7\u3002");
    	wwb6.setWeiboIconUrl("http://tp2.sinaimg.cn/1000000006/180/5600697512/0");
    	wwb6.setJumpUrl("http://weibo.com/1000000006");
    	wwb6.setWeiboName("SampleUser05");
    	int weiboid6 = (int)DataBaseUtil.insertWeibo(wwb6, context);
    	
    	WidgetWeiboBean wwb7 = new WidgetWeiboBean();
    	wwb7.setContent("\u505a\u4e86\u4e24\u5e74AS400\u603b\u7ecf\u7406\uff0cIBM\u7684\u4e9a\u592a\u603b\u90e8\u4ece\u4e1c\u4eac\u642c\u5230\u4e0a\u6d77\uff0c\u4e5f\u88ab\u63d0\u5347\u5230VP band C\u7684\u4f4d\u7f6e\u505a\u4e9a\u592a\u7684\u5b58\u50a8\u603b\u7ecf\u7406\u517cVP\u3002\u8fd9\u662f\u4e00\u4e2a\u975e\u5e38\u597d\u7684\u5347\u804c\u673a\u4f1a\u3002AS400\u53d1\u5c55\u6709\u9650\uff0c\u5b58\u50a8\u8d8a\u6765\u8d8a\u70ed\uff0c\u4e5f\u80fd\u56de\u5f52\u4e2d\u56fd\uff0c\u4f4f\u5728\u4e00\u76f4\u54cd\u5f80\u7684\u4e0a\u6d77\uff0c\u662f\u6211\u4eba\u751f\u53e6\u4e00\u4e2a\u8f6c\u6369\u70b9\u3002");
    	wwb7.setWeiboIconUrl("http://tp4.sinaimg.cn/1000000007/180/1300778976/1");
    	wwb7.setJumpUrl("http://weibo.com/sampleuser06");
    	wwb7.setWeiboName("SampleUser06");
    	int weiboid7 = (int)DataBaseUtil.insertWeibo(wwb7, context);
    	
    	WidgetWeiboBean wwb8 = new WidgetWeiboBean();
    	wwb8.setContent("\u4e0a\u8bfe\u5b66\u5230 \"\u8bad\u5bfc\u98ce\u683c\"\uff081.\u76f4\u7387\u578b 2. \u9f13\u52b1\u578b 3. \u8003\u8651\u578b 4. \u7cfb\u7edf\u578b\uff09\u3002\u8fd9\u662f\u4f60\u6559\u5bfc\u5176\u4ed6\u4eba\u65f6\u4f60\u4f1a\u76f4\u63a5\u544a\u8bc9\uff0c\u6fc0\u52b1\uff0c\u51cf\u8f7b\u56f0\u96be\u6216\u662f\u901a\u8fc7\u8be6\u7ec6\u4e00\u6b65\u4e00\u90e8\u8bad\u5bfc\u3002\u6211\u505a\u5b8c\u6d4b\u8bd5\u53d1\u73b0\u81ea\u5df1\u662f\"\u9f13\u52b1\u578b\"\u3002\u4f60\u89c9\u5f97\u4f60\u662f\u4ec0\u4e48\u578b");
    	wwb8.setWeiboIconUrl("http://tp1.sinaimg.cn/1000000008/180/5600261303/1");
    	wwb8.setJumpUrl("http://weibo.com/sampleuser07");
    	wwb8.setWeiboName("SampleUser07");
    	int weiboid8 = (int)DataBaseUtil.insertWeibo(wwb8, context);
    	
    	WidgetWeiboBean wwb9 = new WidgetWeiboBean();
    	wwb9.setContent("\u9890\u548c\u56ed\u548c\u5706\u660e\u56ed\uff0c\u66fe\u7ecf\u662f\u6148\u79a7\u592a\u540e\u7684\u4e00\u5927\u7f6a\u72b6\u3002100\u591a\u5e74\u8fc7\u53bb\uff0c\u5386\u7ecf\u6b96\u6c11\u6218\u4e89\u8e42\u8e8f\uff0c\u53cd\u5012\u662f\u7ed9\u8fd9\u4e2a\u6c11\u65cf\u7559\u4e0b\u4e86\u4e00\u7b14\u8d22\u5bcc\u3002\u56db\u5927\u76db\u4f1a\u7684\u8d26\uff0c\u4e5f\u6709\u53e6\u5916\u7684\u7b97\u6cd5\u5427\uff1f");
    	wwb9.setWeiboIconUrl("http://tp2.sinaimg.cn/1000000009/180/5608365333/0");
    	wwb9.setJumpUrl("http://weibo.com/1000000009");
    	wwb9.setWeiboName("SampleUser08");
    	int weiboid9 = (int)DataBaseUtil.insertWeibo(wwb9, context);
    	
    	WidgetWeiboBean wwb10 = new WidgetWeiboBean();
    	wwb10.setContent("\u3010\u7ea2\u67a3\u5f00\u6c34\u7cd6\u7cbe\u6d78\u6ce1\u50ac\u719f\u3011\u73b0\u5728\u8f6e\u5230\u7ea2\u67a3\u4e86\uff01\u636e\u9f50\u9c81\u665a\u62a5\uff0c\u4e3a\u4f55\u539f\u672c9\u6708\u624d\u6210\u719f\u7684\u7ea2\u67a38\u6708\u5c31\u4e0a\u5e02\uff1f\u5546\u8d29\u5148\u5c06\u9752\u67a3\u5012\u8fdb\u7bee\u5b50\u540e\u653e\u8fdb\u70e7\u5f00\u7684\u5927\u9505\u4e2d\u7528\u6c34\u70eb\uff0c\u70eb\u8fc7\u540e\u7ea6\u534a\u5c0f\u65f6\u67a3\u4f1a\u6cdb\u7ea2\u6655\uff0c\u4e00\u5c0f\u65f6\u540e\u4f1a\u5168\u90e8\u53d8\u6df1\u7ea2\u3002\u540e\u5c06\u8fd9\u4e9b\u67a3\u653e\u8fdb\u542b\u6709\u7cd6\u7cbe\u3001\u751c\u871c\u7d20\u7b49\u201c\u6df7\u5408\u6db2\u201d\u91cc\u6d78\u6ce1\uff0c\u80fd\u4f7f\u67a3\u589e\u751c\u589e\u91cd\uff0c\u7ea65\u516c\u65a4\u9752\u67a3\u6d78\u540e\u4f1a\u91cd\u8fbe6\u516c\u65a4\u3002");
    	wwb10.setWeiboIconUrl("http://tp2.sinaimg.cn/1657236125/180/5606978745/1");
    	wwb10.setJumpUrl("http://weibo.com/gemag");
    	wwb10.setWeiboName("\u73af\u7403\u4f01\u4e1a\u5bb6\u6742\u5fd7");
    	int weiboid10 = (int)DataBaseUtil.insertWeibo(wwb10, context);
	}
	
	/**  模拟软件数据  */
	private static void initSoft(Context context){
		// Ten soft entries inserted in order. Each sets a cover URL array, jump URL, size, name,
		// description, version, icon URL and type, and again no task time, task id, bean id or
		// read state.
		WidgetSoftBean wsb = new WidgetSoftBean();
    	// Cover arrays vary in length: three or two entries here and four for the ninth entry. The
    	// bean takes a String array rather than one URL, the same shape the placeholder rows in
    	// getWidgetSoftList pass in.
    	wsb.setSoftCoverImageUrl(new String[]{
    			"http://static.nduoa.com/apk/42/42884/0.watermark.jpg",
        		"http://static.nduoa.com/apk/42/42884/1.watermark.jpg",
        		"http://static.nduoa.com/apk/42/42884/4.watermark.jpg"});
    	wsb.setJumpUrl("http://www.nduoa.com/apk/detail/42884");
    	// Size and version are stored as display text such as "2.3M" and "1.0.220", not as
    	// numbers, so they compare as strings if compared at all.
    	wsb.setSize("2.3M");
    	wsb.setSoftName("\u7c73\u804a");
    	wsb.setDescribe("\u7c73\u804a\uff0c\u624b\u673a\u514d\u8d39\u77ed\u4fe1\u53ca\u8bed\u97f3\u5bf9\u8bb2\u673a\u3002\u5c0f\u7c73\u79d1\u6280\u51fa\u54c1\u7684\u8de8\u5e73\u53f0\u3001\u8de8\u8fd0\u8425\u5546\u7684\u624b\u673a\u7aef\u77ed\u4fe1\u5de5\u5177\uff0c\u8ba9\u4f60\u4f53\u4f1a\u5230\u77ed\u4fe1\u7684\u65b0\u73a9\u6cd5\u3002\u4f7f\u7528\u7c73\u804a\uff0c\u53ea\u8981\u4f60\u7684\u624b\u673a\u80fd\u4e0a\u7f51\uff0c\u4e0d\u82b1\u94b1\u5c31\u53ef\u4ee5\u514d\u8d39\u53d1\u77ed\u4fe1\uff0c\u8bed\u97f3\u804a\u5929\u5bf9\u8bb2\uff0c\u8ddf\u4f60\u624b\u673a\u4e2d\u7684\u8054\u7cfb\u4eba\u8fdb\u884c\u5b9e\u65f6\u7684\u6c9f\u901a\u3002\u3002");
    	wsb.setVersion("1.0.220");
    	wsb.setSoftIconUrl("http://static.nduoa.com/apk/42/42884/logo.png");
    	wsb.setSoftType("\u901a\u8baf\u7f51\u7edc");
    	// Same narrowing cast as the other init helpers, applied to each insertSoft result.
    	int softid1 = (int)DataBaseUtil.insertSoft(wsb, context);
    	
    	WidgetSoftBean wsb2 = new WidgetSoftBean();
    	wsb2.setSoftCoverImageUrl(new String[]{
    			"http://static.nduoa.com/apk/43/43970/1.watermark.jpg",
        		"http://static.nduoa.com/apk/43/43970/0.watermark.jpg"});
    	wsb2.setJumpUrl("http://www.nduoa.com/apk/detail/43970");
    	wsb2.setSize("5.81M");
    	wsb2.setSoftName("QQ HD mini\uff08\u4e03\u5bf8\u53ca\u4ee5\u4e0b\u5e73\u677f\u7535\u8111\u4e13\u7528\uff09");
    	wsb2.setDescribe("QQ HD mini \u662f\u817e\u8baf\u516c\u53f8\u4e13\u4e3a Android Pad \u8bbe\u8ba1\u5f00\u53d1\u7684\u4e00\u6b3e\u5373\u65f6\u901a\u4fe1\u8f6f\u4ef6\uff0c\u9002\u54087\u5bf8\u4ee5\u53ca\u66f4\u5c0f\u5c4f\u5e55\u5c3a\u5bf8\u7684\u5e73\u677f\u7535\u8111\u4f7f\u7528\uff0c\u4e3b\u8981\u9002\u914d1024*600\u7684\u5206\u8fa8\u7387\uff08\u5982\u4e09\u661fP1000\u3001HTC flyer\uff09\uff0c\u5176\u4ed6800*480\u4ee5\u4e0a\u7684\u5206\u8fa8\u7387\u4e5f\u80fd\u591f\u4f7f\u7528\u3002\u5168\u65b0\u89c6\u9891\u529f\u80fd\u8ba9\u4f60\u548c\u4f60\u7684\u597d\u53cb\u968f\u65f6\u968f\u5730\u60f3\u89c1\u5c31\u89c1\uff0c\u4e0d\u7ba1\u662f iPhone\u3001Android\u624b\u673a\uff0c\u8fd8\u662f PC \u7aef\uff08\u9700\u524d\u5f80http://mobile.qq.com/v/\u4e0b\u8f7d\u5bf9\u5e94\u6700\u65b0\u7248\u672c\uff09\u90fd\u80fd\u5b9e\u73b0\u89c6\u9891\u4e92\u901a\u4e86\u30021.2\u7248\u672c\u6b63\u5f0f\u652f\u6301\u6a2a\u7ad6\u5c4f\u5207\u6362\u548c\u6362\u80a4\uff0c\u4e0d\u7ba1\u662f\u53d1\u56fe\u7247\u3001\u73a9\u5e94\u7528\u3001\u4e0a\u7a7a\u95f4\u3001\u770b\u65b0\u95fb\uff0c\u90fd\u80fd\u5728\u8fd9\u91cc\u5f97\u5230\u5b8c\u7f8e\u4f53\u9a8c\u3002");
    	wsb2.setVersion("1.2");
    	wsb2.setSoftIconUrl("http://static.nduoa.com/apk/43/43970/icon.png");
    	wsb2.setSoftType("\u901a\u8baf\u7f51\u7edc");
    	int softid2 = (int)DataBaseUtil.insertSoft(wsb2, context);
    	
    	WidgetSoftBean wsb3 = new WidgetSoftBean();
    	wsb3.setSoftCoverImageUrl(new String[]{
    			"http://static.nduoa.com/apk/44/44017/2.watermark.jpg",
        		"http://static.nduoa.com/apk/44/44017/3.watermark.jpg"});
    	wsb3.setJumpUrl("http://www.nduoa.com/apk/detail/44017");
    	wsb3.setSize("3.35M");
    	wsb3.setSoftName("GO \u77ed\u4fe1\u52a0\u5f3a\u7248");
    	wsb3.setDescribe("GO\u77ed\u4fe1\u52a0\u5f3a\u7248\u662f\u4e00\u6b3e\u5b8c\u5168\u514d\u8d39\u3001\u754c\u9762\u9177\u70ab\u3001\u652f\u6301\u6c14\u6ce1\u5f0f/\u5217\u8868\u4f1a\u8bdd\u754c\u9762\u3001\u652f\u6301\u53d1\u9001GO\u5f69\u4fe1\u3001\u652f\u6301\u6765\u4fe1\u5373\u663e\u5f39\u7a97\u3001\u62e5\u6709\u4fe1\u606f\u5907\u4efd/\u6062\u590d\u529f\u80fd\u3001\u652f\u6301\u5b89\u5168\u9501\u52a0\u5bc6/\u9ed1\u540d\u5355\uff0c\u652f\u6301\u6587\u4ef6\u5939\u7ba1\u7406\u3001\u62e5\u6709\u4e30\u5bcc\u4e2a\u6027\u5316\u8bbe\u7f6e\u7684 android \u77ed\u4fe1\u5e94\u7528\u3002");
    	wsb3.setVersion("3.64");
    	wsb3.setSoftIconUrl("http://static.nduoa.com/apk/44/44017/jb_smsmms.png");
    	wsb3.setSoftType("\u901a\u8baf\u7f51\u7edc");
    	int softid3 = (int)DataBaseUtil.insertSoft(wsb3, context);
    	
    	WidgetSoftBean wsb4 = new WidgetSoftBean();
    	wsb4.setSoftCoverImageUrl(new String[]{
    			"http://static.nduoa.com/apk/39/39733/1.watermark.jpg",
        		"http://static.nduoa.com/apk/39/39733/4.watermark.jpg",
        		"http://static.nduoa.com/apk/39/39733/2.watermark.jpg"});
    	wsb4.setJumpUrl("http://www.nduoa.com/apk/detail/39733");
    	wsb4.setSize("2.29M");
    	wsb4.setSoftName("\u8d85\u7ea7\u77ed\u4fe1");
    	wsb4.setDescribe("\u8d85\u7ea7\u77ed\u4fe1\u662f\u4e00\u6b3e\u4e3a Android \u624b\u673a\u5f00\u53d1\u7684\u4e00\u6b3e\u77ed\u4fe1\u589e\u5f3a\u5de5\u5177\uff0c\u652f\u6301\u77ed\u4fe1\u7684\u53d1\u9001\uff0c\u4f17\u591a\u9009\u9879\u53ef\u4ee5\u8bbe\u7f6e\uff0c\u5e76\u4e14\u652f\u6301\u4e0d\u540c\u7684\u754c\u9762\u98ce\u683c\uff0c\u652f\u6301\u6839\u636e\u5173\u952e\u5b57\u641c\u7d22\u77ed\u4fe1\uff0c\u5206\u7ec4\u7fa4\u53d1\u77ed\u4fe1\u7b49\u3002");
    	wsb4.setVersion("3.9.8.1");
    	wsb4.setSoftIconUrl("http://static.nduoa.com/apk/39/39733/ic_handcent.png");
    	wsb4.setSoftType("\u901a\u8baf\u7f51\u7edc");
    	int softid4 = (int)DataBaseUtil.insertSoft(wsb4, context);
    	
    	WidgetSoftBean wsb5 = new WidgetSoftBean();
    	wsb5.setSoftCoverImageUrl(new String[]{
    			"http://img0.pconline.com.cn/pconline/1108/05/2492838_1.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/05/2492838_2.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/05/2492838_3.jpg"});
    	wsb5.setJumpUrl("http://www.pconline.com.cn/AndroidSoft/gameinfo/tyjj/1108/2492838.html");
    	wsb5.setSize("100M");
    	wsb5.setSoftName("\u4e00\u8d77\u9ad8\u5c14\u592b");
    	wsb5.setDescribe("\u4e00\u8d77\u9ad8\u5c14\u592b (Let's Golf!)\u662f \u4e00\u6b3e\u4f53\u80b2\u7ade\u6280\u6e38\u620f\u3002\u8fd1\u4e4e\u5b8c\u7f8e\u7684\u753b\u9762\u8868\u73b0\uff0c\u723d\u6717\u660e\u5feb\u7684\u97f3\u4e50\u3001\u6325\u6746\u51fb\u7403\u90a3\u79cd\u6781\u5176\u6709\u7206\u53d1\u529b\u7684\u97f3\u6548\uff0c\u4e2a\u6027\u5316\u7684\u64cd\u63a7\u8bbe\u7f6e\u90fd\u53e6\u73a9\u5bb6\u773c\u524d\u4e00\u4eae\u3002\u6574\u4f53\u6e38\u620f\u4ee5\u5361\u901a\u98ce\u683c\u4e3a\u4e3b\uff0c\u914d\u5408\u53ef\u4f9b\u73a9\u5bb6\u81ea\u4e3b\u9009\u62e9\u7684\u4e24\u79cd\u622a\u7136\u4e0d\u540c\u7684\u64cd\u4f5c\u65b9\u5f0f\uff0c\u53ef\u4ee5\u4f7f\u5e7f\u5927\u7684\u624b\u673a\u73a9\u5bb6\u8f7b\u677e\u5730\u4f53\u9a8c\u9ad8\u5c14\u592b\u7684\u4e50\u8da3\u3002");
    	wsb5.setVersion("3.2.8");
    	wsb5.setSoftIconUrl("http://img0.pconline.com.cn/pconline/AndroidSoft/gameinfo/tyjj/1108/1_3.jpg");
    	wsb5.setSoftType("\u4f53\u80b2\u7ade\u6280");
    	int softid5 = (int)DataBaseUtil.insertSoft(wsb5, context);
    	
    	WidgetSoftBean wsb6 = new WidgetSoftBean();
    	wsb6.setSoftCoverImageUrl(new String[]{
    			"http://img0.pconline.com.cn/pconline/1108/01/2487920_1.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/01/2487920_2.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/01/2487920_4.jpg"});
    	wsb6.setJumpUrl("http://www.pconline.com.cn/AndroidSoft/gameinfo/yzxx/1108/2487920.html");
    	wsb6.setSize("12.4M");
    	wsb6.setSoftName("\u6124\u6012\u7684\u5c0f\u9e1f Rio");
    	wsb6.setDescribe("\u6124\u6012\u7684\u5c0f\u9e1f Rio (Angry Birds Rio) \u539f\u7248\u7684\u6124\u6012\u5c0f\u9e1f\u89d2\u8272\u5c06\u88ab\u7ed1\u67b6\u5230\u4e00\u5ea7\u9b54\u6cd5\u57ce\u5e02\uff0c\u5b83\u4eec\u4e00\u8def\u8eb2\u8fc7\u6355\u730e\u8005\u7684\u8ffd\u8e2a\uff0c\u62a2\u6551\u51fa\u81ea\u5df1\u7684\u540c\u4f34Blu\u548cJewel\u8fd9\u4e24\u4e2a\u300aRio\u300b\u7535\u5f71\u4e2d\u7684\u4e3b\u89d2\u3002\u8be5\u6e38\u620f\u65f6\u95f4\u957f \u8fbe\u6570\u5c0f\u65f6\uff0c\u662f\u57fa\u4e8e\u7269\u7406\u7684\u62c6\u9664\u6311\u6218\u4efb\u52a1\uff0c\u4e0e\u7535\u5f71\u60c5\u8282\u9887\u6709\u5173\u8054.Angry Birds Rio\u6bcf\u4e00\u4e2a\u6708\u66f4\u65b0\u4e00\u4e2a\u7279\u522b\u7248\u672c\uff0c\u4e0a\u4e2a\u6708\u66f4\u65b0\u76845\u6708\u53f7\u4e5f\u662f\u589e\u52a0\u4e8615\u4e2a\u65b0\u7684\u5173\u5361\uff0c\u4eca\u5929\u8fd9\u4e2a\u516d\u6708\u4efd\u7248\u672c\u4e5f\u4e00\u6837\uff01\u52a0\u5165\u65b0\u7684\u5c0f\u9e1f\u548c\u65b0\u7684\u5173\u5361\u548c\u4e3b\u9898\uff01");
    	wsb6.setVersion("1.2.2");
    	wsb6.setSoftIconUrl("http://img0.pconline.com.cn/pconline/phonesoft/iPhone/softinfo/1108/1_8.jpg");
    	wsb6.setSoftType("\u76ca\u667a\u4f11\u95f2");
    	int softid6 = (int)DataBaseUtil.insertSoft(wsb6, context);
    	
    	WidgetSoftBean wsb7 = new WidgetSoftBean();
    	wsb7.setSoftCoverImageUrl(new String[]{
    			"http://img0.pconline.com.cn/pconline/1108/09/2495135_mzl.gzhrzcdi.320x480-75.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/09/2495135_mzl.nsynjlap.320x480-75.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/09/2495135_mzl.tqeinkby.320x480-75.jpg"});
    	wsb7.setJumpUrl("http://apk.pconline.com.cn/gameinfo/jsby/1108/2495135.html");
    	wsb7.setSize("789M");
    	wsb7.setSoftName("\u5f69\u8679\u516d\u53f7");
    	wsb7.setDescribe("\u5f69\u8679\u516d\u53f7(Tom Clancy's Rainbow Six) \u5e94\u8be5\u5c5e\u4e8e\u7b2c\u4e00\u4eba\u79f0\u5c04\u51fb\u6e38\u620f\uff0c\u4f46\u662f\uff0c\u5b83\u53c8\u548c\u4e00\u822c\u610f\u4e49\u4e0a\u7684\u7b2c\u4e00\u4eba\u79f0\u5c04\u51fb\u6e38\u620f\u6709\u6240\u4e0d\u540c\uff0c\u66f4\u4fa7\u91cd\u4e8e\u6218\u672f\u5c42\u6b21\u4e0a\u7684\u7b56\u7565\u3002\u5728\u6e38\u620f\u4e2d\uff0c\u4f60\u6307\u6325\u7740\u4e00\u652f\u7cbe\u9510\u7684\u53cd\u6050\u6016\u5c0f\u5206\u961f\uff0c\u5728\u5168\u4e16\u754c\u5c65\u884c\u7740\u6253\u51fb\u6050\u6016\u4e3b\u4e49\u5206\u5b50\u7684\u795e\u5723\u4f7f\u547d\u3002");
    	wsb7.setVersion("1.0.1");
    	wsb7.setSoftIconUrl("http://img0.pconline.com.cn/pconline/AndroidSoft/gameinfo/jsby/1108/caihong.jpg");
    	wsb7.setSoftType("\u63a2\u9669\u6e38\u620f");
    	int softid7 = (int)DataBaseUtil.insertSoft(wsb7, context);
    	
    	WidgetSoftBean wsb8 = new WidgetSoftBean();
    	wsb8.setSoftCoverImageUrl(new String[]{
    			"http://img.pconline.com.cn/images/upload/upc/tx/itbbs/1108/10/c0/8601395_1312913326434_1024x1024it.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/10/2496547_mzl.gbbahmwy.320x480-75.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/10/2496547_mzl.jtcmoaxo.320x480-75.jpg"});
    	wsb8.setJumpUrl("http://apk.pconline.com.cn/gameinfo/yzxx/1108/2496547.html");
    	wsb8.setSize("12.86M");
    	wsb8.setSoftName("\u5f39\u529b\u8001\u9f20");
    	wsb8.setDescribe("\u53c8\u662f\u4e00\u6b3e\u753b\u9762\u7cbe\u7f8e\u7684\u7269\u7406\u5b66\u6e38\u620f\uff0c\u8fd9\u6b21\u7684\u6e38\u620f\u8fd0\u7528\u7684\u4e0d\u662f\u91cd\u529b\uff0c\u800c\u662f\u5f39\u529b\u3002\u6e38\u620f\u8fc7\u5173\u7684\u96be\u5ea6\u5e76\u4e0d\u5927\uff0c\u4f46\u5982\u679c\u9879\u6536\u96c6\u5176\u6240\u6709\u7684\u7269\u54c1\u5b8c\u7f8e\u901a\u5173\u8fd8\u662f\u6709\u4e00\u5b9a\u96be\u5ea6\u7684\u3002\u6e38\u620f\u4e2d\uff0c\u6211\u4eec\u63a7\u5236\u7684\u8001\u9f20\u53ef\u4ee5\u5728\u7eff\u8272\u7684\u9489\u5b50\u4e4b\u95f4\u8df3\u8dc3\uff0c\u7528\u5c3e\u5df4\u6302\u4f4f\u9489\u5b50\u3002\u6211\u4eec\u76ee\u6807\u662f\u5c3d\u91cf\u7684\u6536\u96c6\u9014\u4e2d\u6240\u6709\u7684\u5976\u916a\uff0c\u6700\u7ec8\u8e22\u98de\u53ef\u6076\u7684\u732b\u54aa\u3002\u559c\u6b22\u6b64\u7c7b\u6e38\u620f\u7684\u670b\u53cb\u53ef\u4e0d\u8981\u9519\u8fc7\u54e6\uff01");
    	wsb8.setVersion("1.0.42");
    	wsb8.setSoftIconUrl("http://img0.pconline.com.cn/pconline/AndroidSoft/gameinfo/yzxx/1108/tanli.jpg");
    	wsb8.setSoftType("\u76ca\u667a\u4f11\u95f2");
    	int softid8 = (int)DataBaseUtil.insertSoft(wsb8, context);
    	
    	WidgetSoftBean wsb9 = new WidgetSoftBean();
    	wsb9.setSoftCoverImageUrl(new String[]{
    			"http://img0.pconline.com.cn/pconline/1108/01/2487921_1.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/01/2487921_2.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/01/2487921_3.jpg",
        		"http://img0.pconline.com.cn/pconline/1108/01/2487921_4.jpg"});
    	wsb9.setJumpUrl("http://dl.pconline.com.cn/download/75097.html");
    	wsb9.setSize("174M");
    	wsb9.setSoftName("\u6781\u54c1\u98de\u8f6613");
    	wsb9.setDescribe("\u300a\u6781\u54c1\u98de\u8f66\u300b\u7cfb\u5217\u5728\u5168\u7403\u62e5\u6709\u6570\u5343\u4e07\u7684\u9500\u91cf\uff0c\u723d\u5feb\u7684\u9a7e\u9a76\u611f\u53ca\u51fa\u8272\u7684\u753b\u9762\u8868\u73b0\uff0c\u83b7\u5f97\u4e86\u4f17\u591a\u8d5b\u8f66 \u7231\u597d\u8005\u7684\u8ffd\u6367\u3002 \u6781\u54c1\u98de\u8f66\u62e5\u6709\u76ee\u524d\u8d5b\u8f66\u6e38\u620f\u7684\u6700\u4f73\u753b\u9762\uff0c\u8d85\u9177\u7684\u753b\u9762\u6548\u679c\u76f4\u903cPSP\u6e38\u620f\uff0c\u5b83\u5229\u7528\u4e86android \u7684\u7269\u7406\u5f15\u64ce\uff0c\u901a\u8fc7\u5bf9iPhone\u7684\u5de6\u53f3\u503e\u659c\u89d2\u5ea6\u6765\u63a7\u5236\u65b9\u5411\uff0c\u73a9\u5bb6\u76f4\u63a5\u5c06android\u624b\u673a\u5f53\u4f5c\u65b9\u5411\u76d8\u64cd\u63a7\uff0c\u6e38\u620f\u6027\u66f4\u80dc\u4e00\u7b79\u3002");
    	wsb9.setVersion("1.0.67");
    	wsb9.setSoftIconUrl("http://img0.pconline.com.cn/pconline/phonesoft/iPhone/softinfo/1108/1_9.jpg");
    	wsb9.setSoftType("\u8d5b\u8f66\u7ade\u901f");
    	int softid9 = (int)DataBaseUtil.insertSoft(wsb9, context);
    	
    	WidgetSoftBean wsb10 = new WidgetSoftBean();
    	wsb10.setSoftCoverImageUrl(new String[]{
    			"http://img0.pconline.com.cn/pconline/1107/27/2482595_110715_gun02.jpg",
        		"http://img0.pconline.com.cn/pconline/1107/27/2482595_110715_gun03.jpg",
        		"http://img0.pconline.com.cn/pconline/1107/27/2482595_110715_gun06.jpg"});
    	wsb10.setJumpUrl("http://img0.pconline.com.cn/pconline/1107/27/2482595_qiangpaoyurongyao.apk");
    	wsb10.setSize("9.89M");
    	wsb10.setSoftName("\u67aa\u70ae\u4e0e\u8363\u8000");
    	wsb10.setDescribe("\u5854\u9632\uff0c\u4e00\u4e2a\u5728\u624b\u6e38\u754c\u7099\u624b\u53ef\u70ed\u7684\u6e38\u620f\u7c7b\u578b\u3002\u4e0d\u5c11\u4eba\u56e0\u4e3a\u5854\u9632\u800c\u751a\u81f3\u653e\u5f03\u4e86\u7535\u8111\u4e0a\u7684\u5404\u79cd\u5927\u4f5c\uff0c\u6574\u5929\u5c31\u5bf9\u7740\u624b\u673a\u7684\u5c4f\u5e55\u3002\u7b14\u8005\u5bbf\u820d\u5c31\u6709\u4e00\u4e2a\u4eba\u7ecf\u5e38\u73a9\u624b\u673a\u6e38\u620f\uff0c\u66fe\u7ecf\u6709\u4e00\u5929\u7b14\u8005\u7a81\u7136\u5bf9\u4ed6\u73a9\u7684\u6e38\u620f\u5f88\u611f\u5174\u8da3\u3002\u6240\u4ee5\u5c31\u95ee\u4e86\u95ee\u4ed6\u5230\u5e95\u662f\u4ec0\u4e48\u6e38\u620f\u8ba9\u4ed6\u5982\u6b64\u6c89\u8ff7\uff0c\u4e8e\u662f\u4ed6\u5c31\u7ed9\u7b14\u8005\u63a8\u8350\u4e86\u8fd9\u6b3e\u6e38\u620f\uff0d\uff0d\u300a\u67aa\u70ae\u4e0e\u8363\u8000\u300b\u3002");
    	wsb10.setVersion("1.0.0");
    	wsb10.setSoftIconUrl("http://img0.pconline.com.cn/pconline/AndroidSoft/gameinfo/cljm/1108/1_4.jpg");
    	wsb10.setSoftType("\u7b56\u7565\u89e3\u5bc6");
    	int softid10 = (int)DataBaseUtil.insertSoft(wsb10, context);
	}

	/**
	 * @return the newstBookData
	 */
	public static WidgetBookBean getNewstBookData() {
		// Builds a new bean on each call, so one caller's changes do not reach another's copy. Its
		// fields match the fifth entry of getWidgetBookList, bean id -5 included.
		WidgetBookBean wbb = new WidgetBookBean();
		wbb.setBookName("\u72fc\u56fe\u817e");
    	wbb.setAuthor("\u59dc\u620e");
    	wbb.setBookType("\u60ac\u7591");
    	// Placeholder key at index 4, which getFakeBookCover resolves to
    	// RESOURCE_FAKE_BOOK_ICON_ARRARY[4].
    	wbb.setBookIconUrl(FAKE_BOOK_COVER_URL_ARRARY[4]);
    	wbb.setDescribe("\u300a\u72fc\u56fe\u817e\u300b\u4e00\u4e66\u7531\u51e0\u5341\u4e2a\u6709\u673a\u8fde\u8d2f\u7684\u201c\u72fc\u6545\u4e8b\u201d\u4e00\u6c14\u5475\u6210\uff0c\u60c5\u8282\u7d27\u5f20\u6fc0\u70c8\u800c\u53c8\u65b0\u5947\u795e\u79d8\u3002\u8bfb\u8005\u53ef\u4ece\u4e66\u4e2d\u6bcf\u4e00\u7bc7\u7ae0\u3001\u6bcf\u4e2a\u7ec6\u8282\u4e2d\u652b\u53d6\u5f3a\u70c8\u7684\u9605\u8bfb\u5feb\u611f\uff0c\u4ee4\u4eba\u6b32\u7f62\u4e0d\u80fd\u3002\u90a3\u4e9b\u7cbe\u7075\u4e00\u822c\u7684\u8499\u53e4\u8349\u539f\u72fc\u968f\u65f6\u4ece\u4e66\u4e2d\u547c\u5578\u800c\u51fa\uff1a\u72fc\u7684\u6bcf\u4e00\u6b21\u4fa6\u5bdf\u3001\u5e03\u9635\u3001\u4f0f\u51fb\u3001\u5947\u88ad\u7684\u9ad8\u8d85\u6218\u672f;\u72fc\u5bf9\u6c14\u8c61\u3001\u5730\u5f62\u7684\u5de7\u5999\u5229\u7528\uff1b\u72fc\u7684\u89c6\u6b7b\u5982\u5f52\u548c\u4e0d\u5c48\u4e0d\u6320\uff1b\u72fc\u65cf\u4e2d\u7684\u53cb\u7231\u4eb2\u60c5\uff1b\u72fc\u4e0e\u8349\u539f\u4e07\u7269\u7684\u5173\u7cfb\uff1b\u5014\u5f3a\u53ef\u7231\u7684\u5c0f\u72fc\u5728\u5931\u53bb\u81ea\u7531\u540e\u8270\u96be\u7684\u6210\u957f\u8fc7\u7a0b\u3002\u5728\u4eba\u5fc3\u6d6e\u8e81\u7684\u65f6\u4ee3\uff0c\u6bcf\u4e00\u6b21\u770b\u300a\u72fc\u56fe\u817e\u300b\uff0c\u8ba9\u601d\u7ef4\u7a7f\u8d8a\u65f6\u7a7a\uff0c\u63ed\u53bb\u8868\u8c61\uff0c\u5265\u51fa\u672c\u8d28\uff0c\u6bcf\u4e00\u6b21\u90fd\u80fd\u5f97\u5230\u5fc3\u7075\u7684\u5347\u534e\u3002  ");
    	wbb.setSize("600KB");
    	wbb.setJumpUrl("http://novel.iask.cn/read.php?chapterurl=aHR0cDovL3d3dy5jdWl3ZWlqdS5jb20vZmlsZXMvYXJ0aWNsZS9odG1sLzEzLzEzNTU2LzIzNzI1OC5odG1s&url=aHR0cDovL3d3dy5jdWl3ZWlqdS5jb20vZmlsZXMvYXJ0aWNsZS9odG1sLzEzLzEzNTU2L2luZGV4Lmh0bWw=&id=189662&page=1&q=");
    	// A fixed date-time string parsed by TimeManager.DateToLong, so every call yields the same
    	// task time, and it is the same string the book, weibo and soft list getters use.
    	wbb.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
    	// Read state 1 is set on every bean from the book, weibo, soft, favorable and recommend
    	// getters; the advert and preferential getters set none.
    	wbb.setReadState(1);
    	// Task id 0 is set on every placeholder bean that sets a task id.
    	wbb.setTaskId(0);
    	// The getters number their beans with negative ids: books -1 to -5, weibo -6 to -11, soft
    	// -12 to -16, favorable -17, recommend -18. This one reuses -5 from the book list.
    	wbb.setBeanId(-5);
		return wbb;
	}

	/**
	 * @return the newstWeiboData
	 */
	public static WidgetWeiboBean getNewstWeiboData() {
		// New bean per call, equal in name, content, jump URL, icon key, task time, read state and
		// id to the sixth entry of getWidgetWeiboList.
		WidgetWeiboBean wwb = new WidgetWeiboBean();
		wwb.setWeiboName("\u65b0\u6d6a\u5a31\u4e50");
		wwb.setContent("\u63d0\u4f9b\u6bcf\u65e5\u6700\u65b0\u5a31\u4e50\u8d44\u8baf\u3001\u660e\u661f\u516b\u5366\u3001\u5f71\u89c6\u5927\u7247\u3001\u514d\u8d39\u62a2\u7968\u6d3b\u52a8\uff0c\u5168\u592924\u5c0f\u65f6\u5373\u65f6\u53d1\u5e03\u3002");
		wwb.setJumpUrl("http://weibo.cn/dpool/ttt/home.php?uid=1642591402&d=entpaparazzi&wm=8001_0011");
		// Index 5 is the last avatar key; getFakeWeiboIcon decodes the sixth weibo drawable for
		// it.
		wwb.setWeiboIconUrl(FAKE_WEIBO_ICON_URL_ARRARY[5]);
		wwb.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wwb.setReadState(1);
		wwb.setTaskId(0);
		// -11, the same id as the sixth weibo bean in getWidgetWeiboList.
		wwb.setBeanId(-11);
		return wwb;
	}

	/**
	 * @return the newstAdvertData
	 */
	public static AdvertBean getNewstAdvertData() {
		// Advert placeholder with a network jump URL but a placeholder image key; it sets no read
		// state, unlike the other getters.
		AdvertBean ab = new AdvertBean();
		ab.setAdvertTitle("\u6c83\u5728\u6821\u56ed");
		ab.setDescribe("\u6c83\u5728\u6821\u56ed\u4fc3\u6d88\u6d3b\u52a8");
		ab.setJumpUrl("http://wap.10010.com");
		// The only advert key; getFakeImageUrl sends it to getFakeAdvertCover because it contains
		// FAKE_ADVERT_COVER_URL.
		ab.setImageUrl(FAKE_ADVERT_COVER_URL_ARRARY[0]);
		ab.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		ab.setTaskId(0);
    	// -16 is also the id of the fifth soft entry in getWidgetSoftList and of getNewstSoftData,
    	// so these ids are not unique across bean kinds.
    	ab.setBeanId(-16);
		return ab;
	}

	/**
	 * @return the newstSoftData
	 */
	public static WidgetSoftBean getNewstSoftData() {
		// New soft bean per call, close to the fifth entry of getWidgetSoftList: same id, name,
		// jump URL, description and images, but different version, size and type strings.
		WidgetSoftBean wsb = new WidgetSoftBean();
		wsb.setSoftName("\u624b\u673a\u6dd8\u5b9d");
		wsb.setVersion("2.5.0");
		wsb.setSize("3.63M");
		wsb.setSoftType("\u7f51\u7edc");
		wsb.setJumpUrl("http://wap.17wo.cn/undownload.jsp?cpd=1407&ruid=1755");
		wsb.setDescribe("\u624b\u673a\u6dd8\u5b9d\u662f\u6dd8\u5b9d\u7f51\u4e13\u95e8\u4e3a\u667a\u80fd\u624b\u673a\u7528\u6237\u63a8\u51fa\u7684\u624b\u673a\u8d2d\u7269\u8f6f\u4ef6\uff0c\u5177\u6709\u5546\u54c1\u641c\u7d22\u3001\u6d4f\u89c8\u3001\u8d2d\u4e70\u3001\u6536\u85cf\u3001\u7269\u6d41\u67e5\u8be2\u3001\u65fa\u65fa\u5728\u7ebf\u6c9f\u901a\u7b49\u5728\u7ebf\u529f\u80fd\uff0c\u4e3a\u7528\u6237\u63d0\u4f9b\u5feb\u6377\u65b9\u4fbf\u7684\u8d2d\u7269\u65b0\u4f53\u9a8c\u3002\u7528\u624b\u673a\u6dd8\u5b9d\u80fd\u5b9e\u73b0\u6dd8\u5b9d\u7f51\u7ad9\u4e00\u6837\u7684\u529f\u80fd\uff0c\u662f\u6dd8\u53cb\u4eec\u7684\u4e0d\u4e8c\u4e4b\u9009\u3002");
		// Row 4 of the cover table, five keys, each resolved by getFakeSoftCover at [4][0] to
		// [4][4].
		wsb.setSoftCoverImageUrl(FAKE_SOFT_COVER_URL_ARRARY[4]);
		// Icon key 4, decoded from RESOURCE_FAKE_SOFT_ICON_ARRARY[4].
		wsb.setSoftIconUrl(FAKE_SOFT_ICON_URL_ARRARY[4]);
		wsb.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wsb.setReadState(1);
		wsb.setTaskId(0);
		// Shares -16 with getNewstAdvertData and the fifth soft list entry.
		wsb.setBeanId(-16);
		return wsb;
	}




	/**
	 * @return the favorableData
	 */
	public static WidgetFavorableBean getNewsFavorableData() {
		// Same field values as the only entry of getWidgetFavorableList, built afresh on each
		// call; it sets no jump URL, unlike the recommend getters.
		WidgetFavorableBean wfb = new WidgetFavorableBean();
		wfb.setBeanId(-17);
		wfb.setDescribe("\u7231\u6211\uff0c\u5c31\u628a i \u5e26\u56de\u5bb6\uff01\u5c06\u7231\u60c5\u8fdb\u884c\u5230\u5e95\uff0c\u6df1\u5733\u8054\u901a\u60c5\u4eba\u8282\u751c\u871c\u4f18\u60e0\uff1a1.\u51ed\u4f18\u60e0\u5238\u8d2d\u4e70iPhone4S\u7b49\u673a\u578b\u76f4\u964d200\u5143\uff0c0\u5143\u8d2d\u673a\uff0c\u8bdd\u8d39\u5168\u8fd4\uff0c\u53e6\u8d60\u7535\u5f71\u79682\u5f20\u30022.\u62db\u884c\u4fe1\u7528\u5361\u5206\u671f\u514d\u606f\u8d2d\u4e70iPhone4S\u518d\u8d60398\u5143\u5927\u793c\u5305\uff01\u6d3b\u52a8\u8be6\u60c5\uff1a\u6df1\u5733\u8054\u901a\u7f51\u4e0a\u5546\u57cehttp://www.75510010.com/qingrenjie");
		wfb.setFavorableName("\u7231\u6211\uff0c\u5c31\u628a i \u5e26\u56de\u5bb6");
		// Passes row 0, a one-key String array, as the cover URLs; its key resolves through
		// getFakeFavorableCover.
		wfb.setFavorableCoverImageUrl(FAKE_FAVORABLE_COVER_URL_ARRARY[0]);
		wfb.setFavorableIconUrl(FAKE_FAVORABLE_ICON_URL_ARRARY[0]);
		wfb.setTaskId(0);
		// Task time comes from a different fixed string than the one used by the book, weibo and
		// soft getters.
		wfb.setTaskTime(TimeManager.DateToLong("2012-2-14 10:00:00"));
		wfb.setReadState(1);
		return wfb;
	}
	
	/**
	 * Recommend counterpart of getNewsFavorableData: a new bean per call with the same values as
	 * the only entry of getWidgetRecommendList, id -18.
	 */
	public static WidgetRecommendBean getNewsRecommendData(){
		WidgetRecommendBean wfb = new WidgetRecommendBean();
		wfb.setBeanId(-18);
		wfb.setDescribe("\u8fce\u65b0\u6625\uff0c\u4eab\u6c83\u5927\u793c\uff0c\u559c\u95fb\u4e50\u89c1\u30022014\u5e741\u670810\u65e5\u52303\u670831\u65e5\u6d3b\u52a8\u671f\u95f4\uff0c\u53ea\u8981\u60a8\u8ba2\u8d2d\u8054\u901a\u89c6\u9891\u3001\u97f3\u4e50\u5b9a\u5411\u6d41\u91cf\u5305\u4ea7\u54c1\uff0c\u5373\u53ef\u4eab\u53d7\u9996\u4e24\u6708\u514d\u8d39\u4f18\u60e0\uff08\u81ea\u7136\u6708\uff0c\u4ece\u8ba2\u8d2d\u5f53\u6708\u8d77\u8ba1\u7b97\uff09\u3002\u89c6\u9891\u3001\u97f3\u4e50\u5b9a\u5411\u6d41\u91cf\u5305\uff0c\u5305\u62ec\uff1a\u60a6TV\u3001\u6c83\u97f3\u4e50\u3001\u97f3\u60a6\u53f0\u3001\u6c83\u591a\u7c73\u3001\u70ab\u94c3DIY\u3001\u9177\u72d7\u3001\u7231\u543c\u7b49\u3002\u6d3b\u52a8\u8be6\u60c5\u53ca\u6ce8\u610f\u4e8b\u9879\uff0c\u8bf7\u89c1\u672c\u6b21\u6d3b\u52a8\u5b98\u65b9\u5ba3\u4f20\u9875\u9762\u3002 http://e.17wo.cn/personal/productList3/00004443.html");
		wfb.setRecommendName("\u5b9a\u5411\u6d41\u91cf\u5305\u4e701\u90012\u4f18\u60e0\u5927\u793c");
		// Row 0 holds four keys, so the bean gets four cover images, each resolved by
		// getFakeRecommendCover at columns 0 to 3.
		wfb.setRecommendCoverImageUrl(FAKE_RECOMMEND_COVER_URL_ARRARY[0]);
		// Icon key 0, resolved by getFakeRecommendIcon to the single recommend drawable.
		wfb.setRecommendIconUrl(FAKE_RECOMMEND_ICON_URL_ARRARY[0]);
		wfb.setTaskId(0);
		wfb.setTaskTime(TimeManager.DateToLong("2014-1-24 10:00:00"));
		// The jump URL repeats the address embedded at the end of the description text, so a
		// change to one should be mirrored in the other.
		wfb.setJumpUrl("http://e.17wo.cn/personal/productList3/00004443.html");
		wfb.setReadState(1);
		return wfb;
	}

	/**
	 * @return the bookData
	 */
	public static List<WidgetBookBean> getWidgetBookList() {
		// Returns a new ArrayList of five books on each call, in bean id order -1 to -5, with
		// cover key k for book k.
		List<WidgetBookBean> bookList = new ArrayList<WidgetBookBean>();
		
		WidgetBookBean wbb = new WidgetBookBean();
    	wbb.setBookName("\u5200\u5c16");
    	wbb.setAuthor("\u9ea6\u5bb6");
    	wbb.setBookType("\u519b\u4e8b");
    	// Key 0; getFakeBookCover resolves it to RESOURCE_FAKE_BOOK_ICON_ARRARY[0].
    	wbb.setBookIconUrl(FAKE_BOOK_COVER_URL_ARRARY[0]);
    	wbb.setDescribe("\u300a\u5200\u5c16\u300b\u662f\u8305\u76fe\u6587\u5b66\u5956\u5f97\u4e3b\u9ea6\u5bb6\u8017\u65f6\u516b\u5e74\u6253\u9020\u7684\u4e00\u90e8\u5fc3\u8840\u4e4b\u4f5c\uff0c\u6839\u636e\u771f\u5b9e\u5386\u53f2\u4e8b\u4ef6\uff0c\u5fe0\u5b9e\u8fd8\u539f\u4e86\u4e2d\u5171\u738b\u724c\u7279\u5de5\u5c18\u5c01\u4e03\u5341\u5e74\u7684\u4f20\u5947\u6545\u4e8b\u3002");
    	wbb.setSize("300KB");
    	wbb.setJumpUrl("http://book.sina.cn/prog/wapsite/books/vipchl.php?bid=185639&f=list&vt=3");
    	// All five books share this one task time, so task time alone does not tell them apart.
    	wbb.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
    	wbb.setTaskId(0);
    	wbb.setBeanId(-1);
    	wbb.setReadState(1);
    	// Insertion order is list order; nothing sorts the list afterwards.
    	bookList.add(wbb);
		
		WidgetBookBean wbb2 = new WidgetBookBean();
    	wbb2.setBookName("\u4eba\u751f\u82e5\u53ea\u5982\u521d\u89c1");
    	wbb2.setAuthor("\u5b89\u610f\u5982");
    	wbb2.setBookType("\u8a00\u60c5");
    	wbb2.setBookIconUrl(FAKE_BOOK_COVER_URL_ARRARY[1]);
    	wbb2.setDescribe("\u8fd9\u662f\u4e00\u672c\u4e0d\u7518\u4e8e\u6df9\u6ca1\u5728\u6d69\u701a\u4e66\u6d77\u4e2d\u7684\u4e66\u3002\u5979\u4f3c\u5728\u8c08\u8bd7\u8bcd\uff0c\u53c8\u4f3c\u5728\u8c08\u98ce\u6708\u3002\u5979\u4e0d\u62d8\u6ce5\u4e8e\u5bf9\u53e4\u5178\u8bd7\u8bcd\u5b57\u9762\u7684\u7406\u89e3\uff0c\u4e5f\u975e\u4f20\u7edf\u610f\u4e49\u4e0a\u7684\u7b80\u5355\u8d4f\u6790\uff0c\u800c\u662f\u4e00\u79cd\u98ce\u683c\u72ec\u7279\u3001\u611f\u60c5\u4e30\u5bcc\u7684\u6563\u6587\u968f\u7b14\u3002\u5979\u7528\u6e05\u4e3d\u3001\u611f\u6027\u7684\u7b14\u8c03\uff0c\u914d\u4ee5\u4f18\u96c5\u3001\u98d8\u9038\u7684\u63d2\u56fe\uff0c\u63cf\u7ed8\u51fa\u4e00\u5e55\u5e55\u53e4\u5178\u8bd7\u8bcd\u80cc\u540e\u552f\u7f8e\u3001\u52a8\u4eba\u7684\u5386\u53f2\u7231\u60c5\u753b\u5377\uff0c\u5f15\u9886\u8bfb\u8005\u503e\u542c\u4e00\u6bb5\u6bb5\u7ecf\u5178\u3001\u9707\u64bc\u7684\u6d6a\u6f2b\u5f80\u4e8b\u3002\u8bd7\u4eba\uff0c\u8bcd\u4eba\uff0c\u51f8\u73b0\u5176\u65f7\u4e16\u5947\u624d\u4e0e\u81f3\u771f\u6027\u60c5\u3002\u624d\u5b50\uff0c\u4f73\u4eba\uff0c\u4f3c\u7b11\u975e\u7b11\u7684\u5ae3\u7136\uff0c\u6267\u8ff7\u4e0d\u6094\u7684\u51db\u7136\uff0c\u5fc3\u7167\u4e0d\u5ba3\u7684\u91ca\u7136\uff0c\u8ba9\u6211\u4eec\u5728\u60b2\u559c\u4ea4\u52a0\u4e2d\u604d\u7136\u2026\u2026 ");
    	wbb2.setSize("234KB");
    	wbb2.setJumpUrl("http://iread.wo.com.cn/pps/s.do?pg=r&pd=280000003&gd=4082&ad=001&cd=6065&fd=9253&nd=188579&rd=10004767&fc=28000000&pn=1");
    	wbb2.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
    	wbb2.setTaskId(0);
    	wbb2.setBeanId(-2);
    	wbb2.setReadState(1);
    	bookList.add(wbb2);
		
		WidgetBookBean wbb3 = new WidgetBookBean();
    	wbb3.setBookName("\u9b3c\u5439\u706f");
    	wbb3.setAuthor("\u5929\u4e0b\u9738\u5531");
    	wbb3.setBookType("\u60ac\u7591");
    	wbb3.setBookIconUrl(FAKE_BOOK_COVER_URL_ARRARY[2]);
    	wbb3.setDescribe("\u795e\u79d8\u7684\u5854\u514b\u62c9\u739b\u5e72\uff0c\u8be1\u8c32\u7684\u7cbe\u7edd\u53e4\u56fd\uff0c\u6251\u6714\u8ff7\u79bb\u7684\u9b3c\u6d1e\u4f20\u8bf4\uff0c\u897f\u57df\u4e09\u5341\u516d\u56fd\u5171\u540c\u7684\u5669\u68a6\u3002\u6545\u4e8b\u4ee5\u4e00\u672c\u5bb6\u4f20\u7684\u79d8\u4e66\u6b8b\u5377\u4e3a\u5f15\uff0c\u8bb2\u8ff0\u4e09\u4f4d\u5f53\u4ee3\u6478\u91d1\u6821\u5c09\uff0c\u4e3a\u89e3\u5f00\u90e8\u65cf\u6d88\u5931\u7684\u5343\u53e4\u4e4b\u8c1c\uff0c\u5229\u7528\u98ce\u6c34\u79d8\u672f\uff0c\u5bfb\u627e\u4e00\u5904\u5904\u5931\u843d\u5728\u5927\u5730\u6df1\u5904\u7684\u9f99\u697c\u5b9d\u6bbf\u3002\u300a\u9b3c\u5439\u706fI\u7cbe\u7edd\u53e4\u57ce\u300b\u4e3a\u4f60\u63ed\u5f00\u8c1c\u7684\u4e00\u89d2\u3002\u4e00\u5377\u300a\u9b3c\u5439\u706f\u300b\uff0c\u8ba9\u60ca\u9669\u521b\u9020\u4e86\u5947\u8ff9\uff0c\u8ba9\u5e7d\u9ed8\u6740\u6b7b\u4e86\u5bc2\u5bde\u3002  ");
    	wbb3.setSize("1.8MB");
    	wbb3.setJumpUrl("http://iread.wo.com.cn/pps/s.do?pg=r&pd=180000000&gd=4057&ad=001&cd=2263&fd=9253&nd=263169&rd=10017014&fc=18000000&pn=1&rt=1&st=6&key=%E9%AC%BC%E5%90%B9%E7%81%AF");
    	wbb3.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
    	wbb3.setTaskId(0);
    	wbb3.setBeanId(-3);
    	wbb3.setReadState(1);
    	bookList.add(wbb3);
    	
    	WidgetBookBean wbb4 = new WidgetBookBean();
    	wbb4.setBookName("\u5b50\u5f39\u4e0a\u819b");
    	wbb4.setAuthor("\u5218\u731b");
    	wbb4.setBookType("\u519b\u4e8b");
    	wbb4.setBookIconUrl(FAKE_BOOK_COVER_URL_ARRARY[3]);
    	wbb4.setDescribe("\u4e3a\u4e86\u7231\u60c5\u4ed6\u8d70\u8fdb\u519b\u8425\uff0c\u4e3a\u4e86\u6218\u53cb\u5144\u5f1f\u4ed6\u82f1\u52c7\u594b\u6218\uff01\u4e00\u4f4d\u827a\u672f\u9662\u6821\u9ad8\u6750\u751f\u4f20\u5947\u7684\u519b\u4e2d\u7ecf\u5386\uff0c\u4e00\u90e8\u5f53\u4ee3\u519b\u4eba\u7684\u7075\u9b42\u4e4b\u6b4c\uff01\u300a\u5b50\u5f39\u4e0a\u819b\u300b\u91ca\u653e\u90a3\u4e9b\u66fe\u6df1\u57cb\u4e8e\u4f60\u5185\u5fc3\u6df1\u5904\u7684\u82f1\u96c4\u60c5\u7ed3\uff0c\u4e3a\u4f60\u5e26\u6765\u6700\u5f3a\u70c8\u7684\u5fc3\u7075\u9707\u6ce2\uff01 ");
    	wbb4.setSize("879KB");
    	wbb4.setJumpUrl("http://iread.wo.com.cn/pps/s.do?pg=r&pd=280000003&gd=4082&ad=001&cd=6065&fd=9253&nd=576191&rd=10111450&fc=28000000&pn=1");
    	wbb4.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
    	wbb4.setTaskId(0);
    	wbb4.setBeanId(-4);
    	wbb4.setReadState(1);
    	bookList.add(wbb4);
	
    	WidgetBookBean wbb5 = new WidgetBookBean();
    	wbb5.setBookName("\u72fc\u56fe\u817e");
    	wbb5.setAuthor("\u59dc\u620e");
    	wbb5.setBookType("\u60ac\u7591");
    	wbb5.setBookIconUrl(FAKE_BOOK_COVER_URL_ARRARY[4]);
    	// This description matches getNewstBookData's except for trailing whitespace: one space
    	// here, two there, so an equals test on the two strings is false.
    	wbb5.setDescribe("\u300a\u72fc\u56fe\u817e\u300b\u4e00\u4e66\u7531\u51e0\u5341\u4e2a\u6709\u673a\u8fde\u8d2f\u7684\u201c\u72fc\u6545\u4e8b\u201d\u4e00\u6c14\u5475\u6210\uff0c\u60c5\u8282\u7d27\u5f20\u6fc0\u70c8\u800c\u53c8\u65b0\u5947\u795e\u79d8\u3002\u8bfb\u8005\u53ef\u4ece\u4e66\u4e2d\u6bcf\u4e00\u7bc7\u7ae0\u3001\u6bcf\u4e2a\u7ec6\u8282\u4e2d\u652b\u53d6\u5f3a\u70c8\u7684\u9605\u8bfb\u5feb\u611f\uff0c\u4ee4\u4eba\u6b32\u7f62\u4e0d\u80fd\u3002\u90a3\u4e9b\u7cbe\u7075\u4e00\u822c\u7684\u8499\u53e4\u8349\u539f\u72fc\u968f\u65f6\u4ece\u4e66\u4e2d\u547c\u5578\u800c\u51fa\uff1a\u72fc\u7684\u6bcf\u4e00\u6b21\u4fa6\u5bdf\u3001\u5e03\u9635\u3001\u4f0f\u51fb\u3001\u5947\u88ad\u7684\u9ad8\u8d85\u6218\u672f;\u72fc\u5bf9\u6c14\u8c61\u3001\u5730\u5f62\u7684\u5de7\u5999\u5229\u7528\uff1b\u72fc\u7684\u89c6\u6b7b\u5982\u5f52\u548c\u4e0d\u5c48\u4e0d\u6320\uff1b\u72fc\u65cf\u4e2d\u7684\u53cb\u7231\u4eb2\u60c5\uff1b\u72fc\u4e0e\u8349\u539f\u4e07\u7269\u7684\u5173\u7cfb\uff1b\u5014\u5f3a\u53ef\u7231\u7684\u5c0f\u72fc\u5728\u5931\u53bb\u81ea\u7531\u540e\u8270\u96be\u7684\u6210\u957f\u8fc7\u7a0b\u3002\u5728\u4eba\u5fc3\u6d6e\u8e81\u7684\u65f6\u4ee3\uff0c\u6bcf\u4e00\u6b21\u770b\u300a\u72fc\u56fe\u817e\u300b\uff0c\u8ba9\u601d\u7ef4\u7a7f\u8d8a\u65f6\u7a7a\uff0c\u63ed\u53bb\u8868\u8c61\uff0c\u5265\u51fa\u672c\u8d28\uff0c\u6bcf\u4e00\u6b21\u90fd\u80fd\u5f97\u5230\u5fc3\u7075\u7684\u5347\u534e\u3002 ");
    	wbb5.setSize("600KB");
    	wbb5.setJumpUrl("http://novel.iask.cn/read.php?chapterurl=aHR0cDovL3d3dy5jdWl3ZWlqdS5jb20vZmlsZXMvYXJ0aWNsZS9odG1sLzEzLzEzNTU2LzIzNzI1OC5odG1s&url=aHR0cDovL3d3dy5jdWl3ZWlqdS5jb20vZmlsZXMvYXJ0aWNsZS9odG1sLzEzLzEzNTU2L2luZGV4Lmh0bWw=&id=189662&page=1&q=");
    	wbb5.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
    	wbb5.setTaskId(0);
    	wbb5.setBeanId(-5);
    	wbb5.setReadState(1);
    	bookList.add(wbb5);
		return bookList;
	}

	/**
	 * @return the weiboData
	 */
	public static List<WidgetWeiboBean> getWidgetWeiboList() {
		// Six weibo beans with ids -6 to -11 and avatar keys 0 to 5 in that order, returned in a
		// new list each call.
		List<WidgetWeiboBean> weiboList = new ArrayList<WidgetWeiboBean>();
		
		WidgetWeiboBean wwb = new WidgetWeiboBean();
		wwb.setWeiboName("\u6c83\u5728\u6df1\u5733");
		wwb.setContent("\u8054\u901a\u6c83-3G\uff0c\u4fe1\u606f\u751f\u6d3b\u7684\u521b\u65b0\u670d\u52a1\u9886\u5bfc\u8005\uff01\u65e0\u7ebf\u4e92\u8054\u7f51\u9ad8\u54c1\u8d28\u751f\u6d3b\uff0c3G\u5c31\u9009\u6c83\uff01  ");
		wwb.setJumpUrl("http://weibo.cn/dpool/ttt/home.php?uid=1774723954&d=unicomsz&wm=8001_0011");
		// Avatar key 0, decoded from RESOURCE_FAKE_WEIBO_ICON_ARRARY[0].
		wwb.setWeiboIconUrl(FAKE_WEIBO_ICON_URL_ARRARY[0]);
		wwb.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wwb.setTaskId(0);
		wwb.setBeanId(-6);
		wwb.setReadState(1);
		weiboList.add(wwb);
		
		WidgetWeiboBean wwb2 = new WidgetWeiboBean();
		wwb2.setWeiboName("\u8054\u901a\u6c83\u00b7\u4e07\u5fae");
		// Content holds newline and no-break space escapes, so it spans several lines when shown.
		wwb2.setContent("\u3010\u4f7f\u7528\u8054\u901a\u6c83\u00b7\u4e07\u5fae\u7684\u7406\u7531\u3011\u00a0\n< \u60a8\u7684\u8d34\u8eab\u5ba2\u6237\u7ecf\u7406 >\u00a0\n\u968f\u65f6\u968f\u5730\u67e5\u6d41\u91cf\u3001\u67e5\u901a\u8bdd\u65f6\u957f\u3001\u67e5\u5957\u9910\u4f59\u91cf\u3001\u7f51\u7edc\u4fe1\u53f7\u6295\u8bc9\u3001\u83b7\u5f97\u4f18\u60e0\u8d44\u8baf\u2026\u00a0\n< \u88c5\u8fdb\u53e3\u888b\u7684\u56fe\u4e66\u9986 >\u00a0\n\u5728\u7ebf\u4e66\u7c4d\u3001\u5c0f\u8bf4\u63a8\u8350\uff0c\u624b\u673a\u9605\u8bfb\uff0c\u4e66\u4e2d\u81ea\u6709\u9ec4\u91d1\u5c4b\u3001\u989c\u5982\u7389\u3002\u00a0\n< \u5e94\u7528\u8f6f\u4ef6\u6c47 >\u00a0\n\u5404\u79cd\u7ed9\u529b\u7684\u624b\u673a\u5e94\u7528\u3001\u5de5\u5177\u63a8\u8350\uff0c\u5403\u559d\u73a9\u4e50\u4e00\u6761\u9f99\uff01\u00a0\n< \u638c\u4e0a\u6e38\u620f\u673a >\u00a0\n\u7cbe\u5f69\u7684\u9650\u514d\u6e38\u620f\u63a8\u8350\uff0c\u60f3\u73a9\u5c31\u73a9\uff0c\u65e0\u804a\u65f6\u95f4\u7ec8\u4e8e\u53ef\u4ee5\u6253\u53d1\u4e86\uff01\u00a0\n< \u5fae\u535a\u793e\u4ea4\u5229\u5668 >\u00a0\n\u52a9\u60a8\u8fc5\u901f\u4e86\u89e3\u5fae\u535a\u5927\u4e8b\u4ef6\uff0c\u70ed\u70b9\u8bdd\u9898\uff0c\u60a8\u4e5f\u53ef\u4ee5\u662f\u5fae\u535a\u8bc4\u8bba\u5bb6\uff01");
		wwb2.setJumpUrl("http://weibo.cn/dpool/ttt/home.php?uid=2405580441&d=wooneway&wm=8001_0011");
		// Key index 1 pairs with the second weibo drawable by position.
		wwb2.setWeiboIconUrl(FAKE_WEIBO_ICON_URL_ARRARY[1]);
		wwb2.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wwb2.setTaskId(0);
		wwb2.setBeanId(-7);
		wwb2.setReadState(1);
		weiboList.add(wwb2);
		
		WidgetWeiboBean wwb3 = new WidgetWeiboBean();
		wwb3.setWeiboName("\u5e7f\u4e1c\u8054\u901a\u5ba2\u670d");
		wwb3.setContent("\u8ba9\u60a8\u53ca\u65f6\u4e86\u89e3\u6700\u65b0\u7684\u670d\u52a1\u8d44\u8baf\u3001\u4e0e\u60a8\u5206\u4eab3G\u5e94\u7528\u6280\u5de7\u3001\u9080\u60a8\u53c2\u4e0e\u5feb\u4e50\u7cbe\u5f69\u7684\u6d3b\u52a8\u2026\u65e0\u5904\u4e0d\u5728\u7684\u6e29\u6696\u3001\u8d34\u5fc3\u548c\u60ca\u559c\uff0c\u5c31\u5728@\u5e7f\u4e1c\u8054\u901a\u5ba2\u670d \u5fae\u535a\uff01");
		wwb3.setJumpUrl("http://weibo.cn/dpool/ttt/home.php?uid=1738033080&d=gdltkf&wm=8001_0011");
		wwb3.setWeiboIconUrl(FAKE_WEIBO_ICON_URL_ARRARY[2]);
		wwb3.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wwb3.setTaskId(0);
		wwb3.setBeanId(-8);
		wwb3.setReadState(1);
		weiboList.add(wwb3);
		
		WidgetWeiboBean wwb4 = new WidgetWeiboBean();
		wwb4.setWeiboName("\u6df1\u5733\u7231\u98ce\u4ff1\u4e50\u90e8");
		wwb4.setContent("\u65f6\u5c1a\u3001\u5f00\u653e\u3001\u81ea\u7531\u3001\u521b\u610f\u2014\u2014\u6df1\u5733\u8054\u901aiPhone\u4ff1\u4e50\u90e8");
		wwb4.setJumpUrl("http://weibo.cn/dpool/ttt/home.php?uid=1817715994&d=szunicomwo&wm=8001_0011");
		wwb4.setWeiboIconUrl(FAKE_WEIBO_ICON_URL_ARRARY[3]);
		wwb4.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wwb4.setTaskId(0);
		wwb4.setBeanId(-9);
		wwb4.setReadState(1);
		weiboList.add(wwb4);
		
		WidgetWeiboBean wwb5 = new WidgetWeiboBean();
		wwb5.setWeiboName("\u5934\u6761\u65b0\u95fb");
		wwb5.setContent("\u64ad\u62a5\u6bcf\u65e5\u5168\u7403\u5404\u7c7b\u91cd\u8981\u8d44\u8baf\u3001\u7a81\u53d1\u65b0\u95fb\uff0c\u5168\u592924\u5c0f\u65f6\u5373\u65f6\u53d1\u5e03\u3002");
		wwb5.setJumpUrl("http://weibo.cn/dpool/ttt/home.php?uid=1618051664&d=breakingnews&wm=8001_0011");
		wwb5.setWeiboIconUrl(FAKE_WEIBO_ICON_URL_ARRARY[4]);
		wwb5.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wwb5.setTaskId(0);
		wwb5.setBeanId(-10);
		wwb5.setReadState(1);
		weiboList.add(wwb5);
		
		WidgetWeiboBean wwb6 = new WidgetWeiboBean();
		wwb6.setWeiboName("\u65b0\u6d6a\u5a31\u4e50");
		wwb6.setContent("\u63d0\u4f9b\u6bcf\u65e5\u6700\u65b0\u5a31\u4e50\u8d44\u8baf\u3001\u660e\u661f\u516b\u5366\u3001\u5f71\u89c6\u5927\u7247\u3001\u514d\u8d39\u62a2\u7968\u6d3b\u52a8\uff0c\u5168\u592924\u5c0f\u65f6\u5373\u65f6\u53d1\u5e03\u3002");
		wwb6.setJumpUrl("http://weibo.cn/dpool/ttt/home.php?uid=1642591402&d=entpaparazzi&wm=8001_0011");
		// Key 5 and id -11 here match getNewstWeiboData exactly.
		wwb6.setWeiboIconUrl(FAKE_WEIBO_ICON_URL_ARRARY[5]);
		wwb6.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wwb6.setTaskId(0);
		wwb6.setBeanId(-11);
		wwb6.setReadState(1);
		weiboList.add(wwb6);
		return weiboList;
	}
	
	/**
	 * @return the WidgetFavorableBean
	 */
	public static List<WidgetFavorableBean> getWidgetFavorableList() {
		// One-entry list; getNewsFavorableData builds the same values separately, so editing one
		// leaves the other unchanged.
		List<WidgetFavorableBean> favorableList = new ArrayList<WidgetFavorableBean>();
		WidgetFavorableBean wfb = new WidgetFavorableBean();
		wfb.setBeanId(-17);
		wfb.setDescribe("\u7231\u6211\uff0c\u5c31\u628a i \u5e26\u56de\u5bb6\uff01\u5c06\u7231\u60c5\u8fdb\u884c\u5230\u5e95\uff0c\u6df1\u5733\u8054\u901a\u60c5\u4eba\u8282\u751c\u871c\u4f18\u60e0\uff1a1.\u51ed\u4f18\u60e0\u5238\u8d2d\u4e70iPhone4S\u7b49\u673a\u578b\u76f4\u964d200\u5143\uff0c0\u5143\u8d2d\u673a\uff0c\u8bdd\u8d39\u5168\u8fd4\uff0c\u53e6\u8d60\u7535\u5f71\u79682\u5f20\u30022.\u62db\u884c\u4fe1\u7528\u5361\u5206\u671f\u514d\u606f\u8d2d\u4e70iPhone4S\u518d\u8d60398\u5143\u5927\u793c\u5305\uff01\u6d3b\u52a8\u8be6\u60c5\uff1a\u6df1\u5733\u8054\u901a\u7f51\u4e0a\u5546\u57cehttp://www.75510010.com/qingrenjie");
		wfb.setFavorableName("\u7231\u6211\uff0c\u5c31\u628a i \u5e26\u56de\u5bb6");
		wfb.setFavorableCoverImageUrl(FAKE_FAVORABLE_COVER_URL_ARRARY[0]);
		wfb.setFavorableIconUrl(FAKE_FAVORABLE_ICON_URL_ARRARY[0]);
		wfb.setTaskId(0);
		wfb.setTaskTime(TimeManager.DateToLong("2012-2-14 10:00:00"));
		wfb.setReadState(1);
		favorableList.add(wfb);
		return favorableList;
	}
	
	/**
	 * @return the WidgetRecommendBean
	 */
	public static List<WidgetRecommendBean> getWidgetRecommendList() {
		// One-entry list with id -18, built separately from getNewsRecommendData but with equal
		// values.
		List<WidgetRecommendBean> recommendList = new ArrayList<WidgetRecommendBean>();
		WidgetRecommendBean wfb = new WidgetRecommendBean();
		wfb.setBeanId(-18);
		wfb.setDescribe("\u8fce\u65b0\u6625\uff0c\u4eab\u6c83\u5927\u793c\uff0c\u559c\u95fb\u4e50\u89c1\u30022014\u5e741\u670810\u65e5\u52303\u670831\u65e5\u6d3b\u52a8\u671f\u95f4\uff0c\u53ea\u8981\u60a8\u8ba2\u8d2d\u8054\u901a\u89c6\u9891\u3001\u97f3\u4e50\u5b9a\u5411\u6d41\u91cf\u5305\u4ea7\u54c1\uff0c\u5373\u53ef\u4eab\u53d7\u9996\u4e24\u6708\u514d\u8d39\u4f18\u60e0\uff08\u81ea\u7136\u6708\uff0c\u4ece\u8ba2\u8d2d\u5f53\u6708\u8d77\u8ba1\u7b97\uff09\u3002\u89c6\u9891\u3001\u97f3\u4e50\u5b9a\u5411\u6d41\u91cf\u5305\uff0c\u5305\u62ec\uff1a\u60a6TV\u3001\u6c83\u97f3\u4e50\u3001\u97f3\u60a6\u53f0\u3001\u6c83\u591a\u7c73\u3001\u70ab\u94c3DIY\u3001\u9177\u72d7\u3001\u7231\u543c\u7b49\u3002\u6d3b\u52a8\u8be6\u60c5\u53ca\u6ce8\u610f\u4e8b\u9879\uff0c\u8bf7\u89c1\u672c\u6b21\u6d3b\u52a8\u5b98\u65b9\u5ba3\u4f20\u9875\u9762\u3002 http://e.17wo.cn/personal/productList3/00004443.html");
		wfb.setRecommendName("\u5b9a\u5411\u6d41\u91cf\u5305\u4e701\u90012\u4f18\u60e0\u5927\u793c");
		wfb.setRecommendCoverImageUrl(FAKE_RECOMMEND_COVER_URL_ARRARY[0]);
		wfb.setRecommendIconUrl(FAKE_RECOMMEND_ICON_URL_ARRARY[0]);
		wfb.setTaskId(0);
		wfb.setTaskTime(TimeManager.DateToLong("2014-1-24 10:00:00"));
		wfb.setJumpUrl("http://e.17wo.cn/personal/productList3/00004443.html");
		wfb.setReadState(1);
		recommendList.add(wfb);
		return recommendList;
	}

	/**
	 * @return the softData
	 */
	public static List<WidgetSoftBean> getWidgetSoftList() {
		// Five soft beans with ids -12 to -16. Bean i takes cover row i and icon key i, so the
		// first bean gets four covers and the others five each.
		List<WidgetSoftBean> softList = new ArrayList<WidgetSoftBean>();
		
		WidgetSoftBean wsb = new WidgetSoftBean();
		wsb.setSoftName("\u7ea2\u56f4\u8116");
		wsb.setVersion("2.6.3");
		wsb.setSize("4.5M");
		wsb.setSoftType("\u793e\u4ea4\u8f6f\u4ef6");
		wsb.setJumpUrl("http://wap.17wo.cn/undownload.jsp?cpd=1270&ruid=1755");
		// The description embeds a newline before a feature summary, so it renders on two lines.
		wsb.setDescribe("\u7ea2\u56f4\u8116\u7248\u65b0\u6d6a\u5fae\u535a\u5ba2\u6237\u7aef\uff0c\u5b9e\u73b0\u4e86\u9605\u8bfb\u3001\u53d1\u5e03\u3001\u8bc4\u8bba\u3001\u8f6c\u53d1\u3001\u79c1\u4fe1\u3001\u5173\u6ce8\u7b49\u4e3b\u8981\u529f\u80fd\uff0c\u652f\u6301\u672c\u5730\u76f8\u673a\u5373\u62cd\u5373\u4f20\u548c\u65b0\u6d88\u606f\u63d0\u9192\uff0c\u8bb0\u5f55\u751f\u6d3b\u70b9\u6ef4\uff0c\u5206\u4eab\u7cbe\u5f69\u77ac\u95f4\u3002\n\u7279\u6027\uff1a\u8bed\u97f3\u8f93\u5165\uff0c\u8bed\u97f3\u3001\u89c6\u9891\u5fae\u535a\u76f4\u63a5\u53d1\u8868\u3002\u5e7f\u4e1c\u8054\u901a\u7528\u6237\u7701\u5185\u4f7f\u7528\u7ea2\u56f4\u8116\u53d1\u5fae\u535a\u8fd8\u514d\u6d41\u91cf\u8d39\uff01");
		// Row 0, four keys, resolved at [0][0] to [0][3] by getFakeSoftCover.
		wsb.setSoftCoverImageUrl(FAKE_SOFT_COVER_URL_ARRARY[0]);
		wsb.setSoftIconUrl(FAKE_SOFT_ICON_URL_ARRARY[0]);
		wsb.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wsb.setTaskId(0);
		wsb.setBeanId(-12);
		wsb.setReadState(1);
		softList.add(wsb);
		
		WidgetSoftBean wsb2 = new WidgetSoftBean();
		wsb2.setSoftName("\u58a8\u8ff9\u5929\u6c14");
		wsb2.setVersion("1.19.04");
		wsb2.setSize("3.49M");
		wsb2.setSoftType("\u4fe1\u606f\u8f6f\u4ef6");
		wsb2.setJumpUrl("http://wap.17wo.cn/undownload.jsp?cpd=1320&ruid=1755");
		wsb2.setDescribe("\u58a8\u8ff9\u5929\u6c14\u5ba2\u6237\u7aef\u662f\u4e00\u6b3e\u4ee5\u9884\u62a5\u51c6\u786e\uff0c\u8986\u76d6\u57ce\u5e02\u5e7f\uff0c\u6d41\u91cf\u5c11\uff0c\u754c\u9762\u534e\u4e3d\u7b49\u4e3a\u7279\u70b9\u7684\u624b\u673a\u684c\u9762\u5929\u6c14\u8f6f\u4ef6\uff0c\u8be5\u8f6f\u4ef6\u53ef\u4ee5\u9884\u62a5\u6240\u5728\u57ce\u5e02\u672a\u6765\u516d\u5929\u7684\u5929\u6c14\uff0c\u754c\u9762\u663e\u793a\u6f02\u4eae\u751f\u52a8\u3002\u6570\u767e\u79cd\u684c\u9762\u76ae\u80a4\u968f\u65f6\u4e0b\u8f7d\uff0c\u65f6\u523b\u4fdd\u6301\u65b0\u9c9c\u611f\u3002\n\u7279\u6027\uff1a\u652f\u6301GPS\u5b9a\u4f4d\uff0c\u684c\u9762\u63d2\u4ef6\u52a8\u753b\u6548\u679c\uff0c\u8bed\u97f3\u64ad\u62a5\u3002");
		wsb2.setSoftCoverImageUrl(FAKE_SOFT_COVER_URL_ARRARY[1]);
		wsb2.setSoftIconUrl(FAKE_SOFT_ICON_URL_ARRARY[1]);
		wsb2.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wsb2.setTaskId(0);
		wsb2.setBeanId(-13);
		wsb2.setReadState(1);
		softList.add(wsb2);
		
		WidgetSoftBean wsb3 = new WidgetSoftBean();
		wsb3.setSoftName("\u5fae\u4fe1");
		wsb3.setVersion("3.1");
		wsb3.setSize("4.74M");
		wsb3.setSoftType("\u793e\u4ea4\u8f6f\u4ef6");
		wsb3.setJumpUrl("http://wap.17wo.cn/undownload.jsp?cpd=4497&ruid=1755");
		wsb3.setDescribe("\u5fae\u4fe1\uff0c\u662f\u4e00\u90e8\u53ef\u4ee5\u7fa4\u804a\u7684\u624b\u673a\u5bf9\u8bb2\u673a\u3002\u817e\u8baf\u5fae\u4fe1\u670d\u52a1\uff0c\u5e26\u7ed9\u60a8\u5168\u65b0\u7684\u6c9f\u901a\u4f53\u9a8c\uff0c\u60a8\u53ef\u4ee5\u4f7f\u7528\u5fae\u4fe1\u5feb\u901f\u4e0e\u670b\u53cb\u6536\u53d1\u6587\u5b57\u56fe\u7247\u6d88\u606f\uff0c\u8bed\u97f3\u5bf9\u8bb2\uff0c\u5373\u65f6\u62cd\u7167\u5206\u4eab\uff0c\u8fd8\u652f\u6301\u901a\u8fc7\u5730\u7406\u4f4d\u7f6e\u4fe1\u606f\u627e\u5230\u9644\u8fd1\u4f7f\u7528\u5fae\u4fe1\u7684\u4eba\u3002\u968f\u65f6\u968f\u5730\u8054\u7cfb\u8eab\u8fb9\u7684\u670b\u53cb\u3002\n\u7279\u6027\uff1a\u4e91\u901a\u8baf\u5f55\uff0c\u8bed\u97f3\u5bf9\u8bb2\uff0c\u4f4d\u7f6e\u670d\u52a1\u3002");
		wsb3.setSoftCoverImageUrl(FAKE_SOFT_COVER_URL_ARRARY[2]);
		wsb3.setSoftIconUrl(FAKE_SOFT_ICON_URL_ARRARY[2]);
		wsb3.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wsb3.setTaskId(0);
		wsb3.setBeanId(-14);
		wsb3.setReadState(1);
		softList.add(wsb3);
		
		WidgetSoftBean wsb4 = new WidgetSoftBean();
		wsb4.setSoftName("\u7f8e\u56fe\u79c0\u79c0");
		wsb4.setVersion("1.3.2");
		wsb4.setSize("10.64M");
		wsb4.setSoftType("\u5176\u5b83");
		wsb4.setJumpUrl("http://wap.17wo.cn/undownload.jsp?cpd=2381&ruid=1755");
		wsb4.setDescribe("\u7f8e\u56fe\u79c0\u79c0\u4e13\u4e3a\u4e2d\u56fd\u4eba\u91cf\u8eab\u5b9a\u505a\uff0c\u8ba9\u60a8\u65e0\u9700\u5b66\u4e60\u5c31\u4f1a\u4f7f\u7528\uff01\u9664\u4e86\u5177\u6709\u5e38\u89c1\u7684\u56fe\u7247\u5904\u7406\u529f\u80fd\u5916\uff0c\u7f8e\u56fe\u79c0\u79c0\u8fd8\u80fd\u4e00\u952e\u865a\u5316\u80cc\u666f,\u6a21\u62df\u5355\u53cd\u76f8\u673a\u7684\u80cc\u666f\u6a21\u7cca\u6548\u679c\uff0c\u72ec\u6709\u7684Lomo\u3001\u5f71\u697c\u6548\u679c\uff0c1\u79d2\u505a\u51fa\u5f71\u697c\u7ea7\u7167\u7247\uff0c\u5e76\u652f\u6301\u4e00\u952e\u5206\u4eab\u5230\u5fae\u535a\u3002\n\u7279\u6027\uff1a\u591a\u79cd\u56fe\u7247\u6548\u679c\uff0c\u4e00\u952e\u865a\u5316\u3002");
		wsb4.setSoftCoverImageUrl(FAKE_SOFT_COVER_URL_ARRARY[3]);
		wsb4.setSoftIconUrl(FAKE_SOFT_ICON_URL_ARRARY[3]);
		wsb4.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wsb4.setTaskId(0);
		wsb4.setBeanId(-15);
		wsb4.setReadState(1);
		softList.add(wsb4);
		
		WidgetSoftBean wsb5 = new WidgetSoftBean();
		wsb5.setSoftName("\u624b\u673a\u6dd8\u5b9d");
		wsb5.setVersion("2.5.2");
		wsb5.setSize("3.3M");
		wsb5.setSoftType("\u7f51\u7edc\u8f6f\u4ef6");
		wsb5.setJumpUrl("http://wap.17wo.cn/undownload.jsp?cpd=1407&ruid=1755");
		wsb5.setDescribe("\u624b\u673a\u6dd8\u5b9d\u662f\u6dd8\u5b9d\u7f51\u4e13\u95e8\u4e3a\u667a\u80fd\u624b\u673a\u7528\u6237\u63a8\u51fa\u7684\u624b\u673a\u8d2d\u7269\u8f6f\u4ef6\uff0c\u5177\u6709\u5546\u54c1\u641c\u7d22\u3001\u6d4f\u89c8\u3001\u8d2d\u4e70\u3001\u6536\u85cf\u3001\u7269\u6d41\u67e5\u8be2\u3001\u65fa\u65fa\u5728\u7ebf\u6c9f\u901a\u7b49\u5728\u7ebf\u529f\u80fd\uff0c\u4e3a\u7528\u6237\u63d0\u4f9b\u5feb\u6377\u65b9\u4fbf\u7684\u8d2d\u7269\u65b0\u4f53\u9a8c\u3002\u7528\u624b\u673a\u6dd8\u5b9d\u80fd\u5b9e\u73b0\u6dd8\u5b9d\u7f51\u7ad9\u4e00\u6837\u7684\u529f\u80fd\uff0c\u662f\u6dd8\u53cb\u4eec\u7684\u4e0d\u4e8c\u4e4b\u9009\u3002");
		// Row 4 and icon key 4, the same images getNewstSoftData uses.
		wsb5.setSoftCoverImageUrl(FAKE_SOFT_COVER_URL_ARRARY[4]);
		wsb5.setSoftIconUrl(FAKE_SOFT_ICON_URL_ARRARY[4]);
		wsb5.setTaskTime(TimeManager.DateToLong("2011-12-31 10:00:00"));
		wsb5.setTaskId(0);
		// -16 again, shared with getNewstSoftData and getNewstAdvertData.
		wsb5.setBeanId(-16);
		wsb5.setReadState(1);
		softList.add(wsb5);
		
		return softList;
	}


	/** 获取我的优惠数据列表 */
	public static List<MyPreferentialBean> getMyPreferentialList() {
		// Three beans with icon keys 0 to 2. They set title, thumbnail text, icon key, the same
		// short setData string and content, but no bean id, task data or read state.
		List<MyPreferentialBean> list = new ArrayList<MyPreferentialBean>();
		MyPreferentialBean bean = new MyPreferentialBean();
		bean.setTitleStr("\u6c83\u5f69\u4fe1\u5723\u8bde\u5927\u653e\u9001");
		bean.setThumbnailContent("2012\u5e74\u8054\u901a\u5723\u8bde\u5f69\u4fe1\u5927\u653e\u9001");
		bean.setIconUrl(FAKE_MY_PREFERENTIAL_ICON_URL_ARRARY[0]);
		bean.setData("12/09");
		// All three beans carry an identical content string, with tab and newline escapes for
		// layout.
		bean.setContent("\t\tQuakes\u662f\u4e00\u6b3e\u975e\u5e38\u72ec\u7279\u7684Android\u5929\u6c14\u9884\u62a5\u8f6f\u4ef6\u529f\u80fd\u5b9e\u5728\u662f\u592a\u5f3a\u5927\u4e86\uff0c\u65b0\u7684\u7248\u672c\u4e2d\u8fd8\u589e\u52a0\u4e86\u5bf9\u5730\u78c1\u98ce\u66b4\u7684\u9884\u62a5\uff01\n\t\t\u8f6f\u4ef6\u7279\u8272\uff1a\n1\u3001130000\u5730\u7406\u4f4d\u7f6e-\u4e24\u4e2a\u6c14\u8c61\u63d0\u4f9b\u5546\u7684Intellicast\u548cForeca\n2\u3001\u5929\u6c14\u624b\u8868\uff0c\u8b66\u544a\u548c\u63d0\u9192\uff1b\u5730\u9707\u5217\u8868\u548c\u5730\u56fe\n3\u3001\u6700\u51c6\u786e\u7684\u4e8c\u5341\u56db\u5c0f\u65f6\u9884\u62a5\n4\u3001\u6781\u4f4e\u7684\u4ea4\u901a\u91cf\uff1a\u6bcf\u5ea7\u57ce\u5e02\u7684\u516b\u5343\u5b57\u8282\n5\u3001\u662f\u901a\u8fc7GPS\uff0c\u90ae\u7f16\uff0c\u6216\u901a\u8fc7\u6d4f\u89c8\u4f4d\u7f6e\u5217\u8868\n6\u3001\u6708\u79df\uff0c\u6708\u7403\u8bbe\u7f6e\u548c\u6708\u4eae\u7684\u4e0a\u5347\u65f6\u95f4\n7\u3001\u6bcf\u5929\u4e00\u5c0f\u65f6\u7684\u7d2b\u5916\u7ebf\u8f90\u5c04\u6c34\u5e73\n8\u3001\u6bcf\u5c0f\u65f6\u964d\u96e8\u6982\u7387\u9884\u62a5\n9\u3001\u80fd\u591f\u540c\u65f6\u76d1\u63a7\u591a\u4e2a\u5730\u70b9\u7684\u6761\u4ef6\n10\u3001\u901a\u77e5\u7684\u6e29\u5ea6\uff0c\u5728\u72b6\u6001\u680f\u7684\u6708\u76f8\u548c\u6df7\u6d4a");
		list.add(bean);
		MyPreferentialBean bean2 = new MyPreferentialBean();
		bean2.setTitleStr("\u8054\u901a\u79ef\u5206\u6362\u8bdd\u8d39");
		bean2.setThumbnailContent("2012\u5e74\u5e74\u5e95\u8054\u901a\u79ef\u5206\u6362\u8bdd\u8d39\u6d3b\u52a8");
		// Icon key 1, which getFakeMyPreferentialIcon resolves to the second drawable.
		bean2.setIconUrl(FAKE_MY_PREFERENTIAL_ICON_URL_ARRARY[1]);
		bean2.setContent("\t\tQuakes\u662f\u4e00\u6b3e\u975e\u5e38\u72ec\u7279\u7684Android\u5929\u6c14\u9884\u62a5\u8f6f\u4ef6\u529f\u80fd\u5b9e\u5728\u662f\u592a\u5f3a\u5927\u4e86\uff0c\u65b0\u7684\u7248\u672c\u4e2d\u8fd8\u589e\u52a0\u4e86\u5bf9\u5730\u78c1\u98ce\u66b4\u7684\u9884\u62a5\uff01\n\t\t\u8f6f\u4ef6\u7279\u8272\uff1a\n1\u3001130000\u5730\u7406\u4f4d\u7f6e-\u4e24\u4e2a\u6c14\u8c61\u63d0\u4f9b\u5546\u7684Intellicast\u548cForeca\n2\u3001\u5929\u6c14\u624b\u8868\uff0c\u8b66\u544a\u548c\u63d0\u9192\uff1b\u5730\u9707\u5217\u8868\u548c\u5730\u56fe\n3\u3001\u6700\u51c6\u786e\u7684\u4e8c\u5341\u56db\u5c0f\u65f6\u9884\u62a5\n4\u3001\u6781\u4f4e\u7684\u4ea4\u901a\u91cf\uff1a\u6bcf\u5ea7\u57ce\u5e02\u7684\u516b\u5343\u5b57\u8282\n5\u3001\u662f\u901a\u8fc7GPS\uff0c\u90ae\u7f16\uff0c\u6216\u901a\u8fc7\u6d4f\u89c8\u4f4d\u7f6e\u5217\u8868\n6\u3001\u6708\u79df\uff0c\u6708\u7403\u8bbe\u7f6e\u548c\u6708\u4eae\u7684\u4e0a\u5347\u65f6\u95f4\n7\u3001\u6bcf\u5929\u4e00\u5c0f\u65f6\u7684\u7d2b\u5916\u7ebf\u8f90\u5c04\u6c34\u5e73\n8\u3001\u6bcf\u5c0f\u65f6\u964d\u96e8\u6982\u7387\u9884\u62a5\n9\u3001\u80fd\u591f\u540c\u65f6\u76d1\u63a7\u591a\u4e2a\u5730\u70b9\u7684\u6761\u4ef6\n10\u3001\u901a\u77e5\u7684\u6e29\u5ea6\uff0c\u5728\u72b6\u6001\u680f\u7684\u6708\u76f8\u548c\u6df7\u6d4a");
		bean2.setData("12/09");
		list.add(bean2);
		MyPreferentialBean bean3 = new MyPreferentialBean();
		bean3.setTitleStr("\u514d\u8d39\u4f7f\u7528\u5929\u6c14\u9884\u62a5");
		bean3.setThumbnailContent("\u60a8\u5df2\u6d3b\u7684\u8054\u901a\u597d\u5929\u6c14\u8f6f\u4ef6\u4f7f\u7528\u6743");
		// Key 2, the last of the three; a fourth bean would need a fourth key and a fourth
		// drawable at the same index.
		bean3.setIconUrl(FAKE_MY_PREFERENTIAL_ICON_URL_ARRARY[2]);
		bean3.setContent("\t\tQuakes\u662f\u4e00\u6b3e\u975e\u5e38\u72ec\u7279\u7684Android\u5929\u6c14\u9884\u62a5\u8f6f\u4ef6\u529f\u80fd\u5b9e\u5728\u662f\u592a\u5f3a\u5927\u4e86\uff0c\u65b0\u7684\u7248\u672c\u4e2d\u8fd8\u589e\u52a0\u4e86\u5bf9\u5730\u78c1\u98ce\u66b4\u7684\u9884\u62a5\uff01\n\t\t\u8f6f\u4ef6\u7279\u8272\uff1a\n1\u3001130000\u5730\u7406\u4f4d\u7f6e-\u4e24\u4e2a\u6c14\u8c61\u63d0\u4f9b\u5546\u7684Intellicast\u548cForeca\n2\u3001\u5929\u6c14\u624b\u8868\uff0c\u8b66\u544a\u548c\u63d0\u9192\uff1b\u5730\u9707\u5217\u8868\u548c\u5730\u56fe\n3\u3001\u6700\u51c6\u786e\u7684\u4e8c\u5341\u56db\u5c0f\u65f6\u9884\u62a5\n4\u3001\u6781\u4f4e\u7684\u4ea4\u901a\u91cf\uff1a\u6bcf\u5ea7\u57ce\u5e02\u7684\u516b\u5343\u5b57\u8282\n5\u3001\u662f\u901a\u8fc7GPS\uff0c\u90ae\u7f16\uff0c\u6216\u901a\u8fc7\u6d4f\u89c8\u4f4d\u7f6e\u5217\u8868\n6\u3001\u6708\u79df\uff0c\u6708\u7403\u8bbe\u7f6e\u548c\u6708\u4eae\u7684\u4e0a\u5347\u65f6\u95f4\n7\u3001\u6bcf\u5929\u4e00\u5c0f\u65f6\u7684\u7d2b\u5916\u7ebf\u8f90\u5c04\u6c34\u5e73\n8\u3001\u6bcf\u5c0f\u65f6\u964d\u96e8\u6982\u7387\u9884\u62a5\n9\u3001\u80fd\u591f\u540c\u65f6\u76d1\u63a7\u591a\u4e2a\u5730\u70b9\u7684\u6761\u4ef6\n10\u3001\u901a\u77e5\u7684\u6e29\u5ea6\uff0c\u5728\u72b6\u6001\u680f\u7684\u6708\u76f8\u548c\u6df7\u6d4a");
		bean3.setData("12/09");
		list.add(bean3);
		return list;
	}
}
