/*
 * Holds nine style values exactly as passed to the constructor, under the parameter names name,
 * color, opacity, width, line cap, dash pattern, dash offset, miter limit and line join, plus a
 * mutable flag j that starts false.
 */
package com.airbnb.lottie.model.animatable;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ModifierContent;
import com.airbnb.lottie.k_2;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.z;

public final class e implements ModifierContent, ContentModel {
  /**
   * The only non-final field; both constructors leave it false.
   */
  public boolean j;
  public final com.airbnb.lottie.animation.content.c_2 a;
  public final AnimatableValue b;
  public final a_2 c;
  public final b_2 d;
  public final a_2 e;
  public final b_2 h;
  public final b_2 i;
  public final b_2 f;
  public final b_2 g;

  public e() {
    // Every one of the nine components is null, so code reading an instance built this way must
    // check for null first.
    this(null, null, null, null, null, null, null, null, null);
  }

  public e(com.airbnb.lottie.animation.content.c_2 name,
  AnimatableValue color,
              a_2 opacity,
  b_2 width,
              a_2 lineCap, b_2 dashPattern, b_2 dashOffset, b_2 miterLimit,
              b_2 lineJoin) {

    this.j = false;
    this.a = name;
    this.b = color;
    this.c = opacity;
    this.d = width;
    this.e = lineCap;
    // Fields are assigned in a different order than they are declared: dashPattern and dashOffset
    // go to h and i, miterLimit and lineJoin to f and g.
    this.h = dashPattern;
    this.i = dashOffset;
    this.f = miterLimit;
    this.g = lineJoin;
  }

  @Override
  public Content a(z drawable, k_2 composition, com.airbnb.lottie.model.layer.b_2 layer) {
    return null;
  }
}
