/*
 * Turns navigation messages into pipe-separated operation-log entries and keeps the per-channel
 * path state those entries point back to. excute reads six string values from a message's map and
 * remaps the location code, then picks a branch by move action: a jump start only stores its
 * values in fields, a jump end hands those stored values to logPageMove, a DETAIL action logs
 * against the last jump, and the remaining actions log against the channel's stored path. Each
 * posted entry starts with appendHeader's time, login flag and encrypted user id, is pushed onto
 * pendingLogs and queued through OperationLogBuffer. excute rewrites channelMap only after its
 * entry is built, so the path column of an entry reflects state left by earlier messages, and a
 * jump end needs its jump start to have been handled first.
 */
package com.melvenia.message;

import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.enums.LoginState;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.business.recommend.LogEntry;
import com.melvenia.business.recommend.OperationLogBuffer;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelSecondEnum;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.LogNodeEnum;
import com.brinevik.framwork.Encryptor;
import com.brinevik.framwork.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

/**
 * One instance holds the jump and path state across calls, so messages handed to excute are
 * expected to come through the same object.
 */
public class OperatorLogExcute implements IMessageExcute
{
	/**
	 * The literal "1000" checks in excute and logPageMove use the same value; a second channel
	 * equal to it sends a jump end down the topic, brand-hall and other-channel rules in
	 * logPageMove.
	 */
	public static final String DETAILPAGE = "1000";
	/**
	 * Keys under which excute looks up its six inputs in message.messageMap; a missing key yields
	 * null.
	 */
	public static final String LogChannel = "ChannelEnum";
	public static final String LogChannelEnumKey = "LogChannelEnum";
	public static final String LogChannelFirstEnum = "LogChannelFirstEnum";
	public static final String LogMoveActionEnumKey = "LogMoveActionEnum";
	public static final String LogChannelSecondEnumKey = "LogChannelSecondEnum";
	/**
	 * Marks an absent channel, detail, location or second channel; many branches treat it as "no
	 * code" and fall back to a default path segment.
	 */
	public static final String NONE_INFO = "-1";
	public static final String OtherInfo = "otherInfo";
	/**
	 * Move actions that open a jump: excute stores the message values in fields and logs nothing
	 * until a JUMPTOPAGEEND message arrives.
	 */
	public static final String RECOMJUMPTOPAGE = "recomjumptopage";
	public static final String JUMPTOPAGE = "jumptopage";
	public static final String JUMPTOPAGEEND = "jumptopageend";
	/**
	 * Values captured from the last JUMPTOPAGE or RECOMJUMPTOPAGE message; logPageMove reads
	 * currentChannel as the channel left, channelDetail as its detail code and moveAction as the
	 * action to resolve, then replaces currentChannel with the adjusted target channel.
	 */
	private String currentChannel;
	private String channel;
	private String channelDetail;
	private String secondChannel;
	private String moveAction;
	/**
	 * Extra info from the jump start; when non-empty, logPageMove appends it as "#otherInfo" to
	 * the path column of the jump-end entry and clears it to null once an entry is posted.
	 */
	private String otherInfo;
	/**
	 * The otherInfo of the last jump end posted with a "1000" second channel; DETAIL entries
	 * prefix their detail code with it, and getChannelInfo returns it as the path for
	 * recommendation actions.
	 */
	private String lastInfo;
	private final String loggedInValue = "1";
	private final String loggedOutValue = "0";
	/**
	 * Rebuilt from scratch for each entry; appendHeader writes the shared prefix into it before
	 * the branch adds its own columns.
	 */
	StringBuffer logBuffer = null;
	/**
	 * Per-channel path strings such as "channel#code#extra", keyed by the channel value, plus the
	 * key "30" holding the last detail path written by savePageEntry. The last column of most
	 * entries is read from here.
	 */
	private HashMap<String, String> channelMap = null;
	/**
	 * Channel the jump started in, recorded by logPageMove when that channel is search, location,
	 * brand hall, picture show or topic; it selects which stored path is reused and is reset to
	 * NONE after each entry logPageMove posts in its "1000" branches.
	 */
	private String referrerChannel = LogChannelEnum.NONE.toString();
	/**
	 * Every posted entry string is also pushed here, in posting order.
	 */
	private final Stack<String> pendingLogs;

	public OperatorLogExcute()
	{
		channelMap = new HashMap<String, String>();
		pendingLogs = new Stack<String>();
	}

	@Override
	public void excute(Message message)
	{
		// Any of these may be null when the sender leaves the key out; currentChannel_ is
		// dereferenced without a null test below and in mapLocationCode, so it must be present.
		String channel_ = message.messageMap.get(LogChannel);
		String currentChannel_ = message.messageMap.get(LogChannelEnumKey);
		String currentChannelDetail_ = message.messageMap.get(LogChannelFirstEnum);
		String currentChannelSecond_ = message.messageMap.get(LogChannelSecondEnumKey);
		String moveAction_ = message.messageMap.get(LogMoveActionEnumKey);
		String otherInfo_ = message.messageMap.get(OtherInfo);
		// The remapped code drives the branches and paths here; the raw currentChannelDetail_ is
		// still used for the DETAIL test and for the "1000" path updates further down.
		String mapLocationCodeReturn = mapLocationCode(currentChannel_, currentChannelDetail_, currentChannelSecond_);
		// an otherInfo containing "false" skips the log entry, the channel map below is still updated
		logging: if (JUMPTOPAGE.equals(moveAction_) || RECOMJUMPTOPAGE.equals(moveAction_))
		{
			// Jump start: only remembers the values for the matching jump end; nothing is logged
			// and the channel-map update below is skipped for these two actions.
			channel = channel_;
			currentChannel = currentChannel_;
			channelDetail = mapLocationCodeReturn;
			secondChannel = currentChannelSecond_;
			moveAction = moveAction_;
			otherInfo = otherInfo_;

		} else if (JUMPTOPAGEEND.equals(moveAction_))
		{
			// A jump end is logged when the channel and remapped location are both "-1", or when
			// the channel is topic or brand hall with a detail present. The stored start channel
			// goes in as beforeChannel and the second channel in the fourth argument, which
			// logPageMove tests against "1000".
			if (NONE_INFO.equals(currentChannel_) && NONE_INFO.equals(mapLocationCodeReturn)) logPageMove(channel_, currentChannel, currentChannel_, currentChannelSecond_, moveAction_, otherInfo_);
			if (LogChannelEnum.TOPIC.toString().equals(currentChannel_) && !NONE_INFO.equals(currentChannelDetail_)) logPageMove(channel_, currentChannel, currentChannel_, currentChannelSecond_, moveAction_, otherInfo_);
			if (LogChannelEnum.BRANDHALL.toString().equals(currentChannel_)
			        && !NONE_INFO.equals(currentChannelDetail_)) logPageMove(channel_, currentChannel, currentChannel_, currentChannelSecond_, moveAction_, otherInfo_);
		} else if (LogMoveActionEnum.DETAIL.toString().equals(moveAction_)
		)
		{
			// A detail opened after a jump: logs under the channel stored at the jump start, with
			// lastInfo#detail as the info column and the stored "30" path, if any, as the last
			// column; with no "30" path the entry ends in '|'.
			if (!NONE_INFO.equals(currentChannelDetail_))
			{
				logBuffer = new StringBuffer();
				appendHeader(logBuffer);

				logBuffer.append(currentChannel);
				logBuffer.append("|");
				logBuffer.append(moveAction_);
				logBuffer.append("|");
				// If lastInfo is "55" and the detail is "7" this column is "55#7"; before any jump
				// end has set lastInfo the string concatenation writes "null#7".
				logBuffer.append(lastInfo + "#" + currentChannelDetail_);
				logBuffer.append("|");
				// Read before savePageEntry below, so the entry shows the previous detail path and
				// "30" then moves on to the new one.
				String pageInfo_ = channelMap.get("30");
				if (pageInfo_ != null) logBuffer.append(pageInfo_);
				// Posting takes three steps in each logging branch: push the string onto
				// pendingLogs, wrap it as an operation-log entry, and queue it with the current
				// activity.
				String postEntry = logBuffer.toString();
				pendingLogs.add(postEntry);
				LogEntry logEntry = new LogEntry(postEntry, LogNodeEnum.OPERATION_LOG.toInt());
				OperationLogBuffer.add(AppUtil.getCurrentActivity(), logEntry);
				// Stores lastInfo#detail under "30"; the next DETAIL entry uses it as its path
				// column.
				savePageEntry(lastInfo, currentChannelDetail_);
			}
		} else if (!(mapLocationCodeReturn != null && !mapLocationCodeReturn.equals(NONE_INFO) && !mapLocationCodeReturn.equals("")
		        || currentChannel_.equals(LogChannelEnum.SEARCH.toString()) && otherInfo_ != null && !otherInfo_.equals("")
		        || currentChannel_.equals(LogChannelEnum.INFORMATION.toString()) && otherInfo_ != null && !otherInfo_.equals("")
		        || currentChannel_.equals(LogChannelEnum.MY_SITE.toString()) && otherInfo_ != null && !otherInfo_.equals("")
		        || currentChannel_.equals(LogChannelEnum.SETTING.toString()) && otherInfo_ != null && !otherInfo_.equals("") || currentChannel_.equals(LogChannelEnum.PICTURE_SHOW.toString())
		        && currentChannelSecond_ != null && !currentChannelSecond_.equals(NONE_INFO)))
		{
			// Reached when there is no usable location code, none of search, information, my site
			// or setting carries a non-empty otherInfo, and picture show has no second channel:
			// the channel fills both the first and the info column and the path column stays
			// empty.
			logBuffer = new StringBuffer();
			appendHeader(logBuffer);
			// With "-1" as detail, resolveMoveAction can only return the go-to-more-page action, a
			// search action unchanged, or the view action.
			String moveAction = resolveMoveAction("", NONE_INFO, moveAction_, otherInfo_);
			logBuffer.append(currentChannel_);
			logBuffer.append("|");
			logBuffer.append(moveAction);
			logBuffer.append("|");
			logBuffer.append(currentChannel_);
			logBuffer.append("|");
			String postEntry = logBuffer.toString();
			pendingLogs.add(postEntry);
			LogEntry logEntry = new LogEntry(postEntry, LogNodeEnum.OPERATION_LOG.toInt());
			OperationLogBuffer.add(AppUtil.getCurrentActivity(), logEntry);
		} else
		{
			// General entry: the info column is built from otherInfo_ or, when that is null, from
			// buildChannelInfo, and the path column normally comes from channelMap.
			logBuffer = new StringBuffer();
			appendHeader(logBuffer);
			String moveAction = resolveMoveAction("", NONE_INFO, moveAction_, otherInfo_);
			logBuffer.append(currentChannel_);
			logBuffer.append("|");
			logBuffer.append(moveAction);
			logBuffer.append("|");
			// moveEntry keeps the info column only when buildChannelInfo built it; every otherInfo
			// case sets it to null, so the path-equals-info test before posting cannot match and
			// the "more" override below cannot apply.
			String moveEntry = "";
			if (otherInfo_ != null)
			{
				if (otherInfo_.contains("false")) break logging;
				// Text after the last ':' is the item part of otherInfo; for example "list:42"
				// gives "42".
				int slashIndex = otherInfo_.lastIndexOf(":");
				if (slashIndex >= 0)
				{
					boolean currentPage = true;
					String mapLocationCodeDeal = mapLocationCodeReturn;
					// A "firstPage:X" otherInfo replaces the location code with X and drops the
					// item part, so "firstPage:3" in channel "5" gives "5#3". A bare "firstPage:"
					// splits into one part and is handled like any other colon value.
					if (otherInfo_ != null && otherInfo_.startsWith("firstPage:"))
					{
						String[] otherInfos = otherInfo_.split(":");
						if (otherInfos != null && otherInfos.length > 1)
						{
							mapLocationCodeDeal = otherInfos[1];
							currentPage = false;
						}
					}
					// For channel "5" and otherInfo "list:42": code "-1" gives "5#42", code "3"
					// gives "5#3#42", and "list:" with code "3" gives "5#3" because nothing
					// follows the colon.
					if (mapLocationCodeDeal.equals(NONE_INFO))
					{
						if (currentPage == true)
						{
							logBuffer.append(currentChannel_ + "#" + otherInfo_.substring(slashIndex + 1));
							moveEntry = null;
						} else
						{
							logBuffer.append(currentChannel_);
							moveEntry = null;
						}
					} else
					{
						if (currentPage == true)
						{
							if (otherInfo_.substring(slashIndex + 1) != null && !otherInfo_.substring(slashIndex + 1).equals(""))
							{
								logBuffer.append(currentChannel_ + "#" + mapLocationCodeDeal + "#" + otherInfo_.substring(slashIndex + 1));
								moveEntry = null;
							} else
							{
								logBuffer.append(currentChannel_ + "#" + mapLocationCodeDeal);
								moveEntry = null;
							}
						} else
						{
							logBuffer.append(currentChannel_ + "#" + mapLocationCodeDeal);
							moveEntry = null;
						}
					}
				} else
				{
					// Without a colon the whole otherInfo is the item, as in "5#hot" for code "-1"
					// or "5#3#hot" for code "3".
					if (mapLocationCodeReturn.equals(NONE_INFO))
					{
						logBuffer.append(currentChannel_ + "#" + otherInfo_);
						moveEntry = null;
					} else
					{
						logBuffer.append(currentChannel_ + "#" + mapLocationCodeReturn + "#" + otherInfo_);
						moveEntry = null;
					}
				}
			} else
			{
				// For a channel other than topic, brand hall or picture show, channel "5" with
				// code "3" and second channel "9" gives "5#3#9", unless the second channel is
				// LogChannelSecondEnum.NONE, which leaves "5#3".
				String pathInfo_ = buildChannelInfo(currentChannel_, mapLocationCodeReturn, currentChannelSecond_);
				logBuffer.append(currentChannel_ + "#" + pathInfo_);
				moveEntry = currentChannel_ + "#" + pathInfo_;
			}
			logBuffer.append("|");
			// For brand hall and topic "more" actions whose info came from buildChannelInfo, the
			// path column repeats the info column; otherwise it is the channel's stored path,
			// appended as "null" when none is stored.
			String path_ = null;
			if (currentChannel_ != null && currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()) && moveAction != null && moveAction.equals("more") && moveEntry != null)
			{
				path_ = moveEntry;
			} else if (currentChannel_ != null && currentChannel_.equals(LogChannelEnum.TOPIC.toString()) && moveAction != null && moveAction.equals("more") && moveEntry != null)
			{
				path_ = moveEntry;
			} else
			{
				path_ = channelMap.get(currentChannel_);
			}
			logBuffer.append(path_);
			// Posting is skipped when the stored path equals the info column, unless the raw
			// action is the go-to-more-page one, and when the path is "16#1", unless the resolved
			// action is "more"; a null path passes both tests.
			if ((path_ == null || !path_.equals(moveEntry) || moveAction_.equals(LogMoveActionEnum.GOTOMOREPAGE.toString())) && (path_ == null || !path_.equals("16#1") || moveAction.equals("more")))
			{
				String postEntry = logBuffer.toString();
				pendingLogs.add(postEntry);
				LogEntry logEntry = new LogEntry(postEntry, LogNodeEnum.OPERATION_LOG.toInt());
				OperationLogBuffer.add(AppUtil.getCurrentActivity(), logEntry);
			}

		}

		// Channel-map update for every action except jump starts, skipped when the second channel
		// is "1000". It is still reached after a "false" otherInfo breaks out of the logging block
		// above, and it always runs after that block, so an entry never sees the path this message
		// produces.
		if (!"1000".equals(currentChannelSecond_) && !JUMPTOPAGE.equals(moveAction_) && !RECOMJUMPTOPAGE.equals(moveAction_))
		{
			// First visit seeds the path from the channel alone: "5#1" with no code (the location
			// channel uses "#12" instead) or "5#3" with code "3"; my site and search store just
			// the channel, and setting does too when no code is given.
			if (channelMap.get(currentChannel_) == null)
			{
				if (mapLocationCodeReturn.equals(NONE_INFO))
				{
					if (currentChannel_.equals(LogChannelEnum.MY_SITE.toString()) || currentChannel_.equals(LogChannelEnum.SETTING.toString())
					        || currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_);
					} else if (currentChannel_.equals(LogChannelEnum.LOCALTION.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + "12");
					} else
						channelMap.put(currentChannel_, currentChannel_ + "#" + "1");
				} else
				{
					if (currentChannel_.equals(LogChannelEnum.MY_SITE.toString()) || currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn);
					}
				}
			} else if (mapLocationCodeReturn.equals(NONE_INFO))
			{
				// With a path already stored and no code, only search (channel#otherInfo) changes
				// it, as does a topic or brand hall with a "-1" second channel and no otherInfo,
				// which is reset to "channel#1".
				if (currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + otherInfo_);
				}
				if (currentChannel_.equals(LogChannelEnum.TOPIC.toString()) && mapLocationCodeReturn.equals(NONE_INFO) && currentChannelSecond_.equals("-1")
				        && otherInfo_ == null)
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + "1");
				}
				if (currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()) && mapLocationCodeReturn.equals(NONE_INFO) && currentChannelSecond_.equals("-1")
				        && otherInfo_ == null)
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + "1");
				}
			} else if (otherInfo_ == null)
			{
				// Code present and no otherInfo: brand hall, and topic outside the detail page,
				// swap the last '#' segment of the stored path for the second channel, so "7#3#4"
				// with second "9" becomes "7#3#9"; other cases reset the path to channel#code.
				if (currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()))
				{
					if (currentChannelSecond_ != null && !currentChannelSecond_.equals("-1"))
					{
						String path_ = channelMap.get(currentChannel_);
						String str_ = path_.substring(0, path_.lastIndexOf("#"));
						channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn);
					}
				} else if (currentChannel_.equals(LogChannelEnum.TOPIC.toString()) && currentChannelSecond_ != null && !currentChannelSecond_.equals("-1")
				        && !currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
				{
					String path_ = channelMap.get(currentChannel_);
					String str_ = path_.substring(0, path_.lastIndexOf("#"));
					channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
				} else
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn);
				}
			} else if (!otherInfo_.contains("false"))
			{
				// Code and otherInfo present without "false": setting keeps just the channel. With
				// a colon the item after it is appended ("5#3#42"); a topic on the detail page
				// also adds "#2", a topic with another second channel swaps the last segment
				// instead, and a topic with no second channel adds the item only when it is
				// non-empty. Without a colon the whole otherInfo is appended, after the second
				// channel when one other than "-1" is given.
				int endIndex = otherInfo_.lastIndexOf(":");
				if (currentChannel_.equals(LogChannelEnum.SETTING.toString()))
				{
					channelMap.put(currentChannel_, currentChannel_);
				} else if (endIndex >= 0)
				{
					if (currentChannel_.equals(LogChannelEnum.TOPIC.toString()))
					{
						if (currentChannelSecond_ != null && currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn + "#" + otherInfo_.substring(endIndex + 1, otherInfo_.length()) + "#" + "2");
						} else if (currentChannelSecond_ != null && !currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							String path_ = channelMap.get(currentChannel_);
							String str_ = path_.substring(0, path_.lastIndexOf("#"));

							channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
						} else if (otherInfo_.substring(endIndex + 1) != null && !otherInfo_.substring(endIndex + 1).equals(""))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn + "#" + otherInfo_.substring(endIndex + 1));
						} else
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn);
						}
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn + "#" + otherInfo_.substring(endIndex + 1));
					}
				} else
				{
					if (currentChannelSecond_ != null && !currentChannelSecond_.equals("-1"))
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn + "#" + currentChannelSecond_ + "#" + otherInfo_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + mapLocationCodeReturn + "#" + otherInfo_);
					}
				}
			}
		} else if (currentChannelSecond_ != null && currentChannelSecond_.equals("1000") && moveAction_ != null && moveAction_.equals("jumptopageend") && currentChannel_ != null
		        && currentChannel_.equals(LogChannelEnum.TOPIC.toString()) && otherInfo_ != null && otherInfo_.contains("topic:"))
		{
			// A topic jump end with second channel "1000" and a "topic:" otherInfo updates the
			// path with the same patterns as above, but built from the raw detail code, with "#2"
			// marking the detail-page second channel.
			if (channelMap.get(currentChannel_) == null)
			{
				if (currentChannelDetail_.equals(NONE_INFO))
				{
					if (currentChannel_.equals(LogChannelEnum.MY_SITE.toString()) || currentChannel_.equals(LogChannelEnum.SETTING.toString())
					        || currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_);
					} else if (currentChannel_.equals(LogChannelEnum.LOCALTION.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + "12");
					} else
						channelMap.put(currentChannel_, currentChannel_ + "#" + "1");
				} else
				{
					if (currentChannel_.equals(LogChannelEnum.MY_SITE.toString()) || currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_);
					} else if (otherInfo_ != null)
					{
						int endIndex = otherInfo_.lastIndexOf(":");
						if (currentChannelSecond_ != null && currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1, otherInfo_.length()) + "#" + "2");
						} else
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
					}
				}
			} else if (currentChannelDetail_.equals(NONE_INFO))
			{
				if (currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + otherInfo_);
				}
			} else if (otherInfo_ == null)
			{
				if (currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()))
				{
					if (currentChannelSecond_ != null && !currentChannelSecond_.equals("-1"))
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + currentChannelSecond_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_);
					}
				} else if (currentChannel_.equals(LogChannelEnum.TOPIC.toString()) && currentChannelSecond_ != null
				        && !currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
				{
					String path_ = channelMap.get(currentChannel_);
					String str_ = path_.substring(0, path_.lastIndexOf("#"));
					channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
				} else
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
				}
			} else if (!otherInfo_.contains("false"))
			{
				int endIndex = otherInfo_.lastIndexOf(":");
				if (currentChannel_.equals(LogChannelEnum.SETTING.toString()))
				{
					channelMap.put(currentChannel_, currentChannel_);
				} else if (endIndex >= 0)
				{
					if (currentChannel_.equals(LogChannelEnum.TOPIC.toString()))
					{
						if (currentChannelSecond_ != null && currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1, otherInfo_.length()) + "#" + "2");
						} else if (currentChannelSecond_ != null && !currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							String path_ = channelMap.get(currentChannel_);
							String str_ = path_.substring(0, path_.lastIndexOf("#"));

							channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
						} else if (otherInfo_.substring(endIndex + 1) != null && !otherInfo_.substring(endIndex + 1).equals(""))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1));
						} else
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
						}
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1));
					}
				} else
				{
					if (currentChannelSecond_ != null && !currentChannelSecond_.equals("-1"))
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + currentChannelSecond_ + "#" + otherInfo_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_);
					}
				}
			}
		}
		// Brand-hall counterpart of the topic block, run as a separate if for a "1000" jump end
		// with any otherInfo: the same path patterns from the raw detail code, with "#12" as the
		// marker after the item.
		if (currentChannelSecond_ != null && currentChannelSecond_.equals("1000") && moveAction_ != null && moveAction_.equals("jumptopageend") && currentChannel_ != null
		        && currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()) && otherInfo_ != null)
		{
			if (channelMap.get(currentChannel_) == null)
			{
				if (currentChannelDetail_.equals(NONE_INFO))
				{
					if (currentChannel_.equals(LogChannelEnum.MY_SITE.toString()) || currentChannel_.equals(LogChannelEnum.SETTING.toString())
					        || currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_);
					} else if (currentChannel_.equals(LogChannelEnum.LOCALTION.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + "12");
					} else
						channelMap.put(currentChannel_, currentChannel_ + "#" + "1");
				} else
				{
					if (currentChannel_.equals(LogChannelEnum.MY_SITE.toString()) || currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
					{
						channelMap.put(currentChannel_, currentChannel_);
					} else if (otherInfo_ != null)
					{
						int endIndex = otherInfo_.lastIndexOf(":");
						if (currentChannelSecond_ != null && currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1, otherInfo_.length()) + "#" + "12");
						} else
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
					}
				}
			} else if (currentChannelDetail_.equals(NONE_INFO))
			{
				if (currentChannel_.equals(LogChannelEnum.SEARCH.toString()))
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + otherInfo_);
				}
			} else if (otherInfo_ == null)
			{
				if (currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()))
				{
					if (currentChannelSecond_ != null && !currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
					{
						String path_ = channelMap.get(currentChannel_);
						String str_ = path_.substring(0, path_.lastIndexOf("#"));
						channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
					}
				} else if (currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()) && currentChannelSecond_ != null
				        && !currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
				{
					String path_ = channelMap.get(currentChannel_);
					String str_ = path_.substring(0, path_.lastIndexOf("#"));
					channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
				} else
				{
					channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
				}
			} else if (!otherInfo_.contains("false"))
			{
				int endIndex = otherInfo_.lastIndexOf(":");
				if (currentChannel_.equals(LogChannelEnum.SETTING.toString()))
				{
					channelMap.put(currentChannel_, currentChannel_);
				} else if (endIndex >= 0)
				{
					if (currentChannel_.equals(LogChannelEnum.BRANDHALL.toString()))
					{
						if (currentChannelSecond_ != null && currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1, otherInfo_.length()) + "#" + "12");
						} else if (currentChannelSecond_ != null && !currentChannelSecond_.equals(LogChannelSecondEnum.DETAILPAGE.toString()))
						{
							String path_ = channelMap.get(currentChannel_);
							String str_ = path_.substring(0, path_.lastIndexOf("#"));

							channelMap.put(currentChannel_, str_ + "#" + currentChannelSecond_);
						} else if (otherInfo_.substring(endIndex + 1) != null && !otherInfo_.substring(endIndex + 1).equals(""))
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1));
						} else
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_);
						}
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_.substring(endIndex + 1));
					}
				} else
				{
					if (currentChannelSecond_ != null && !currentChannelSecond_.equals("-1"))
					{
						if (currentChannelSecond_.equals("1000"))
						{
							// Here otherInfo is placed before a "#12" marker instead of after the
							// second channel, so detail "7" and otherInfo "88" give
							// channel#7#88#12.
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_ + "#" + "12");
						} else
						{
							channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + currentChannelSecond_ + "#" + otherInfo_);
						}
					} else
					{
						channelMap.put(currentChannel_, currentChannel_ + "#" + currentChannelDetail_ + "#" + otherInfo_);
					}
				}
			}
		}

	}

	// remembers the path of the last opened detail page under the key "30"
	private void savePageEntry(String moveAction, String currentChannelDetail_)
	{
		// A null detail, as passed by logPageMove, stores "info#1"; otherwise "55" and "7" store
		// "55#7".
		if (currentChannelDetail_ == null) channelMap.put("30", moveAction + "#" + "1");
		else
			channelMap.put("30", moveAction + "#" + currentChannelDetail_);
	}

	/**
	 * Writes the three leading columns every entry shares, each followed by '|': AppUtil's
	 * refreshed timestamp formatted as "yyyy-MM-dd HH:mm:ss" in the default time zone, "1" when
	 * logged in or "0" otherwise, and the encrypted user id.
	 */
	private static void appendHeader(StringBuffer logBuffer)
	{
		long currentTime_ = AppUtil.refreshTimeStamp();
		Date currentDate = new Date(currentTime_);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		logBuffer.append(format.format(currentDate));
		logBuffer.append("|");
		LoginState loginState = NetworkState.getLoginState();
		if (loginState == LoginState.Login)
		{
			logBuffer.append("1");
		} else
		{
			logBuffer.append("0");
		}
		logBuffer.append("|");
		// With no user info an empty id is passed to the encryptor, so the column is written
		// either way.
		String userId = "";
		UserInfo userInfo = UserInfoHolder.getUserInfo();
		if (userInfo != null)
		{
			userId = userInfo.userId;
		}
		Encryptor encrypter = Encryptor.getInstance();
		logBuffer.append(encrypter.encrypt(userId));
		logBuffer.append("|");
	}

	/**
	 * Builds the info column when otherInfo is absent. For topic and brand hall with a second
	 * channel, the middle of the stored path is kept and the second channel appended, so "7#3#4"
	 * with "9" gives "3#9"; picture show passes the second channel through mapLocationCode; other
	 * channels give code#second.
	 */
	private String buildChannelInfo(String channelName, String code, String moveActionSecond_)
	{
		String channelInfo = "";
		if (channelName.equals(LogChannelEnum.TOPIC.toString()) && !moveActionSecond_.equals(NONE_INFO))
		{
			String path_ = channelMap.get(channelName);
			if (null != path_ && path_.indexOf("#") < path_.lastIndexOf("#"))
			{
				// A stored path with fewer than two '#' leaves channelInfo empty, as in the brand
				// hall branch.
				String path1 = path_.substring(path_.indexOf("#") + 1, path_.lastIndexOf("#"));
				channelInfo = path1 + "#" + moveActionSecond_;
			}

		} else if (channelName.equals(LogChannelEnum.BRANDHALL.toString()) && !moveActionSecond_.equals(NONE_INFO))
		{

			String path_ = channelMap.get(channelName);
			if (null != path_)
			{
				// substring throws when the stored path has fewer than two '#', because the start
				// index passes the end or the end is -1; the catch prints the trace and leaves
				// channelInfo empty.
				try
				{
					String path1 = path_.substring(path_.indexOf("#") + 1, path_.lastIndexOf("#"));
					channelInfo = path1 + "#" + moveActionSecond_;
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		} else if (channelName.equals(LogChannelEnum.PICTURE_SHOW.toString()) && !moveActionSecond_.equals(NONE_INFO))
		{
			// The code passed in has already been remapped by excute; here only the second-channel
			// mapping can change it, so second "13" gives "2".
			channelInfo = mapLocationCode(channelName, code, moveActionSecond_);
		} else
		{
			if (code.equals(NONE_INFO))
				moveActionSecond_.equals(LogChannelSecondEnum.NONE.toString());
			// Code "3" with second "9" gives "3#9"; code "-1" returns "-1" whatever the second
			// channel is.
			if (!moveActionSecond_.equals(LogChannelSecondEnum.NONE.toString()) && !code.equals(NONE_INFO)) channelInfo = code + "#" + moveActionSecond_;
			else
				channelInfo = code;
		}
		return channelInfo;
	}

	/**
	 * Logs a jump end against the values stored at the jump start. The fourth parameter carries
	 * the second channel: with "1000" the entry follows the topic, brand-hall or other-channel
	 * rules, nothing is posted when beforeChannel or otherInfo_ is null, and the topic and
	 * brand-hall rules can drop it as a duplicate. Any other value posts a plain entry. The
	 * currentChannel parameter is the jump end's channel, while this.currentChannel is the stored
	 * start channel, replaced here by the adjusted one.
	 */
	private void logPageMove(String channelMove, String beforeChannel, String currentChannel, String mapLocationCodeReturn, String moveAction_, String otherInfo_)
	{
		if (mapLocationCodeReturn.equals("1000"))
		{
			// bTopic needs the jump end in the topic channel with a "topic:" marker in otherInfo;
			// bBrandHall only needs the brand-hall channel.
			boolean bTopic = currentChannel != null && mapLocationCodeReturn != null && otherInfo_ != null && currentChannel.equals(LogChannelEnum.TOPIC.toString())
			        && !mapLocationCodeReturn.equals(NONE_INFO) && otherInfo_.contains("topic:");
			boolean bBrandHall = currentChannel != null && currentChannel.equals(LogChannelEnum.BRANDHALL.toString());
			if (beforeChannel != null)
			{
				if (bTopic == true)
				{
					// channelMove is the jump end's ChannelEnum value; a cartoon, animation or
					// theme category id in it overrides the stored channel.
					String channelName = adjustChannelByType(this.currentChannel, channelMove);

					boolean bSearch = false;
					boolean bLocation = false;
					boolean bBrand = false;
					boolean bPicture = false;
					boolean bTopicCur = false;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.SEARCH.toString())) bSearch = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.LOCALTION.toString())) bLocation = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.BRANDHALL.toString())) bBrand = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.PICTURE_SHOW.toString())) bPicture = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.TOPIC.toString())) bTopicCur = true;

					// Only a jump that began in search, location, brand hall, picture show or
					// topic records the start channel as referrer; otherwise referrerChannel keeps
					// its previous value, which is NONE after any posted "1000" entry.
					if (bSearch == true || bLocation == true || bBrand == true || bPicture == true || bTopicCur == true) referrerChannel = this.currentChannel;

					this.currentChannel = channelName;
					// Resolved from the stored start action against the new channel with detail
					// "1000": a recommendation jump into cartoon, animation or theme, or a plain
					// jump into those or information, becomes its channel-specific action, an
					// otherInfo containing "more" forces the go-to-more-page action, and anything
					// else becomes the view action.
					String moveAction = resolveMoveAction(channelName, mapLocationCodeReturn, this.moveAction, otherInfo_);
					logBuffer = new StringBuffer();
					appendHeader(logBuffer);
					// The channel column prefers the jump end's own channel and falls back to the
					// adjusted stored channel when that is empty or "-1".
					if (currentChannel != null && !currentChannel.equals("") && !currentChannel.equals(NONE_INFO)) logBuffer.append(currentChannel);
					else
						logBuffer.append(this.currentChannel);
					logBuffer.append("|");
					logBuffer.append(moveAction);
					logBuffer.append("|");
					if (otherInfo_ != null)
					{
						String info_ = "";
						// Topic referrer: the start channel's stored path is reused. A path of
						// four or more parts keeps its first two and adds the id and "#2", so
						// "7#3#4#2" with "topic:55" gives "7#3#55#2"; a shorter path gets the id
						// appended, so "7#3" gives "7#3#55". With no stored path the column is
						// left empty.
						if (referrerChannel.equals(LogChannelEnum.TOPIC.toString()) && !mapLocationCodeReturn.equals(NONE_INFO))
						{
							String path_ = channelMap.get(beforeChannel);
							if (path_ != null)
							{
								String strs[] = path_.split("#");
								if (strs != null && strs.length > 3)
								{
									if (otherInfo_.contains("topic:"))
									{
										String info1 = otherInfo_.substring(otherInfo_.indexOf(":") + 1);
										info_ = strs[0] + "#" + strs[1] + "#" + info1 + "#" + "2";
									} else
									{
										info_ = strs[0] + "#" + strs[1] + "#" + otherInfo_ + "#" + "2";
									}

								} else
								{
									if (otherInfo_.contains("topic:"))
									{
										String info1 = otherInfo_.substring(otherInfo_.indexOf(":") + 1);
										info_ = path_ + "#" + info1;
									} else
									{
										info_ = path_ + "#" + otherInfo_;
									}
								}

							}
						}

						else if (referrerChannel.equals(LogChannelEnum.PICTURE_SHOW.toString()) && !mapLocationCodeReturn.equals(NONE_INFO))
						{
							// Picture-show referrer starts a fresh topic path: the topic channel
							// value, then "#1#", then the id with any "topic:" prefix removed.
							if (otherInfo_.contains("topic:"))
							{
								String info1 = otherInfo_.substring(otherInfo_.indexOf(":") + 1);
								info_ = LogChannelEnum.TOPIC.toString() + "#1#" + info1;
							} else
								info_ = LogChannelEnum.TOPIC.toString() + "#1#" + otherInfo_;

						} else
						{
							// Any other referrer logs just the id, with the text up to the first
							// ':' removed when otherInfo holds "topic:".
							if (otherInfo_.contains("topic:"))
							{
								String info1 = otherInfo_.substring(otherInfo_.indexOf(":") + 1);
								info_ = info1;
							} else
								info_ = otherInfo_;
						}

						logBuffer.append(info_);
						logBuffer.append("|");
						// The path column comes from the referrer when this call recorded one,
						// else from the adjusted channel; getChannelInfo substitutes lastInfo for
						// recommendation actions.
						String path_ = null;
						if ((bSearch == true || bLocation == true || bBrand == true || bPicture == true || bTopicCur == true)
						        && !referrerChannel.equals(LogChannelEnum.NONE.toString()))
						{
							path_ = getChannelInfo(moveAction, referrerChannel);
						} else
							path_ = getChannelInfo(moveAction, this.currentChannel);

						logBuffer.append(path_);
						// The stored jump-start otherInfo is appended to the path; when the info
						// column equals the resulting path the entry is dropped, and the method
						// returns before lastInfo, otherInfo and referrerChannel are reset, while
						// this.currentChannel has already changed.
						if (otherInfo != null && !otherInfo.equals(""))
						{
							logBuffer.append("#" + otherInfo);
							if (info_.equals(path_ + "#" + otherInfo))
							{
								return;
							}
						} else
						{
							if (info_.equals(path_))
							{
								return;
							}
						}

						// Once posted, the jump state is consumed: lastInfo takes this otherInfo
						// for later DETAIL entries, the start's otherInfo is cleared and the
						// referrer returns to NONE.
						lastInfo = otherInfo_;
						otherInfo = null;
						referrerChannel = LogChannelEnum.NONE.toString();
						String postEntry = logBuffer.toString();
						pendingLogs.add(postEntry);
						LogEntry logEntry = new LogEntry(postEntry, LogNodeEnum.OPERATION_LOG.toInt());
						OperationLogBuffer.add(AppUtil.getCurrentActivity(), logEntry);
					}

				} else if (bBrandHall == true)
				{
					// Brand-hall jump end: the same steps as the topic branch, with "#12" ending a
					// long brand-hall referrer path and no "topic:" prefix handling.
					String channelName = adjustChannelByType(this.currentChannel, channelMove);

					boolean bSearch = false;
					boolean bLocation = false;
					boolean bBrand = false;
					boolean bPicture = false;
					boolean bTopicCur = false;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.SEARCH.toString())) bSearch = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.LOCALTION.toString())) bLocation = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.BRANDHALL.toString())) bBrand = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.PICTURE_SHOW.toString())) bPicture = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.TOPIC.toString())) bTopicCur = true;

					if (bSearch == true || bLocation == true || bBrand == true || bPicture == true || bTopicCur == true) referrerChannel = this.currentChannel;

					this.currentChannel = channelName;
					String moveAction = resolveMoveAction(channelName, mapLocationCodeReturn, this.moveAction, otherInfo_);
					logBuffer = new StringBuffer();
					appendHeader(logBuffer);
					if (currentChannel != null && !currentChannel.equals("") && !currentChannel.equals(NONE_INFO)) logBuffer.append(currentChannel);
					else
						logBuffer.append(this.currentChannel);
					logBuffer.append("|");
					logBuffer.append(moveAction);
					logBuffer.append("|");
					if (otherInfo_ != null)
					{
						String info_ = "";
						// A stored path "7#3#4#12" with otherInfo "88" gives "7#3#88#12"; a
						// shorter path such as "7#3" gives "7#3#88".
						if (referrerChannel.equals(LogChannelEnum.BRANDHALL.toString()) && !mapLocationCodeReturn.equals(NONE_INFO))
						{
							String path_ = channelMap.get(beforeChannel);
							if (path_ != null)
							{
								String strs[] = path_.split("#");
								if (strs != null && strs.length > 3)
								{
									info_ = strs[0] + "#" + strs[1] + "#" + otherInfo_ + "#" + "12";
								} else
								{
									info_ = path_ + "#" + otherInfo_;
								}

							}
						} else if (referrerChannel.equals(LogChannelEnum.PICTURE_SHOW.toString()) && !mapLocationCodeReturn.equals(NONE_INFO))
						{
							// Picture-show referrer starts a brand-hall path: the brand-hall
							// channel value, "#1#", then otherInfo.
							info_ = LogChannelEnum.BRANDHALL.toString() + "#1#" + otherInfo_;
						} else
							info_ = otherInfo_;

						logBuffer.append(info_);
						logBuffer.append("|");
						String path_ = null;
						if ((bSearch == true || bLocation == true || bBrand == true || bPicture == true || bTopicCur == true)
						        && !referrerChannel.equals(LogChannelEnum.NONE.toString()))
						{
							path_ = getChannelInfo(moveAction, referrerChannel);
						} else
							path_ = getChannelInfo(moveAction, this.currentChannel);

						logBuffer.append(path_);
						if (otherInfo != null && !otherInfo.equals(""))
						{
							logBuffer.append("#" + otherInfo);
							if (info_.equals(path_ + "#" + otherInfo))
							{
								return;
							}
						} else
						{
							if (info_.equals(path_))
							{
								return;
							}
						}

						lastInfo = otherInfo_;
						otherInfo = null;
						referrerChannel = LogChannelEnum.NONE.toString();
						String postEntry = logBuffer.toString();
						pendingLogs.add(postEntry);
						LogEntry logEntry = new LogEntry(postEntry, LogNodeEnum.OPERATION_LOG.toInt());
						OperationLogBuffer.add(AppUtil.getCurrentActivity(), logEntry);
					}
				} else
				{
					// Any other channel with a "1000" second channel: the channel column is the
					// adjusted channel, the info column is otherInfo as given, and there is no
					// duplicate check.
					String channelName = adjustChannelByType(this.currentChannel, channelMove);
					boolean bSearch = false;
					boolean bLocation = false;
					boolean bBrand = false;
					boolean bPicture = false;
					boolean bTopicCur = false;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.SEARCH.toString())) bSearch = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.LOCALTION.toString())) bLocation = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.BRANDHALL.toString())) bBrand = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.PICTURE_SHOW.toString())) bPicture = true;

					if (this.currentChannel != null && this.currentChannel.equals(LogChannelEnum.TOPIC.toString())) bTopicCur = true;

					if (bSearch == true || bLocation == true || bBrand == true || bPicture == true || bTopicCur == true) referrerChannel = this.currentChannel;
					this.currentChannel = channelName;
					String moveAction = resolveMoveAction(channelName, mapLocationCodeReturn, this.moveAction, otherInfo_);
					logBuffer = new StringBuffer();
					appendHeader(logBuffer);
					String info_ = "";
					logBuffer.append(this.currentChannel);
					logBuffer.append("|");
					logBuffer.append(moveAction);
					logBuffer.append("|");
					if (otherInfo_ != null)
					{
						info_ = otherInfo_;
						logBuffer.append(info_);
						// Stores "otherInfo#1" under "30", so a following DETAIL entry's path
						// column starts from this jump end.
						savePageEntry(info_, null);

						logBuffer.append("|");
						String path_ = null;
						if ((bSearch == true || bLocation == true || bBrand == true || bPicture == true || bTopicCur == true)
						        && !referrerChannel.equals(LogChannelEnum.NONE.toString()))
						{
							path_ = getChannelInfo(moveAction, referrerChannel);
						} else
							path_ = getChannelInfo(moveAction, this.currentChannel);

						if (otherInfo != null && !otherInfo.equals(""))
						{
							// A path starting "12#1" with three or more parts, other than
							// "12#1#1", loses its last segment and the stored otherInfo is joined
							// directly to the rest, so "12#1#5" with "9" gives "12#19"; other
							// paths get '#' and the otherInfo.
							if (null != path_ && path_.startsWith("12#1") && !path_.equals("12#1#1"))
							{
								String strs[] = path_.split("#");
								if (strs != null && strs.length > 2)
								{
									logBuffer.append(path_.substring(0, path_.lastIndexOf("#")) + otherInfo);
								} else
								{
									logBuffer.append(path_ + "#" + otherInfo);
								}
							} else
							{
								logBuffer.append(path_ + "#" + otherInfo);
							}

						} else
						{
							logBuffer.append(path_);
						}

						lastInfo = otherInfo_;
						otherInfo = null;
						referrerChannel = LogChannelEnum.NONE.toString();
						String postEntry = logBuffer.toString();
						pendingLogs.add(postEntry);
						LogEntry logEntry = new LogEntry(postEntry, LogNodeEnum.OPERATION_LOG.toInt());
						OperationLogBuffer.add(AppUtil.getCurrentActivity(), logEntry);
					}
				}
			}
		} else
		{
			// Second channel other than "1000": logs the raw action with channel#channelDetail
			// from the jump start, plus the jump end's otherInfo if any; apart from
			// this.currentChannel no jump state is reset.
			String channelName = adjustChannelByType(this.currentChannel, channelMove);

			this.currentChannel = channelName;
			logBuffer = new StringBuffer();

			appendHeader(logBuffer);
			logBuffer.append(channelName);
			logBuffer.append("|");
			logBuffer.append(moveAction_);
			logBuffer.append("|");
			if (otherInfo_ != null)
			{

				logBuffer.append(channelName + "#" + channelDetail + "#" + otherInfo_);

			} else
			{
				logBuffer.append(channelName + "#" + channelDetail);

			}
			logBuffer.append("|");
			// beforeChannel is the stored start channel, so its path is read; a missing path is
			// appended as "null".
			logBuffer.append(channelMap.get(beforeChannel));
			String postEntry = logBuffer.toString();
			pendingLogs.add(postEntry);
			LogEntry logEntry = new LogEntry(postEntry, LogNodeEnum.OPERATION_LOG.toInt());
			OperationLogBuffer.add(AppUtil.getCurrentActivity(), logEntry);
		}
	}

	/**
	 * Returns the cartoon, animation or theme channel value when channelType equals that
	 * ChannelCategory id written as a string, otherwise the channel unchanged; a null argument
	 * also leaves the channel as passed.
	 */
	private static String adjustChannelByType(String channelName, String channelType)
	{
		if (channelType != null && channelName != null)
		{
			if (channelType.equals("" + ChannelCategory.CARTOON.getId()) && !channelName.equals(LogChannelEnum.CARTOON.toString()))
			{
				channelName = LogChannelEnum.CARTOON.toString();
			} else if (channelType.equals("" + ChannelCategory.ANIMATION.getId()) && !channelName.equals(LogChannelEnum.ANIMATION.toString()))
			{
				channelName = LogChannelEnum.ANIMATION.toString();
			} else if (channelType.equals("" + ChannelCategory.THEME.getId()) && !channelName.equals(LogChannelEnum.THEME.toString()))
			{
				channelName = LogChannelEnum.THEME.toString();
			}
		}

		return channelName;
	}

	/**
	 * In the location channel, codes "1", "5" and "2" become "12", "13" and "14"; in picture show,
	 * second channel "12", "13" or "14" selects "1", "2" or "3" instead. Any other combination
	 * returns location_ unchanged, possibly null. currentChannel_ must be non-null, and in the
	 * location channel location_ must be too.
	 */
	private static String mapLocationCode(String currentChannel_, String location_, String secondChannel_)
	{
		if (currentChannel_.equals(LogChannelEnum.LOCALTION.toString()))
		{
			if (location_.equals("1"))
			{
				location_ = "12";
				return location_;
			} else if (location_.equals("5"))
			{
				location_ = "13";
				return location_;
			} else if (location_.equals("2"))
			{
				location_ = "14";
				return location_;
			}
		}
		if (currentChannel_.equals(LogChannelEnum.PICTURE_SHOW.toString()))
		{
			if (secondChannel_ != null && secondChannel_.equals("12"))
			{
				location_ = "1";
			} else if (secondChannel_ != null && secondChannel_.equals("13"))
			{
				location_ = "2";
			} else if (secondChannel_ != null && secondChannel_.equals("14"))
			{
				location_ = "3";
			}
		}
		return location_;
	}

	/**
	 * For the three recommendation actions the path is lastInfo, the otherInfo of the last posted
	 * "1000" jump end; any other action reads the channel's stored path, which may be null.
	 */
	private String getChannelInfo(String moveAction, String currentChannel)
	{
		if (moveAction != null && moveAction.equals(LogMoveActionEnum.RECOMMENDATIONBYCARTOON.toString())
		        || moveAction != null && moveAction.equals(LogMoveActionEnum.RECOMMENDATIONBYANIMATION.toString())
		        || moveAction != null && moveAction.equals(LogMoveActionEnum.RECOMMENDATIONBYTHEME.toString())) return lastInfo;
		return channelMap.get(currentChannel);
	}

	/**
	 * Picks the logged action in priority order: an otherInfo containing "more" forces the
	 * go-to-more-page action, that action or a search action is kept as given, a "-1" detail gives
	 * the view action, and otherwise a recommendation or plain jump is specialised by channel,
	 * falling back to the view action. A RECOMJUMPTOPAGE into theme gives RECOMMENDATIONBYTHEME,
	 * while into information it gives the view action.
	 */
	private static String resolveMoveAction(String currChannel, String currentChannelDetail_, String moveAction_, String otherInfo_)
	{
		if (otherInfo_ != null && otherInfo_.contains("more"))
		{
			moveAction_ = LogMoveActionEnum.GOTOMOREPAGE.toString();
		} else if (moveAction_ != null && moveAction_.equals(LogMoveActionEnum.GOTOMOREPAGE.toString()))
		{
			moveAction_ = LogMoveActionEnum.GOTOMOREPAGE.toString();
		} else if (moveAction_ != null && moveAction_.equals(LogMoveActionEnum.SEARCHBYHOTKEY.toString()) || moveAction_ != null && moveAction_.equals(LogMoveActionEnum.SEARCHBYKEY.toString()))
		{
			// search actions are kept as given
		} else if (currentChannelDetail_.equals(NONE_INFO))
		{
			moveAction_ = LogMoveActionEnum.View.toString();
		} else
		{
			if (moveAction_ != null && moveAction_.equals(RECOMJUMPTOPAGE))
			{
				if (currChannel != null && currChannel.equals(LogChannelEnum.CARTOON.toString()))
				{
					moveAction_ = LogMoveActionEnum.RECOMMENDATIONBYCARTOON.toString();
					return moveAction_;
				} else if (currChannel != null && currChannel.equals(LogChannelEnum.ANIMATION.toString()))
				{
					moveAction_ = LogMoveActionEnum.RECOMMENDATIONBYANIMATION.toString();
					return moveAction_;
				} else if (currChannel != null && currChannel.equals(LogChannelEnum.THEME.toString()))
				{
					moveAction_ = LogMoveActionEnum.RECOMMENDATIONBYTHEME.toString();
					return moveAction_;
				}
			}
			// Plain jumps also cover information; currChannel must be non-null here, unlike in the
			// recommendation checks above.
			if (moveAction_ != null && moveAction_.equals(JUMPTOPAGE))
			{
				if (currChannel.equals(LogChannelEnum.CARTOON.toString()))
				{
					moveAction_ = LogMoveActionEnum.GOTODETAILBYCARTOON.toString();
					return moveAction_;
				} else if (currChannel.equals(LogChannelEnum.ANIMATION.toString()))
				{
					moveAction_ = LogMoveActionEnum.GOTODETAILBYANIMATION.toString();
					return moveAction_;
				} else if (currChannel.equals(LogChannelEnum.THEME.toString()))
				{
					moveAction_ = LogMoveActionEnum.GOTODETAILBYTHEME.toString();
					return moveAction_;
				} else if (currChannel.equals(LogChannelEnum.INFORMATION.toString()))
				{
					moveAction_ = LogMoveActionEnum.GOTODETAILBYINFORMATION.toString();
					return moveAction_;
				}
			}
			moveAction_ = LogMoveActionEnum.View.toString();
		}
		return moveAction_;
	}
}
