/*
 * Coroutine body, in Kotlin's SuspendLambda form, that shows the language screen's native ad.
 * create makes a new instance bound to the same fragment. invoke builds one and runs invokeSuspend
 * immediately. The body finishes without suspending and returns Unit.
 */
package com.calverel.smsrecovery.views.fragments;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SelectLanguageCoroutine extends SuspendLambda implements Function2 {
   public final SelectLanguageFragment fragment;

   public SelectLanguageCoroutine(SelectLanguageFragment fragment, Continuation continuation) {
      // Arity 2 matches the two arguments, scope and completion continuation.
      super(2, continuation);
      this.fragment = fragment;
   }

   public final Continuation create(Object value, Continuation continuation) {
      return new SelectLanguageCoroutine(this.fragment, continuation);
   }

   public final Object invoke(Object scope, Object completion) {
      SelectLanguageCoroutine coroutine = (SelectLanguageCoroutine) this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result carries a failure, before the ad call runs.
      ResultKt.throwOnFailure(result);

      this.fragment.showNativeAd();

      return Unit.INSTANCE;
   }
}
