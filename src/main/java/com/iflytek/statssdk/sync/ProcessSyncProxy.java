/*
 * Client side of ProcessSyncInterface. Each call writes the interface descriptor and its arguments
 * into a Parcel and sends it with a transaction code from 1 to 4, matching
 * ProcessSyncStub.onTransact. It then reads any exception and the result from the reply.
 */
package com.iflytek.statssdk.sync;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

final class ProcessSyncProxy implements ProcessSyncInterface {

	private IBinder remote;

	ProcessSyncProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	public void sendMessage(Message mMsg) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(
					"com.iflytek.statssdk.sync.IProcessSyncInterface");
			// A leading 1 or 0 tells the receiver whether a Message follows, so a null message
			// arrives as null.
			if ((null != mMsg)) {
				_data.writeInt(1);
				mMsg.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			remote.transact(1, _data,
					_reply, 0);
			// readException rethrows an exception that the remote side wrote into the reply,
			// instead of returning normally.
			_reply.readException();
		} finally {
			// Both parcels are recycled in finally, so they go back to the pool even when transact
			// or readException throws.
			_reply.recycle();
			_data.recycle();
		}
	}

	public String getSyncInfo() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(
					"com.iflytek.statssdk.sync.IProcessSyncInterface");
			remote.transact(2, _data,
					_reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public void setEnabled(boolean enable) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.iflytek.statssdk.sync.IProcessSyncInterface");
			_data.writeInt(((enable) ? (1) : (0)));
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean isEnabled() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken("com.iflytek.statssdk.sync.IProcessSyncInterface");
			remote.transact(4, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
}
