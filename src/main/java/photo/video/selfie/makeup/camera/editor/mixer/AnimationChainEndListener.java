/*
 * Implements Animation.AnimationListener with empty callbacks. The constructor takes an
 * AnimationChainListener but keeps no reference to it.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.view.animation.Animation;

/**
 * End of the second animation of an AnimationChainListener; nothing is left to do.
 */
class AnimationChainEndListener implements Animation.AnimationListener
{
    AnimationChainEndListener(AnimationChainListener chain)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }
}
