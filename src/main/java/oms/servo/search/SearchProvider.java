package oms.servo.search;

/**
 * Holds only string constants for the search content provider and its intents; the private
 * constructor keeps it from being instantiated, so every member is used statically.
 */
public class SearchProvider {
	/** Intent Extra Key for Search */
	public static final String EXTRA_SEARCH = "SEARCH";

	/** Search Content Provider Uri */
	public static final String CONTENT_URI = "content://search";

	/** Search Type for Contact */
	public static final String TYPE_CONTACTS = "contacts";

	/** Search Type for SMS */
	public static final String TYPE_SMS = "sms";

	/** Search Type for MMS */
	public static final String TYPE_MMS = "mms";

	/** Search Type for Call Log */
	public static final String TYPE_CALL = "call";

	/** Search Type for Calendar */
	public static final String TYPE_CALENDAR = "calendar";

	/** Search Type for FETION */
	public static final String TYPE_FETION = "fetion";

	/** Search Type for EMAIL */
	public static final String TYPE_EMAIL = "email";

	/** Search Type for Widget */
	public static final String TYPE_WIDGET = "widget";

	/** Search Type for APPLICATION */
	public static final String TYPE_APPLICATION = "application";

	/** Search Type for Web */
	public static final String TYPE_WEB = "web";

	/** Search Type for All Messages */
	public static final String TYPE_MESSAGE = "message";

	/** Search Type for File */
	public static final String TYPE_FILE = "file";

	/** Search Type for Audio */
	public static final String TYPE_AUDIO = "audio";

	/** Search Type for Video */
	public static final String TYPE_VIDEO = "video";

	/** Search Type expression matching every file kind */
	public static final String TYPE_ALL_FILE = "(image OR audio OR video OR file)";

	/** Search Extra Property name for Resource Id */
	public static final String FIELD_ID = "resource_id";

	/** Search Extra Property name for Mime Type */
	public static final String FIELD_MIME = "mime";

	/** Search Extra Property name for Email Subject */
	public static final String FIELD_EMAIL_SUBJECT = "subject";

	/** Search Extra Property name for Contacts Name */
	public static final String FIELD_CONTACTS_NAME = "name";

	/** Search Extra Property name for SMS Sender */
	public static final String FIELD_SMS_SENDER = "sender";

	/** Search Extra Property name for MMS Sender */
	public static final String FIELD_MMS_SENDER = "sender";

	/** Search Extra Property name for MMS Receiver */
	public static final String FIELD_MMS_RECEIVER = "receiver";

	/** Search Extra Property value */
	public static final String QUERY_TYPE = "type";

	/** Search Extra Property value */
	public static final String QUERY_SORTBY = "sortby";

	// query string words
	public static final String QUERY_AND = "AND";
	/**
	 * These words join terms in a query string, as in "sms AND NOT call"; TYPE_ALL_FILE already
	 * uses OR this way to match several file kinds at once.
	 */
	public static final String QUERY_OR = "OR";
	public static final String QUERY_NOT = "NOT";
	/**
	 * Prefix forms of NOT and AND for a single term, for example "-sms" or "+email", written with
	 * no space before the term.
	 */
	public static final String QUERY_MINUS = "-";
	public static final String QUERY_PLUS = "+";

	/** Search Extra Property name for Call Type */
	public static final String FIELD_CALL_TYPE = "calltype";
	/**
	 * Allowed values for FIELD_CALL_TYPE; matching is on these exact lowercase strings.
	 */
	public static final String VALUE_CALLTYPE_OUTGOING = "outgoing";
	public static final String VALUE_CALLTYPE_INCOMING = "incoming";
	public static final String VALUE_CALLTYPE_MISSED = "missed";

	/** Search Extra Property name for Call Name */
	public static final String FIELD_CALL_NAME = "name";

	/** Search Extra Property name for Call Duration */
	public static final String FIELD_CALL_DURATION = "duration";

	/** Search Extra Property name for Email Sender */
	public static final String FIELD_EMAIL_SENDER = "sender";

	/** Search Extra Property name for Email Receiver */
	public static final String FIELD_EMAIL_RECEIVER = "receiver";

	/** Search Extra Property name for Title */
	public static final String FIELD_TITLE = "title";

	/** Search Extra Property name for Time */
	public static final String FIELD_TIME = "time";

	/** Search Extra Property name for Size */
	public static final String FIELD_FILE_SIZE = "size";

	/** Prevent instance */
	private SearchProvider() {
	}

}
