/*
 * Sits between a source and a subscriber: it requests everything from upstream, stores items in a
 * deque, and hands them out only as far as downstream has requested. When the deque holds
 * bufferSize items, DROP_LATEST or DROP_OLDEST makes room and runs onOverflow, while any other
 * strategy cancels upstream and signals MissingBackpressureException. The deque is guarded by its
 * own monitor, and the subscriber's AtomicInteger value counts drain calls so only one thread
 * emits at a time. request, onNext and the terminal signals end in drain, and cancel shares the
 * same counter.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.Action;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Buffers items from an upstream that is requested without bound, up to bufferSize items, and
 * applies strategy when the buffer is full.
 */
public final class FlowableOnBackpressureBufferStrategy<T> extends AbstractFlowableWithUpstream<T, T> {
   public long bufferSize;
   public Action onOverflow;
   public BackpressureOverflowStrategy strategy;

   protected FlowableOnBackpressureBufferStrategy() {
      super(null);
   }

   @Override
   public void subscribeActual(Subscriber<? super T> s) {
      // Each subscriber gets its own buffer state, with the operator's fields copied at subscribe
      // time.
      this.source.subscribe(new FlowableOnBackpressureBufferStrategy.OnBackpressureBufferStrategySubscriber(s, this.onOverflow, this.strategy, this.bufferSize));
   }

   /**
    * The inherited int is a work counter: the thread that raises it from 0 owns emission until the
    * counter falls back to 0.
    */
   public static final class OnBackpressureBufferStrategySubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
      private static final long serialVersionUID = 3240706908776709697L;
      public final long bufferSize;
      public volatile boolean cancelled;
      public volatile boolean done;
      public Throwable error;
      public final Action onOverflow;
      public final BackpressureOverflowStrategy strategy;
      public final Deque<T> deque;
      /**
       * Outstanding downstream demand, raised by request and lowered by drain after it emits.
       */
      public final AtomicLong requested;
      public final Subscriber<? super T> downstream;
      public Subscription upstream;

      public OnBackpressureBufferStrategySubscriber(Subscriber<? super T> actual, Action onOverflow, BackpressureOverflowStrategy overflowStrategy, long bufferSize) {
         this.downstream = actual;
         this.onOverflow = onOverflow;
         this.strategy = overflowStrategy;
         this.bufferSize = bufferSize;
         this.requested = new AtomicLong();
         this.deque = new ArrayDeque();
      }

      public void cancel() {
         this.cancelled = true;
         this.upstream.cancel();
         // If no drain is running, this thread clears the buffer; otherwise the running drain sees
         // cancelled and clears it.
         if (this.getAndIncrement() == 0) {
            this.clear(this.deque);
         }

      }

      // clears the buffer
      public void clear(Deque<T> q) {
         // Locking on the deque matches onNext and drain, which lock the same object whenever they
         // touch it.
         synchronized(q) {
            q.clear();
         }
      }

      // drains the buffer to the downstream subscriber
      public void drain() {
         if (this.getAndIncrement() == 0) {
            Deque<T> q = this.deque;
            Subscriber<? super T> a = this.downstream;
            // missed counts the drain calls absorbed by this loop; addAndGet(-missed) stays
            // non-zero when more calls arrived during a pass, so the loop runs again.
            int missed = 1;

            do {
               long r = this.requested.get();

               long e;
               boolean empty;
               // Emits at most r items, with r read once per pass; e counts what was sent.
               for(e = 0L; e != r; ++e) {
                  if (this.cancelled) {
                     this.clear(q);
                     return;
                  }

                  // done is read before polling, so a null poll with done set means the last item
                  // was already sent and completion can go out.
                  boolean d = this.done;
                  Object o;
                  synchronized(q) {
                     o = q.poll();
                  }

                  empty = o == null;
                  if (d) {
                     Throwable ex = this.error;
                     // An error is delivered at once and buffered items are dropped; completion
                     // waits until the deque is empty.
                     if (ex != null) {
                        this.clear(q);
                        a.onError(ex);
                        return;
                     }

                     if (empty) {
                        a.onComplete();
                        return;
                     }
                  }

                  if (empty) {
                     break;
                  }

                  a.onNext((T) o);
               }

               // When demand is used up, a terminal state is still delivered without extra demand:
               // an error at once, completion only on an empty deque.
               if (e == r) {
                  if (this.cancelled) {
                     this.clear(q);
                     return;
                  }

                  boolean d = this.done;
                  synchronized(q) {
                     empty = q.isEmpty();
                  }

                  if (d) {
                     Throwable ex = this.error;
                     if (ex != null) {
                        this.clear(q);
                        a.onError(ex);
                        return;
                     }

                     if (empty) {
                        a.onComplete();
                        return;
                     }
                  }
               }

               if (e != 0L) {
                  // Example: with 5 requested and 3 emitted, 2 remain; an unbounded Long.MAX_VALUE
                  // request stays unbounded.
                  BackpressureHelper.produced(this.requested, e);
               }

               missed = this.addAndGet(-missed);
            } while(missed != 0);

         }
      }

      public void onComplete() {
         this.done = true;
         this.drain();
      }

      public void onError(Throwable t) {
         // A second terminal signal goes to the global RxJavaPlugins handler instead of
         // downstream.
         if (this.done) {
            RxJavaPlugins.onError(t);
         } else {
            this.error = t;
            this.done = true;
            this.drain();
         }

      }

      public void onNext(T t) {
         // Items that arrive after a terminal signal are ignored.
         if (this.done) {
            return;
         }
         boolean callOverflow = false;
         boolean callError = true;

         Deque<T> q = this.deque;
         synchronized(q) {
            // Example with bufferSize 2 holding [a, b] and new item c: DROP_LATEST removes b and
            // gives [a, c]; DROP_OLDEST removes a and gives [b, c].
            if (q.size() == this.bufferSize) {
               // any other strategy signals MissingBackpressureException
               switch (this.strategy) {
                  case DROP_LATEST:
                     q.pollLast();
                     q.offer(t);
                     callOverflow = true;
                     callError = false;
                     break;
                  case DROP_OLDEST:
                     q.poll();
                     q.offer(t);
                     callOverflow = true;
                     callError = false;
                     break;
                  default:
                     break;
               }
            } else {
               q.offer(t);
               callError = false;
            }
         }

         // No drain runs on this path; if onOverflow throws, upstream is cancelled and the
         // throwable becomes the error.
         if (callOverflow) {
            if (this.onOverflow != null) {
               try {
                  this.onOverflow.run();
               } catch (Throwable ex) {
                  Exceptions.throwIfFatal(ex);
                  this.upstream.cancel();
                  this.onError(ex);
               }
            }
         } else if (callError) {
            // Cancelling upstream first stops further items before the error passes through drain.
            this.upstream.cancel();
            this.onError(new MissingBackpressureException());
         } else {
            this.drain();
         }

      }

      public void onSubscribe(Subscription s) {
         if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            // Downstream receives this subscriber as its Subscription before upstream is asked for
            // unbounded items, so downstream's request and cancel reach the buffer.
            s.request(Long.MAX_VALUE);
         }

      }

      public void request(long n) {
         // A non-positive n fails validate and is dropped; otherwise the demand is added, capped
         // at Long.MAX_VALUE, and drain sends what the buffer holds.
         if (SubscriptionHelper.validate(n)) {
            BackpressureHelper.add(this.requested, n);
            this.drain();
         }

      }
   }
}
