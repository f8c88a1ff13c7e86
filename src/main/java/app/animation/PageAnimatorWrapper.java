/*
 * Wraps a PageAnimator built from an indicator config and animation options, and forwards reset,
 * stop and progress calls to it.
 */
package app.animation;

import app.controller.AnimationSettings;
import app.controller.PageAnimator;
import app.indicator.IndicatorConfig;

public class PageAnimatorWrapper {

    private PageAnimator animator;

    public PageAnimatorWrapper(IndicatorConfig indicatorConfig, AnimationSettings.Options options) {
        animator = new PageAnimator(indicatorConfig, options);
    }

    /**
     * Ends the current run before starting, so a reset always stops the animator first.
     */
    public void reset() {
        if (animator != null) {
            animator.end();
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    public void setProgress(float progress) {
        if (animator != null)
            animator.setProgress(progress);
    }
}
