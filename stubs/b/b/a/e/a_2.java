// Stand-in for MVICore's BaseFeature (com.badoo.mvicore.feature.BaseFeature), obfuscated as b.b.a.e.a_2.
package b.b.a.e;

import f.w.c.l;
import f.w.c.p;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import kotlin.jvm.functions.Function3;

/**
 * wish -> action -> actor(state, action) effects -> reducer(state, effect) -> new state (emitted
 * when it differs) -> news publisher(action, effect, state) -> news when not null; then the post
 * processor's action, if any, runs the same way.
 */
public class a_2<Wish, Action, Effect, State, News>
        implements ObservableSource<State>, Consumer<Wish>, Disposable {

    private final Object lock = new Object();
    private volatile State state;
    private final Subject<State> states;
    private final Subject<News> news = PublishSubject.<News>create().toSerialized();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final l<? super Wish, ? extends Action> wishToAction;
    private final p<? super State, ? super Action, ? extends ObservableSource<? extends Effect>> actor;
    private final p<? super State, ? super Effect, ? extends State> reducer;
    private final Function3<? super Action, ? super Effect, ? super State, ? extends Action> postProcessor;
    private final Function3<? super Action, ? super Effect, ? super State, ? extends News> newsPublisher;

    /**
     * The defaults form: bit 2 of mask defaults the bootstrapper, 32 the post processor and 64 the
     * news publisher (all to none).
     */
    public a_2(State initialState,
               f.w.c.a_2<? extends ObservableSource<? extends Action>> bootstrapper,
               l<? super Wish, ? extends Action> wishToAction,
               p<? super State, ? super Action, ? extends ObservableSource<? extends Effect>> actor,
               p<? super State, ? super Effect, ? extends State> reducer,
               Function3<? super Action, ? super Effect, ? super State, ? extends Action> postProcessor,
               Function3<? super Action, ? super Effect, ? super State, ? extends News> newsPublisher,
               int mask,
               f.w.d.e_2 marker) {
        this.state = initialState;
        this.states = BehaviorSubject.createDefault(initialState).toSerialized();
        this.wishToAction = wishToAction;
        this.actor = actor;
        this.reducer = reducer;
        this.postProcessor = (mask & 32) != 0 ? null : postProcessor;
        this.newsPublisher = (mask & 64) != 0 ? null : newsPublisher;
        if ((mask & 2) == 0 && bootstrapper != null) {
            disposables.add(Observable.wrap(bootstrapper.b()).subscribe(this::execute));
        }
    }

    public State getState() {
        return state;
    }

    public ObservableSource<News> news() {
        return news;
    }

    @Override
    public void subscribe(Observer<? super State> observer) {
        states.subscribe(observer);
    }

    @Override
    public void accept(Wish wish) {
        execute(wishToAction.e(wish));
    }

    private void execute(Action action) {
        Observable<? extends Effect> effects = Observable.wrap(actor.d(state, action));
        disposables.add(effects.subscribe(effect -> onEffect(action, effect)));
    }

    private void onEffect(Action action, Effect effect) {
        State newState;
        // Effects may arrive on other threads: one reduction at a time.
        synchronized (lock) {
            State oldState = state;
            newState = reducer.d(oldState, effect);
            state = newState;
            if (!newState.equals(oldState)) {
                states.onNext(newState);
            }
        }
        if (newsPublisher != null) {
            News item = newsPublisher.invoke(action, effect, newState);
            if (item != null) {
                news.onNext(item);
            }
        }
        if (postProcessor != null) {
            Action next = postProcessor.invoke(action, effect, newState);
            if (next != null) {
                execute(next);
            }
        }
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
