/*
 * Wraps a RemoteService, checking arguments before each of five operations and turning any failure
 * in the delegate into an error XML string. Each method returns an empty string unless platform is
 * below 1000 and every String argument is non-null and non-empty; only then does it call the
 * delegate once and return its result. A caught failure sets the errorCode field to a code for
 * that operation. The finally block then replaces the result with ErrorXmlBuilder output for the
 * operation's name and clears errorCode again. Every call on one instance shares the errorCode and
 * operation fields.
 */
package com.melvenia.c.a.gateway.impl;

import com.melvenia.c.a.gateway.PluginGateway;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

import com.melvenia.viewer.drm.common.ErrorXmlBuilder;
import com.melvenia.core.service.remote.RemoteService;
import com.melvenia.core.service.remote.impl.RemoteServiceImpl;

/**
 * Plugin service impl.
 *
 */
public final class PluginServiceImpl implements PluginGateway {

	private String tag = getClass().getSimpleName();
	/**
	 * Set once by the constructor to a RemoteServiceImpl and used by every operation.
	 */
	private RemoteService delegate = null;
	private String operation = "";
	/**
	 * An empty value means no failure. A catch block sets it, and the finally block of the same
	 * call reads it and then clears it.
	 */
	private String errorCode = "";

	public PluginServiceImpl() {
		delegate = new RemoteServiceImpl();
	}

	@Override
	public final String pluginLaunch(final int platform, final String bnvID,
			final String chapID, final int state) {
		String resultValue = "";
		// Cleared on entry so that a code left over from an earlier call cannot make the finally
		// block report an error for this one.
		errorCode = "";
		// check
		if (platform < 1000) {
			// A null or empty bnvID or chapID, or a platform of 1000 or more, skips the call; for
			// example, pluginLaunch(1, "", "c1", 0) returns "" without contacting the delegate.
			if (bnvID != null && !"".equals(bnvID)) {
				if (chapID != null && !"".equals(chapID)) {
					// ConnectTimeoutException, SocketTimeoutException and ClientProtocolException
					// are IOException subclasses, so they must be caught before IOException; every
					// branch maps to the same code, E0199H.
					try {
						resultValue = delegate.pluginLaunch(platform, bnvID, chapID,
								state);
					} catch (ConnectTimeoutException e) {
						errorCode = "E0199H";
						e.printStackTrace();
					} catch (SocketTimeoutException e) {
						errorCode = "E0199H";
						e.printStackTrace();
					} catch (ClientProtocolException e) {
						errorCode = "E0199H";
						e.printStackTrace();
					} catch (IOException e) {
						errorCode = "E0199H";
						e.printStackTrace();
					} catch (RuntimeException e) {
						errorCode = "E0199H";
						e.printStackTrace();
					}finally{
						if(!"".equals(errorCode)){
							operation = "PluginLaunch";
							// Example: a SocketTimeoutException sets errorCode to E0199H, so the
							// result becomes the XML built for operation PluginLaunch with that
							// code.
							resultValue = ErrorXmlBuilder.buildErrorXml(operation, errorCode);
							// Reset so the field is empty again when the next call begins.
							errorCode = "";
						}
					}
				}
			}
		}
		// Holds the delegate's result, the error XML, or "" when a check failed.
		return resultValue;
	}

	@Override
	public final String getContentKey(final int platform, final String usrID,
			final String chapID, final String cpymtID, final int dlivState,
			final int state) {
		// errorCode is not cleared on entry here, so this method starts from whatever value the
		// field holds; the finally blocks of earlier failed calls clear it.
		String resultValue = "";
		// check
		if (platform < 1000) {
			if (usrID != null && !"".equals(usrID)) {
				if (chapID != null && !"".equals(chapID)) {
					// All three IDs must be non-null and non-empty, and platform must be below
					// 1000, before the delegate is called.
					if (cpymtID != null && !"".equals(cpymtID)) {
						try {
							resultValue = delegate.getContentKey(platform, usrID, chapID,
									cpymtID, dlivState, state);
						} catch (ConnectTimeoutException e) {
							errorCode = "E0499H";
							e.printStackTrace();
						} catch (SocketTimeoutException e) {
							errorCode = "E0499H";
							e.printStackTrace();
						} catch (ClientProtocolException e) {
							errorCode = "E0499H";
							e.printStackTrace();
						} catch (IOException e) {
							errorCode = "E0499H";
							e.printStackTrace();
						} catch (RuntimeException e) {
							errorCode = "E0499H";
							e.printStackTrace();
						}finally{
							if(!"".equals(errorCode)){
								operation = "ContentKeyAcquisition";
								// Failures of this call are reported under operation
								// ContentKeyAcquisition with code E0499H.
								resultValue = ErrorXmlBuilder.buildErrorXml(operation, errorCode);
								errorCode = "";
							}
						}
					}
				}
			}
		}
		return resultValue;
	}

	@Override
	public final String completionNotification(final int platform,
			final String status, final String usrID, final String chapID,
			final int dlivState, final int state) {
		String resultValue = "";
		errorCode = "";
		// check
		if (platform < 1000) {
			// status is checked like the IDs, while dlivState and state are passed through
			// unchecked.
			if (status != null && !"".equals(status)) {
				if (usrID != null && !"".equals(usrID)) {
					if (chapID != null && !"".equals(chapID)) {
						try {
							resultValue = delegate.completionNotification(platform, status, usrID,
									chapID, dlivState, state);
						} catch (ConnectTimeoutException e) {
							errorCode = "E0399H";
							e.printStackTrace();
						} catch (SocketTimeoutException e) {
							errorCode = "E0399H";
							e.printStackTrace();
						} catch (ClientProtocolException e) {
							errorCode = "E0399H";
							e.printStackTrace();
						} catch (IOException e) {
							errorCode = "E0399H";
							e.printStackTrace();
						} catch (RuntimeException e) {
							errorCode = "E0399H";
							e.printStackTrace();
						}finally{
							if(!"".equals(errorCode)){
								operation = "CompletionNotification";
								// Reported as CompletionNotification with code E0399H.
								resultValue = ErrorXmlBuilder.buildErrorXml(operation, errorCode);
								errorCode = "";
							}
						}
					}
				}
			}
		}
		return resultValue;
	}

	@Override
	public final String purchaseConfirmation(final int platform,
			final String cpymtID, final String usrID, final String chapID) {
		String resultValue = "";
		errorCode = "";
		// check
		if (platform < 1000) {
			// Uses the same checks as refundProcess; failures map to E0299H under PurchaseConfirm.
			if (cpymtID != null && !"".equals(cpymtID)) {
				if (usrID != null && !"".equals(usrID)) {
					if (chapID != null && !"".equals(chapID)) {
						try {
							resultValue = delegate.purchaseConfirmation(platform, cpymtID, usrID,
									chapID);
						} catch (ConnectTimeoutException e) {
							errorCode = "E0299H";
							e.printStackTrace();
						} catch (SocketTimeoutException e) {
							errorCode = "E0299H";
							e.printStackTrace();
						} catch (ClientProtocolException e) {
							errorCode = "E0299H";
							e.printStackTrace();
						} catch (IOException e) {
							errorCode = "E0299H";
							e.printStackTrace();
						} catch (RuntimeException e) {
							errorCode = "E0299H";
							e.printStackTrace();
						}finally{
							if(!"".equals(errorCode)){
								operation = "PurchaseConfirm";
								resultValue = ErrorXmlBuilder.buildErrorXml(operation, errorCode);
								errorCode = "";
							}
						}
					}
				}
			}
		}
		return resultValue;
	}

	@Override
	public final String refundProcess(final int platform, final String cpymtID, final String usrID, final String chapID) {
		String resultValue = "";
		errorCode = "";
		// check
		if (platform < 1000) {
			if (cpymtID != null && !"".equals(cpymtID)) {
				if (usrID != null && !"".equals(usrID)) {
					if (chapID != null && !"".equals(chapID)) {
						try {
							// Any of the five caught exception types gives E0599H under
							// RefundProcess; an Error is not caught, so it propagates, and the
							// finally block leaves it alone because errorCode is still empty.
							resultValue = delegate.refundProcess(platform, cpymtID, usrID, chapID);
						} catch (ConnectTimeoutException e) {
							errorCode = "E0599H";
							e.printStackTrace();
						} catch (SocketTimeoutException e) {
							errorCode = "E0599H";
							e.printStackTrace();
						} catch (ClientProtocolException e) {
							errorCode = "E0599H";
							e.printStackTrace();
						} catch (IOException e) {
							errorCode = "E0599H";
							e.printStackTrace();
						} catch (RuntimeException e) {
							errorCode = "E0599H";
							e.printStackTrace();
						}finally{
							if(!"".equals(errorCode)){
								operation = "RefundProcess";
								resultValue = ErrorXmlBuilder.buildErrorXml(operation, errorCode);
								errorCode = "";
							}
						}
					}
				}
			}
		}
		// Returns "" for rejected arguments, otherwise the delegate's result or the error XML.
		return resultValue;
	}

}
