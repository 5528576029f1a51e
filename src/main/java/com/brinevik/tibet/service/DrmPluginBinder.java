/*
 * Binder for the DRM plugin that decodes transactions 1 to 5 into the five gateway methods. Each
 * method forwards its arguments unchanged to service.drmManager. Every handled call reads its
 * arguments in order, then writes an empty exception header and the returned string. drmManager
 * must be set on the owning service before the first transaction arrives, because each call
 * dereferences it.
 */
package com.brinevik.tibet.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.melvenia.c.a.gateway.PluginGateway;

/**
 * AIDL entry for the DRM viewer plugin: the five gateway calls, coded 1 to 5 in PluginGateway's
 * order, each answered with the gateway's String. The gateway is the one the service made on
 * bind.
 */
public final class DrmPluginBinder extends Binder implements PluginGateway
{
	private static final String DESCRIPTOR = "com.brinevik.pluginInterface.IAidlDRM";

	final AidlDRMService service;

	public DrmPluginBinder(AidlDRMService owner)
	{
		this.service = owner;
		// A null owner makes queryLocalInterface find no local object, so even callers in the same
		// process go through transact and reach this onTransact.
		this.attachInterface(null, DESCRIPTOR);
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		// Each case fills result and breaks to the shared reply at the end; the cases that answer
		// on their own return early instead.
		String result;
		switch (code)
		{
		case 1:
			data.enforceInterface(DESCRIPTOR);
			result = pluginLaunch(data.readInt(), data.readString(), data.readString(), data.readInt());
			break;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			result = getContentKey(data.readInt(), data.readString(), data.readString(), data.readString(),
					data.readInt(), data.readInt());
			break;
		case 3:
			data.enforceInterface(DESCRIPTOR);
			result = completionNotification(data.readInt(), data.readString(), data.readString(),
					data.readString(), data.readInt(), data.readInt());
			break;
		case 4:
			data.enforceInterface(DESCRIPTOR);
			result = purchaseConfirmation(data.readInt(), data.readString(), data.readString(), data.readString());
			break;
		case 5:
			data.enforceInterface(DESCRIPTOR);
			result = refundProcess(data.readInt(), data.readString(), data.readString(), data.readString());
			break;
		// The descriptor query carries no interface token, so it is answered without
		// enforceInterface.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		default:
			return super.onTransact(code, data, reply, flags);
		}
		// The exception header goes first and then the string, which may be null; the client reads
		// them in this order.
		reply.writeNoException();
		reply.writeString(result);
		return true;
	}

	public String pluginLaunch(int platform, String bnvID, String chapID, int state)
	{
		// service.drmManager is read on every call, so replacing it on the service takes effect
		// from the next transaction.
		return service.drmManager.pluginLaunch(platform, bnvID, chapID, state);
	}

	public String getContentKey(int platform, String usrID, String chapID, String cpymtID, int dlivState, int state)
	{
		return service.drmManager.getContentKey(platform, usrID, chapID, cpymtID, dlivState, state);
	}

	public String completionNotification(int platform, String status, String usrID, String chapID, int dlivState,
			int state)
	{
		return service.drmManager.completionNotification(platform, status, usrID, chapID, dlivState, state);
	}

	public String purchaseConfirmation(int platform, String cpymtID, String usrID, String chapID)
	{
		return service.drmManager.purchaseConfirmation(platform, cpymtID, usrID, chapID);
	}

	public String refundProcess(int platform, String cpymtID, String usrID, String chapID)
	{
		return service.drmManager.refundProcess(platform, cpymtID, usrID, chapID);
	}
}
