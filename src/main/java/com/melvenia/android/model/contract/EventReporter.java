/*
 * Contract for reporting user events, each tied to a page id. Open, close, play, pause, stop and
 * seek name a resource; share, favor and comment name a target; exit passes a state string.
 */
package com.melvenia.android.model.contract;

public interface EventReporter {
     void reportOpen(String pageId, String resid);

     void reportClose(String pageId, String resid);

     void reportPlay(String pageId, String resid);

     void reportPause(String pageId, String resid);

     void reportStop(String pageId, String resid);

     void reportSeek(String pageId, String resid);

     void reportShare(String pageId, String targetId);

     void reportFavor(String pageId, String targetId);

     void reportComment(String pageId, String targetId);

     void reportExit(String pageId, String state);
}
