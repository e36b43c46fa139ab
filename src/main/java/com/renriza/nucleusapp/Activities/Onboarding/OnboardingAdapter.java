package com.renriza.nucleusapp.Activities.Onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renriza.nucleusapp.R;

/**
 * The five onboarding pages. Each page root is tagged with its Integer index, which
 * OnboardingPageTransformer reads.
 */
public class OnboardingAdapter extends PagerAdapter {

    private static final int[] PAGES = {R.layout.onboarding_page_01, R.layout.onboarding_page_02,
            R.layout.onboarding_page_03, R.layout.onboarding_page_04, R.layout.onboarding_page_05};

    private final Context mContext;

    public OnboardingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(mContext).inflate(PAGES[position], container, false);
        page.setTag(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
