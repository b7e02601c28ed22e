/*
 * Client-side half of the partner interface. Each method writes the interface token and its string
 * arguments into a request Parcel, sends it to the remote binder under a fixed code, and reads
 * back one string. Codes and argument order must match IPartnerService$Stub.onTransact: 1 query, 2
 * info, 3 setting, 4 status, 5 update.
 */
package org.ralronor.genieservices.aidls.services;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IPartnerService$Stub$Proxy implements IPartnerService {
	/**
	 * Every call is sent through this binder, and asBinder returns the same object.
	 */
	private IBinder remote;

	IPartnerService$Stub$Proxy(IBinder iBinder) {
		remote = iBinder;
	}

	public IBinder asBinder() {
		return remote;
	}

	public String getPartnerInfo(String partnerName) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel2 = Parcel.obtain();

		try {
			// The receiving side's enforceInterface checks this token, so a request meant for
			// another interface is rejected.
			parcel.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IPartnerService");
			parcel.writeString(partnerName);
			// Flags 0 makes a two-way call that blocks until the reply Parcel is filled.
			remote.transact(2, parcel, parcel2, 0);
			// Rethrows any exception the service recorded in the reply, before the result string
			// is read.
			parcel2.readException();
			return parcel2.readString();
		} finally {
			// Runs even when transact or readException throws, so both pooled parcels are always
			// returned.
			parcel2.recycle();
			parcel.recycle();
		}
	}

	public String getPartnerSetting(String partnerName)
			throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel2 = Parcel.obtain();

		try {
			parcel.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IPartnerService");
			parcel.writeString(partnerName);
			remote.transact(3, parcel, parcel2, 0);
			parcel2.readException();
			return parcel2.readString();
		} finally {
			parcel2.recycle();
			parcel.recycle();
		}
	}

	public String getPartnerStatus(String partnerName) throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel2 = Parcel.obtain();

		try {
			parcel.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IPartnerService");
			parcel.writeString(partnerName);
			remote.transact(4, parcel, parcel2, 0);
			parcel2.readException();
			return parcel2.readString();
		} finally {
			parcel2.recycle();
			parcel.recycle();
		}
	}

	public String queryPartnerInfo(String partnerName, String query)
			throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel2 = Parcel.obtain();

		try {
			parcel.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IPartnerService");
			parcel.writeString(partnerName);
			// Must follow partnerName, because the stub reads the two strings in this order.
			parcel.writeString(query);
			remote.transact(1, parcel, parcel2, 0);
			parcel2.readException();
			return parcel2.readString();
		} finally {
			parcel2.recycle();
			parcel.recycle();
		}
	}

	public String updatePartnerSetting(String partnerName, String jsonSettings)
			throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel2 = Parcel.obtain();

		try {
			parcel.writeInterfaceToken("org.ralronor.genieservices.aidls.services.IPartnerService");
			parcel.writeString(partnerName);
			parcel.writeString(jsonSettings);
			remote.transact(5, parcel, parcel2, 0);
			parcel2.readException();
			return parcel2.readString();
		} finally {
			parcel2.recycle();
			parcel.recycle();
		}
	}
}
