/*
 * Gathers shared string constants: two connection-state keys, a key named ADMIN_PWD, a message
 * name for the end of configuration, and, under BleCmd, hexadecimal command strings for the
 * Bluetooth device, with one write and one read entry per settings group.
 */
package com.green.radarbletool;

public class Constants {

    public static final String BLE_STATE_DISCONNECTED = "ble_state_disconnected";
    public static final String STATE_CONNECTED = "state_connected";
    public static final String ADMIN_PWD = "pwd";


    /**
     * Each value is text spelling hex digits, held as a String rather than as a byte array.
     */
    public static final class BleCmd{
        // 基本设置
        public static final String BASIC_SETTING_WRITE = "AA5581";

        public static final String BASIC_SETTING_READ = "AA5501";

        // 高级设置
        public static final String ADVANCED_SETTING_WRITE = "AA5582";

        public static final String ADVANCED_SETTING_READ = "AA5502";

        // 服务设置
        public static final String SERVICE_SETTING_WRITE = "AA5583";

        public static final String SERVICE_SETTING_READ = "AA5503";

        // 显示设置
        public static final String DISPLAY_SETTING_WRITE = "AA5584";

        public static final String DISPLAY_SETTING_READ = "AA5504";

        // 厂家设置
        public static final String FACTORY_SETTING_WRITE = "AA5585";

        public static final String FACTORY_SETTING_READ = "AA5505";

        /**
         * Shorter than the other commands here, and it has no write counterpart.
         */
        public static final String WAVE_SINGLE_READ = "AA55";
    }

    /**
     * 消息:配置结束
     */
    public static final String BLE_CONNECTION_FINISH_MSG = "bleConnectionFinish";

}
