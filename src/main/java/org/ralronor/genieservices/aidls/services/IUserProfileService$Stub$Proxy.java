/*
 * Client-side half of the user profile interface. Each method writes the token and any string
 * argument, makes a blocking transact on the remote binder, and returns the single reply string.
 * Codes must match IUserProfileService$Stub.onTransact: 1 getProfile, 2 getProfileById, 3
 * deleteProfile, 4 getProfileList, 5 getSessionProfile, 6 createProfile.
 */
package org.ralronor.genieservices.aidls.services;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IUserProfileService$Stub$Proxy implements IUserProfileService {
	private IBinder remote;

	IUserProfileService$Stub$Proxy(IBinder iBinder) {
		this.remote = iBinder;
	}

	public IBinder asBinder() {
		return this.remote;
	}

	/**
	 * Takes no arguments, so only the token is sent.
	 */
	public String getProfile() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IUserProfileService");
			remote.transact(1, data, reply, 0);
			// Rethrows an exception the service recorded, before any result is read.
			reply.readException();
			return reply.readString();
		} finally {
			// Inside finally, so both parcels return to the pool whether transact succeeds or
			// throws.
			reply.recycle();
			data.recycle();
		}
	}

	public String createProfile(String jsonStringOfProfile) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IUserProfileService");
			data.writeString(jsonStringOfProfile);
			// Code 6 pairs with the stub's case 6, which reads the single string written above.
			remote.transact(6, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public String getProfileById(String uid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IUserProfileService");
			// uid is the only payload, and the stub reads it back with one readString.
			data.writeString(uid);
			remote.transact(2, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public String deleteProfile(String jsonStringOfProfile) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IUserProfileService");
			data.writeString(jsonStringOfProfile);
			remote.transact(3, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public String getProfileList() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IUserProfileService");
			remote.transact(4, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public String getSessionProfile() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IUserProfileService");
			remote.transact(5, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
