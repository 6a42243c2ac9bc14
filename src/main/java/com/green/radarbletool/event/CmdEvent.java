/*
 * Wraps one hex command string, such as "AA5502", in an immutable event for EventBus.
 */
package com.green.radarbletool.event;

public class CmdEvent {
    private String hexCmd;

    public CmdEvent(String hexCmd) {
        this.hexCmd = hexCmd;
    }

    public String getHexCmd() {
        return hexCmd;
    }
}
