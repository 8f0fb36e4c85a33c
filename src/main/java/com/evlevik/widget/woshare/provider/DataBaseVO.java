package com.evlevik.widget.woshare.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * database VO
 * 
 */
public class DataBaseVO {
	/**
	 * Must match the authority the provider is declared with in the manifest; every URI below
	 * embeds it, so changing it changes all of them.
	 */
	public static final String AUTHORITY = "com.evlevik.widget.woshare.provider.WoShareProvider";

	/**
	 * 推荐
	 * 
	 */
	public static final class Recommend implements BaseColumns {

		public static final Uri RECOMMEND_URI = Uri.parse("content://"
				+ AUTHORITY + "/recommend");
		/**
		 * Id columns such as recommend_id are separate from BaseColumns._ID, so each row has both
		 * the _id row key and this id.
		 */
		static final String RECOMMEND_NAME = "recommend_name";
		static final String RECOMMEND_ID = "recommend_id";
		static final String RECOMMEND_DESCRIBE = "recommend_describe";
		static final String RECOMMEND_COVER_IMAGE_URL = "recommend_cover_image_url";
		static final String RECOMMEND_IMAGE_PATH = "recommend_image_path";
		static final String RECOMMEND_ICON_IMAGE_URL = "recommend_icon_image_url";
		static final String RECOMMEND_ICON_PATH = "recommend_icon_path";
		static final String RECOMMEND_JUMP_URL = "recommend_jump_url";
		/**
		 * An ORDER BY fragment sorting descending by recommend_id, so the highest id comes first;
		 * most tables use this id-descending form.
		 */
		static final String DEFAULT_RECOMMEND_ORDER = RECOMMEND_ID + " desc";
	}

	/**
	 * 优惠精选
	 * 
	 */
	public static final class Favorable implements BaseColumns {

		/**
		 * Same layout as Recommend but with no jump URL column.
		 */
		public static final Uri FAVORABLE_URI = Uri.parse("content://"
				+ AUTHORITY + "/favorable");
		static final String FAVORABLE_NAME = "favorable_name";
		static final String FAVORABLE_ID = "favorable_id";
		static final String FAVORABLE_DESCRIBE = "favorable_describe";
		static final String FAVORABLE_COVER_IMAGE_URL = "favorable_cover_image_url";
		static final String FAVORABLE_IMAGE_PATH = "favorable_image_path";
		static final String FAVORABLE_ICON_IMAGE_URL = "favorable_icon_image_url";
		static final String FAVORABLE_ICON_PATH = "favorable_icon_path";
		static final String DEFAULT_FAVORABLE_ORDER = FAVORABLE_ID + " desc";
	}

	/**
	 * 软件
	 */
	public static final class Soft implements BaseColumns {

		/**
		 * Soft adds version, size and type columns to the shared name, id, describe, image and
		 * icon set.
		 */
		public static final Uri SOFT_URI = Uri.parse("content://" + AUTHORITY
				+ "/soft");
		static final String SOFT_NAME = "soft_name";
		static final String SOFT_ID = "soft_id";
		static final String SOFT_DESCRIBE = "soft_describe";
		static final String SOFT_COVER_IMAGE_URL = "soft_cover_image_url";
		static final String SOFT_IMAGE_PATH = "soft_image_path";
		static final String SOFT_ICON_IMAGE_URL = "soft_icon_image_url";
		static final String SOFT_ICON_PATH = "soft_icon_path";
		static final String SOFT_VERSION = "soft_version";
		static final String SOFT_SIZE = "soft_size";
		static final String SOFT_TYPE = "soft_type";
		static final String SOFT_JUMP_URL = "soft_jump_url";
		/**
		 * Unlike Recommend and Favorable, several tables name their default DEFAULT_SORT_ORDER, so
		 * callers must use each class's own constant name.
		 */
		static final String DEFAULT_SORT_ORDER = SOFT_ID + " desc";
	}

	/**
	 * 微博
	 */
	public static final class Weibo implements BaseColumns {

		/**
		 * Weibo keeps content and icon fields but has no cover image columns.
		 */
		public static final Uri WEIBO_URI = Uri.parse("content://" + AUTHORITY
				+ "/weibo");
		static final String WEIBO_NAME = "weibo_name";
		static final String WEIBO_ID = "weibo_id";
		static final String WEIBO_CONTENT = "weibo_content";
		static final String WEIBO_ICON_IMAGE_URL = "weibo_icon_image_url";
		static final String WEIBO_ICON_IMAGE_PATH = "weibo_icon_image_path";
		static final String WEIBO_JUMP_URL = "weibo_jump_url";
		static final String DEFAULT_SORT_ORDER = WEIBO_ID + " desc";
	}

	/**
	 * 广告
	 * 
	 */
	public static final class Advert implements BaseColumns {

		/**
		 * Each image here, as in the other tables, has a URL column and a separate path column.
		 */
		public static final Uri ADVERT_URI = Uri.parse("content://"
				+ AUTHORITY + "/advert");
		static final String ADVERT_ID = "advert_id";
		static final String ADVERT_TITLE = "advert_title";
		static final String ADVERT_IMAGE_URL = "advert_image_url";
		static final String ADVERT_IMAGE_PATH = "advert_image_path";
		static final String ADVERT_DESCRIBE = "advert_describe";
		static final String ADVERT_JUMP_URL = "advert_jump_url";
		static final String DEFAULT_SORT_ORDER = ADVERT_ID + " desc";
	}

	/**
	 * 书籍
	 */
	public static final class Book implements BaseColumns {

		/**
		 * Book adds author, type and size columns alongside its cover URL and image path.
		 */
		public static final Uri BOOK_URI = Uri.parse("content://" + AUTHORITY
				+ "/book");
		static final String BOOK_TYPE = "book_type";
		static final String BOOK_DESCRIBE = "book_describe";
		static final String BOOK_AUTHOR = "book_author";
		static final String BOOK_NAME = "book_name";
		static final String BOOK_ID = "book_id";
		static final String BOOK_COVER_IMAGE_URL = "book_cover_image_url";
		static final String BOOK_IMAGE_PATH = "book_image_path";
		static final String BOOK_JUMP_URL = "book_jump_url";
		static final String BOOK_SIZE = "book_size";
		static final String DEFAULT_SORT_ORDER = BOOK_ID + " desc";
	}

	/**
	 * 系统消息
	 * 
	 */
	public static final class SystemMSG implements BaseColumns {

		/**
		 * The smallest table: id, description and one image as URL plus path.
		 */
		public static final Uri SYSTEM_MSG_URI = Uri.parse("content://"
				+ AUTHORITY + "/system_msg");
		static final String SYSTEM_MSG_ID = "system_msg_id";
		static final String SYSTEM_MSG_DESCRIBE = "system_msg_describe";
		static final String SYSTEM_MSG_IMAGE_URL = "system_msg_image_url";
		static final String SYSTEM_MSG_IMAGE_PATH = "system_msg_image_path";
		static final String DEFAULT_SORT_ORDER = SYSTEM_MSG_ID + " desc";
	}

	/**
	 * 任务
	 * 
	 */
	public static final class Task implements BaseColumns {

		/**
		 * The task table's URI; the task and feedback columns below are both declared against it.
		 */
		public static final Uri TASK_URI = Uri.parse("content://" + AUTHORITY
				+ "/task");
		static final String TASK_TYPE = "task_type";
		static final String TASK_ID = "task_id";
		static final String TASK_TIME = "task_time";
		static final String TASK_LOC_ID = "task_loc_id";
		/**
		 * Task rows sort by task_loc_id, descending, rather than by task_id.
		 */
		static final String DEFAULT_SORT_ORDER = TASK_LOC_ID + " desc";

		/**
		 * Feedback column names are declared in Task alongside the task columns rather than in a
		 * class of their own.
		 */
		static final String FEEDBACK_STATUS = "feedback_status";
		static final String FEEDBACK_TITLE = "feedback_title";
		static final String FEEDBACK_USERNAME = "feedback_username";
		static final String FEEDBACK_SEX = "feedback_sex";
		static final String FEEDBACK_EMAIL = "feedback_email";
		static final String FEEDBACK_NUMBER = "feedback_number";
		static final String FEEDBACK_CONTENT = "feedback_content";
	}

	/**
	 * 一键投诉
	 */
	public static final class Complaints implements BaseColumns {

		/**
		 * Complaints declares no default sort order, so queries on it must supply their own.
		 */
		public static final Uri COMPLAINTS_URI = Uri.parse("content://"
				+ AUTHORITY + "/complaints");
		static final String COMPLAINTS_TITLE = "complaints_title";
		static final String COMPLAINTS_CONTENT = "complaints_content";
		static final String COMPLAINTS_USER_NAME = "complaints_user_name";
		static final String COMPLAINTS_USER_SEX = "complaints_user_sex";
		static final String COMPLAINTS_EMAIL = "complaints_email";
		static final String COMPLAINTS_MOBILE_NUMBER = "complaints_mobile_number";
		static final String COMPLAINTS_PHONE_NUMBER = "complaints_phone_number";
		static final String COMPLAINTS_QQ = "complaints_qq";
		static final String COMPLAINTS_ADDRESS = "complaints_address";
		static final String COMPLAINTS_LONGITUDE = "complaints_longitude";
		/**
		 * The constant is spelled LATITUEDE while its column string is complaints_latitude; code
		 * must refer to it by the constant's spelling.
		 */
		static final String COMPLAINTS_LATITUEDE = "complaints_latitude";
		static final String COMPLAINTS_PICTURE_ARRARY = "complaints_picture_arrary";
		static final String COMPLAINTS_LEVE_ARRARY = "complaints_leve_arrary";
		static final String COMPLAINTS_CALL_BACK_PHONE_NUMBER = "complaints_call_back_phone_number";
		static final String COMPLAINTS_NEED_CALL_BACK = "complaints_need_call_back";
		/**
		 * complaints_id is a column of its own, distinct from BaseColumns._ID.
		 */
		static final String COMPLAINTS_ID = "complaints_id";
	}

	/**
	 * WidgetInfo
	 */
	public static final class WidgetInfo implements BaseColumns {

		/**
		 * The only table whose column names are public.
		 */
		public static final Uri WIDGET_INFO_URI = Uri
				.parse("content://" + AUTHORITY + "/widget_info");
		public static final String WIDGET_INFO_ID = "widget_info_id";
		public static final String WIDGET_INFO_PLUGIN_KEY = "widget_info_plugin_key";
		public static final String WIDGET_INFO_TASK_ID = "widget_info_task_id";
		/**
		 * Its column string is task_issued_time, without the widget_info_ prefix of its siblings,
		 * so raw SQL must use that exact name.
		 */
		public static final String WIDGET_INFO_ISSUED_TIME = "task_issued_time";
		public static final String WIDGET_INFO_RE_ID = "widget_info_re_id";
		public static final String WIDGET_INFO_TIME = "widget_info_time";
		public static final String WIDGET_INFO_READ_STATE = "widget_info_read_state";
		/**
		 * Oldest first by widget_info_time, the only ascending default among these tables.
		 */
		public static final String DEFAULT_SORT_ORDER = WIDGET_INFO_TIME
				+ " asc";
	}
}
