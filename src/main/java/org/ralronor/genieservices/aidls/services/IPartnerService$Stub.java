/*
 * Service-side half of the partner interface. A concrete subclass supplies the five methods.
 * onTransact unpacks each request by its code, calls the matching method, and writes a
 * no-exception marker followed by the result string. asInterface turns a raw binder into an
 * IPartnerService for clients.
 */
package org.ralronor.genieservices.aidls.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPartnerService$Stub extends Binder implements
		IPartnerService {

	/**
	 * A null binder gives null. If queryLocalInterface yields an IPartnerService, that object is
	 * returned; otherwise a Proxy wraps the binder.
	 */
	public static IPartnerService asInterface(IBinder binder) {
		IPartnerService iface;

		if (binder == null)
			iface = null;
		else {
			IInterface queryLocalInterface = binder
					.queryLocalInterface("org.ralronor.genieservices.aidls.services.IPartnerService");
			if ((queryLocalInterface != null)
					&& (queryLocalInterface instanceof IPartnerService))
				iface = (IPartnerService) queryLocalInterface;
			else
				iface = new IPartnerService$Stub$Proxy(binder);
		}
		return iface;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean result = true;
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString("org.ralronor.genieservices.aidls.services.IPartnerService");
			break;
		case 2:
			// Checks the token the proxy wrote; a mismatch throws before any argument is read.
			data.enforceInterface("org.ralronor.genieservices.aidls.services.IPartnerService");
			String partnerInfo = getPartnerInfo(data.readString());

			reply.writeNoException();
			reply.writeString(partnerInfo);
			break;

		case 3:
			data.enforceInterface("org.ralronor.genieservices.aidls.services.IPartnerService");
			String partnerSetting = getPartnerSetting(data.readString());

			reply.writeNoException();
			reply.writeString(partnerSetting);
			break;

		case 4:
			data.enforceInterface("org.ralronor.genieservices.aidls.services.IPartnerService");
			String partnerStatus = getPartnerStatus(data.readString());

			reply.writeNoException();
			reply.writeString(partnerStatus);
			break;

		case 1:
			data.enforceInterface("org.ralronor.genieservices.aidls.services.IPartnerService");
			// Java evaluates arguments left to right, so partnerName is read first and the query
			// second, matching the proxy's write order.
			String queryResult = queryPartnerInfo(data.readString(),
					data.readString());

			reply.writeNoException();
			reply.writeString(queryResult);
			break;

		case 5:
			data.enforceInterface("org.ralronor.genieservices.aidls.services.IPartnerService");
			String updatePartnerSetting = updatePartnerSetting(data.readString(),
					data.readString());

			reply.writeNoException();
			reply.writeString(updatePartnerSetting);
			break;

		default:
			// Unlisted codes go to Binder, and its result is returned unchanged.
			result = super.onTransact(code, data, reply, flags);
		}
		return result;
	}
}
