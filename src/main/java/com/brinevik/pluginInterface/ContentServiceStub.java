/*
 * Server side of a binder interface. It decodes each incoming transaction code into a call on one
 * of the abstract IContentService methods, which subclasses implement, and then writes the reply.
 * Every handled call checks the interface token, reads its arguments in order from the data
 * parcel, and writes an empty exception header followed by the result. Lists go out as typed
 * lists, booleans as 1 or 0 ints, and entities behind a presence flag. Arguments must be read in
 * exactly the order the proxy wrote them, because one swapped read shifts every value after it.
 */
package com.brinevik.pluginInterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Server side of IContentService, in the shape of AnimationServiceStub. The transaction codes
 * follow the interface's declaration order (1 to 16); arguments are read in declaration order.
 */
public abstract class ContentServiceStub extends Binder implements
		IContentService {

	public ContentServiceStub() {
		this.attachInterface(this, "com.brinevik.pluginInterface.IAidlCartoon");
	}

	public IBinder asBinder() {
		return this;
	}

	/**
	 * A leading 1 or 0 marks whether an object follows.
	 */
	private static void writeParcelable(Parcel reply, Parcelable result) {
		if (result != null) {
			reply.writeInt(1);
			// Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, the flag for an object written
			// as a method's return value.
			result.writeToParcel(reply, 1);
		} else {
			reply.writeInt(0);
		}
	}

	/**
	 * Each case calls its method with reads taken straight from data, then writes the reply; a
	 * case returns true once it has handled the call.
	 */
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case 1:
			// Checks the token the proxy wrote with writeInterfaceToken; a different descriptor
			// makes Parcel throw a SecurityException before any argument is read.
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			List _result1 = getOpusList(data.readInt());
			// The client proxy reads the exception header before the result, so this write must
			// always come first.
			reply.writeNoException();
			// A typed list is written as its size, or -1 for null, and then each element behind
			// its own presence flag.
			reply.writeTypedList(_result1);
			return true;
		case 2:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			List _result2 = getCatalogue(data.readInt(), data.readString(), data.readInt(), data.readInt());
			reply.writeNoException();
			reply.writeTypedList(_result2);
			return true;
		case 3:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			reportEvent(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
			reply.writeNoException();
			return true;
		case 4:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			// The sixth value arrives as an int and any nonzero value means true; the other seven
			// reads keep their positions around it.
			boolean _result4 = applyOption(data.readInt(), data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt() != 0, data.readInt(), data.readInt());
			reply.writeNoException();
			// Booleans go back as ints: 1 for true and 0 for false.
			reply.writeInt(_result4 ? 1 : 0);
			return true;
		case 5:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			boolean _result5 = isAllowed(data.readInt(), data.readString(), data.readString(), data.readInt() != 0, data.readInt());
			reply.writeNoException();
			reply.writeInt(_result5 ? 1 : 0);
			return true;
		case 6:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			boolean _result6 = checkKey(data.readString(), data.readString(), data.readInt(), data.readInt());
			reply.writeNoException();
			reply.writeInt(_result6 ? 1 : 0);
			return true;
		case 7:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			// The map is read with this class's loader so that Parcelable values inside it can be
			// resolved.
			Parcelable _result7 = connect(data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
			reply.writeNoException();
			writeParcelable(reply, _result7);
			return true;
		case 8:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			Parcelable _result8 = checkResult(data.readString(), data.readInt());
			reply.writeNoException();
			writeParcelable(reply, _result8);
			return true;
		case 9:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			// The first int is the boolean argument; the ints and strings that follow stay in
			// declaration order.
			setConfig(data.readInt() != 0, data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt());
			reply.writeNoException();
			return true;
		case 10:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			Parcelable _result10 = queryResult(data.readInt(), data.readString(), data.readString());
			reply.writeNoException();
			writeParcelable(reply, _result10);
			return true;
		case 11:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			Parcelable _result11 = getResult(data.readInt(), data.readString(), data.readString(), data.readInt());
			reply.writeNoException();
			writeParcelable(reply, _result11);
			return true;
		case 12:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			Parcelable _result12 = getContent(data.readInt(), data.readString(), data.readString(), data.readInt(), data.readInt());
			reply.writeNoException();
			writeParcelable(reply, _result12);
			return true;
		case 13:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			update(data.readInt(), data.readString(), data.readString());
			reply.writeNoException();
			return true;
		case 14:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			Parcelable _result14 = getNextContent(data.readInt(), data.readString(), data.readString());
			reply.writeNoException();
			writeParcelable(reply, _result14);
			return true;
		case 15:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			Parcelable _result15 = getStatus(data.readString(), data.readInt());
			reply.writeNoException();
			writeParcelable(reply, _result15);
			return true;
		case 16:
			data.enforceInterface("com.brinevik.pluginInterface.IAidlCartoon");
			Parcelable _result16 = queryState(data.readString(), data.readInt());
			reply.writeNoException();
			writeParcelable(reply, _result16);
			return true;
		// The descriptor query carries no interface token, so it is answered without
		// enforceInterface.
		case 1598968902: // IBinder.INTERFACE_TRANSACTION
			reply.writeString("com.brinevik.pluginInterface.IAidlCartoon");
			return true;
		default:
			// Unknown codes go to Binder, which handles the remaining system codes and returns
			// false for anything else.
			return super.onTransact(code, data, reply, flags);
		}
	}

}
