/*
 * Future wrapper that attaches a value b and a name c to a qm1. Every future method, including
 * listeners and cancellation, forwards straight to the delegate d, so the wrapper adds only those
 * fields and its own toString.
 */
package j.b.b.a.e.a;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class wg1<E, V> implements qm1<V> {
  public final E b;
  public final qm1<V> d;
  public final String c;

  public wg1(E tag, String name, qm1<V> delegate) {
    this.b = tag;
    this.c = name;
    this.d = delegate;
  }

  @Override
  public final void addListener(Runnable listener, Executor executor) {
    d.addListener(listener, executor);
  }

  @Override
  public final boolean cancel(boolean interrupt) {
    return d.cancel(interrupt);
  }

  @Override
  public final V get() throws InterruptedException, ExecutionException {
    return d.get();
  }

  @Override
  public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return d.get(timeout, unit);
  }

  @Override
  public final boolean isCancelled() {
    return d.isCancelled();
  }

  @Override
  public final boolean isDone() {
    return d.isDone();
  }

  @Override
  public final String toString() {
    String name = this.c;
    int hash = System.identityHashCode(this);
    // The extra 12 characters cover the at sign plus up to 11 characters of an int. For the name
    // "load" and hash 1234 this gives "load@1234", and a null name prints as "null".
    return new StringBuilder(String.valueOf(name).length() + 12).append(name).append("@").append(hash).toString();
  }
}
