/*
 * Keeps a host view visually still while window insets animate. Each running WindowInsetsAnimation
 * maps to a lazily created InsetsAnimationState. onPrepare stores the view's screen top before the
 * insets change. onStart measures it again after layout and translates the view back by the
 * difference. onProgress copies each animation's fraction into its state and hands the ordered
 * states to the host state, which adjusts the insets. onEnd resets the translation and drops the
 * state.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationTracker extends WindowInsetsAnimation.Callback {
    public final HostViewState hostState;
    public final HashMap<WindowInsetsAnimation, InsetsAnimationState> animationStates = new HashMap<>();
    public ArrayList<InsetsAnimationState> mutableAnimations;
    public List<InsetsAnimationState> animations;

    public InsetsAnimationTracker(HostViewState hostState) {
        // Dispatch mode 0 is DISPATCH_MODE_STOP, so these callbacks are not passed on to child
        // views.
        super(0);
        this.hostState = hostState;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation animation) {
        getOrCreateState(animation);
        ((View) hostState.view).setTranslationY(0.0F);
        animationStates.remove(animation);
    }

    public final InsetsAnimationState getOrCreateState(WindowInsetsAnimation animation) {
        InsetsAnimationState state = animationStates.get(animation);
        if (state == null) {
            state = new InsetsAnimationState(0, null, 0L);
            state.controller = new AnimationControllerWrapper(animation);
            animationStates.put(animation, state);
        }
        return state;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation animation) {
        getOrCreateState(animation);
        View view = (View) hostState.view;
        int[] location = (int[]) hostState.location;
        view.getLocationOnScreen(location);
        // The y value taken before the insets change; onStart compares against it.
        hostState.screenTop = location[1];
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        getOrCreateState(animation);
        InsetsCompat lowerBound = AnimationControllerWrapper.getLowerBound(bounds);
        InsetsCompat upperBound = AnimationControllerWrapper.getUpperBound(bounds);
        View view = (View) hostState.view;
        int[] location = (int[]) hostState.location;
        view.getLocationOnScreen(location);
        int currentTop = location[1];
        // Example: top 500 before and 300 after gives a translation of 200, which moves the view
        // back to 500 on screen.
        hostState.translationY = hostState.screenTop - currentTop;
        view.setTranslationY(hostState.translationY);
        BoundsFactory.prepare();
        return BoundsFactory.create(lowerBound.toInsets(), upperBound.toInsets());
    }

    @Override
    public final WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
        // Both lists are built once and reused each frame. animations is a read-only view over
        // mutableAnimations, so the host always sees the current frame's contents.
        if (mutableAnimations == null) {
            mutableAnimations = new ArrayList<>(runningAnimations.size());
            this.animations = DesugarCollections.unmodifiableList(mutableAnimations);
        } else {
            mutableAnimations.clear();
        }

        // Iterates backwards, so the list holds states in the reverse of runningAnimations' order.
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation animation = runningAnimations.get(i);
            InsetsAnimationState state = getOrCreateState(animation);
            float fraction = animation.getFraction();
            state.controller.setFraction(fraction);
            mutableAnimations.add(state);
        }

        WindowInsetsCompatBuilder builder = WindowInsetsCompatBuilder.wrap(insets, null);
        hostState.applyProgress(builder, animations);
        return builder.build();
    }
}
