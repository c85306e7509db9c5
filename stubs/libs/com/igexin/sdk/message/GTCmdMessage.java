// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage: a command receipt as
// handed to GTIntentService.onReceiveCommandResult.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
