/*
 * Maps each upstream item to a MaybeSource, subscribes an InnerObserver to it, and passes inner
 * results downstream under backpressure in the order they arrive. Results collect in one lazily
 * created SpscQueue. All emission happens inside drainLoop, which the AtomicInteger this class
 * extends serializes as a work-in-progress counter. The active counter starts at 1 for the
 * upstream itself and rises by one for each inner source, so it reaches zero only after the
 * upstream has finished and no counted source remains. Errors collect in errors, and set holds the
 * inner observers so that cancelling or a failure can dispose of them together.
 */
package app.operators;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import disposables.CompositeDisposable;
import errors.AtomicThrowable;
import errors.ExceptionHelper;
import functions.Function;
import helpers.BackpressureHelper;
import helpers.Exceptions;
import helpers.RxJavaPlugins;
import objects.ObjectHelper;
import observers.InnerObserver;
import queues.SpscQueue;
import reactive.Flowable;
import reactive.MaybeSource;
import reactive.Subscriber;
import streams.Subscription;
import subscriptions.SubscriptionHelper;

public final class FlatMapMaybeSubscriber extends AtomicInteger implements Subscriber, Subscription {
    public final AtomicInteger active;
    public volatile boolean cancelled;
    public final AtomicThrowable errors;
    public final Subscriber downstream;
    public final Function mapper;
    /**
     * Integer.MAX_VALUE means unbounded: the upstream is asked for Long.MAX_VALUE once and never
     * again. Any other value is the first request, and it is topped up by the number of items
     * emitted.
     */
    public final int prefetch;
    public final AtomicReference queue;
    public final AtomicLong requested;
    public final CompositeDisposable set;
    public Subscription upstream;

    public FlatMapMaybeSubscriber(Subscriber subscriber, Function function, int i) {
        this.downstream = subscriber;
        this.mapper = function;
        this.prefetch = i;
        this.requested = new AtomicLong();
        this.set = new CompositeDisposable(0);
        this.errors = new AtomicThrowable();
        this.active = new AtomicInteger(1);
        this.queue = new AtomicReference();
    }

    // Emits queued results up to the requested amount and finishes once all sources are done.
    public final void drainLoop() {
        Subscriber subscriber = this.downstream;
        AtomicInteger activeCount = this.active;
        AtomicReference queueReference = this.queue;
        // missed is the number of drain requests this pass accounts for. For example, two tryDrain
        // calls during a pass leave the counter at 3; addAndGet(-1) gives 2, so the loop runs once
        // more, and subtracting 2 then reaches 0.
        int missed = 1;
        do {
            long requestedCount = this.requested.get();
            long emitted = 0;
            while (true) {
                // The inner loop stops once emitted equals the demand read at the top of the pass;
                // later requests are picked up on the next pass through the missed counter.
                if (emitted == requestedCount) {
                    break;
                }
                if (this.cancelled) {
                    clearQueue();
                    return;
                }
                // An error ends the stream at once and drops queued results, even while other
                // sources are still active.
                if (this.errors.get() != null) {
                    Throwable error = ExceptionHelper.terminate(this.errors);
                    clearQueue();
                    subscriber.onError(error);
                    return;
                }
                // done is read before polling, so if it is true, any result stored before the last
                // source finished is already in the queue and will not be skipped.
                boolean done = activeCount.get() == 0;
                SpscQueue spscQueue = (SpscQueue) queueReference.get();
                Object item = spscQueue != null ? spscQueue.poll() : null;
                boolean empty = item == null;
                if (done && empty) {
                    Throwable error = ExceptionHelper.terminate(this.errors);
                    if (error != null) {
                        subscriber.onError(error);
                        return;
                    } else {
                        subscriber.onComplete();
                        return;
                    }
                }
                if (empty) {
                    break;
                }
                subscriber.onNext(item);
                emitted++;
            }
            // When demand is used up, termination is still checked, so completion or an error is
            // delivered without waiting for another request; isEmpty is used because no item may
            // be taken.
            if (emitted == requestedCount) {
                if (this.cancelled) {
                    clearQueue();
                    return;
                }
                if (this.errors.get() != null) {
                    Throwable error = ExceptionHelper.terminate(this.errors);
                    clearQueue();
                    subscriber.onError(error);
                    return;
                }
                boolean done = activeCount.get() == 0;
                SpscQueue spscQueue = (SpscQueue) queueReference.get();
                boolean empty = spscQueue == null || spscQueue.isEmpty();
                if (done && empty) {
                    Throwable error = ExceptionHelper.terminate(this.errors);
                    if (error != null) {
                        subscriber.onError(error);
                        return;
                    } else {
                        subscriber.onComplete();
                        return;
                    }
                }
            }
            if (emitted != 0) {
                // The delivered count is subtracted from outstanding demand, and with a bounded
                // prefetch, each item delivered here is replaced by one new upstream request.
                BackpressureHelper.produced(this.requested, emitted);
                if (this.prefetch != Integer.MAX_VALUE) {
                    this.upstream.request(emitted);
                }
            }
            missed = addAndGet(-missed);
        } while (missed != 0);
    }

    @Override
    public final void onNext(Object obj) {
        MaybeSource maybeSource;
        try {
            Object mapped = this.mapper.apply(obj);
            ObjectHelper.requireNonNull(mapped, "The mapper returned a null MaybeSource");
            maybeSource = (MaybeSource) mapped;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            this.upstream.cancel();
            onError(th);
            return;
        }
        // The source is counted before it is subscribed, so the drain cannot see zero active
        // sources while this one is pending.
        this.active.getAndIncrement();
        InnerObserver innerObserver = new InnerObserver(this, 1);
        // If the subscriber is cancelled or the set is already disposed, the MaybeSource is never
        // subscribed.
        if (this.cancelled || !this.set.add(innerObserver)) {
            return;
        }
        maybeSource.subscribe(innerObserver);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // validate accepts only the first subscription. upstream must be set before
        // downstream.onSubscribe, because downstream may cancel from inside that call.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            int i = this.prefetch;
            if (i == Integer.MAX_VALUE) {
                subscription.request(Long.MAX_VALUE);
            } else {
                subscription.request(i);
            }
        }
    }

    public final void clearQueue() {
        SpscQueue spscQueue = (SpscQueue) this.queue.get();
        if (spscQueue != null) {
            spscQueue.clear();
        }
    }

    @Override
    public final void cancel() {
        // The flag is set first, so a drain already running sees it and clears the queue instead
        // of emitting.
        this.cancelled = true;
        this.upstream.cancel();
        this.set.dispose();
    }

    @Override
    public final void onComplete() {
        // This removes the upstream's own count; with no inner sources left the count reaches zero
        // and the drain completes downstream.
        this.active.decrementAndGet();
        tryDrain();
    }

    // Installs the shared queue once; a thread losing the race returns the installed one.
    public final SpscQueue getOrCreateQueue() {
        while (true) {
            AtomicReference queueReference = this.queue;
            SpscQueue current = (SpscQueue) queueReference.get();
            if (current != null) {
                return current;
            }
            SpscQueue created = new SpscQueue(Flowable.BUFFER_SIZE);
            do {
                // A failed compareAndSet means another thread installed its queue. get() is then
                // non-null, so the inner loop exits and the outer loop returns that queue, leaving
                // this one unused.
                if (queueReference.compareAndSet(null, created)) {
                    return created;
                }
            } while (queueReference.get() == null);
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.active.decrementAndGet();
        AtomicThrowable atomicThrowable = this.errors;
        // If addThrowable returns false, the error goes to RxJavaPlugins.onError instead of
        // downstream. Otherwise all inner observers are disposed and the drain delivers the error.
        if (!ExceptionHelper.addThrowable(atomicThrowable, th)) {
            RxJavaPlugins.onError(th);
        } else {
            this.set.dispose();
            tryDrain();
        }
    }

    @Override
    public final void request(long j) {
        // validate rejects amounts that are not positive, and added demand triggers a drain so
        // queued results are sent at once.
        if (SubscriptionHelper.validate(j)) {
            BackpressureHelper.add(this.requested, j);
            tryDrain();
        }
    }

    public final void tryDrain() {
        // Only the caller that moves the counter from 0 runs drainLoop; every other caller just
        // raises it, so the running loop makes another pass.
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }
}
