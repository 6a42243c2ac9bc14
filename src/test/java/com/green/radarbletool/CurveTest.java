/*
 * Tests the Curve page's single and continuous reads. A frame is asked for as ten commands, AA5511
 * through AA551A, after the AA5501 basic read that follows connecting. The page then shows
 * distance, level and current, and draws threshold and echo curves of 201 points each. Also
 * covered: the 5 s timeout after a lost reply, and stopping continuous reads.
 */
package com.green.radarbletool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadow.api.Shadow.extract;

import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurveTest extends AppTestBase {
    private static final List<String> CHUNKS = new ArrayList<>();

    static {
        // 0x11 to 0x1A inclusive gives the ten chunk commands.
        for (int code = 0x11; code <= 0x1A; code++) {
            CHUNKS.add(String.format("AA55%02X", code));
        }
    }

    /**
     * LEGACY mode makes ShadowLegacyCanvas record the texts and circles the chart draws.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void singleReadNeedsTheBasicSettingsThenDrawsOneFrame() {
        connect();
        // Opens the Curve page before the basic settings have arrived.
        click(R.id.contact_btn_group);
        curve(R.id.btn_single).performClick();
        idle(100);
        assertEquals("Read the basic settings first", toast());
        assertTrue(sensor.getWrites().isEmpty());
        XAxis xAxis = ((LineChart) curve(R.id.chart1)).getXAxis();
        // With no range known, the x axis labels are empty.
        assertEquals("", xAxis.getValueFormatter().getAxisLabel(0, xAxis));

        idle(2500);
        curve(R.id.btn_single).performClick();
        idle(500);
        // Write 0 is the basic read AA5501, so writes 1 to 10 are the frame.
        assertEquals(CHUNKS, sensor.getWrites().subList(1, 11));
        assertEquals("Distance:2.5m", text(R.id.tv_2));
        // Level and distance add up to the 10 m read into the Basic tab: 2.5 + 7.5.
        assertEquals("Level:7.5m", text(R.id.tv_3));
        assertEquals("Current:7.333mA", text(R.id.tv_4));
        assertEquals(View.VISIBLE, curve(R.id.tv_m).getVisibility());
        LineChart chart = curve(R.id.chart1);
        // The limit line marks the echo peak at point 42; label 100 reads 6.0, so a point is 0.06
        // m and 42 points are 2.52 m.
        assertEquals(42f, xAxis.getLimitLines().get(0).getLimit(), 0f);
        ILineDataSet echo = chart.getLineData().getDataSetByIndex(1);
        assertEquals(201, chart.getLineData().getDataSetByIndex(0).getValues().size());
        assertEquals(201, echo.getValues().size());
        assertTrue(echo.getValues().get(42).getY() > 200);
        assertEquals("6.0", xAxis.getValueFormatter().getAxisLabel(100, xAxis));

        // 16 labels asked over 200 points give a step of 20 points, 1.2 m; the legend follows.
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        ShadowLegacyCanvas drawn = extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        assertEquals(Arrays.asList("0.0", "1.2", "2.4", "3.6", "4.8", "6.0", "7.2", "8.4", "9.6", "10.8", "12.0",
                "Threshold curve", "Echo curve"), texts);
        // Two circles, as many as the legend entries.
        assertEquals(2, drawn.getCirclePaintHistoryCount());

        // A lost reply leaves the frame unfinished; its 5 s timeout frees the button again.
        sensor.lostChunk = 0x15;
        curve(R.id.btn_single).performClick();
        idle(500);
        // asked counts the writes up to the lost chunk; the first write after the timeout restarts
        // at AA5511.
        int asked = sensor.getWrites().size();
        idle(5000);
        curve(R.id.btn_single).performClick();
        idle(500);
        assertEquals("AA5511", sensor.getWrites().get(asked));
    }

    @Test
    public void levelBelowTheSurfaceShowsZero() {
        // 11 m lies past the 10 m range, so the level is held at 0.
        sensor.targetDistance = 11;
        connect();
        idle(2600);
        click(R.id.contact_btn_group);
        curve(R.id.btn_single).performClick();
        idle(500);
        assertEquals("Distance:11.0m", text(R.id.tv_2));
        assertEquals("Level:0.0m", text(R.id.tv_3));
        // Both tests' currents fit 4 + distance × 16 / 12 mA: 2.5 m gives 7.333, and 11 m gives
        // 18.667.
        assertEquals("Current:18.667mA", text(R.id.tv_4));
    }

    @Test
    public void continuousReadAsksANewFrameEveryTwoSecondsUntilStoppedOrLeft() throws Exception {
        connect();
        idle(2600);
        click(R.id.contact_btn_group);
        TextView button = curve(R.id.btn_continuous);
        button.performClick();
        idle(500);
        assertEquals("Stop", button.getText().toString());
        // One AA5501 plus a ten-write frame; 2.5 s later a second frame makes 21, one every 2 s.
        assertEquals(11, sensor.getWrites().size());
        idle(2500);
        assertEquals(21, sensor.getWrites().size());

        button.performClick();
        assertEquals("Continuous", button.getText().toString());
        idle(2600);
        // Stop acts at once: no frame in the next 2.6 s.
        assertEquals(21, sensor.getWrites().size());

        button.performClick();
        idle(500);
        click(R.id.conversation_btn_group);
        assertEquals("Continuous", button.getText().toString());
        idle(2600);
        // The restart's one frame made 31; leaving the page stopped the rest.
        assertEquals(31, sensor.getWrites().size());

        main.pause().stop().destroy();
        // The continuous thread, named home_thread, must end within 1 s of the destroy.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("home_thread")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    private String text(int id) {
        return ((TextView) curve(id)).getText().toString();
    }
}
