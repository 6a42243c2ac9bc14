/*
 * Service settings page: seven text fields and three two-choice spinners show one block of device
 * values. Read posts a fixed read command as a CmdEvent, and the reply arrives as a
 * ServiceInfoEvent, whose handler fills the form and calls hideDialog. Set checks every field,
 * packs the values into one write command and posts it the same way. Both buttons need a live BLE
 * link; otherwise they only show a not-connected toast.
 */
package com.green.radarbletool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.blankj.utilcode.util.ToastUtils;
import com.green.radarbletool.R;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.event.CmdEvent;
import com.green.radarbletool.event.ServiceInfoEvent;
import com.green.radarbletool.util.HEXUtils;
import com.green.radarbletool.view.ClearEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceSettingsFragment extends BaseFragment {


    private View mBaseView;

    /**
     * Field roles, shared by the reply handler and the write command: et_1 echoExp, et_2 window
     * width, et_3 window time, et_4 scale, et_5 change rate, et_6 cfar width, et_7 cfar dB. et_2
     * and et_5 hold values divided by 1000.
     */
    private ClearEditText et_1;

    private ClearEditText et_2;

    private ClearEditText et_3;

    private ClearEditText et_4;

    private ClearEditText et_5;

    private ClearEditText et_6;

    private ClearEditText et_7;


    private Button bt_read;
    private Button bt_setting;

    /**
     * Spinner positions, not labels, are received and sent, so 0 always means the first entry of
     * each list.
     */
    private Spinner spinner_1;

    private Spinner spinner_2;

    private Spinner spinner_3;


    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;

    private String[] type_1;
    private String[] type_2;
    private String[] type_3;

    public static ServiceSettingsFragment getInstance() {
        return new ServiceSettingsFragment();
    }

    /**
     * Runs on the main thread. Window width and change rate arrive multiplied by 1000: each is
     * divided by 1000, rounded half up to three places and printed as a double, so 1250 shows as
     * 1.25 and 2000 as 2.0. The three selections are used directly as spinner positions. When the
     * form is filled, hideDialog is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceInfoEvent(ServiceInfoEvent serviceInfoEvent)
    {
        et_1.setText(serviceInfoEvent.getEchoExp());
        et_2.setText(BigDecimal.valueOf(Double.valueOf(serviceInfoEvent.getEchoWinWidth())/1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
        et_3.setText(serviceInfoEvent.getEchoWinTime());
        et_4.setText(serviceInfoEvent.getEchoScale());
        et_6.setText(serviceInfoEvent.getCfarWidth());
        et_7.setText(serviceInfoEvent.getCfarDB());
        spinner_1.setSelection(serviceInfoEvent.getEchoLock());
        spinner_2.setSelection(serviceInfoEvent.getOneFilter());
        spinner_3.setSelection(serviceInfoEvent.getTwoFilter());
        et_5.setText(BigDecimal.valueOf(Double.valueOf(serviceInfoEvent.getChangeRate())/1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue()+"");

        hideDialog();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_service_settings, container, false);
        // Lets onServiceInfoEvent receive replies for as long as this fragment stays registered.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return mBaseView;
    }

    private void initView() {

        // Entry order fixes the value sent: lock is position 0 and unlock 1; for both filters,
        // close is 0 and open is 1.
        type_1 = new String[]{getString(R.string.lock),getString(R.string.unlock)};
        type_2 = new String[]{getString(R.string.close),getString(R.string.open)};
        type_3 = new String[]{getString(R.string.close),getString(R.string.open)};
        et_1 = mBaseView.findViewById(R.id.et_1);
        et_2 = mBaseView.findViewById(R.id.et_2);
        et_3 = mBaseView.findViewById(R.id.et_3);
        et_4 = mBaseView.findViewById(R.id.et_4);
        et_5 = mBaseView.findViewById(R.id.et_5);
        et_6 = mBaseView.findViewById(R.id.et_6);
        et_7 = mBaseView.findViewById(R.id.et_7);


        bt_read = mBaseView.findViewById(R.id.bt_read);
        bt_setting = mBaseView.findViewById(R.id.bt_setting);

        spinner_1 = mBaseView.findViewById(R.id.spinner_1);
        /*建立数据源*/
        adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, type_1);
        /*设置下拉列表样式*/
        adapter1.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner_1.setAdapter(adapter1);

        spinner_2 = mBaseView.findViewById(R.id.spinner_2);
        /*建立数据源*/
        adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, type_2);
        /*设置下拉列表样式*/
        adapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner_2.setAdapter(adapter2);

        spinner_3 = mBaseView.findViewById(R.id.spinner_3);
        /*建立数据源*/
        adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, type_3);
        /*设置下拉列表样式*/
        adapter3.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner_3.setAdapter(adapter3);

    }

    private void initEvent() {

        // Posts the same fixed read command that MineFragment sends for this page; the form is
        // filled only when the reply event arrives.
        bt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BleConnectUtil.getInstance(getContext()).isConnected()){
                    showLoading(bt_read,0);
                    EventBus.getDefault().post(new CmdEvent("AA5503"));
                }else{
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                }
            }
        });
        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BleConnectUtil.getInstance(getContext()).isConnected()){
                    // Each field is trimmed, so a field that holds only spaces counts as empty.
                    String echoExp         = et_1.getText().toString().trim();
                    String echoWinWidth    = et_2.getText().toString().trim();
                    String echoWinTime     = et_3.getText().toString().trim();
                    String echoScale       = et_4.getText().toString().trim();
                    String changeRate      = et_5.getText().toString().trim();
                    String cfarWidth       = et_6.getText().toString().trim();
                    String cfarDB          = et_7.getText().toString().trim();

                    // Fields are checked in screen order; the first empty one shows a toast naming
                    // it and stops the click without sending.
                    if (TextUtils.isEmpty(echoExp)) {
                        ToastUtils.showLong("回波速率-未设置!");
                        return;
                    }
                    if (TextUtils.isEmpty(echoWinWidth)) {
                        ToastUtils.showLong("窗口范围-未设置!");
                        return;
                    }
                    if (TextUtils.isEmpty(echoWinTime)) {
                        ToastUtils.showLong("窗口时间-未设置!");
                        return;
                    }
                    if (TextUtils.isEmpty(echoScale)) {
                        ToastUtils.showLong("回波比例-未设置!");
                        return;
                    }
                    if (TextUtils.isEmpty(changeRate)) {
                        ToastUtils.showLong("响应速率-未设置!");
                        return;
                    }
                    if (TextUtils.isEmpty(cfarWidth)) {
                        ToastUtils.showLong("阈值宽度-未设置!");
                        return;
                    }
                    if (TextUtils.isEmpty(cfarDB)) {
                        ToastUtils.showLong("阈值强度-未设置!");
                        return;
                    }
                    showLoading(bt_setting,1);

                    // A fixed prefix is followed by ten fields, each formatted with toHex(..., 4)
                    // and then passed through HEXUtils.reverse. Field order: echoExp, window
                    // width, window time, scale, three spinner positions, change rate, cfar width,
                    // cfar dB. Window width and change rate have their decimal point moved three
                    // places and are truncated, the inverse of the display scaling, so 1.25
                    // becomes 1250. The other text fields go through Long.valueOf, which throws on
                    // text such as 1.5: such a value is taken as not set.
                    String cmd;
                    // The catch also covers Double.valueOf on the two decimal fields, so text such
                    // as abc there is likewise reported as not set. Truncation drops extra digits,
                    // so 1.2345 becomes 1234.
                    try {
                        cmd = "AA5583"
                                +HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(echoExp),4))
                                +HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(echoWinWidth)).movePointRight(3).longValue(),4))
                                +HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(echoWinTime),4))
                                +HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(echoScale),4))
                                +HEXUtils.reverse(HEXUtils.toHex(spinner_1.getSelectedItemPosition(),4))
                                +HEXUtils.reverse(HEXUtils.toHex(spinner_2.getSelectedItemPosition(),4))
                                +HEXUtils.reverse(HEXUtils.toHex(spinner_3.getSelectedItemPosition(),4))
                                +HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(changeRate)).movePointRight(3).longValue(),4))
                                +HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(cfarWidth),4))
                                +HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(cfarDB),4));
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }

                    // Reached only when every field parsed; the whole command goes out as a single
                    // CmdEvent.
                    EventBus.getDefault().post(new CmdEvent(cmd));
                }else{
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                }
            }
        });


    }
}
