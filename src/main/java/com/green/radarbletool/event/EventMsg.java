package com.green.radarbletool.event;

/**
 * A connection state message, one of the Constants strings, posted on EventBus.
 */
public class EventMsg {
    private String msg;

    public EventMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
