// Stand-in for LogReport's com.wenming.library.upload.email.EmailReporter (an outside mail
// service): it only records the settings the app gives; no mail is sent.
package com.wenming.library.upload.email;

import android.content.Context;

public class EmailReporter {
    private String receiver;
    private String sender;
    private String sendPassword;
    private String smtpHost;
    private String port;

    public EmailReporter(Context context) {
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSendPassword(String sendPassword) {
        this.sendPassword = sendPassword;
    }

    public void setSMTPHost(String smtpHost) {
        this.smtpHost = smtpHost;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
