/*
 * Combines two separately animated dimensions, given as x then y, into one animatable value whose
 * a() builds a single p_2 from both; it has no keyframe list of its own.
 */
package com.airbnb.lottie.model.animatable;

import com.airbnb.lottie.animation.keyframe.h_2;
import com.airbnb.lottie.animation.keyframe.p_2;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
  public final b_2 a;
  public final b_2 b;

  public AnimatableSplitDimensionPathValue(b_2 xDimension, b_2 yDimension) {
    this.a = xDimension;
    this.b = yDimension;
  }

  @Override public com.airbnb.lottie.animation.keyframe.d_2 a() {
    // Each dimension's a() result is cast to h_2, so an animation of another type makes this throw
    // ClassCastException.
    return new p_2((h_2) a.a(), (h_2) b.a());
  }

  @Override public List b() {
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean c() {
    // True only when both dimensions report true.
    return a.c() && b.c();
  }
}
