/*
 * Shows an editable form of device factory parameters, fills it from FactoryEvent posts, and sends
 * read and write command frames as CmdEvent posts on the EventBus. The read button checks the BLE
 * connection and posts a fixed read frame, and onFactoryEvent later writes each received value
 * into the form. The setting button requires every field to be non-empty, encodes each one as hex
 * after the AA5585 header, and posts the frame. Two dialogs edit the pairs tv_1/tv_2 and
 * tv_3/tv_4, whose text then goes into that frame. The view fields that initView assigns are
 * shared by the click listeners and the event handler, so onCreateView must run before either of
 * them.
 */
package com.green.radarbletool.fragment;

import android.os.Bundle;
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

import com.blankj.utilcode.util.ToastUtils;
import com.green.radarbletool.R;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.event.CmdEvent;
import com.green.radarbletool.event.FactoryEvent;
import com.green.radarbletool.util.HEXUtils;
import com.green.radarbletool.view.ClearEditText;
import com.green.radarbletool.view.SplitEditText;
import com.green.radarbletool.view.dialog.CommonDialog;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are assigned in initView, so any use of them before onCreateView sees null.
 */
public class FactorySettingsFragment extends BaseFragment {
    private View mBaseView;

    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    private Spinner spinner_1;
    private Spinner spinner_2;
    private Spinner spinner_3;
    private Spinner spinner_4;
    private String[] type_1;
    /**
     * These are fixed labels for spinner_2. The selected position, not the label, is what
     * onFactoryEvent takes in and what the write frame sends, so reordering these entries changes
     * the encoded value.
     */
    private String[] type_2 = {"ALF", "AL", "LF", "LL"};
    /**
     * This array is built in initView from string resources, because getString needs the fragment
     * attached. Its positions are sent as the work mode code, so the order of its entries is part
     * of the frame.
     */
    private String[] type_3;
    private String[] type_4;
    /**
     * tv_1 to tv_4 are set by onFactoryEvent and by the positive buttons of showPeakDialog (tv_1,
     * tv_2) and showConfidenceDialog (tv_3, tv_4).
     */
    private AppCompatTextView tv_1;
    private AppCompatTextView tv_2;
    private AppCompatTextView tv_3;
    private AppCompatTextView tv_4;
    /**
     * et_1, et_7, et_8, et_9 and et_10 hold decimal values that are shown divided by 1000 and sent
     * multiplied by 1000. The other edits are read as whole numbers when writing.
     */
    private ClearEditText et_1;
    private ClearEditText et_2;
    private ClearEditText et_3;
    private ClearEditText et_4;
    private ClearEditText et_5;
    private ClearEditText et_6;
    private ClearEditText et_7;
    private ClearEditText et_8;
    private ClearEditText et_9;
    private ClearEditText et_10;
    private ClearEditText et_11;
    private ClearEditText et_12;
    private ClearEditText et_13;
    private AppCompatImageView imMore1;
    private AppCompatImageView imMore2;
    private Button bt_read;
    private Button bt_setting;
    private CommonDialog commonDialog;
    private SplitEditText splitEditText;

    public FactorySettingsFragment() {
    }

    /**
     * Returns a new fragment on each call, and nothing is passed through arguments.
     */
    public static FactorySettingsFragment getInstance() {
        return new FactorySettingsFragment();
    }

    /**
     * Runs on the main thread because it touches views. Five fields are divided by 1000 and
     * rounded half up to three places. A raw 1234 shows as 1.234, and 1500 shows as 1.5 because
     * doubleValue drops trailing zeros before string concatenation; 2000 shows as 2.0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFactoryEvent(FactoryEvent event) {
        et_1.setText(BigDecimal.valueOf(Double.valueOf(event.getCurrentOffset())/1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        et_2.setText(event.getSampleNum());
        // The algorithm code is used directly as a position in type_2, so 0 selects ALF and 3
        // selects LL.
        spinner_2.setSelection(event.getAlgorithm());
        et_3.setText(event.getConflevel());
        et_4.setText(event.getVate());
        tv_1.setText(event.getPeakWidth());
        tv_2.setText(event.getPeakDiff());
        et_5.setText(event.getNarrowEcho());
        tv_3.setText(event.getConfidenceL());
        tv_4.setText(event.getConfidenceA());
        et_6.setText(event.getSimilar());
        et_7.setText(BigDecimal.valueOf(Double.valueOf(event.getHeadRange())/1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        et_8.setText(BigDecimal.valueOf(Double.valueOf(event.getBottom())/1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        // The work mode code is used directly as a position in type_3, which is the same position
        // the write frame sends back.
        spinner_3.setSelection(event.getWorkMode());
        et_9.setText(BigDecimal.valueOf(Double.valueOf(event.getBarStreng())/1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        et_10.setText(BigDecimal.valueOf(Double.valueOf(event.getBarStartPos())/1000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        // et_11 is shown unscaled, unlike et_9 and et_10. This matches the write side, where
        // barEndPos is parsed as a whole number and sent without the factor of 1000.
        et_11.setText(event.getBarEndPos());
        et_12.setText(event.getSmoothingFactor() + "");
        et_13.setText(event.getPowerStreng() + "");
        // Calls the inherited hideDialog only after every field is set. Both buttons call
        // showLoading before posting their commands.
        hideDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        mBaseView = inflater.inflate(R.layout.fragment_factory_setting, container, false);
        // Registered before initView, but delivery runs on the main thread, which is busy in this
        // method. An event posted from another thread therefore reaches onFactoryEvent only after
        // the view fields are assigned.
        EventBus.getDefault().register(this);
        // initView must run before initEvent, because every listener is attached to a field that
        // initView assigns.
        initView();
        initEvent();
        return mBaseView;
    }

    private void initEvent() {
        // tv_2 and imMore1 both open the same dialog, which edits tv_1 and tv_2 together. tv_4 and
        // imMore2 do the same for tv_3 and tv_4.
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPeakDialog();
            }
        });
        imMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPeakDialog();
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfidenceDialog();
            }
        });
        imMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfidenceDialog();
            }
        });

        bt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connection is checked first, so no loading state is shown and no frame is posted
                // while BLE is down.
                if (!BleConnectUtil.getInstance(getContext()).isConnected()) {
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                    return;
                }
                //显示加载读取中...弹框
                showLoading(bt_read, 0);
                // This fragment only posts the frame as a CmdEvent, and the write to the device is
                // left to whatever subscribes to CmdEvent.
                EventBus.getDefault().post(new CmdEvent("AA5505"));
            }
        });

        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BleConnectUtil.getInstance(getContext()).isConnected()) {
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                    return;
                }

                // Every value is trimmed, so text made only of spaces counts as empty in the
                // checks below.
                String peak_tv1 =  tv_1.getText().toString().trim();
                String peak_tv2 =tv_2.getText().toString().trim();
                String confidence_tv3 =  tv_3.getText().toString().trim();
                String confidence_tv4 = tv_4.getText().toString().trim();

                String currentOffset = et_1.getText().toString().trim();
                String sampleNum = et_2.getText().toString().trim();
                String conflevel =et_3.getText().toString().trim();

                String vate = et_4.getText().toString().trim();

                String narrowEcho = et_5.getText().toString().trim();

                String similar = et_6.getText().toString().trim();

                String headRange = et_7.getText().toString().trim();

                String bottom = et_8.getText().toString().trim();

                String barStreng = et_9.getText().toString().trim();

                String barStartPos = et_10.getText().toString().trim();

                String barEndPos = et_11.getText().toString().trim();

                String smoothingFactor = et_12.getText().toString().trim();

                String powerStreng = et_13.getText().toString().trim();


                // These checks only test for empty text, and they stop at the first empty field
                // with the same not_set message whichever field it is. Whether a value is a valid
                // number is checked later, when it is parsed in the try block.
                if (TextUtils.isEmpty(currentOffset)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(sampleNum)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

               if (TextUtils.isEmpty(conflevel)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
               if (TextUtils.isEmpty(vate)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }


                if (TextUtils.isEmpty(narrowEcho)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(similar)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(headRange)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(bottom)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(barStreng)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                if (TextUtils.isEmpty(barStartPos)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(barEndPos)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(smoothingFactor)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(powerStreng)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                // The dialog-edited values are checked last, after all the typed fields.
                if (TextUtils.isEmpty(peak_tv1)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(peak_tv2)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }
                if (TextUtils.isEmpty(confidence_tv3)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                if (TextUtils.isEmpty(confidence_tv4)) {
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }


                //显示写入中...弹框
                showLoading(bt_setting, 1);
                String str;
                // Long.valueOf and Double.valueOf both throw NumberFormatException on bad text, so
                // one catch covers every field. getSelectedItemPosition gives a 0-based index, so
                // choosing LL in spinner_2 sends 3.
                try {
                    // only the last four hex digits of the scaled offset are sent
                    String currentOffsetHex = HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(currentOffset)).movePointRight(3).longValue(), 4);
                    // Requires currentOffsetHex to be at least four characters long, since a shorter
                    // string makes substring throw.
                    String currentOffsetLow = currentOffsetHex.substring(currentOffsetHex.length() - 4, currentOffsetHex.length());
                    // Field order here is the frame layout after the AA5585 header, and it differs
                    // from the order of the form. et_13 comes first, then the offset, et_2, the
                    // spinner_2 position, et_3, et_4, tv_1, tv_2, et_5, tv_3, tv_4, et_6, et_7, et_8,
                    // the spinner_3 position and et_12. Last come et_9, et_10 and et_11 at width 8
                    // instead of 4. Every field goes through HEXUtils.reverse before it is appended.
                    // Decimal fields have their decimal point moved three places and longValue
                    // truncates, so "1.2345" becomes 1234 and "1.005" exactly 1005. Fields read with
                    // Long.valueOf must hold whole numbers: "2.5" throws NumberFormatException and,
                    // like any text that is not a number, is taken as not set.
                    str = "AA5585" + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(powerStreng), 4))
                            + HEXUtils.reverse(currentOffsetLow)
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(sampleNum), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(spinner_2.getSelectedItemPosition(), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(conflevel), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(vate), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(peak_tv1), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(peak_tv2), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(narrowEcho), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(confidence_tv3), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(confidence_tv4), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(similar), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(headRange)).movePointRight(3).longValue(), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(bottom)).movePointRight(3).longValue(), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(spinner_3.getSelectedItemPosition(), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(smoothingFactor), 4))
                            + HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(barStreng)).movePointRight(3).longValue(), 8))
                            + HEXUtils.reverse(HEXUtils.toHex(BigDecimal.valueOf(Double.valueOf(barStartPos)).movePointRight(3).longValue(), 8))
                            + HEXUtils.reverse(HEXUtils.toHex(Long.valueOf(barEndPos), 8));
                } catch (NumberFormatException e) {
                    // Any parse failure stops here without posting, with the same not_set message
                    // as an empty field.
                    ToastUtils.showLong(getString(R.string.not_set));
                    return;
                }

                // Reached only when every field has parsed, and the whole frame goes out as a
                // single CmdEvent.
                EventBus.getDefault().post(new CmdEvent(str));
            }
        });

    }

    /**
     * Builds the localized label arrays with getString, which needs the fragment attached. It then
     * looks up every view in mBaseView and binds spinner_2 and spinner_3 to their adapters.
     */
    private void initView() {
        type_1 = new String[]{getString(R.string.small_1), getString(R.string.normal), getString(R.string.big_1)};
        type_3 = new String[]{getString(R.string.auto), getString(R.string.low_1), getString(R.string.high_1)};
        type_4 = new String[]{getString(R.string.yes), getString(R.string.no)};
        tv_1 = mBaseView.findViewById(R.id.tv_1);
        tv_2 = mBaseView.findViewById(R.id.tv_2);
        tv_3 = mBaseView.findViewById(R.id.tv_3);
        tv_4 = mBaseView.findViewById(R.id.tv_4);
        et_1 = mBaseView.findViewById(R.id.et_1);
        et_2 = mBaseView.findViewById(R.id.et_2);
        et_3 = mBaseView.findViewById(R.id.et_3);
        et_4 = mBaseView.findViewById(R.id.et_4);
        et_5 = mBaseView.findViewById(R.id.et_5);
        et_6 = mBaseView.findViewById(R.id.et_6);
        et_7 = mBaseView.findViewById(R.id.et_7);
        et_8 = mBaseView.findViewById(R.id.et_8);
        et_9 = mBaseView.findViewById(R.id.et_9);
        et_10 = mBaseView.findViewById(R.id.et_10);
        et_11 = mBaseView.findViewById(R.id.et_11);
        et_12 = mBaseView.findViewById(R.id.et_12);
        et_13 = mBaseView.findViewById(R.id.et_13);
        imMore1 = mBaseView.findViewById(R.id.imMore1);
        imMore2 = mBaseView.findViewById(R.id.imMore2);
        bt_read = mBaseView.findViewById(R.id.bt_read);
        bt_setting = mBaseView.findViewById(R.id.bt_setting);


        spinner_2 = mBaseView.findViewById(R.id.spinner_2);
        // spinner_item sets how the closed spinner looks, and custom_spinner_dropdown_item sets
        // the rows of the open list. The order of entries fixes the code that each position sends.
        adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, type_2);
        adapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner_2.setAdapter(adapter2);

        spinner_3 = mBaseView.findViewById(R.id.spinner_3);
        adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, type_3);
        adapter3.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner_3.setAdapter(adapter3);
    }

    /**
     * Dialog for editing the peak width and peak difference.
     */
    private void showPeakDialog() {
        // Inflated with a null parent, so the layout's own root layout params are ignored. The
        // params set below replace them before the view is added to the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.peak_layout, null);

        // These locals shadow the fragment's et_1 and et_2. Inside this method and its listeners
        // they mean the dialog's two inputs, which start with the text of tv_1 and tv_2.
        ClearEditText et_1 = view.findViewById(R.id.et_1);
        et_1.setText(tv_1.getText().toString());

        ClearEditText et_2 = view.findViewById(R.id.et_2);
        et_2.setText(tv_2.getText().toString());

        CommonDialog dialog = new CommonDialog(getContext()).builder()
                .setTitle(getString(R.string.narrow_wave))
                .setCancelable(false)
                .setCancelOutside(false)
                .setPositiveButton(getString(R.string.set), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both values must be non-empty or nothing is copied. They are not parsed
                        // here, so non-numeric text can reach tv_1 and tv_2 and is rejected only
                        // when the settings frame is built.
                        String et_1_string = et_1.getText().toString().trim();
                        String et_2_string = et_2.getText().toString().trim();
                        if (TextUtils.isEmpty(et_1_string)) {
                            ToastUtils.showLong(getString(R.string.not_set));
                            return;
                        }
                        if (TextUtils.isEmpty(et_2_string)) {
                            ToastUtils.showLong(getString(R.string.not_set));
                            return;
                        }
                        tv_1.setText(et_1_string);
                        tv_2.setText(et_2_string);
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    // The cancel listener is empty, so tv_1 and tv_2 stay as they were.
                    @Override
                    public void onClick(View v) {
                    }
                }).setDialogWidth(0.75f);
        // The inflated view goes into the dialog's inner LinearLayout. Its margins are in pixels:
        // 80 on each side and 10 below.
        LinearLayout parent = dialog.getlLayout_alert_ll();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.bottomMargin = 10;
        layoutParams.leftMargin = 80;
        layoutParams.rightMargin = 80;
        view.setLayoutParams(layoutParams);
        parent.addView(view);

        dialog.show();
    }

    /**
     * Dialog for editing the two confidence values.
     */
    private void showConfidenceDialog() {
        // Works like showPeakDialog, but uses confidence_layout and edits tv_3 and tv_4.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.confidence_layout, null);

        // These locals again shadow the fragment's et_1 and et_2, and they start with the text of
        // tv_3 and tv_4.
        ClearEditText et_1 = view.findViewById(R.id.et_1);
        et_1.setText(tv_3.getText().toString());

        ClearEditText et_2 = view.findViewById(R.id.et_2);
        et_2.setText(tv_4.getText().toString());

        CommonDialog dialog = new CommonDialog(getContext()).builder()
                .setTitle(getString(R.string.clutter))
                .setCancelable(false)
                .setCancelOutside(false)
                .setPositiveButton(getString(R.string.set), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both values must be non-empty before tv_3 and tv_4 change. They are
                        // parsed as numbers only when the write frame is built.
                        String et_1_string = et_1.getText().toString().trim();
                        String et_2_string = et_2.getText().toString().trim();
                        if (TextUtils.isEmpty(et_1_string)) {
                            ToastUtils.showLong(getString(R.string.not_set));
                            return;
                        }
                        if (TextUtils.isEmpty(et_2_string)) {
                            ToastUtils.showLong(getString(R.string.not_set));
                            return;
                        }
                        tv_3.setText(et_1_string);
                        tv_4.setText(et_2_string);
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setDialogWidth(0.75f);
        // Uses the same pixel margins and centering as the peak dialog, so both dialogs lay out
        // their inputs alike.
        LinearLayout parent = dialog.getlLayout_alert_ll();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.bottomMargin = 10;
        layoutParams.leftMargin = 80;
        layoutParams.rightMargin = 80;
        view.setLayoutParams(layoutParams);
        parent.addView(view);

        dialog.show();
    }
}
