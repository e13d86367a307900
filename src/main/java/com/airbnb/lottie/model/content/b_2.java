/*
 * Immutable content model holding a name, an animatable value, an a_2 value and hidden and
 * reversed flags; a() turns it into drawable content built from this model.
 */
package com.airbnb.lottie.model.content;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.k_2;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.z;

public final class b_2 implements ContentModel {
  public final String a;
  public final AnimatableValue b;
  public final com.airbnb.lottie.model.animatable.a_2 c;
  public final boolean d;
  public final boolean e;


  public b_2(String name, AnimatableValue value, com.airbnb.lottie.model.animatable.a_2 keyframeValue, boolean hidden, boolean reversed) {
    this.a = name;
    this.b = value;
    this.c = keyframeValue;
    this.d = hidden;
    this.e = reversed;
  }


  @Override
  public Content a(z drawable, k_2 composition, com.airbnb.lottie.model.layer.b_2 layer) {
    // The composition is not passed on; the new content gets only the drawable, the layer and this
    // model.
    return new com.airbnb.lottie.animation.content.e(drawable, layer, this);
  }

}
