/*
 * Describes one subscriber method with its event type, thread mode, priority and sticky flag;
 * equality compares a lazily built text key, and the hash comes from the reflected method.
 */
package app.eventbus.meta;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
  public final Method method;
  public final ThreadMode threadMode;
  public final Class<?> eventType;
  /**
   * Used for efficient comparison.
   */
  public String methodString;
  public final int priority;
  public final boolean sticky;

  public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority,
      boolean sticky) {
    this.method = method;
    this.threadMode = threadMode;
    this.eventType = eventType;
    this.priority = priority;
    this.sticky = sticky;
  }

  public final synchronized void buildMethodString() {
    // The key is built once, under this object's lock; for onEvent declared in a.B taking a.E, the
    // key is "a.B#onEvent(a.E".
    if (methodString == null) {
      StringBuilder builder = new StringBuilder(64);
      builder.append(method.getDeclaringClass().getName());
      builder.append('#')
          .append(method.getName());
      builder.append('(')
          .append(eventType.getName());
      methodString = builder.toString();
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof SubscriberMethod) {
      // Either object may not have built its key yet, so both keys are built before they are
      // compared.
      buildMethodString();
      SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
      otherSubscriberMethod.buildMethodString();
      return methodString.equals(otherSubscriberMethod.methodString);
    } else {
      return false;
    }
  }

  /**
   * If you override it you must also override {@link #equals(Object)}.
   */
  @Override public int hashCode() {
    // Equal keys imply the same declaring class and method name, which Method derives its hash
    // from.
    return method.hashCode();
  }
}
