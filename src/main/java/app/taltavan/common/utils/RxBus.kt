/*
 * One injected bus: any object passed to send reaches whoever is subscribed through toObservable
 * at that moment.
 */
package app.taltavan.common.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/** App-wide event bus: events sent are delivered to current subscribers only. */
@Singleton
class RxBus @Inject constructor() {
    /**
     * Serialized, so send calls from several threads reach subscribers one at a time.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) = bus.onNext(event)

    fun toObservable(): Observable<Any> = bus
}
