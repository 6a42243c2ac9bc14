/*
 * Edits the radar's basic measurement settings over BLE by posting command strings on EventBus.
 * The read button posts the fixed command AA5501 and shows a loading indicator. The reply later
 * arrives as a BasicBeanEvent on the main thread, which fills the five fields, selects both
 * spinners and hides the indicator. The setting button checks the five fields and posts one AA5581
 * command built from them and the two spinner positions. Both paths also write the shared
 * MyApplication.low_clib and MyApplication.rangSet, so those fields hold the last low calibration
 * and range that were read or sent.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.radarbletool.MyApplication;
import com.green.radarbletool.R;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.event.BasicBeanEvent;
import com.green.radarbletool.event.CmdEvent;
import com.green.radarbletool.util.HEXUtils;
import com.green.radarbletool.view.ClearEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasicSettingFragment extends BaseFragment {

    private View mBaseView;

    /**
     * Labels for spinner_1. The array order fixes the media code: position 0 is liquid and 1 is
     * solidity. That code is both sent to the device and read back from it.
     */
    private String[] up;
    /**
     * Labels for spinner_2. Its position, 0 to 3, is the container type code exchanged with the
     * device.
     */
    private String[] types;

    private ClearEditText et_1;
    private ClearEditText et_2;
    private ClearEditText et_3;
    private ClearEditText et_4;
    private ClearEditText et_5;

    private Button bt_read;
    private Button bt_setting;

    private Spinner spinner_1;
    private ArrayAdapter upAdapter;

    private Spinner spinner_2;
    private ArrayAdapter<String> containeAdapter;

    public static BasicSettingFragment getInstance() {
        return new BasicSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_basic_setting, container, false);
        // Registering here lets the BasicBeanEvent handler below receive the replies to the read
        // command.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return mBaseView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasicBeanEvent(BasicBeanEvent beanEvent){
        // Device distances are in thousandths. A raw 1500 becomes 1500 / 1000 = 1.5, is rounded
        // half-up to three decimals, and is shown as "1.5". low_clib keeps the String form of the
        // value and rangSet keeps the double.
        MyApplication.low_clib=BigDecimal.valueOf(Double.valueOf(beanEvent.getLowCalib()) /1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue()+"";
        MyApplication.rangSet=BigDecimal.valueOf(Double.valueOf(beanEvent.getRangeSet()) /1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        et_1.setText(BigDecimal.valueOf(Double.valueOf(beanEvent.getLowCalib()) /1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
        et_2.setText(BigDecimal.valueOf(Double.valueOf(beanEvent.getHighCalib()) /1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
        et_3.setText(BigDecimal.valueOf(Double.valueOf(beanEvent.getRangeSet()) /1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
        et_4.setText(BigDecimal.valueOf(Double.valueOf(beanEvent.getFadeZone()) /1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue()+"");
        // Damping is shown as received, with no scaling, which matches the whole number that the
        // setting path sends.
        et_5.setText(beanEvent.getDamping());
        // Media and container codes are used directly as spinner positions, so they must index
        // into up and types.
        spinner_1.setSelection(beanEvent.getMediaType());
        spinner_2.setSelection(beanEvent.getContainerType());
        // Closes the indicator that the read click opened.
        hideDialog();
    }

    private void initView() {
        up = new String[]{getString(R.string.liquid),getString(R.string.solidity)};
        types = new String[]{getString(R.string.big), getString(R.string.small), getString(R.string.fast), getString(R.string.test)};

        et_1 = mBaseView.findViewById(R.id.et_1);
        et_2 = mBaseView.findViewById(R.id.et_2);
        et_3 = mBaseView.findViewById(R.id.et_3);
        et_4 = mBaseView.findViewById(R.id.et_4);
        et_5 = mBaseView.findViewById(R.id.et_5);
        bt_read = mBaseView.findViewById(R.id.bt_read);
        bt_setting = mBaseView.findViewById(R.id.bt_setting);

        spinner_1 =  mBaseView.findViewById(R.id.spinner_baudrate);
        upAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item,up); //spinner自定义的布局文件
        upAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);//样式美化
        spinner_1.setAdapter(upAdapter);

        spinner_2 =  mBaseView.findViewById(R.id.sp_container);
        containeAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item,types); //spinner自定义的布局文件
        containeAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);//样式美化
        spinner_2.setAdapter(containeAdapter);
    }

    private void initEvent() {
        bt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the link is down nothing is posted, and the user only gets a toast.
                if (!BleConnectUtil.getInstance(getContext()).isConnected()) {
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                    return;
                }
                // The indicator stays up until onBasicBeanEvent calls hideDialog.
                showLoading(bt_read,0);
                EventBus.getDefault().post(new CmdEvent("AA5501"));
            }
        });

        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BleConnectUtil.getInstance(getContext()).isConnected()) {
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                    return;
                }

                String s1 = et_1.getText().toString().trim();
                String s2 = et_2.getText().toString().trim();
                String s3 = et_3.getText().toString().trim();
                String s4 = et_4.getText().toString().trim();
                String s5 = et_5.getText().toString().trim();

                // Only emptiness is checked here. The encoding below parses s1 to s4 as decimals
                // and s5 as a whole number, and stops on text that does not parse.
                if (TextUtils.isEmpty(s1)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                if (TextUtils.isEmpty(s2)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                if (TextUtils.isEmpty(s3)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                if (TextUtils.isEmpty(s4)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                if (TextUtils.isEmpty(s5)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                showLoading(bt_setting,1);
                // The payload order is low calibration, high calibration, range, blind zone,
                // damping, media and container. The first four have their decimal point moved
                // three places, are truncated to long and converted with width 8; the rest use
                // width 4. Each part goes through HEXUtils.reverse before it is appended. For
                // example, 1.2345 gives 1234.5, which is sent as 1234, so only three decimals
                // survive, and 1.005 gives exactly 1005. Text that is not a number, such as a lone
                // "." or a fraction for damping, is taken as not set.
                String format;
                try {
                    format = "AA5581"+HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(s1)).movePointRight(3).longValue(), 8))//低点校准
                            +HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(s2)).movePointRight(3).longValue(), 8))//高点校准
                            +HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(s3)).movePointRight(3).longValue(), 8))//设置量程
                            +HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(s4)).movePointRight(3).longValue(), 8))//盲区
                            +HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(s5), 4))//阻尼
                            +HEXUtils.reverse(HEXUtils.toHex(spinner_1.getSelectedItemPosition(), 4))//介质
                            +HEXUtils.reverse(HEXUtils.toHex(spinner_2.getSelectedItemPosition(), 4))//容器类型
                            ;
                } catch (NumberFormatException e) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                LogUtils.aTag(format);
                EventBus.getDefault().post(new CmdEvent(format));
                // Stores the text exactly as typed, unlike the read path, which stores the rounded
                // value. These fields change as soon as the command is posted, without waiting for
                // a reply.
                MyApplication.low_clib=s1;
                MyApplication.rangSet=Double.valueOf(s3);
            }
        });
    }


}
