/*
 * Requests a wave frame in numbered chunks by posting CmdEvent commands, joins the hex text of the
 * WaveEvent replies, and decodes the whole frame once the chunk numbered 26 arrives. The decoded
 * distance, current and observation index fill three labels and a marker line, and the point pairs
 * become two curves on an MPAndroidChart line chart. The X labels of that chart are scaled through
 * the shared pointSize field. waveGetType tells the reply handler what to do after the last chunk:
 * stop (single read), repeat 2 s later through the main-looper Handler (continuous), or ignore
 * replies altogether (-1, after stopGetWave). isGet keeps the single-read button from starting a
 * second read while one is under way.
 */
package com.green.radarbletool.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.green.radarbletool.MyApplication;
import com.green.radarbletool.R;
import com.green.radarbletool.bean.WavePointBean;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.event.CmdEvent;
import com.green.radarbletool.event.WaveEvent;
import com.green.radarbletool.util.HEXUtils;
import com.green.radarbletool.util.LogUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkHomeFragment extends BaseFragment {

    private static final int SHOW_LOADING= 2;
    public static final int LINE_NUMBER_1 = 0;   // 第一条曲线
    public static final int LINE_NUMBER_2 = 1;   // 第2条曲线
    /**
     * Number of the first chunk that getWave requests; each later reply asks for its own number
     * plus one until chunk 26.
     */
    private long waveNum = 17;
    private Handler handler;
    /**
     * Empty lists that seed the two data sets; updateLineUi later replaces each set's values with
     * new lists.
     */
    List<Entry> mEntries1 = new ArrayList<>();
    List<Entry> mEntries2 = new ArrayList<>();
    private AppCompatTextView tv_db;
    private AppCompatTextView tv_m;
    private AppCompatTextView tv2;
    private AppCompatTextView tv_pos;
    private AppCompatTextView tv_4;
    private AppCompatButton btn_single;
    private AppCompatButton btn_continuous;

    LineChart mLineChart;
    LineDataSet mLineDataSet1;
    LineDataSet mLineDataSet2;
    LineData mLineData;  // 图标所有信息
    XAxis mXAxis;
    YAxis mRightYAxis, mLeftYAxis;
    Legend mLegend;

    private View mBaseView;
    /**
     * Collects the hex text of each chunk in arrival order; getWave clears it before each new
     * request.
     */
    StringBuilder builder = new StringBuilder();
    /**
     * Set on each reply before the last one and cleared when a single read finishes, when the
     * loading fallback fires during a single read, or by the continuous stop button; only the
     * single-read button checks it.
     */
    public volatile boolean isGet = false;
    /**
     * Number of points the range covers, taken from each decoded frame; it caps the plotted points
     * and scales the X axis labels, and stays 0 until the first frame.
     */
    private int pointSize;
    /**
     * 0 for a single read, 1 for continuous reads, -1 after stopGetWave; an int field, so it
     * starts at 0.
     */
    private int waveGetType;



    public static WorkHomeFragment getInstance(){
        return new WorkHomeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaveEvent(WaveEvent event){
        // After stopGetWave, late replies are dropped so they neither grow the builder nor ask for
        // more chunks.
        if(waveGetType == -1){
            return;
        }
        Integer num = event.getNum();
        String wave = event.getWave();
        builder.append(wave);
        LogUtils.aTag("num------->" + num);
        LogUtils.aTag("num------->" + wave);
        if(26 == num){
            hideDialog();
            LogUtil.e("WorkHomeFragment","完整报文:"+builder.toString());
            String frame = builder.toString();

            // Frame layout in hex characters: 0-8 distance as float bits, 8-12 observation index,
            // 12-16 current, 16-24 a float step, then the point pairs; each field goes through
            // HEXUtils.reverse before parsing.
            String s = frame.substring(0, 8);
            float v = Float.intBitsToFloat(new BigInteger(HEXUtils.reverse(s), 16).intValue());
            // Rounded half up to three places, so a decoded 1.23456 is shown as 1.235.
            double distance = BigDecimal.valueOf(v).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            int observation = Integer.parseInt(HEXUtils.reverse(frame.substring(8, 12)), 16);
            int electricCurrent = Integer.parseInt(HEXUtils.reverse(frame.substring(12, 16)), 16);
            // The current field is divided by 1000 to three places, so a raw 1234 is shown as
            // 1.234 mA.
            BigDecimal divide = BigDecimal.valueOf(electricCurrent).divide(BigDecimal.valueOf(1000), 3, RoundingMode.HALF_UP);
            addLine(observation,distance,""+divide);
            LogUtils.aTag("rangSet------->",MyApplication.rangSet);
            LogUtils.aTag("reverse------->",HEXUtils.reverse(frame.substring(16, 24)));
            LogUtils.aTag("BigInteger------->",new BigInteger(HEXUtils.reverse(frame.substring(16, 24)), 16));
            LogUtils.aTag("intValue------->",new BigInteger(HEXUtils.reverse(frame.substring(16, 24)), 16).intValue());
            LogUtils.aTag("Float------->",Float.intBitsToFloat(new BigInteger(HEXUtils.reverse(frame.substring(16, 24)), 16).intValue()));
             // rangSet divided by the step, rounded to three places and then cut to an int; for
             // example rangSet 10 and a step of 0.05 give 200 points.
             pointSize = BigDecimal.valueOf(MyApplication.rangSet.doubleValue() / Float.intBitsToFloat(new BigInteger(HEXUtils.reverse(frame.substring(16, 24)), 16).intValue()))
                    .setScale(3, BigDecimal.ROUND_HALF_UP).intValue();
            LogUtils.aTag("pointSize------->",pointSize);
            String wavePoint = frame.substring(24, frame.length());
            List<WavePointBean> beans = new ArrayList<>();
            // Each point takes four hex characters, the first two for the A value and the next two
            // for the B value. The break keeps at most pointSize + 1 points, and a trailing group
            // shorter than four characters is dropped by the integer division.
            for (int i = 0 ; i< wavePoint.length() / 4; i++){
                int index = i * 4;
                if(i > pointSize){
                    break;
                }
                WavePointBean wavePointBean = new WavePointBean();
                wavePointBean.setPoA(Integer.parseInt(HEXUtils.reverse(wavePoint.substring(index, index+2)),16));
                wavePointBean.setPoB(Integer.parseInt(HEXUtils.reverse(wavePoint.substring(index+2, index+4)),16));
                beans.add(wavePointBean);
            }
            LogUtils.aTag("beans--->",beans);
            updateLineUi(beans);
            // Continuous mode queues message 1, which calls getWave(1) two seconds later;
            // stopGetWave removes it from the queue.
            if(waveGetType == 1){
                handler.sendEmptyMessageDelayed(1,2000);
            }else {
                isGet = false;
            }
        }else{
            // isGet becomes true here rather than in getWave, so the single-read guard only holds
            // from the first reply on.
            EventBus.getDefault().post(new CmdEvent("AA55" + HEXUtils.toHex(num + 1, 2)));
            isGet = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_work_home, container,false);
        // MAIN-mode events are delivered on this same thread, so no wave event can reach
        // onWaveEvent before initView has created the views and the handler.
        EventBus.getDefault().register(this);
        initView();
        return mBaseView;
    }

    private void initView(){
        mLineDataSet1 = new LineDataSet(mEntries1,getString(R.string.threshold_curve));
        mLineDataSet2 = new LineDataSet(mEntries2,getString(R.string.echo_curve));
        tv_db = mBaseView.findViewById(R.id.tv_db);
        tv_m = mBaseView.findViewById(R.id.tv_m);
        tv2 = mBaseView.findViewById(R.id.tv_2);
        tv_pos = mBaseView.findViewById(R.id.tv_3);
        tv_4 = mBaseView.findViewById(R.id.tv_4);
        btn_single = mBaseView.findViewById(R.id.btn_single);


        btn_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons need a connected link and a non-empty low_clib, which addLine later
                // parses as a number.
                if(!BleConnectUtil.getInstance(getContext()).isConnected()){
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                    return;
                }
                if(TextUtils.isEmpty(MyApplication.low_clib)){
                    ToastUtils.showLong(getString(R.string.setting_tip));
                    return;
                }
                // Taps are ignored while a read is in progress.
                if(isGet) return;
                getWave(0);
            }
        });


        btn_continuous = mBaseView.findViewById(R.id.btn_continuous);
        btn_continuous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!BleConnectUtil.getInstance(getContext()).isConnected()){
                    ToastUtils.showLong(getString(R.string.bluetooth_not_connected));
                    return;
                }
                if(TextUtils.isEmpty(MyApplication.low_clib)){
                    ToastUtils.showLong(getString(R.string.setting_tip));
                    return;
                }
                // The button text holds the toggle state: it shows the continuous string when idle
                // and the continuous_stop string while reading.
                if(btn_continuous.getText().toString().equals(getString(R.string.continuous))){
                    btn_continuous.setText(getString(R.string.continuous_stop));
                    getWave(1);
                }else {
                    // Stopping clears both isGet and waveGetType, so replies still in flight are
                    // ignored and a single read can start again.
                    isGet = false;
                    stopGetWave();
                }
            }
        });


        // On the main looper, like the wave replies and the stop button, so a stop cannot be
        // overtaken by a repeat that is already running.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_LOADING:
                        hideDialog();
                        // A single read whose last chunk never came can be asked again.
                        if (waveGetType == 0) {
                            isGet = false;
                        }
                        break;
                    case 1:
                        getWave(1);
                        break;
                }
            }
        };
        initLineChart();
    }

    public void stopGetWave(){
        waveGetType = -1;
        if (handler != null) {
            btn_continuous.setText(getString(R.string.continuous));
            // Removing every message cancels both the pending two-second repeat and the
            // five-second loading fallback.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void getWave(int type){
        // Only single reads show the loading dialog; continuous reads refresh without it.
        if(type == 0) {
            showDialog(R.string.refreshing_tip_1);
        }
        // Fallback that dismisses the loading dialog after 5 s, even if chunk 26 never comes, and
        // then frees the single-read button.
        handler.sendEmptyMessageDelayed(SHOW_LOADING,5000);
        // Cleared before the first chunk is requested, so a new frame never appends to the
        // previous one.
        builder.setLength(0);
        waveGetType = type;
        EventBus.getDefault().post(new CmdEvent("AA55" + HEXUtils.toHex(waveNum,2)));
    }

    public void initLineChart() {
        mLineChart = mBaseView.findViewById(R.id.chart1);
        mXAxis = mLineChart.getXAxis();
        mLeftYAxis = mLineChart.getAxisLeft();
        mRightYAxis = mLineChart.getAxisRight();
        mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineData = new LineData();
        // The empty LineData is attached before initLine, so createLine takes the branch that adds
        // each data set to the chart's own data.
        mLineChart.setData(mLineData);
        setChartBasicAttr(mLineChart);
        setXYAxis(mLineChart, mXAxis, mLeftYAxis, mRightYAxis);

        mXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                LogUtils.aTag("mXAxis---value---->",value);
                // The axis value is a point index, so labels are scaled back to range units. For
                // example, rangSet 10, pointSize 200 and index 50 give 2.5. pointSize stays 0
                // until a frame is parsed, and there is no scale for a label until then.
                if (pointSize == 0) {
                    return "";
                }
                double v = MyApplication.rangSet.doubleValue() * (value / pointSize);
                return "" + BigDecimal.valueOf(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        });

        initLine();
        createLegend(mLegend);
    }
    /**
     * Fills the distance, level and current labels and moves the red marker to the observation
     * index on the X axis, which counts points.
     */
    private void addLine(int observation,double distance, String current) {
        tv_db.setVisibility(View.VISIBLE);
        tv_m.setVisibility(View.VISIBLE);
        tv2.setText(getString(R.string.distance_1) + ":" + distance + "m");
        // Level is low_clib minus the distance, kept at 0 or more. For example, "5.0" and 1.234
        // give 3.766. low_clib is only checked for being non-empty, so Double.valueOf throws if it
        // is not a number.
        double v = BigDecimal.valueOf(Double.valueOf(MyApplication.low_clib) - distance).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if(v> 0){
            tv_pos.setText(getString(R.string.level) + ":" + v + "m");
        }else {
            tv_pos.setText(getString(R.string.level) + ":" + 0.0 + "m");
        }
        tv_4.setText(getString(R.string.current) + ":" + current + "mA");
        // Old markers are removed first, so only the latest observation is marked.
        mLineChart.getXAxis().removeAllLimitLines();
        LimitLine limitLine = new LimitLine(observation);
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(Color.parseColor("#f74c31"));
        mLineChart.getXAxis().addLimitLine(limitLine);
    }



    /**
     * 对MPAndroidChart统一设置
     * @param chart
     */
    public void setChartBasicAttr(LineChart chart) {
        chart.setDrawGridBackground(false); //是否显示表格颜色
        //图表 边界
        chart.setDrawBorders(true); // 是否显示图表的边界
        //启用/禁用 拖拽以及缩放图表
        chart.setDragEnabled(true);
        // Dragging is on but scaling is off, so the user can pan without zooming.
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);
        chart.animateX(1500);// 图表显示动画
    }
    /**
     * 对XY轴统一设置
     * @param chart
     * @param mXAxis x轴
     * @param mLeftYAxis 左侧y轴
     * @param mRightYAxis 右侧y轴
     */
    void setXYAxis(LineChart chart, XAxis mXAxis, YAxis mLeftYAxis, YAxis mRightYAxis){
        mRightYAxis.setEnabled(false);//不显示右边
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴在底部
        // Both axes start at 0; X values are point indices.
        mXAxis.setAxisMinimum(0f);

        // Up to 16 X labels, with granularity 1 so each label sits on a whole point index before
        // the formatter scales it.
        mXAxis.setLabelCount(16,false);
        mXAxis.setGranularity(1f);
        mXAxis.setDrawGridLines(false);//x轴网格线

        mLeftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mLeftYAxis.setAxisMinimum(0f);
        mLeftYAxis.setGranularity(1f);
        mLeftYAxis.setLabelCount(10);

        // Limit lines are drawn behind the curves, so the observation marker does not hide data.
        mLeftYAxis.setDrawLimitLinesBehindData(true);
        mXAxis.setDrawLimitLinesBehindData(true);
    }

    private void initLine() {

        // Order matters: the first set added becomes index LINE_NUMBER_1 and the second
        // LINE_NUMBER_2, which addLine1Data and addLine2Data look up by index.
        createLine(mLineDataSet1, Color.RED, mLineData, mLineChart);
        createLine(mLineDataSet2, ColorUtils.getColor(R.color.color_1F71FF), mLineData, mLineChart);

    }
    public void showLine(int lineNumber) {
        // lineNumber is a data set index, LINE_NUMBER_1 or LINE_NUMBER_2; any other value throws
        // from the list lookup.
        mLineChart.getLineData().getDataSets().get(lineNumber).setVisible(true);
        mLineChart.invalidate(); //通知更新
    }
    private void createLine(LineDataSet dataSet, int color, LineData data, LineChart chart) {
        initLineDataSet(dataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        // initLine always passes mLineData, which is already set on the chart, so the else branch
        // adds the set to that same object; the null branch builds and attaches new data.
        if (data == null) {
            data = new LineData();
            data.addDataSet(dataSet);
            data.setDrawValues(false);//折线的数据值是否显示
            chart.setData(data);
        } else {
            LineData lineData = chart.getLineData();
            lineData.setDrawValues(false);
            lineData.addDataSet(dataSet);
        }
        chart.invalidate(); //通知更新
    }

    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Always drawn as a cubic Bézier with intensity 0.2; the circle and fill settings below
        // only matter if circles or filling are turned on.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCubicIntensity(.2f);//设置平滑弧度

        //填充区域
        lineDataSet.setDrawFilled(false); //是否填充颜色
        //---begin 设置 点---
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setValueTextSize(0f);
        lineDataSet.setCircleColor(color);
        lineDataSet.setHighLightColor(ColorUtils.getColor(R.color.purple_200));
        //---end 设置 点---

        //设置折线的颜色
        lineDataSet.setColor(color);
        lineDataSet.setFillAlpha(50);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);//是否显示横向点
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // When filling is on, the fill reaches down to the left axis minimum, which
                // setXYAxis sets to 0.
                return mLineChart.getAxisLeft().getAxisMinimum();
            }
        });
    }

    private void createLegend(Legend mLegend) {
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setTextSize(12f);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        // Called last in initLineChart, so this setEnabled(true) decides that the legend ends up
        // shown.
        mLegend.setEnabled(true);
    }
    //添加图表数据
    private void updateLineUi(List<WavePointBean> points) {
        // Both sets are replaced before any notify: LineData recomputes its bounds, the chart then
        // recomputes its axes, and invalidate redraws.
        addLine1Data(points);
        addLine2Data(points);
        LineData lineData = mLineChart.getData();
        lineData.notifyDataChanged();
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
    }
    public void addLine1Data(List<WavePointBean> points) {
        ArrayList<Entry> values = new ArrayList<>();
        for(int i = 0; i < points.size(); i++){
            // X is the point's position in the list, the same index used by the marker line and
            // the X label formatter.
            values.add(new Entry(i, points.get(i).getPoA()));
        }
        //LineDataSet每一个对象就是一条连接线
        LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(LINE_NUMBER_1);
        set1.setValues(values);
    }
    public void addLine2Data(List<WavePointBean> points) {
        ArrayList<Entry> values = new ArrayList<>();
        for(int i = 0; i < points.size(); i++){
            // The second curve uses the B value of each point at the same X positions.
            values.add(new Entry(i, points.get(i).getPoB()));
        }
        LineDataSet set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(LINE_NUMBER_2);
        set2.setValues(values);
    }
}
