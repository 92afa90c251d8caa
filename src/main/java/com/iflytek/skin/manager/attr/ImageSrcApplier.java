/*
 * Restyles the src attribute of an ImageView. It swaps in the resolved color or drawable and
 * carries over the frame-animation state of the drawable it replaces.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

final class ImageSrcApplier implements SkinAttrApplier {


    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {

        if (view == null || attr == null || !"src".equals(attr.attrName)) {
            return;
        }

        if (view instanceof ImageView) {

            // The old drawable's animation state is read before the swap, because afterwards that
            // drawable is no longer on the view.
            boolean isAnim = false;
            boolean isRunning = false;
            Drawable mDrawable = ((ImageView) view).getDrawable();
            if (mDrawable instanceof AnimationDrawable) {
                isAnim = true;
                isRunning = ((AnimationDrawable) mDrawable).isRunning();
            }

            Drawable drawable = SkinViewUtils.resolveDrawable(resources, attr.refId, attr.typeName,
                    attr.refName);

            if (drawable != null) {
                ((ImageView) view).setImageDrawable(drawable);
                // Example: a running AnimationDrawable replaced by another one starts the new one,
                // and a stopped one stops it. A new animation over a non-animated drawable, or a
                // non-animated replacement, is left as it comes.
                if (isAnim && drawable instanceof AnimationDrawable) {
                    AnimationDrawable mAnimationDrawable = ((AnimationDrawable) drawable);
                    if (isRunning) {
                        mAnimationDrawable.start();
                    } else {
                        mAnimationDrawable.stop();
                    }
                }
            }

        }
    }
}
