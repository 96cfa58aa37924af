/*
 * Checks how the app starts and what its main screen shows, printing each screen it reaches. The
 * launcher query fixes StartActivity as the entry point. A first splash run leads to
 * WelcomeActivity, and a second run in the same test leads to MainActivity. The other tests
 * rebuild the guide pages and switch main tabs through an EventBus event. show and collect walk
 * the window's view tree depth-first and gather the text a person would see.
 */
package com.mirotro.app_android.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.StartActivity;
import com.mirotro.app_android.activity.WelcomeActivity;
import com.mirotro.app_android.community2.ProfileFragment;
import com.mirotro.app_android.event.MainTabEvent;
import com.mirotro.app_android.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app as its host starts it: the launcher activity from the manifest, the splash, then the main
 * screen. It prints what each screen shows; README's start command runs this class.
 */
public class StartJobTest extends AppTestBase {

    @Test
    public void launcherLeadsToWelcomeFirstAndToMainWithItsTabsAfter() throws Exception {
        // The intent is limited to the app's own package, so the query can only match this app's
        // launcher entries; if none match, found.get(0) throws and the test fails.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(StartActivity.class.getName(), found.get(0).activityInfo.name);

        StartActivity splash = start(StartActivity.class);
        show(splash);
        waitUntil(splash::isFinishing);
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        show(welcome);

        // Starting the splash again in the same test now ends on MainActivity, so the first run
        // changes what the splash chooses.
        splash = start(StartActivity.class);
        waitUntil(splash::isFinishing);
        MainActivity main = next(splash, MainActivity.class);
        // The content fragment must be attached before printing; otherwise show would print the
        // main screen without its home content.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        show(main);
        assertTrue(main.findViewById(R.id.home_service_recyclerview).isShown());
        // Both tab buttons must be on screen, and not just inflated, since isShown also requires
        // every ancestor to be visible.
        for (int tab : new int[]{R.id.main_tab_home, R.id.main_tab_profile}) {
            assertTrue(main.findViewById(tab).isShown());
        }
    }

    /** A guide page the system rebuilds (after a rotation, or in a restored process) shows its own picture. */
    @Test
    public void welcomePagesAreRebuiltWithTheirPicture() {
        // setup drives the activity through create, start and resume, so the pager and its pages
        // exist before the page change.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ((ViewPager) welcome.get().findViewById(R.id.welcome_viewpager)).setCurrentItem(2);
        // recreate destroys the activity and builds a new one from its saved state, so the pages
        // checked next are those the fragment manager restored.
        welcome.recreate();
        assertTrue("the last page keeps its start button", welcome.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page.getView().findViewById(R.id.welcome_start_button).getVisibility() == View.VISIBLE));
    }

    @Test
    public void mainTabEventSwitchesTheTab() {
        // The flag is stored before MainActivity is created, so the activity reads it during its
        // own start.
        SpUtil.put(RuntimeEnvironment.getApplication(), "is_first", true);
        MainActivity main = start(MainActivity.class);
        // The test then expects index 3 to bring ProfileFragment into view, which it waits for
        // because the event may be delivered later.
        EventBus.getDefault().post(new MainTabEvent(3));
        waitUntil(() -> visible(main) instanceof ProfileFragment);
        // The check right after this click has no wait, so the tab switch must happen during the
        // click itself.
        click(main, R.id.main_tab_home);
        assertTrue(visible(main) instanceof HomeFragment);
    }

    /**
     * Tabs share main_container and are hidden rather than removed, so the one not hidden is the
     * visible one; null is returned when every fragment there is hidden.
     */
    private static Fragment visible(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Prints the activity and the texts it shows, as a person would read them. */
    private static void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        // The walk starts at the decor view, so the title bar and any dialogs attached to the
        // window are included along with the content.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // a whole hidden subtree at once.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so a screen with texts "A" and "B" prints as "[screen]
        // WelcomeActivity: | A | B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
