/*
 * Server-side Binder skeleton for the animation service. Each transaction code from 1 to 17 is
 * unpacked into arguments and dispatched to the matching abstract IAnimationService method, which
 * a subclass implements, and the result is marshalled into the reply. Every call first checks the
 * interface token, then reads its arguments in the fixed order the caller wrote them. Object
 * results are written as a 1 marker followed by the object, or as 0 for null, and boolean results
 * travel as 1 or 0 ints. Void methods reply with only the no-exception header.
 */
package com.brinevik.pluginInterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class AnimationServiceStub extends Binder implements
		IAnimationService {

	/**
	 * Registering the descriptor lets queryLocalInterface hand this same object back to in-process
	 * callers, so those calls skip marshalling.
	 */
	public AnimationServiceStub() {
		this.attachInterface(this, "com.brinevik.pluginInterface.IAidlAnimation");
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case 1:
			// enforceInterface throws SecurityException when the caller's token differs from this
			// descriptor, so the string must match the proxy side exactly.
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			// Java evaluates the arguments left to right, so these four reads follow the parameter
			// order, and reordering them would shift every value.
			List _result = getCatalogue(data.readInt(), data.readString(),
					data.readInt(), data.readInt());
			reply.writeNoException();
			// writeTypedList writes the size, or -1 for a null list, then each element behind its
			// own presence marker.
			reply.writeTypedList(_result);
			return true;
		case 2:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			QualityEntity _result1 = getQualityInfo(data.readInt(),
					data.readString(), data.readString(), data.readInt());
			reply.writeNoException();
			// The leading int tells the caller whether an object follows, and a reader must check
			// it before unmarshalling anything.
			if (_result1 != null) {
				reply.writeInt(1);
				// Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a
				// return value.
				_result1.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		case 3:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			AnimationContentEntity _result2 = getContent(data.readInt(),
					data.readString(), data.readString(), data.readInt(),
					data.readInt());
			reply.writeNoException();
			if (_result2 != null) {
				reply.writeInt(1);
				_result2.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		case 4:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			boolean _arg0;
			// The boolean travels as an int, and any non-zero value means true.
			_arg0 = data.readInt() != 0;
			// this int is read and ignored
			data.readInt();
			// The six remaining values are read after the discarded int, so the caller must still
			// write an int in that slot or every later argument shifts.
			setConfig(_arg0, data.readInt(), data.readString(),
					data.readString(), data.readString(), data.readInt());
			reply.writeNoException();
			return true;
		case 5:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			ResultEntity _result3 = queryKey(data.readString(), data.readInt());
			reply.writeNoException();
			if (_result3 != null) {
				reply.writeInt(1);
				_result3.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		case 6:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			ResultEntity _result4 = queryState(data.readString(), data.readInt());
			reply.writeNoException();
			if (_result4 != null) {
				reply.writeInt(1);
				_result4.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		case 7:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			boolean _result5 = applyOption(data.readInt(), data.readString(),
					data.readString(), data.readString(), data.readString(),
					data.readInt() != 0, data.readInt());
			reply.writeNoException();
			// The applyOption result is written as 1 for true and 0 for false.
			reply.writeInt(_result5 ? 1 : 0);
			return true;
		case 8:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			boolean _result6 = isAllowed(data.readInt(), data.readString(),
					data.readString(), data.readInt() != 0, data.readInt());
			reply.writeNoException();
			reply.writeInt(_result6 ? 1 : 0);
			return true;
		case 9:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			ResultEntity _result7 = getStatus(data.readString(), data.readInt());
			reply.writeNoException();
			if (_result7 != null) {
				reply.writeInt(1);
				_result7.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		case 10:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			// The four leading values go into locals so that the discarded string can be consumed
			// before the final int, which becomes requestPlay's last argument.
			int requestType = data.readInt();
			String requestContentId = data.readString();
			String requestAppId = data.readString();
			String requestKey = data.readString();
			// this string is read and ignored
			data.readString();
			ResultEntity _result8 = requestPlay(requestType, requestContentId,
					requestAppId, requestKey, data.readInt());
			reply.writeNoException();
			if (_result8 != null) {
				reply.writeInt(1);
				_result8.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		case 11:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			boolean _result9 = verify(data.readInt(), data.readString(),
					data.readString(), data.readString(), data.readInt());
			
			reply.writeNoException();
			reply.writeInt(_result9 ? 1 : 0);
			return true;
		case 12:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			ResultEntity _result10 = getResult(data.readInt(), data.readString(),
					data.readString());
			reply.writeNoException();
			if (_result10 != null) {
				reply.writeInt(1);
				_result10.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		case 13:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			// Reads one int, five strings and four ints, matching reportEvent's parameters in
			// order.
			reportEvent(data.readInt(), data.readString(), data.readString(),
					data.readString(), data.readString(), data.readString(),
					data.readInt(), data.readInt(), data.readInt(),
					data.readInt());
			reply.writeNoException();
			return true;
		case 14:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			List _result11 = getOpusList(data.readInt());
			reply.writeNoException();
			reply.writeTypedList(_result11);
			return true;
		case 15:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			update(data.readInt(), data.readString(), data.readString());
			reply.writeNoException();
			return true;
		case 16:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			reportPlay(data.readInt(), data.readString(), data.readString(),
					data.readString(), data.readString());
			reply.writeNoException();
			return true;
		case 17:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlAnimation");
			NextContentEntity _result12 = getNextContent(data.readInt(), data.readString(),
					data.readString(), data.readInt());
			reply.writeNoException();
			if (_result12 != null) {
				reply.writeInt(1);
				_result12.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		// Answers a descriptor query without calling enforceInterface, since this query carries no
		// token to check.
		case 1598968902: // IBinder.INTERFACE_TRANSACTION
			reply.writeString("com.brinevik.pluginInterface.IAidlAnimation");
			return true;
		default:
			// Codes not handled above fall back to Binder.onTransact, which handles the standard
			// system codes and otherwise returns false.
			return super.onTransact(code, data, reply, flags);
		}
	}

}
