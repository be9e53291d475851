/*
 * Adapts an RxJava Action1 callback to AppMainActivity: each emitted value is cast to Boolean and
 * passed to its handleResult method.
 */
package hw.code.learningcloud;

import rx.functions.Action1;

final class AppMainActivityAction implements Action1 {
   private final Object activity;

   private final void invoke(Object o) {
      ((AppMainActivity)this.activity).handleResult(((Boolean)o));
   }

   public AppMainActivityAction(Object activity) {
      this.activity = activity;
   }

   @Override
public final void call(Object o) {
      this.invoke(o);
   }
}
