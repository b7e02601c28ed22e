/*
 * Declares five partner operations that take and return strings, reachable across processes
 * through the Stub and its Proxy.
 */
package org.ralronor.genieservices.aidls.services;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPartnerService extends IInterface {

    String getPartnerInfo(String partnerName) throws RemoteException;

    String getPartnerSetting(String partnerName) throws RemoteException;

    String getPartnerStatus(String partnerName) throws RemoteException;

    String queryPartnerInfo(String partnerName, String query) throws RemoteException;

    String updatePartnerSetting(String partnerName, String jsonSettings) throws RemoteException;
}
