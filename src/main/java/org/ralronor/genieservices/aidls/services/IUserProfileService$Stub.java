/*
 * Service-side half of the user profile interface. A concrete subclass implements the six
 * operations. onTransact routes each code to one of them, reads at most one string argument, and
 * replies with a no-exception marker plus the result string.
 */
package org.ralronor.genieservices.aidls.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IUserProfileService$Stub extends Binder implements
		IUserProfileService {
	
	/**
	 * A null binder gives null. A binder whose queryLocalInterface returns an IUserProfileService
	 * is used directly; any other is wrapped in a Proxy.
	 */
	public static IUserProfileService asInterface(IBinder binder) {
		IUserProfileService iface;
		if (binder == null) {
			iface = null;
		} else {
			IInterface queryLocalInterface = binder
					.queryLocalInterface("org.ralronor.genieservices.aidls.services.IUserProfileService");
			if ((queryLocalInterface != null)
					&& (queryLocalInterface instanceof IUserProfileService)) {
				iface = (IUserProfileService) queryLocalInterface;
			} else {
				iface = new IUserProfileService$Stub$Proxy(binder);
			}
		}
		return iface;
	}

	public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int i)
			throws RemoteException {
		switch (code) {
		case 1:
			parcel.enforceInterface("org.ralronor.genieservices.aidls.services.IUserProfileService");
			String profile = getProfile();
			// The marker must come before the result, because the proxy calls readException before
			// readString.
			parcel2.writeNoException();
			parcel2.writeString(profile);
			break;
		case 6:
			parcel.enforceInterface("org.ralronor.genieservices.aidls.services.IUserProfileService");
			String createdProfile = createProfile(parcel.readString());
			parcel2.writeNoException();
			parcel2.writeString(createdProfile);
			break;
		case 2:
			parcel.enforceInterface("org.ralronor.genieservices.aidls.services.IUserProfileService");
			String profileById = getProfileById(parcel.readString());
			parcel2.writeNoException();
			parcel2.writeString(profileById);
			break;
		case 3:
			parcel.enforceInterface("org.ralronor.genieservices.aidls.services.IUserProfileService");
			String deleteProfile = deleteProfile(parcel.readString());
			parcel2.writeNoException();
			parcel2.writeString(deleteProfile);
			break;
		case 4:
			parcel.enforceInterface("org.ralronor.genieservices.aidls.services.IUserProfileService");
			String profileList = getProfileList();
			parcel2.writeNoException();
			parcel2.writeString(profileList);
			break;
		case 5:
			parcel.enforceInterface("org.ralronor.genieservices.aidls.services.IUserProfileService");
			String sessionProfile = getSessionProfile();
			parcel2.writeNoException();
			parcel2.writeString(sessionProfile);
			break;
		case INTERFACE_TRANSACTION:
			// Answers the framework's descriptor query; this code gets no token check.
			parcel2.writeString("org.ralronor.genieservices.aidls.services.IUserProfileService");
			break;
        default:
            // Unlisted codes go to Binder and its value is passed straight back; every handled
            // code returns true.
            return super.onTransact(code, parcel, parcel2, i);
		}
		return true;
	}
}
