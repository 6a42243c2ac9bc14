/*
 * Hosts a menu page and a curve page in a ViewPager2 that only tabClick switches, and runs the
 * Bluetooth LE side of the app: scanning, a popup device list, connecting, sending commands and
 * parsing replies. Scan results flow from scanBle through addDev into menuActions, which is
 * deduplicated by device name under a shared lock and handed to the popup. Commands arrive as
 * CmdEvent on EventBus, show a loading indicator, and are written as bytes to a shared GATT
 * characteristic in chunks of at most 40 hex digits. Once an EventMsg reports the connection
 * finished, blecallback is registered, and each incoming value is turned into hex text and parsed
 * by function code into sticky events for the fragments.
 */
package com.green.radarbletool.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.radarbletool.MyApplication;
import com.green.radarbletool.R;
import com.green.radarbletool.adapter.FragmentAdapter;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.ble.bleutils.BleConnectionCallBack;
import com.green.radarbletool.event.AdvEvent;
import com.green.radarbletool.event.BasicBeanEvent;
import com.green.radarbletool.event.CmdEvent;
import com.green.radarbletool.event.DisplayEvent;
import com.green.radarbletool.event.EventMsg;
import com.green.radarbletool.event.FactoryEvent;
import com.green.radarbletool.event.ServiceInfoEvent;
import com.green.radarbletool.event.WaveEvent;
import com.green.radarbletool.fragment.MineFragment;
import com.green.radarbletool.fragment.WorkHomeFragment;
import com.green.radarbletool.util.BackgroundTasks;
import com.green.radarbletool.util.CheckUtils;
import com.green.radarbletool.util.HEXUtils;
import com.green.radarbletool.util.LogUtil;
import com.green.radarbletool.view.dialog.TipsDialog;
import com.green.radarbletool.view.inertface.ITitleBarLayout;
import com.green.radarbletool.view.menu.PopActionClickListener;
import com.green.radarbletool.view.menu.PopMenuAction;
import com.green.radarbletool.view.pop.BleListPop;
import com.green.radarbletool.view.pop.HorizontalPosition;
import com.green.radarbletool.view.pop.VerticalPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页，包含菜单页与曲线页，并管理蓝牙连接
 */
public class MainActivity extends BaseLightActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    private ViewPager2 mainViewPager;
    /**
     * The currently selected tab view; tabClick ignores a click on the view with the same id, so
     * it must be cleared before replaying a click on that tab.
     */
    private View mLastTab;
    /**
     * Order matters: index 0 is MineFragment and index 1 is WorkHomeFragment, and both
     * onConMessageEvent and tabClick cast index 1 to WorkHomeFragment.
     */
    private List<Fragment> fragments;

    private View mConversationBtn;
    private ImageView mConversationBtnIcon;
    private TextView mConversationBtnText;
    private ImageView mContactBtnIcon;
    private TextView mContactBtnText;

    /**
     * Incremented by each scanBle call; each scan keeps its own value so its delayed stop can tell
     * whether a newer scan has started since.
     */
    private int refreshNum;
    /**
     * Replaced with a new list by every delRepeat call, so the popup must be given the new
     * reference again; addDev does this through build.setData.
     */
    private volatile ArrayList<PopMenuAction> menuActions = new ArrayList<>();

    private PopActionClickListener popActionClickListener;//蓝牙列表点击事件
    /**
     * Stays null until showBleDevList first runs; scanBle treats null as "list never shown" and
     * opens it automatically, and addDev only pushes data to it when it is non-null.
     */
    private BleListPop.Builder build;//蓝牙列表

    private volatile Map<String, Integer> devicecount = new ConcurrentHashMap<>();

    String currentSendOrder;
    private byte[] sData;//数据发送缓存

    /**
     * Serialises addDev's list changes and the rescan started from the popup's refresh.
     */
    ReentrantLock lock = new ReentrantLock();//全局锁

    /**
     * Runs on the main thread for every CmdEvent and always ends by sending the command. The five
     * read requests AA5501 to AA5505 are matched exactly and show loading mode 0. The set commands
     * are matched on their first six characters and show loading mode 1; for example "AA558100..."
     * yields "AA5581". The command must be at least six characters long, or substring throws
     * StringIndexOutOfBoundsException. Matching is case-sensitive, so a lower-case command shows
     * no loading but is still sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCmdMessageEvent(CmdEvent event) {
        LogUtil.d(TAG, "发送给模块的指令:" + event.getHexCmd());
        //请求参数
        if ("AA5501".equals(event.getHexCmd())) {
            showLoading(mConversationBtn, 0);
        }
        if ("AA5502".equals(event.getHexCmd())) {
            showLoading(mConversationBtn, 0);
        }
        if ("AA5503".equals(event.getHexCmd())) {
            showLoading(mConversationBtn, 0);
        }
        if ("AA5504".equals(event.getHexCmd())) {
            showLoading(mConversationBtn, 0);
        }
        if ("AA5505".equals(event.getHexCmd())) {
            showLoading(mConversationBtn, 0);
        }
        //设置基本参数
        if ("AA5581".contains(event.getHexCmd().substring(0, 6))) {
            showLoading(mConversationBtn, 1);
        }
        //设置高级参数
        if ("AA5582".contains(event.getHexCmd().substring(0, 6))) {
            showLoading(mConversationBtn, 1);
        }
        //设置服务信息
        if ("AA5583".contains(event.getHexCmd().substring(0, 6))) {
            showLoading(mConversationBtn, 1);
        }
        //设置显示信息
        if ("AA5584".contains(event.getHexCmd().substring(0, 6))) {
            showLoading(mConversationBtn, 1);
        }
        //设置工程师参数
        if ("AA5585".contains(event.getHexCmd().substring(0, 6))) {
            showLoading(mConversationBtn, 1);
        }
        // The second argument is only used for logging inside sendDataByBle. When no device is
        // connected, sendDataByBle shows a toast and returns without writing.
        sendDataByBle(event.getHexCmd(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConMessageEvent(EventMsg msg) {
        if (msg.getMsg().equals("ble_state_disconnected")) {
            //清理连接关系
            MyApplication.conAction = null;
            // Resetting isGet on the curve page at index 1 relies on the fragment order set in
            // initView.
            WorkHomeFragment fragment = (WorkHomeFragment) fragments.get(1);
            fragment.isGet = false;
            hideDialog();
            showErrorDialog(getString(R.string.ble_disconnect_tip), R.drawable.error_ic);
        }
        if (msg.getMsg().equals("bleConnectionFinish")) {
            hideDialog();
            showErrorDialog(getString(R.string.bluetooth__connection_successful), R.drawable.finish_ic);
            LogUtil.d(TAG, "蓝牙连接成功");
            // The connected device is wrapped like a scan entry and stored in
            // MyApplication.conAction, so refresh can re-add it to the list.
            BluetoothDevice device = BleConnectUtil.getInstance(this).getConnDevice();
            if (device != null) {
                PopMenuAction action1 = new PopMenuAction();
                action1.setActionName(device.getName());
                action1.setBluetoothDevice(device);
                action1.setActionClickListener(popActionClickListener);
                MyApplication.conAction = action1;
                // Incoming data is only parsed from this point on; if getConnDevice returns null,
                // no receive callback is registered here.
                BleConnectUtil.getInstance(this).setCallback(blecallback);
            }
        }
    }

    /**
     * Used for both failure and success messages; the icon passed in is the only thing that tells
     * them apart.
     */
    public void showErrorDialog(String message , int icon) {
        TipsDialog.Builder builder=new TipsDialog.Builder(this)
                .setIcon(icon)
                .setMessage(message);
        builder.create().show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected int getTitleBar() {
        return R.id.title_bar;
    }

    /**
     * Permissions requested below Android 12 (API S); initView and the title-bar click choose
     * between this set and the next one by SDK_INT.
     */
    protected static String[] LOCATION_PERMISSIONS_REQUEST1
            = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Permission set for Android 12 and above, which adds the runtime Bluetooth scan, connect and
     * advertise permissions.
     */
    protected static String[] LOCATION_PERMISSIONS_REQUEST = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void initView() {
        // Registered first, so command and connection events can already be handled while the rest
        // of the view is built.
        EventBus.getDefault().register(this);
        setTitleBar(getString(R.string.menu));

        fragments = new ArrayList<>();
        fragments.add(MineFragment.getInstance());
        fragments.add(WorkHomeFragment.getInstance());

        mainViewPager = findViewById(R.id.vp_home_pager);

        mConversationBtn = findViewById(R.id.conversation_btn_group);
        mConversationBtnText = findViewById(R.id.conversation);
        mContactBtnText = findViewById(R.id.contact);
        mConversationBtnIcon = findViewById(R.id.tab_conversation_icon);
        mContactBtnIcon = findViewById(R.id.tab_contact_icon);

        FragmentAdapter adapter = new FragmentAdapter(this);

        adapter.setFragmentList(fragments);

        // Swiping is disabled, so pages change only through tabClick.
        mainViewPager.setUserInputEnabled(false);
        // With only two pages, a limit of 3 keeps both fragments in place when the other page is
        // shown.
        mainViewPager.setOffscreenPageLimit(3);
        mainViewPager.setAdapter(adapter);
        mainViewPager.setCurrentItem(0, false);
        if (mLastTab == null) {
            mLastTab = mConversationBtn;
        } else {
            // mLastTab is cleared for the call so tabClick's same-tab guard does not swallow the
            // replayed click, and it is restored afterwards.
            View tab = mLastTab;
            mLastTab = null;
            tabClick(tab);
            mLastTab = tab;
        }

        // setTitleBar above hid the right group; setConversationTitleBar then shows it again with
        // the icon that opens the device list.
        initMenuAction();
        // 设置默认标题栏样式
        setConversationTitleBar();
        //首次启动扫描蓝牙设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Scanning starts only after the permissions are granted; on denial a toast is shown
            // and nothing is scanned.
            PermissionUtils.permission(LOCATION_PERMISSIONS_REQUEST).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    scanBle();
                }

                @Override
                public void onDenied() {
                    // 访问一些权限被拒绝
                    ToastUtils.showLong(MainActivity.this.getString(R.string.permission_exception_tip));
                }
            }).request();
        } else {
            PermissionUtils.permission(LOCATION_PERMISSIONS_REQUEST1).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    scanBle();
                }

                @Override
                public void onDenied() {
                    // 访问一些权限被拒绝
                    ToastUtils.showLong(MainActivity.this.getString(R.string.permission_exception_tip));
                }
            }).request();
        }

    }

    /**
     * Builds a new popup on every call and replaces build. A pick starts a connection, and the
     * result comes back later as an EventMsg handled by onConMessageEvent. A refresh stops the
     * running scan, re-adds the connected device and starts a new scan.
     */
    private void showBleDevList(View anchorView, final int vertGravity, final int horizGravity, final int xOffset,
                                final int yOffset) {

        build =BleListPop.Builder.build(this,
                LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_site_picker, null, false));
        build.setOnPickListener(new BleListPop.OnPickListener() {

            @Override
            public void onPick(int position) {
                LogUtils.a("点击：" + position);
                showMyDialog(R.string.connecting_tip_1);
                // position is looked up in the current menuActions, the same list addDev last
                // passed to the popup through setData.
                PopMenuAction action = menuActions.get(position);
                BleConnectUtil.getInstance(MainActivity.this).connectBle(action.getBluetoothDevice());
            }

            @Override
            public void refresh() {
                //扫描之前 先停止上一次扫描
                BleConnectUtil.getInstance(MainActivity.this).stopScan();
                //添加当前连接设备
                if (MyApplication.conAction != null) {
                    // The connected device is put back in the list before the new scan starts,
                    // using the stored conAction entry.
                    addDev(MyApplication.conAction.getBluetoothDevice(), MyApplication.conAction.getRssi());
                }
                try {
                    lock.lock();
                    scanBle();
                } catch (Exception e) {
                } finally {
                    lock.unlock();
                }
            }
        });
        // Passes the current list before the popup is created; later scan results reach it through
        // addDev.
        build.setData(menuActions)
                .createPopupWindow()
                .showAtAnchorView(anchorView, vertGravity, horizGravity, xOffset, yOffset);
    }

    /**
     * Caps the title-bar icon sizes and wires the right-hand button. The first press while no scan
     * runs requests permissions and starts a scan, and scanBle then opens the list itself. A press
     * while a scan runs shows the list straight away. After the 12-second stop, a press starts a
     * new scan instead of opening the list.
     */
    private void initMenuAction() {
        int iconSize = getResources().getDimensionPixelSize(R.dimen.demo_title_bar_icon_size);
        titleBarLayout.getLeftIcon().setMaxHeight(iconSize);
        titleBarLayout.getLeftIcon().setMaxWidth(iconSize);
        titleBarLayout.getRightIcon().setMaxHeight(iconSize);
        titleBarLayout.getRightIcon().setMaxWidth(iconSize);

        titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BleConnectUtil.getInstance(MainActivity.this).getScan()) {
                    //判断扫描权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PermissionUtils.permission(LOCATION_PERMISSIONS_REQUEST).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                scanBle();
                            }

                            @Override
                            public void onDenied() {
                                // 访问一些权限被拒绝
                                ToastUtils.showLong(MainActivity.this.getString(R.string.permission_exception_tip));
                            }
                        }).request();
                    } else {
                        PermissionUtils.permission(LOCATION_PERMISSIONS_REQUEST1).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                scanBle();
                            }

                            @Override
                            public void onDenied() {
                                // 访问一些权限被拒绝
                                ToastUtils.showLong(MainActivity.this.getString(R.string.permission_exception_tip));
                            }
                        }).request();
                    }
                } else {
                    // Anchored below the title bar, aligned to its right edge and offset 10 pixels
                    // down.
                    showBleDevList(titleBarLayout, VerticalPosition.BELOW, HorizontalPosition.ALIGN_RIGHT, 0, 10);
                }
            }
        });
    }

    /**
     * Starts a scan that passes each non-null device with a name to addDev.
     */
    private void scanBle() {
        BleConnectUtil.getInstance(this).startScan((device, rssi) -> {
            //发现设备
            if (device == null) {
                return;
            }
            LogUtils.d(TAG, device.getName());
            //添加
            if (device.getName() == null) {
                return;
            }
            addDev(device, rssi);
        });

        //列表尚未弹出且正在扫描时，延时自动打开设备列表
        if (build == null) {
            // Checked right after startScan. If the scan did not start, the list is not opened
            // automatically. Otherwise the delayed click finds getScan true and opens the list
            // through the branch in initMenuAction.
            if (BleConnectUtil.getInstance(this).getScan()) {
                titleBarLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        titleBarLayout.getRightGroup().performClick();
                    }
                }, 1000);
            }
        }

        //12秒后停止扫描
        // Only the latest scan's stop runs, so an earlier one cannot cut a newer scan short.
        final int refresh = ++refreshNum;
        // For example, scan A starts at 0 s with value 1 and scan B at 5 s with value 2. At 12 s
        // A's task sees 1 ≠ 2 and does nothing; at 17 s B's task matches and stops the scan.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh == refreshNum) {
                    BleConnectUtil.getInstance(MainActivity.this).stopScan();
                }
            }
        }, 12000);
    }

    //蓝牙设备按设备名去重，保留最新的记录
    public List<PopMenuAction> delRepeat(List<PopMenuAction> list) {
        Collections.reverse(list); // 倒序后再去重
        // The comparator compares the names themselves, so scanBle passes no device without a
        // name.
        menuActions = list.stream()
                .collect(Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(PopMenuAction::getActionName))), ArrayList<PopMenuAction>::new));
        return menuActions;
    }

    /**
     * Called from scan callbacks and from the popup's refresh, so appending, deduplicating and
     * pushing to the popup all happen under the shared lock. Any exception is printed and the lock
     * is still released in finally.
     */
    private void addDev(BluetoothDevice bluetoothDevice, int rssi) {
        try {
            lock.lock();
            PopMenuAction action = new PopMenuAction();
            action.setActionName(bluetoothDevice.getName());
            action.setBluetoothDevice(bluetoothDevice);
            action.setRssi(rssi);
            action.setActionClickListener(popActionClickListener);
            // The entry is appended first and then deduplicated, so a device seen again replaces
            // its older entry, with the new RSSI.
            menuActions.add(action);
            delRepeat(menuActions);
            if (build != null) {
                build.setData(menuActions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Characters 4 and 5 of the hex text hold the function code, and the fields start at character
     * 6. Fields of 8 hex characters (4 bytes) and 4 hex characters (2 bytes) are passed through
     * HEXUtils.reverse and then parsed as base 16. Codes 01 to 05 need at least 50, 50, 46, 22 and
     * 94 characters, or substring throws. Integer.parseInt rejects 8-digit values above 7FFFFFFF.
     * Each result is posted sticky, so a fragment that subscribes later still receives the latest
     * event of each type.
     */
    private void analysisCmd(String hexCmd) {
        String code = hexCmd.substring(4, 6);//功能码
        // Basic parameters: four 4-byte fields followed by three 2-byte fields, ending at
        // character 50.
        if (code.equals("01")) {
            String lowCalib = hexCmd.substring(6, 14);//0~4mA测定量程
            String highCalib = hexCmd.substring(14, 22);//16~20mA测定量程
            String rangeSet = hexCmd.substring(22, 30);//设置测量量程
            String fadeZone = hexCmd.substring(30, 38);//设置盲区
            String damping = hexCmd.substring(38, 42);//设置阻尼
            String mediaType = hexCmd.substring(42, 46);//介质类型
            String containerType = hexCmd.substring(46, 50);//容器形状
            //基本参数
            BasicBeanEvent basicBeanEvent = new BasicBeanEvent();
            basicBeanEvent.setLowCalib(Integer.parseInt(HEXUtils.reverse(lowCalib), 16) + "");
            basicBeanEvent.setHighCalib(Integer.parseInt(HEXUtils.reverse(highCalib), 16) + "");
            basicBeanEvent.setRangeSet(Integer.parseInt(HEXUtils.reverse(rangeSet), 16) + "");
            basicBeanEvent.setFadeZone(Integer.parseInt(HEXUtils.reverse(fadeZone), 16) + "");
            basicBeanEvent.setDamping(Integer.parseInt(HEXUtils.reverse(damping), 16) + "");
            basicBeanEvent.setMediaType(Integer.parseInt(HEXUtils.reverse(mediaType), 16));
            basicBeanEvent.setContainerType(Integer.parseInt(HEXUtils.reverse(containerType), 16));
            EventBus.getDefault().postSticky(basicBeanEvent);
        } else if (code.equals("02")) {//高级参数
            String falseEchoS = hexCmd.substring(6, 14);//假回波起始位置
            String falseEchoE = hexCmd.substring(14, 22);//假回波结束位置
            String falseEchoR = hexCmd.substring(22, 30);//假回波回波个数
            String distanceOffset = hexCmd.substring(30, 34);//补偿距离偏移值
            String hartAddr = hexCmd.substring(34, 38);//模块addr
            String outputSet = hexCmd.substring(38, 42);//输出类型设置
            String currentSim = hexCmd.substring(42, 46);//输出电流模拟
            String currentFun = hexCmd.substring(46, 50);//输出电流功能
            //高级参数
            AdvEvent advEvent = new AdvEvent();
            advEvent.setFalseEchoS(Integer.parseInt(HEXUtils.reverse(falseEchoS), 16) + "");
            advEvent.setFalseEchoE(Integer.parseInt(HEXUtils.reverse(falseEchoE), 16) + "");
            advEvent.setFalseEchoR(Integer.parseInt(HEXUtils.reverse(falseEchoR), 16) + "");
            advEvent.setDistanceOffset(HEXUtils.hexadecimal16Conversion(HEXUtils.reverse(distanceOffset)) + "");
            advEvent.setHartAddr(Integer.parseInt(HEXUtils.reverse(hartAddr), 16) + "");
            advEvent.setOutputSet(Integer.parseInt(HEXUtils.reverse(outputSet), 16));
            advEvent.setCurrentSim(HEXUtils.hexadecimal16Conversion(HEXUtils.reverse(currentSim)) + "");
            advEvent.setCurrentFun(Integer.parseInt(HEXUtils.reverse(currentFun), 16));
            EventBus.getDefault().postSticky(advEvent);
        } else if (code.equals("03")) {//服务信息
            String echoExp = hexCmd.substring(6, 10);
            String echoWinWidth = hexCmd.substring(10, 14);
            String echoWinTime = hexCmd.substring(14, 18);
            String echoScale = hexCmd.substring(18, 22);
            String echoLock = hexCmd.substring(22, 26);
            String oneFilter = hexCmd.substring(26, 30);
            String twoFilter = hexCmd.substring(30, 34);
            String changeRate = hexCmd.substring(34, 38);
            String cfarWidth = hexCmd.substring(38, 42);
            String cfarDB = hexCmd.substring(42, 46);
            //服务信息
            ServiceInfoEvent serviceInfoEvent = new ServiceInfoEvent();
            serviceInfoEvent.setEchoExp(Integer.parseInt(HEXUtils.reverse(echoExp), 16) + "");
            serviceInfoEvent.setEchoWinWidth(Integer.parseInt(HEXUtils.reverse(echoWinWidth), 16) + "");
            serviceInfoEvent.setEchoWinTime(Integer.parseInt(HEXUtils.reverse(echoWinTime), 16) + "");
            serviceInfoEvent.setEchoScale(Integer.parseInt(HEXUtils.reverse(echoScale), 16) + "");
            serviceInfoEvent.setEchoLock(Integer.parseInt(HEXUtils.reverse(echoLock), 16));
            serviceInfoEvent.setOneFilter(Integer.parseInt(HEXUtils.reverse(oneFilter), 16));
            serviceInfoEvent.setTwoFilter(Integer.parseInt(HEXUtils.reverse(twoFilter), 16));
            serviceInfoEvent.setChangeRate(Integer.parseInt(HEXUtils.reverse(changeRate), 16) + "");
            serviceInfoEvent.setCfarWidth(Integer.parseInt(HEXUtils.reverse(cfarWidth), 16) + "");
            serviceInfoEvent.setCfarDB(Integer.parseInt(HEXUtils.reverse(cfarDB), 16) + "");
            EventBus.getDefault().postSticky(serviceInfoEvent);
        } else if (code.equals("04")) {//显示信息
            String displayMode = hexCmd.substring(6, 10);
            String unit = hexCmd.substring(10, 14);
            String language = hexCmd.substring(14, 18);
            String lcdComp = hexCmd.substring(18, 22);
            //显示信息
            DisplayEvent displayEvent = new DisplayEvent();
            displayEvent.setDisplayMode(Integer.parseInt(HEXUtils.reverse(displayMode), 16));
            displayEvent.setUnit(Integer.parseInt(HEXUtils.reverse(unit), 16));
            displayEvent.setLanguage(Integer.parseInt(HEXUtils.reverse(language), 16));
            displayEvent.setLcdComp(Integer.parseInt(HEXUtils.reverse(lcdComp), 16) + "");
            EventBus.getDefault().postSticky(displayEvent);
        } else if (code.equals("05")) {//工程师参数
            String powerStreng = hexCmd.substring(6, 10);//回波信号强度
            String currentOffset = hexCmd.substring(10, 14);//电流偏移值
            String sampleNum = hexCmd.substring(14, 18);//每次采集平均次数
            String algorithm = hexCmd.substring(18, 22);//目标算法
            String conflevel = hexCmd.substring(22, 26);//回波置信度
            String vate = hexCmd.substring(26, 30);//回波变化率
            String peakWidth = hexCmd.substring(30, 34);//回波峰宽度
            String peakDiff = hexCmd.substring(34, 38);//回波峰差值
            String narrowEcho = hexCmd.substring(38, 42);//窄回波宽度
            String confidenceL = hexCmd.substring(42, 46);//回波置信度差值下限
            String confidenceA = hexCmd.substring(46, 50);//回波置信度差值上限
            String similar = hexCmd.substring(50, 54);//相似度系数下限
            String headRange = hexCmd.substring(54, 58);//盲区
            String bottom = hexCmd.substring(58, 62);//量程
            String workMode = hexCmd.substring(62, 66);//设定工作模式
            String smoothingFactor = hexCmd.substring(66, 70);//平滑因数
            String barStreng = hexCmd.substring(70, 78);//条码跟踪信号强度
            String barStartPos = hexCmd.substring(78, 86);//条码跟踪起始位置
            String barEndPos = hexCmd.substring(86, 94);//条码跟踪结束位置


            FactoryEvent factoryEvent = new FactoryEvent();
            factoryEvent.setPowerStreng(Integer.parseInt(HEXUtils.reverse(powerStreng), 16));
            factoryEvent.setCurrentOffset(HEXUtils.hexadecimal16Conversion(HEXUtils.reverse(currentOffset)) + "");
            factoryEvent.setSampleNum(Integer.parseInt(HEXUtils.reverse(sampleNum), 16) + "");
            factoryEvent.setAlgorithm(Integer.parseInt(HEXUtils.reverse(algorithm), 16));
            factoryEvent.setConflevel(Integer.parseInt(HEXUtils.reverse(conflevel), 16) + "");
            factoryEvent.setVate(Integer.parseInt(HEXUtils.reverse(vate), 16) + "");
            factoryEvent.setPeakWidth(Integer.parseInt(HEXUtils.reverse(peakWidth), 16) + "");
            factoryEvent.setPeakDiff(Integer.parseInt(HEXUtils.reverse(peakDiff), 16) + "");
            factoryEvent.setNarrowEcho(Integer.parseInt(HEXUtils.reverse(narrowEcho), 16) + "");
            factoryEvent.setConfidenceL(Integer.parseInt(HEXUtils.reverse(confidenceL), 16) + "");
            factoryEvent.setConfidenceA(Integer.parseInt(HEXUtils.reverse(confidenceA), 16) + "");
            factoryEvent.setSimilar(Integer.parseInt(HEXUtils.reverse(similar), 16) + "");
            factoryEvent.setHeadRange(Integer.parseInt(HEXUtils.reverse(headRange), 16) + "");
            factoryEvent.setBottom(Integer.parseInt(HEXUtils.reverse(bottom), 16) + "");
            factoryEvent.setWorkMode(Integer.parseInt(HEXUtils.reverse(workMode), 16));
            factoryEvent.setSmoothingFactor(Integer.parseInt(HEXUtils.reverse(smoothingFactor), 16));
            factoryEvent.setBarStreng(Integer.parseInt(HEXUtils.reverse(barStreng), 16) + "");
            factoryEvent.setBarStartPos(Integer.parseInt(HEXUtils.reverse(barStartPos), 16) + "");
            factoryEvent.setBarEndPos(Integer.parseInt(HEXUtils.reverse(barEndPos), 16) + "");
            LogUtil.d(TAG, factoryEvent.getBarEndPos());
            EventBus.getDefault().postSticky(factoryEvent);
        } else {
            // Any other code is treated as a wave request type. A non-hex code throws
            // NumberFormatException; otherwise the rest of the frame is passed on unparsed, for
            // example code "0A" gives typeId 10.
            int typeId = Integer.parseInt(code, 16);//请求参数类型
            WaveEvent waveEvent = new WaveEvent(typeId, hexCmd.substring(6, hexCmd.length()));//获取波形内容data
            EventBus.getDefault().postSticky(waveEvent);
        }
    }

    /**
     * Registered only when a connection finishes. Each notification value is converted to hex text
     * and parsed as one complete frame by analysisCmd.
     */
    private BleConnectionCallBack blecallback = new BleConnectionCallBack() {

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onReceive(BluetoothGattCharacteristic characteristic) {
            //解析指令
            String cmdStr = CheckUtils.byte2hex(characteristic.getValue()).toString();
            LogUtil.i(TAG, "byte2hex:" + cmdStr);
            analysisCmd(cmdStr);

        }

        @Override
        public void onSuccessSend() {
            Log.e(TAG, "onSuccessSend: ");
        }
    };

    /**
     * Does nothing for an empty command. A command of up to 40 hex characters (20 bytes) is
     * written in one go. A longer one is cut into 40-character pieces, each written separately
     * through the same shared characteristic. For example, 90 characters are sent as pieces
     * starting at 0, 40 and 80, with lengths 40, 40 and 10.
     */
    private void sendDataByBle(String sendData, String content) {
        if (!BleConnectUtil.getInstance(this).isConnected()) {
            ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
            return;
        }
        if (sendData.length() > 0) {
            if (!content.equals("")) {
                LogUtils.d("--->", content);
            }
//自定义发送内容
            currentSendOrder = sendData;
            // sData and currentSendOrder keep the last bytes and command written.
            if (currentSendOrder.length() <= 40) {
                sData = CheckUtils.hex2byte(currentSendOrder);
                BleConnectUtil.mBluetoothGattCharacteristic.setValue(sData);
                BleConnectUtil.getInstance(MainActivity.this).sendData(BleConnectUtil.mBluetoothGattCharacteristic);
            } else {
                for (int k = 0; k < sendData.length(); k = k + 40) {
                    String shortOrder = "";
                    if (sendData.length() - k >= 40) {
                        shortOrder = sendData.substring(k, k + 40);
                    } else {
                        shortOrder = sendData.substring(k, sendData.length());
                    }
                    LogUtil.e("--->", "shortOrder[0]2：" + shortOrder);
                    sData = CheckUtils.hex2byte(shortOrder);
                    BleConnectUtil.mBluetoothGattCharacteristic.setValue(sData);
                    BleConnectUtil.getInstance(this).sendData(BleConnectUtil.mBluetoothGattCharacteristic);
                }
            }
        }
    }

    /**
     * Only the menu tab calls this, so the scan and list button is visible on that page and hidden
     * on the curve page by setTitleBar.
     */
    private void setConversationTitleBar() {
        titleBarLayout.getRightGroup().setVisibility(View.VISIBLE);
        titleBarLayout.setRightIcon(R.mipmap.demo_title_bar_more_light);
    }

    /**
     * A click on the tab already selected returns at once. Otherwise all tab colours are reset,
     * then the chosen tab is highlighted and the page and title are switched. Leaving for the menu
     * page also stops the wave requests on the curve fragment at index 1.
     */
    public void tabClick(View view) {
        if (mLastTab != null && mLastTab.getId() == view.getId()) {
            return;
        }
        mLastTab = view;
        resetMenuState();
        int viewId = view.getId();
        if (viewId == R.id.conversation_btn_group) {
            setTitleBar(getString(R.string.menu));
            WorkHomeFragment fragment = (WorkHomeFragment) fragments.get(1);
            if (fragment != null) {
                fragment.stopGetWave();
            }
            setConversationTitleBar();
            mainViewPager.setCurrentItem(0, false);
            mConversationBtnText.setTextColor(getResources().getColor(R.color.color_1F71FF));
            mConversationBtnIcon.setBackground(this.getResources().getDrawable(R.drawable.home_workbench_on_ic));

        } else if (viewId == R.id.contact_btn_group) {
            setTitleBar(getString(R.string.curve));
            mainViewPager.setCurrentItem(1, false);
            mContactBtnText.setTextColor(getResources().getColor(R.color.color_1F71FF));
            mContactBtnIcon.setBackground(this.getResources().getDrawable(R.drawable.home_mine_on_ic));
        }
    }

    /**
     * Hides both title-bar groups; callers that need the right button show it again afterwards.
     */
    private void setTitleBar(String text) {
        titleBarLayout.getLeftGroup().setVisibility(View.GONE);
        titleBarLayout.getRightGroup().setVisibility(View.GONE);
        titleBarLayout.setTitle(text, ITitleBarLayout.Position.MIDDLE);
    }

    private void resetMenuState() {
        mConversationBtnText.setTextColor(getResources().getColor(R.color.color_17191C));
        mConversationBtnIcon.setBackground(this.getResources().getDrawable(R.drawable.home_workbench_off_ic));
        mContactBtnText.setTextColor(getResources().getColor(R.color.color_17191C));
        mContactBtnIcon.setBackground(this.getResources().getDrawable(R.drawable.home_mine_off_ic));
    }

    /**
     * Clears the shared connected-device entry and disconnects, so no connection outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.conAction = null;
        BleConnectUtil.getInstance(MainActivity.this).disConnect();
    }

}
