package com.brinetra.all.ui.code.present;

/**
 * The user's QR code content (JSON): the account that ScanQrCodeActivity searches as a contact.
 */
public class UserAccount {
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
