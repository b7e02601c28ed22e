/*
 * Declares six profile operations that take at most one string and return a string, reachable
 * across processes through the Stub and its Proxy.
 */
package org.ralronor.genieservices.aidls.services;

import android.os.IInterface;
import android.os.RemoteException;

public interface IUserProfileService extends IInterface {
	String createProfile(String jsonStringOfProfile) throws RemoteException;
	String deleteProfile(String jsonStringOfProfile) throws RemoteException;
	String getProfile() throws RemoteException;
	String getProfileById(String uid) throws RemoteException;
	String getProfileList() throws RemoteException;
	String getSessionProfile() throws RemoteException;
}
