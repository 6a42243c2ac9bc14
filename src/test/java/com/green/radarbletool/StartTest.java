package com.green.radarbletool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.green.radarbletool.activity.MainActivity;
import com.green.radarbletool.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensTheMainScreenAfterItsTimeAndLeavesTheBackStack() {
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1400);
        assertNull(shadowOf(again.get()).getNextStartedActivity());
        idle(200);
        Intent next = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void tabsSwitchPageTitleColourIconAndScanButton() {
        TextView title = view(R.id.page_title);
        View scanButton = view(R.id.page_title_right_group);
        ViewPager2 pager = view(R.id.vp_home_pager);
        assertEquals("Menu", title.getText().toString());
        assertEquals(View.VISIBLE, scanButton.getVisibility());

        click(R.id.contact_btn_group);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Curve", title.getText().toString());
        assertEquals(View.GONE, scanButton.getVisibility());
        assertEquals(app.getColor(R.color.color_1F71FF), ((TextView) view(R.id.contact)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.color_17191C), ((TextView) view(R.id.conversation)).getCurrentTextColor());
        assertEquals(R.drawable.home_mine_on_ic, icon(R.id.tab_contact_icon));
        assertEquals(R.drawable.home_workbench_off_ic, icon(R.id.tab_conversation_icon));

        click(R.id.conversation_btn_group);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Menu", title.getText().toString());
        assertEquals(View.VISIBLE, scanButton.getVisibility());
        assertEquals(R.drawable.home_workbench_on_ic, icon(R.id.tab_conversation_icon));
        assertFalse(app.getColor(R.color.color_1F71FF) == ((TextView) view(R.id.contact)).getCurrentTextColor());
    }

    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getBackground()).getCreatedFromResId();
    }
}
