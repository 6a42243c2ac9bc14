/*
 * Edits the radar's display settings: display mode, unit, language and an LCD value, exchanged
 * over BLE through EventBus. The read button posts AA5504 and shows loading. The matching
 * DisplayEvent, delivered on the main thread, fills et_1, selects the three spinners and hides the
 * loading. The setting button posts one AA5584 command built from the three spinner positions and
 * the LCD field. No shared application state is touched here.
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
import com.green.radarbletool.event.DisplayEvent;
import com.green.radarbletool.util.HEXUtils;
import com.green.radarbletool.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisplaySettingsFragment extends BaseFragment {
    private View mBaseView;

    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;

    private Button bt_read;
    private Button bt_setting;

    private ClearEditText et_1;
    private Spinner spinner_1;
    private Spinner spinner_2;
    private Spinner spinner_3;

    private String[] type_1;

    /**
     * Unit labels are fixed strings, not resources. Positions 0, 1 and 2 are the unit codes that
     * are both sent and received.
     */
    private String[] type_2 = {"m","cm","mm",};

    private String[] type_3;


    public static DisplaySettingsFragment getInstance() {
        return new DisplaySettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_display_setting, container, false);
        // Needed so onDisplayEvent receives the device's answer to the read command.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return mBaseView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisplayEvent(DisplayEvent beanEvent){
        // Mode, unit and language values from the device are used as spinner positions, so each
        // must index into type_1, type_2 or type_3 respectively.
        et_1.setText(beanEvent.getLcdComp());
        spinner_1.setSelection(beanEvent.getDisplayMode());
        spinner_2.setSelection(beanEvent.getUnit());
        spinner_3.setSelection(beanEvent.getLanguage());
        // Closes the loading shown by the read click.
        hideDialog();
    }

    private void initView() {

        // The array order fixes the numeric codes: level 0, distance 1, scale 2; chinese 0,
        // english 1.
        type_1 = new String[]{getString(R.string.level),getString(R.string.distance),getString(R.string.scale)};
        type_3 = new String[]{getString(R.string.chinese),getString(R.string.english)};

        bt_read = mBaseView.findViewById(R.id.bt_read);
        bt_setting = mBaseView.findViewById(R.id.bt_setting);

        et_1 = mBaseView.findViewById(R.id.et_1);

        spinner_1 =  mBaseView.findViewById(R.id.spinner_1);
        adapter1 = new ArrayAdapter(getActivity(), R.layout.spinner_item,type_1); //spinner自定义的布局文件
        adapter1.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);//样式美化
        spinner_1.setAdapter(adapter1);

        spinner_2 =  mBaseView.findViewById(R.id.spinner_2);
        adapter2 = new ArrayAdapter(getActivity(), R.layout.spinner_item,type_2); //spinner自定义的布局文件
        adapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);//样式美化
        spinner_2.setAdapter(adapter2);

        spinner_3 =  mBaseView.findViewById(R.id.spinner_3);
        adapter3 = new ArrayAdapter(getActivity(), R.layout.spinner_item,type_3); //spinner自定义的布局文件
        adapter3.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);//样式美化
        spinner_3.setAdapter(adapter3);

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
                showLoading(bt_read,0);
                EventBus.getDefault().post(new CmdEvent("AA5504"));
            }
        });

        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BleConnectUtil.getInstance(getContext()).isConnected()) {
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                    return;
                }

                String lcd = et_1.getText().toString().trim();

                // Only the LCD field needs a check, because each spinner always has a selected
                // position. Long.valueOf below expects the field to hold a whole number, for
                // example "3".
                if (TextUtils.isEmpty(lcd)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                showLoading(bt_setting,1);
                // The payload order is display mode, unit, language, then the LCD value. Each is
                // converted with width 4 and passed through HEXUtils.reverse. Unlike the basic
                // settings, the LCD value is not multiplied by 1000.
                // An LCD value that is not a whole number is taken as not set.
                String format;
                try {
                    format = "AA5584"+HEXUtils.reverse(HEXUtils.toHex(spinner_1.getSelectedItemPosition(), 4))//显示模式
                                +HEXUtils.reverse(HEXUtils.toHex(spinner_2.getSelectedItemPosition(), 4))//单位
                                +HEXUtils.reverse(HEXUtils.toHex(spinner_3.getSelectedItemPosition(), 4))//语言
                                +HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(lcd), 4))
                                ;
                } catch (NumberFormatException e) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                // The loading shown above is not closed in this handler.
                EventBus.getDefault().post(new CmdEvent(format));
            }
        });


    }


}
