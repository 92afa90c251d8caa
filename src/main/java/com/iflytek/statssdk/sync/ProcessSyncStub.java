/*
 * Receiving side of ProcessSyncInterface. onTransact decodes each transaction code, checks the
 * descriptor token, calls the abstract method a subclass implements, and writes the result back.
 */
package com.iflytek.statssdk.sync;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProcessSyncStub extends Binder implements ProcessSyncInterface {
	
	/**
	 * Cast a Binder object into a ProcessSyncInterface, generating
	 * a proxy if needed.
	 */
	public static ProcessSyncInterface asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// Same-process callers get the local object itself, found through the descriptor the
		// constructor registers. Callers in other processes get a ProcessSyncProxy wrapping the
		// binder.
		IInterface iin = obj.queryLocalInterface("com.iflytek.statssdk.sync.IProcessSyncInterface");
		if (iin != null && iin instanceof ProcessSyncInterface) {
			return (ProcessSyncInterface) iin;
		}

		return new ProcessSyncProxy(obj);
	}

	public ProcessSyncStub() {
		// Registering this object under the descriptor is what lets queryLocalInterface in
		// asInterface return it directly.
		attachInterface(this, "com.iflytek.statssdk.sync.IProcessSyncInterface");
	}

	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {

		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.iflytek.statssdk.sync.IProcessSyncInterface");
			return true;
		}
		case 1: {
			data.enforceInterface("com.iflytek.statssdk.sync.IProcessSyncInterface");
			Message arg0;
			// This mirrors the proxy's presence flag: zero means the caller sent a null message.
			if (0 != data.readInt()) {
				arg0 = android.os.Message.CREATOR.createFromParcel(data);
			} else {
				arg0 = null;
			}
			this.sendMessage(arg0);
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface("com.iflytek.statssdk.sync.IProcessSyncInterface");
			String _result = this.getSyncInfo();
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case 3: {
			data.enforceInterface("com.iflytek.statssdk.sync.IProcessSyncInterface");
			this.setEnabled(0 != data.readInt());
			reply.writeNoException();
			return true;
		}

		case 4: {
			data.enforceInterface("com.iflytek.statssdk.sync.IProcessSyncInterface");
			boolean _result = this.isEnabled();
			reply.writeNoException();
			reply.writeInt(((_result) ? (1) : (0)));
			return true;
		}

		}
		// Codes other than 1 to 4 and the interface query fall through to Binder's default
		// handling.
		return super.onTransact(code, data, reply, flags);
	}
}
