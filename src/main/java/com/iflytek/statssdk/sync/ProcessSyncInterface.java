/*
 * Four calls one process can make on another over Binder: post a Message, read a string, and set
 * or read an enabled flag.
 */
package com.iflytek.statssdk.sync;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

public interface ProcessSyncInterface extends IInterface {

	public void sendMessage(Message message) throws RemoteException;

	public String getSyncInfo() throws RemoteException;

	public void setEnabled(boolean enable) throws RemoteException;

	public boolean isEnabled() throws RemoteException;
}
