/*
 * Animates onboarding pages during a swipe by fading and shifting the title, description and image
 * views of each page. ViewPager calls transformPage for each attached page with its offset from
 * the centre in page widths, so -1 is one page left, 0 is centred and 1 is one page right. Each
 * call looks up the view ids for all five page layouts and changes only those found on that page,
 * so one transformer serves every page. Pages that are centred or fully off screen are left
 * untouched.
 */
package com.renriza.nucleusapp.Activities.Onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renriza.nucleusapp.R;

public class OnboardingPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // Each page view needs an Integer tag, since the cast unboxes it and a missing tag would
        // throw.
        int pageIndex = (int) (page.getTag());
        // Offset in pixels: at position 0.25 on a 1080-pixel-wide page this is 270.
        float translation = (position * pageWidth);
        float absPosition = Math.abs(position);

        // Only pages strictly between -1 and 1 and not exactly centred are changed; in the other
        // cases views keep the values they were last given.
        if (position <= -1.0f || position >= 1.0f ||position == 0.0f) {
            // (0) The page is not visible or fully in place.
        }
        else {
            // The page is partly visible and moving.
                View titleView01 = page.findViewById(R.id.ob_smart_rpa_title_01);
                if (titleView01 != null) {
                    // The title fades twice as fast as the offset grows: at 0.25 alpha is 0.5 and
                    // it reaches 0 at half a page.
                    titleView01.setAlpha(1- (absPosition*2));
                }

                View descView01 = page.findViewById(R.id.ob_smart_rpa_desc_01);
                if (descView01 != null) {
                    // The description moves vertically by half the offset with opposite sign, so
                    // at 0.25 on a 1080-pixel page it moves -135, while its alpha falls to 0.75.
                    descView01.setTranslationY(-translation/2);
                    descView01.setAlpha(1 - absPosition);
                }

                View imageView01 = page.findViewById(R.id.ob_smart_rpa_image_01);
                if (imageView01 != null) {
                    imageView01.setAlpha(1- absPosition);
                    // The image shifts 1.5 times the offset the other way, so at 0.25 on a
                    // 1080-pixel page it moves -405, giving a parallax against the page.
                    imageView01.setTranslationX(-1.5f * translation);
                }

                // Pages 2 to 5 use the same fade and movement rules as page 1, keyed by their own
                // view ids.
                View titleView02 = page.findViewById(R.id.ob_smart_rpa_title_02);
                if (titleView02 != null) {
                    titleView02.setAlpha(1 - (absPosition * 2));
                }

                View descView02 = page.findViewById(R.id.ob_smart_rpa_desc_02);
                if (descView02 != null) {
                    descView02.setTranslationY(-translation / 2);
                    descView02.setAlpha(1 - absPosition);
                }

                View imageView02 = page.findViewById(R.id.ob_smart_rpa_image_02);
                if (imageView02 != null) {
                    imageView02.setAlpha(1 - absPosition);
                    imageView02.setTranslationX(-1.5f * translation);
                }

                View titleView03 = page.findViewById(R.id.ob_smart_rpa_title_03);
                if (titleView03 != null) {
                    titleView03.setAlpha(1 - (absPosition * 2));
                }

                View descView03 = page.findViewById(R.id.ob_smart_rpa_desc_03);
                if (descView03 != null) {
                    descView03.setTranslationY(-translation / 2);
                    descView03.setAlpha(1 - absPosition);
                }

                View imageView03 = page.findViewById(R.id.ob_smart_rpa_image_03);
                if (imageView03 != null) {
                    imageView03.setAlpha(1 - absPosition);
                    imageView03.setTranslationX(-1.5f * translation);
                }

                View titleView04 = page.findViewById(R.id.ob_smart_rpa_title_04);
                if (titleView04 != null) {
                    titleView04.setAlpha(1 - (absPosition * 2));
                }

                View descView04 = page.findViewById(R.id.ob_smart_rpa_desc_04);
                if (descView04 != null) {
                    descView04.setTranslationY(-translation / 2);
                    descView04.setAlpha(1 - absPosition);
                }

                View imageView04 = page.findViewById(R.id.ob_smart_rpa_image_04);
                if (imageView04 != null) {
                    imageView04.setAlpha(1 - absPosition);
                    imageView04.setTranslationX(-1.5f * translation);
                }

                View titleView05 = page.findViewById(R.id.ob_smart_rpa_title_05);
                if (titleView05 != null) {
                    titleView05.setAlpha(1 - (absPosition * 2));
                }

                View descView05 = page.findViewById(R.id.ob_smart_rpa_desc_05);
                if (descView05 != null) {
                    descView05.setTranslationY(-translation / 2);
                    descView05.setAlpha(1 - absPosition);
                }

                View imageView05 = page.findViewById(R.id.ob_smart_rpa_image_05);
                if (imageView05 != null) {
                    imageView05.setAlpha(1 - absPosition);
                    imageView05.setTranslationX(-1.5f * translation);
                }
            }
        }

}
