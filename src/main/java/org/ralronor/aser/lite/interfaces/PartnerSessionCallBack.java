/*
 * Callback that reports a confirmation status, with or without a message.
 */
package org.ralronor.aser.lite.interfaces;

public interface PartnerSessionCallBack {
    void confirmCallBack(boolean status, String message);
    void confirmCallBack(boolean status);

}
