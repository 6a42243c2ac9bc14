/*
 * Screen for reading and writing a device's advanced settings through EventBus messages. When
 * Bluetooth is connected, pressing read posts CmdEvent "AA5502". An AdvEvent delivered on the main
 * thread then fills the views, dividing four values by 1000 for display, and calls hideDialog.
 * Pressing set checks that all six fields are filled, scales and hex-encodes them in a fixed order
 * behind "AA5582", and posts the result as a CmdEvent. The false-echo values are edited in a
 * dialog that writes back into tv_1, tv_2 and tv_3, which bt_setting then reads; EventBus
 * registration happens in onCreateView and is dropped in BaseFragment.onDestroyView.
 */
package com.green.radarbletool.fragment;

import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.radarbletool.R;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.event.AdvEvent;
import com.green.radarbletool.event.CmdEvent;
import com.green.radarbletool.util.HEXUtils;
import com.green.radarbletool.view.ClearEditText;
import com.green.radarbletool.view.dialog.CommonDialog;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are looked up once in initView, and the listeners and onAdvEvent use those fields without
 * null checks, so they rely on onCreateView having run.
 */
public class AdvancedSettingFragment extends BaseFragment {

    private AppCompatImageView imMore1;

    private View mBaseView;
    private AppCompatTextView tv_1, tv_2, tv_3;
    private ClearEditText et_4, et_5, et_6;
    private Spinner spinner_2, spinner_3;
    /**
     * A position in this list is the outputSet value: onAdvEvent selects by it and bt_setting
     * sends it, so reordering entries changes what the device receives.
     */
    private String[] type_2 = {"4-20mA", "20-4mA"};
    /**
     * Built in initView because getString needs the fragment attached. Its positions are the
     * currentFun codes that onAdvEvent selects and bt_setting sends last: 0 is R.string.txt_null,
     * 1 is "22mA" and 2 is "3.6mA".
     */
    private String[] type_3;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;
    private HandlerThread hThread;
    private Button bt_setting, bt_read;

    /**
     * Returns a new instance on each call, with no arguments bundle.
     */
    public static AdvancedSettingFragment getInstance() {
        return new AdvancedSettingFragment();
    }

    /**
     * Runs on the main thread because it touches views. For the four scaled fields, the raw text
     * is divided by 1000 and rounded half-up to three decimals, and doubleValue then drops
     * trailing zeros: "1500" shows as 1.5, "12345" as 12.345 and "7" as 0.007. Text that does not
     * parse makes Double.valueOf throw, so the remaining views and hideDialog are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvEvent(AdvEvent event) {
        tv_1.setText(BigDecimal.valueOf(Double.valueOf(event.getFalseEchoS()) / 1000.0).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        tv_2.setText(BigDecimal.valueOf(Double.valueOf(event.getFalseEchoE()) / 1000.0).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        // falseEchoR is shown unscaled, and bt_setting later reads it back with Long.valueOf, so
        // it must stay a whole number.
        tv_3.setText(event.getFalseEchoR() + "");
        et_4.setText(BigDecimal.valueOf(Double.valueOf(event.getDistanceOffset()) / 1000.0).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        // hartAddr is also unscaled and is sent back through Long.valueOf.
        et_5.setText(event.getHartAddr());
        // outputSet and currentFun are list positions in type_2 and type_3, which are the same
        // positions bt_setting reads with getSelectedItemPosition when sending.
        spinner_2.setSelection(event.getOutputSet());
        et_6.setText(BigDecimal.valueOf(Double.valueOf(event.getCurrentSim()) / 1000.0).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        spinner_3.setSelection(event.getCurrentFun());
        hideDialog();
    }

    /**
     * initView must run before initEvent, because the listeners attach to the views it found. Each
     * registration made here is paired with the unregister in BaseFragment.onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_advanced_setting, container, false);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return mBaseView;
    }

    private void initView() {
        type_3 = new String[]{getString(R.string.txt_null), "22mA", "3.6mA"};
        tv_1 = mBaseView.findViewById(R.id.tv_1);
        tv_2 = mBaseView.findViewById(R.id.tv_2);
        tv_3 = mBaseView.findViewById(R.id.tv_3);
        et_4 = mBaseView.findViewById(R.id.et_4);
        et_5 = mBaseView.findViewById(R.id.et_5);
        et_6 = mBaseView.findViewById(R.id.et_6);
        imMore1 = mBaseView.findViewById(R.id.imMore1);
        bt_read = mBaseView.findViewById(R.id.bt_read);
        bt_setting = mBaseView.findViewById(R.id.bt_setting);
        spinner_2 = mBaseView.findViewById(R.id.spinner_2);
        // Spinner positions equal array indexes, so selection and sending can use positions
        // directly as device codes.
        adapter2 = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, type_2);
        adapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner_2.setAdapter(adapter2);

        spinner_3 = mBaseView.findViewById(R.id.spinner_3);
        adapter3 = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, type_3);
        adapter3.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner_3.setAdapter(adapter3);
    }

    private void initEvent() {
        // Tapping the third value or the more icon opens the same false-echo dialog, which edits
        // tv_1 to tv_3 in place.
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignDialog();
            }
        });
        imMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignDialog();
            }
        });

        bt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is posted only when connected, and the loading call passes tag 0
                // here and 1 on the set path. Nothing waits for a reply here; the views change
                // only when onAdvEvent runs.
                if (BleConnectUtil.getInstance(getContext()).isConnected()) {
                    showLoading(bt_setting, 0);
                    EventBus.getDefault().post(new CmdEvent("AA5502"));
                } else {
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                }
            }
        });

        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BleConnectUtil.getInstance(getContext()).isConnected()) {
                    // All six values are read as currently shown, so the false-echo values sent
                    // are the last ones from either a read or the dialog.
                    String min = tv_1.getText().toString().trim();
                    String max = tv_2.getText().toString().trim();
                    String echoWidth = tv_3.getText().toString().trim();
                    String distance = et_4.getText().toString().trim();
                    String addr = et_5.getText().toString().trim();
                    String simulat = et_6.getText().toString().trim();
                    // An empty field stops the send with the same not-set toast, before any
                    // loading is shown or anything is posted.
                    if (TextUtils.isEmpty(min)) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }
                    if (TextUtils.isEmpty(max)) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }
                    if (TextUtils.isEmpty(echoWidth)) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }
                    if (TextUtils.isEmpty(distance)) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }
                    if (TextUtils.isEmpty(addr)) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }
                    if (TextUtils.isEmpty(simulat)) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }

                    LogUtils.a("-cm4---->" + distance);
                    // The shown value has its decimal point moved three places and longValue
                    // truncates toward zero, so 1.2345 becomes 1234, not 1235, and 1.005 exactly
                    // 1005. Text that is not a number, such as a lone "." or "-", is taken as not
                    // set.
                    StringBuilder sbCmd = new StringBuilder();
                    StringBuilder falseS = new StringBuilder();
                    try {
                        String ss = HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(distance)).movePointRight(3).longValue(), 4);
                        LogUtils.a("-ss---->" + ss);

                        // keep only the last four hex digits of the distance offset
                        ss = ss.substring(ss.length() - 4, ss.length());
                        LogUtils.a("-substring---->" + ss);
                        showLoading(bt_setting, 1);
                        // Field order and widths are the payload layout: 8, 8, 8, 4, 4, 4, 4, 4 hex
                        // digits, which is 44 after the prefix. Changing a width or the order shifts
                        // every later field.
                        // min and max are scaled by 1000 here, the inverse of the division in
                        // onAdvEvent.
                        falseS.append(HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(min)).movePointRight(3).longValue(), 8)));
                        falseS.append(HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(max)).movePointRight(3).longValue(), 8)));
                        // echoWidth and addr go through Long.valueOf, so they must be whole
                        // numbers; for example, "2.5" lands in the catch and shows the not-set
                        // toast.
                        falseS.append(HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(echoWidth), 8)));
                        falseS.append(HEXUtils.reverse(ss));
                        falseS.append(HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(addr), 4)));
                        falseS.append(HEXUtils.reverse(HEXUtils.toHex(spinner_2.getSelectedItemPosition(), 4)));
                        falseS.append(HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(simulat)).movePointRight(3).longValue(), 4)));
                        // The currentFun position is sent last, the inverse of the spinner_3
                        // selection in onAdvEvent.
                        falseS.append(HEXUtils.reverse(HEXUtils.toHex(spinner_3.getSelectedItemPosition(), 4)));
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong(getString(R.string.not_set));
                        return;
                    }
                    // The prefix is added only after every field has been encoded, so a parse
                    // failure posts nothing.
                    sbCmd.append("AA5582").append(falseS);

                    EventBus.getDefault().post(new CmdEvent(sbCmd.toString()));

                } else {
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));

                }
            }
        });
    }

    /**
     * Copies the three shown values into a fresh dialog each time it opens. The set button writes
     * them back only when all three are non-empty, and they are neither parsed nor sent here. Text
     * that is not a number is caught later by the NumberFormatException handler in bt_setting.
     */
    private void showSignDialog() {
        // Inflated with no parent, so layout params are set by hand below before the view is added
        // to the dialog's container.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.false_echo_layout, null);
        ClearEditText et_1 = mView.findViewById(R.id.et_1);
        et_1.setText(tv_1.getText().toString());
        ClearEditText et_2 = mView.findViewById(R.id.et_2);
        et_2.setText(tv_2.getText().toString());
        ClearEditText et_3 = mView.findViewById(R.id.et_3);
        et_3.setText(tv_3.getText().toString());
        CommonDialog builder = new CommonDialog(getContext())
                .builder()
                .setTitle(getString(R.string.false_echo))
                .setCancelable(false)
                .setCancelOutside(false)
                .setPositiveButton(getString(R.string.set), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String min = et_1.getText().toString().trim();
                        String max = et_2.getText().toString().trim();
                        String echoWidth = et_3.getText().toString().trim();
                        if (TextUtils.isEmpty(min)) {
                            ToastUtils.showLong(getString(R.string.not_set));
                            return;
                        }
                        if (TextUtils.isEmpty(max)) {
                            ToastUtils.showLong(getString(R.string.not_set));
                            return;
                        }
                        if (TextUtils.isEmpty(echoWidth)) {
                            ToastUtils.showLong(getString(R.string.not_set));
                            return;
                        }

                        // The typed text replaces the views as is, without the three-decimal
                        // formatting that onAdvEvent applies.
                        tv_1.setText(min);
                        tv_2.setText(max);
                        tv_3.setText(echoWidth);
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setDialogWidth(0.75f);
        LinearLayout ll = builder.getlLayout_alert_ll();
        // Full width with 80-pixel side margins; LayoutParams margins are raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = 10;
        params.leftMargin = 80;
        params.rightMargin = 80;
        mView.setLayoutParams(params);
        ll.addView(mView);
        builder.show();
    }

}
