/*
 * Runs a five-page onboarding carousel that keeps the dot indicators and button visibility in step
 * with the current page, then records completion and moves to LoginActivity. The pagePosition
 * field is shared by the page-change listener, which sets it after swipes, and by the next/prev
 * handlers, which step it before moving the pager. The indicators array must be built before
 * updateIndicator is first called. Finishing and cancelling both store the same "True" onboarding
 * status before leaving.
 */
package com.renriza.nucleusapp.Activities.Onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.renriza.nucleusapp.Activities.LoginActivity;
import com.renriza.nucleusapp.R;
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences;

public class OnboardingActivity extends AppCompatActivity {

    private Button nextBtn, prevBtn, finishBtn, btn_skip_01, btn_skip_02;
    private ImageView indicator01, indicator02, indicator03, indicator04, indicator05;
    /**
     * Array order matches page order: entry i is highlighted when page i is shown.
     */
    private ImageView[] indicators;
    private ViewPager viewPager;
    private OnboardingAdapter mOnboardingAdapter;
    private UserSavedPreferences userSavedPreferences;
    /**
     * Zero-based index of the shown page; valid pages here are 0 to 4.
     */
    private int pagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_rpa_onboarding);

        // Lets the window draw beyond the screen limits, under the system bars, to go with the
        // transparent status bar set next.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        makeStatusbarTransparent();

        nextBtn = (Button)findViewById(R.id.btn_next);
        prevBtn = (Button)findViewById(R.id.btn_prev);
        finishBtn = (Button)findViewById(R.id.btn_finish);
        btn_skip_01 = (Button)findViewById(R.id.btn_skip_01);
        btn_skip_02 = (Button)findViewById(R.id.btn_skip_02);
        indicator01 = (ImageView)findViewById(R.id.indicator_01);
        indicator02 = (ImageView)findViewById(R.id.indicator_02);
        indicator03 = (ImageView)findViewById(R.id.indicator_03);
        indicator04 = (ImageView)findViewById(R.id.indicator_04);
        indicator05 = (ImageView)findViewById(R.id.indicator_05);
        indicators = new ImageView[] {indicator01, indicator02, indicator03, indicator04, indicator05};

        // Highlights the first dot before any page is selected; button visibility is only changed
        // in onPageSelected, so until the first page change it stays as the layout declares.
        updateIndicator(pagePosition);

        viewPager = (ViewPager)findViewById(R.id.onboarding_viewpager);
        mOnboardingAdapter = new OnboardingAdapter(this);
        userSavedPreferences = new UserSavedPreferences(this);

        // The adapter is attached in a posted task, so it runs after onCreate returns and the
        // pager is attached, not immediately.
        viewPager.post(() -> viewPager.setAdapter(mOnboardingAdapter));

        //set animation
        viewPager.setPageTransformer(false, new OnboardingPageTransformer());

        //add listener to viewpager
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // Syncing pagePosition here keeps swipes and button presses agreeing on the current
            // page.
            public void onPageSelected(int position) {
                pagePosition = position;
                updateIndicator(pagePosition);

                //deal with onboarding screen show/hide buttons
                switch(pagePosition){
                    // Page 0 shows next and the first skip button, middle pages 1 to 3 show next,
                    // prev and the second skip button, and page 4 shows only prev and finish; any
                    // other index leaves visibility unchanged.
                    case 0:
                        nextBtn.setVisibility(View.VISIBLE);
                        prevBtn.setVisibility(View.GONE);
                        btn_skip_01.setVisibility(View.VISIBLE);
                        btn_skip_02.setVisibility(View.GONE);
                        finishBtn.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        nextBtn.setVisibility(View.VISIBLE);
                        prevBtn.setVisibility(View.VISIBLE);
                        btn_skip_01.setVisibility(View.GONE);
                        btn_skip_02.setVisibility(View.VISIBLE);
                        finishBtn.setVisibility(View.GONE);
                        break;
                    case 4:
                        nextBtn.setVisibility(View.GONE);
                        prevBtn.setVisibility(View.VISIBLE);
                        btn_skip_01.setVisibility(View.GONE);
                        btn_skip_02.setVisibility(View.GONE);
                        finishBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Selects by index: with pagePosition 2 only indicator03 gets the selected drawable and the
     * other four get the unselected one; an index outside 0 to 4 leaves all five unselected.
     */
    private void updateIndicator(int pagePosition) {
        for(int i = 0; i < indicators.length; i++){
            indicators[i].setBackgroundResource(
                    i == pagePosition ? R.drawable.indicator_onboard_selected : R.drawable.indicator_onboard_unselected
            );
        }
    }

    /**
     * Takes a View, the signature of an XML onClick handler. Pre-increments, so from page 1 it
     * moves to page 2; onPageSelected then sets the same value again.
     */
    public void onNextButton(View view){
        viewPager.setCurrentItem(++pagePosition, true);

    }

    public void onPrevButton(View view){
        viewPager.setCurrentItem(--pagePosition, true);
    }

    /**
     * Stores the onboarding status, opens the login screen, and calls finish so Back does not
     * return to onboarding.
     */
    public void onFinishButton(View view){
        //save "onboarding status" in shared preference
        userSavedPreferences.setOnboardingStatus("True");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Same steps as onFinishButton, so leaving early also marks onboarding as done.
     */
    public void onCancelButton(View view){
        //save "onboarding status" in shared preference
        userSavedPreferences.setOnboardingStatus("True");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect; both
     * blocks apply from API 21 on.
     */
    private void makeStatusbarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
