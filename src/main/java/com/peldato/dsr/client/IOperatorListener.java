/*
 * Declares the callbacks an IOperator hands to its native side through setOperatorListener,
 * together with integer status codes kept in separate ranges. The codes run -3 to -5 for format
 * and special-command outcomes, 31 to 51 for recording, connection, proxy and socket states, 70 to
 * 91 for forced disconnect and utterance events, 130 to 144 for key-control and response-speed
 * notices, and 3000 and 4000 for server busy and server error. The negative codes do not collide
 * with IOperator's ICON_ values, which run from -1 to 8.
 */
package com.peldato.dsr.client;

public interface IOperatorListener {
	// 特殊命令が成功し、終了した.
	public static final int STATUS_SPECIAL_COMMAND_OK = -4;
	// 特殊命令が失敗した.
	public static final int STATUS_SPECIAL_COMMAND_NG = -5;

	// サーバーに接続要求.
	public static final int SERVER_CONNECT = 40;
	// サーバーが見つからない.
	public static final int SERVER_NOT_FOUND = 41;
	// サーバーへの接続失敗.
	public static final int SERVER_CONNECT_ERROR = 42;
	// プロキシーサーバの認証が必要.
	public static final int PROXY_SERVER_AUTHENTICATION_REQUIRED = 43;
	// プロキシーサーバに接続できない (名前解決ができなかった).
	public static final int PROXY_SERVER_NOT_FOUND = 44;
	// プロキシーサーバに接続できない (プロキシーサーバに接続を拒否された).
	public static final int PROXY_SERVER_CONNECT_ERROR = 45;
	// データ送信エラー.
	public static final int STATUS_SOCKET_SEND_ERROR = 46;
	// データ受信エラー.
	public static final int STATUS_SOCKET_RECV_ERROR = 47;
	// コンファームエラー.
	public static final int STATUS_CONFIRM_ERROR = 48;
	// ボタンがまだ押されていない.
	public static final int STATUS_NOT_VALIDATED = 49;
	// 録音を開始していない.
	public static final int STATUS_NOT_RECORDED = 50;
	// 既に録音中に録音を開始しようとした.
	public static final int STATUS_NOT_RECORDED_ON_RECORDING = 51;
	// 録音が強制終了してオフラインになった.
	public static final int STATUS_FORCED_TO_PAUSE = 31;
	// 録音中を示すアイコン.
	public static final int STATUS_RESUMED = 32;
	// 録音オフアイコン.
	public static final int STATUS_PAUSED = 33;
	// 利用できない形式(Unicode例外文字など)
	public static final int STATUS_LISTED_ACCEPTABLE_FORMATS = -3;
	// サーバーが強制接続切断
	public static final int STATUS_FORCED_TO_DISCONNECT = 70;

	// 音声の開始を判定した.
	public static final int STATUS_UTTERANCE_STARTED = 80;
	// 音声の終了を判定した.
	public static final int STATUS_UTTERANCE_ENDED = 81;	
	// 録音し過ぎ.
	public static final int STATUS_VOICE_IS_TOO_LONG = 90;
	// 音量が大きすぎる.
	public static final int STATUS_VOICE_IS_TOO_LOUD = 91;

	// キー操作状態.
	public static final int STATUS_KEYCONTROL_ON = 130;

	// DSRC内部アイコンが表示されいる状態(debug用).
	public static final int STATUS_KEYCONTROL_ON_UNINITIALIZED = 135;
	// 停止中のアイコンが表示されいる状態(debug用).
	public static final int STATUS_KEYCONTROL_ON_PAUSED = 136;

	// アイコンが録音中(録音オフ)アイコンに切り替わらなかった状態.
	public static final int STATUS_KEYCONTROL_ON_CANCELED = 132;
	// 録音中アイコンに切り替わった状態(キーを押した以外(0.2秒以内?)).
	public static final int STATUS_RESUMED_BY_CLICK = 134;
	// 録音中(録音オン)アイコンに切り替わった状態(キーを押した状態、または直後(0.2秒以内?)).
	public static final int STATUS_REAL_RESUMED_BY_CLICK = 133;
	/**
	 * Key-control state with the key released; 130 to 136 form the key-control group, and 131 sits
	 * between ON and ON_CANCELED.
	 */
	public static final int STATUS_KEYCONTROL_OFF = 131;

	// サーバー処理のビジー状態.
	public static final int STATUS_SERVER_BUSY = 3000;
	// サーバーエラー.
	public static final int STATUS_SERVER_RESPONSE_ERROR = 4000;

	// レスポンススピード通知：切断状態.
	public static final int STATUS_RESPONSE_SPEED_DISCONNECTED = 140;
	// レスポンススピード通知：とても遅い.
	public static final int STATUS_RESPONSE_SPEED_VERY_SLOW = 141;
	// レスポンススピード通知：遅い.
	public static final int STATUS_RESPONSE_SPEED_SLOW = 142;
	// レスポンススピード通知：普通.
	public static final int STATUS_RESPONSE_SPEED_MIDDLE = 143;
	// レスポンススピード通知：早い.
	public static final int STATUS_RESPONSE_SPEED_FAST = 144;

	/**
	 * Status values 40 to 45 equal IOperator's same-named constants, so a constant from either
	 * class can be compared with status.
	 */
	public void statusChanged(int status, String message);

	public void resultCreated();

	public void resultUpdated(String body);

	/**
	 * resultRejected reports only an int length, while resultAccepted hands over the body together
	 * with five identifier and report strings.
	 */
	public void resultRejected(int length);

	public void resultAccepted(String body, String externalId,
			String resultNetworkResponse, String clientRequestId, String sessionId, String numReport);

	public void resumed();

	public void paused();
}
