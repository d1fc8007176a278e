/*
 * A single operator class whose subscribeActual picks one of three subscriber setups by switchId,
 * which each constructor fixes together with what mapper holds. Code 0 stores a Function and uses
 * FlatMapMaybeSubscriber with unbounded concurrency. Code 1 stores ObjectHelper.IDENTITY and
 * either reads a Callable source directly or subscribes a StampGridAdapter. Code 2 stores a
 * Scheduler, whose worker drives a subscriber chosen by whether downstream is a
 * ConditionalSubscriber.
 */
package app.operators;

import java.util.Iterator;
import java.util.concurrent.Callable;

import app.launch.IntentLauncher;
import conditional.ConditionalSubscriber;
import functions.Function;
import helpers.Exceptions;
import objects.ObjectHelper;
import reactive.Flowable;
import reactive.Scheduler;
import reactive.Subscriber;
import reactive.Worker;
import subscriptions.EmptyDisposable;

public final class MaybeFlatMapPublisher extends AbstractFlowable {
    public final int maxConcurrency;
    /**
     * Depending on switchId, this holds a Function, ObjectHelper.IDENTITY or a Scheduler, and
     * subscribeActual casts it back for each case.
     */
    public final Object mapper;
    public final int switchId;

    public MaybeFlatMapPublisher(Flowable flowable, Function function) {
        super(flowable);
        this.switchId = 0;
        this.mapper = function;
        this.maxConcurrency = Integer.MAX_VALUE;
    }

    public MaybeFlatMapPublisher(FlowableSource flowableSource, int i) {
        super(flowableSource);
        this.switchId = 1;
        this.mapper = ObjectHelper.IDENTITY;
        this.maxConcurrency = i;
    }

    public MaybeFlatMapPublisher(Flowable flowable, Scheduler scheduler, int i) {
        super(flowable);
        this.switchId = 2;
        this.mapper = scheduler;
        this.maxConcurrency = i;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        switch (this.switchId) {
            case 0:
                // Only the first constructor sets code 0, and it fixes maxConcurrency at
                // Integer.MAX_VALUE, so this subscriber requests Long.MAX_VALUE upstream and never
                // tops up.
                this.source.subscribe(new FlatMapMaybeSubscriber(subscriber, (Function) this.mapper, this.maxConcurrency));
                break;
            case 1:
                Flowable flowable = this.source;
                boolean z = flowable instanceof Callable;
                IntentLauncher intentLauncher = (IntentLauncher) this.mapper;
                if (z) {
                    // A callable source is read directly instead of being subscribed to.
                    Object value;
                    Iterator iterator = null;
                    try {
                        // call() and iterator() both run inside the try, so a failure in either is
                        // reported to the subscriber as an error, and the break skips the rest.
                        value = ((Callable) flowable).call();
                        if (value != null) {
                            iterator = ((Iterable) value).iterator();
                        }
                    } catch (Throwable th) {
                        Exceptions.throwIfFatal(th);
                        EmptyDisposable.error(th, subscriber);
                        break;
                    }
                    // A null value completes at once with no items. Otherwise the value must be an
                    // Iterable, and IterableHelper emits its iterator.
                    if (value == null) {
                        EmptyDisposable.complete(subscriber);
                        break;
                    } else {
                        IterableHelper.subscribeIterator(subscriber, iterator);
                        break;
                    }
                } else {
                    flowable.subscribe(new StampGridAdapter(subscriber, intentLauncher, this.maxConcurrency));
                }
                break;
            default:
                // A new worker is created for each subscription and handed to the chosen
                // subscriber together with maxConcurrency.
                Worker worker = ((Scheduler) this.mapper).createWorker();
                if (!(subscriber instanceof ConditionalSubscriber)) {
                    this.source.subscribe(new ObserveOnSubscriber(subscriber, worker, this.maxConcurrency));
                } else {
                    this.source.subscribe(new StampViewModel((ConditionalSubscriber) subscriber, worker, this.maxConcurrency));
                }
                break;
        }
    }
}
