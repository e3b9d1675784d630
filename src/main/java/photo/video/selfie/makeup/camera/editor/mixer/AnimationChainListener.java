/*
 * Chains two steps on one image view. When the first animation ends, the view takes the stored
 * bitmap and the stored animation starts on it, with AnimationChainEndListener handling its end.
 * Start and repeat events are ignored.
 */
package photo.video.selfie.makeup.camera.editor.mixer;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

class AnimationChainListener implements Animation.AnimationListener
{
    private final Bitmap bitmap;
    private final ImageView view;
    private final Animation animation;

    AnimationChainListener(ImageView view, Bitmap bitmap, Animation animation)
    {
        this.view = view;
        this.bitmap = bitmap;
        this.animation = animation;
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
    public void onAnimationEnd(Animation previousAnimation)
    {
        view.setImageBitmap(bitmap);

        // The listener is attached before startAnimation so the second animation's end is caught.
        animation.setAnimationListener(new AnimationChainEndListener(this));

        view.startAnimation(animation);
    }

}
